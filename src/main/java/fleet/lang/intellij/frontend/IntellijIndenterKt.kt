/*
 * Builds IntelliJ IndentOptions from editorconfig settings for a file. When no path is given, a
 * path of /foo plus the given extension on the local host is resolved instead. On Windows that
 * path is C:/foo plus the extension. Each option is then read for that one resolved path.
 */
@file:JvmName("IntellijIndenterKt")

package fleet.lang.intellij.frontend

import fleet.api.FileAddress
import fleet.api.Os
import fleet.api.ProtocolPath
import fleet.com.intellij.psi.codeStyle.IndentOptions
import fleet.frontend.application
import fleet.frontend.editor.editorconfig.EditorConfigs
import fleet.frontend.editor.editorconfig.continuationIndentSize
import fleet.frontend.editor.editorconfig.indentSize
import fleet.frontend.editor.editorconfig.isTabIndent
import fleet.frontend.editor.editorconfig.smartTabs
import fleet.frontend.editor.editorconfig.tabWidth

fun EditorConfigs.toIndentOptions(path: FileAddress?, extension: String = ""): IndentOptions {
  val refinedFilePath = path ?: when (val os = Os.local()) {
    Os.Linux -> FileAddress(application.hostId, ProtocolPath.of("/foo.$extension", os))
    Os.Macos -> FileAddress(application.hostId, ProtocolPath.of("/foo.$extension", os))
    Os.Windows -> FileAddress(application.hostId, ProtocolPath.of("C:/foo.$extension", os))
    else -> null
  }
  return IndentOptions().also {
    it.USE_TAB_CHARACTER = isTabIndent(refinedFilePath)
    it.INDENT_SIZE = indentSize(refinedFilePath)
    it.CONTINUATION_INDENT_SIZE = continuationIndentSize(refinedFilePath)
    it.SMART_TABS = smartTabs(refinedFilePath)
    it.TAB_SIZE = tabWidth(refinedFilePath)
  }
}
