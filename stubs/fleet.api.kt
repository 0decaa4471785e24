// Stand-in for the host's file addresses.
package fleet.api

data class FileAddress(val hostId: String, val path: ProtocolPath)

data class ProtocolPath(val value: String, val os: Os) {
  companion object {
    fun of(path: String, os: Os) = ProtocolPath(path, os)
  }
}

enum class Os {
  Linux, Macos, Windows;

  companion object {
    fun local() = System.getProperty("os.name").let {
      if (it.startsWith("Windows")) Windows else if (it.startsWith("Mac")) Macos else Linux
    }
  }
}
