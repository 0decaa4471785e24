// Stand-in for the host's editor settings: editorconfig properties by file extension, "*" for all.
package fleet.frontend.editor.editorconfig

import fleet.api.FileAddress

class EditorConfigs(val properties: Map<String, Map<String, String>>)

class TypingSettings(val editorConfigs: EditorConfigs)

private fun EditorConfigs.property(path: FileAddress?, name: String): String? {
  val extension = path?.path?.value?.substringAfterLast('/')?.substringAfterLast('.', "")
  return properties[extension]?.get(name) ?: properties["*"]?.get(name)
}

fun EditorConfigs.isTabIndent(path: FileAddress?) = property(path, "indent_style") == "tab"
fun EditorConfigs.indentSize(path: FileAddress?) = property(path, "indent_size")?.toInt() ?: 4
fun EditorConfigs.continuationIndentSize(path: FileAddress?) = property(path, "continuation_indent_size")?.toInt() ?: 8
fun EditorConfigs.smartTabs(path: FileAddress?) = property(path, "smart_tabs") == "true"
fun EditorConfigs.tabWidth(path: FileAddress?) = property(path, "tab_width")?.toInt() ?: 4
