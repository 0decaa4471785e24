// Stand-in for the host's language contracts: indenting and markup.
package fleet.frontend.lang

import andel.text.Text
import fleet.api.FileAddress
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.editor.editorconfig.TypingSettings

interface Indenter {
  fun indent(offset: Long, root: SyntaxNode, text: Text, path: FileAddress?, settings: TypingSettings, mode: IndentingMode): Indent?
}

data class Indent(val indent: String)

enum class IndentingMode { Typing }

data class FrontendMarkupData(val start: Int, val end: Int, val message: String?)
