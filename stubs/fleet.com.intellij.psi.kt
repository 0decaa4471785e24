// Stand-in for the host's token types and token sequences.
package fleet.com.intellij.psi

import fleet.com.intellij.psi.tree.IElementType

interface ITokenSequence {
  val tokenCount: Int
  fun getType(index: Int): IElementType
  fun getStart(index: Int): Int
  fun getEnd(index: Int): Int
}

object TokenType {
  val WHITE_SPACE = IElementType("WHITE_SPACE")
  val ERROR_ELEMENT = IElementType("ERROR_ELEMENT")
}
