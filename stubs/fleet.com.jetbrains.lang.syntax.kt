// Stand-in for the host's syntax tree.
package fleet.com.jetbrains.lang.syntax

import fleet.com.intellij.psi.tree.IElementType

class SyntaxNode(
  val type: IElementType,
  val text: CharSequence,
  val startOffset: Int,
  val children: List<SyntaxNode> = emptyList(),
  val errorMessage: String? = null,
) {
  val endOffset get() = startOffset + text.length
}
