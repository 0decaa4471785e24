// Stand-in for the host's element type: compared by identity.
package fleet.com.intellij.psi.tree

class IElementType(val debugName: String)
