// Stand-in for the host's indent provider of C-like languages: a plain brace rule.
package fleet.com.intellij.psi.impl.source.codeStyle.lineIndent

import fleet.com.intellij.psi.ITokenSequence
import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.codeStyle.IndentOptions
import fleet.com.intellij.psi.codeStyle.lineIndent.LineIndentProvider

class JavaLikeLangLineIndentProvider(
  private val text: CharSequence,
  private val tokens: ITokenSequence,
  private val options: IndentOptions,
) {
  /** One level for each open `{` before offset, one less where the line goes on with `}`. */
  fun getLineIndent(offset: Int): String? {
    if (offset !in 0..text.length) return null
    var depth = 0
    for (i in 0 until tokens.tokenCount) {
      val start = tokens.getStart(i)
      val end = tokens.getEnd(i)
      if (offset in start + 1 until end && tokens.getType(i) != TokenType.WHITE_SPACE) return LineIndentProvider.DO_NOT_ADJUST
      if (end <= offset) when (text.substring(start, end)) {
        "{" -> depth++
        "}" -> if (depth > 0) depth--
      }
    }
    if (text.substring(offset).trimStart(' ', '\t').startsWith('}') && depth > 0) depth--
    val columns = depth * options.INDENT_SIZE
    if (!options.USE_TAB_CHARACTER) return " ".repeat(columns)
    return "\t".repeat(columns / options.TAB_SIZE) + " ".repeat(columns % options.TAB_SIZE)
  }
}
