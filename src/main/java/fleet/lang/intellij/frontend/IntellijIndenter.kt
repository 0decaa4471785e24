/*
 * Computes a line's indent by running an IntelliJ Java-like line indent provider over document
 * text and its token sequence. Subclasses create the provider and may opt into a mode where the
 * nearest non-empty indent above is first inserted at the offset. The provider then judges
 * pre-indented text. When the provider answers DO_NOT_ADJUST, an existing or inserted indent is
 * kept instead.
 */
package fleet.lang.intellij.frontend

import andel.indentOfLine
import andel.indentStringOfLine
import andel.text.Text
import andel.text.line
import fleet.api.FileAddress
import fleet.com.intellij.psi.ITokenSequence
import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.codeStyle.lineIndent.LineIndentProvider
import fleet.com.intellij.psi.impl.source.codeStyle.lineIndent.JavaLikeLangLineIndentProvider
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.editor.editorconfig.EditorConfigs
import fleet.frontend.editor.editorconfig.TypingSettings
import fleet.frontend.lang.Indent
import fleet.frontend.lang.Indenter
import fleet.frontend.lang.IndentingMode
import fleet.lang.intellij.common.hackyWaToGetTokens
import fleet.lang.intellij.common.insertToken

abstract class IntellijIndenter : Indenter {
  abstract fun createIndenter(text: CharSequence, tokens: ITokenSequence, path: FileAddress?, editorConfig: EditorConfigs): JavaLikeLangLineIndentProvider


  /**
   * Defaults to false, so indent takes only the direct path unless a subclass enables insertion
   * for this offset.
   */
  open fun insertPrevLineIndent(offset: Long, root: SyntaxNode, text: Text, settings: TypingSettings): Boolean = false

  override fun indent(
    offset: Long,
    root: SyntaxNode,
    text: Text,
    path: FileAddress?,
    settings: TypingSettings,
    mode: IndentingMode,
  ): Indent? {
    if (insertPrevLineIndent(offset, root, text, settings)) {
      val prevLineIndent = previousNonEmptyLineIndent(text, offset)
      // When no line above has indentation, this block is skipped and the direct path below runs.
      if (!prevLineIndent.isNullOrEmpty()) {
        val intOffset = offset.toInt()
        val tokens = root.hackyWaToGetTokens()
        // Text and tokens are edited together so token offsets stay aligned with the grown text;
        // the inserted indent becomes one whitespace token of its length. For example, a
        // four-space indent inserted at 100 makes the provider query offset 104.
        val indented = text.edit(text.insertOperation(offset, prevLineIndent))
        val indentedTokens = insertToken(tokens, intOffset, TokenType.WHITE_SPACE, prevLineIndent.length)
        val indenter = createIndenter(indented.charSequence(), indentedTokens, path, settings.editorConfigs)
        // the position to indent is now right after the inserted indent
        return indenter.getLineIndent(intOffset + prevLineIndent.length)
          ?.let { if (it === LineIndentProvider.DO_NOT_ADJUST) prevLineIndent else it }
          ?.let(::Indent)
      }
    }

    // Direct path: the provider sees the tree's own text and tokens at the unchanged offset.
    val indent = createIndenter(root.text, root.hackyWaToGetTokens(), path, settings.editorConfigs).getLineIndent(offset.toInt())
    return indent
      ?.let { if (it === LineIndentProvider.DO_NOT_ADJUST)
        // DO_NOT_ADJUST keeps the previous line's current indent; on the first line that is null,
        // so no Indent is returned.
        previousLineIndent(text, offset)
      else it
      }
      ?.let(::Indent)
  }

  /**
   * Same as the direct path, but the caller supplies the provider text, token source node and
   * EditorConfigs separately.
   */
  fun indent(offset: Long, rootText: CharSequence, text: Text, node: SyntaxNode, path: FileAddress?, editorConfig: EditorConfigs): Indent? {
    val indent = createIndenter(rootText, node.hackyWaToGetTokens(), path, editorConfig).getLineIndent(offset.toInt())
    return indent?.let { if (it === LineIndentProvider.DO_NOT_ADJUST) previousLineIndent(text, offset) else it }?.let(::Indent)
  }

  private fun previousLineIndent(text: Text, offset: Long): String? {
    val textView = text.view()
    val currentLine = textView.lineAt(offset.toInt())
    // The first line has no line above to copy from.
    if (currentLine < 1.line) return null
    val previousLineStartOffset = textView.lineStartOffset(currentLine - 1.line)
    // indentOfLine gives the indent length, so the indent string runs from the line start over
    // that many characters.
    val previousLineIndentLength = textView.indentOfLine(currentLine - 1.line)
    return textView.string(previousLineStartOffset, previousLineStartOffset + previousLineIndentLength)
  }

  private fun previousNonEmptyLineIndent(text: Text, offset: Long): String? {
    val textView = text.view()
    var line = textView.lineAt(offset.toInt()) - 1.line
    // Walks upward past lines whose indent is empty, including blank lines, and returns null if
    // none above has one.
    while (line >= 0.line) {
      val indent = textView.indentStringOfLine(line)
      if (indent.isNotEmpty()) return indent.toString()
      line = line - 1.line
    }
    return null
  }
}
