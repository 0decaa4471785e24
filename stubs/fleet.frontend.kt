// Stand-in for the host application: this machine only.
package fleet.frontend

class Application(val hostId: String)

val application = Application("local")
