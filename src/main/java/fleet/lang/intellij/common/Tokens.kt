package fleet.lang.intellij.common

import fleet.com.intellij.psi.ITokenSequence
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode

class Token(val type: IElementType, val start: Int, val end: Int)

class TokenList(private val tokens: List<Token>) : ITokenSequence {
  override val tokenCount get() = tokens.size
  override fun getType(index: Int) = tokens[index].type
  override fun getStart(index: Int) = tokens[index].start
  override fun getEnd(index: Int) = tokens[index].end
}

/** The tree's leaves in order, each as a token. */
fun SyntaxNode.hackyWaToGetTokens(): ITokenSequence = TokenList(leaves().map { Token(it.type, it.startOffset, it.endOffset) })

private fun SyntaxNode.leaves(): List<SyntaxNode> = if (children.isEmpty()) listOf(this) else children.flatMap { it.leaves() }

/** The tokens with one of [type] over [offset, offset + length); later ones move, one across offset is split. */
fun insertToken(tokens: ITokenSequence, offset: Int, type: IElementType, length: Int): ITokenSequence {
  val all = (0 until tokens.tokenCount).map { Token(tokens.getType(it), tokens.getStart(it), tokens.getEnd(it)) }
  return TokenList(
    all.filter { it.start < offset }.map { Token(it.type, it.start, minOf(it.end, offset)) } +
      Token(type, offset, offset + length) +
      all.filter { it.end > offset }.map { Token(it.type, maxOf(it.start, offset) + length, it.end + length) }
  )
}
