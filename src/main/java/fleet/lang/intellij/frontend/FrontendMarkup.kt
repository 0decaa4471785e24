/*
 * Turns a syntax node into a markup range carrying the node's error message, but only when its
 * type is the error element; any other node gives null.
 */
package fleet.lang.intellij.frontend

import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.FrontendMarkupData

fun intellijDefaultFrontendMarkupHighlighter(node: SyntaxNode): FrontendMarkupData? {
  return when (node.type as? IElementType) {
    TokenType.ERROR_ELEMENT -> FrontendMarkupData(
      node.startOffset,
      node.endOffset,
      node.errorMessage
    )
    else -> null
  }
}
