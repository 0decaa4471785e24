// The host's part, played for one file: parse, indent each line, mark errors, unload.
package example

import andel.text.Text
import fleet.api.*
import fleet.com.intellij.lang.Language
import fleet.com.intellij.psi.ITokenSequence
import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.impl.source.codeStyle.lineIndent.JavaLikeLangLineIndentProvider
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.application
import fleet.frontend.editor.editorconfig.*
import fleet.frontend.lang.IndentingMode
import fleet.kernel.plugins.ContributionScope
import fleet.lang.intellij.frontend.*
import java.io.File

/**
 * prevLineIndent is returned unchanged by insertPrevLineIndent, whatever offset, tree, text or
 * settings it is given.
 */
class BraceIndenter(private val prevLineIndent: Boolean = false) : IntellijIndenter() {
  /**
   * Each call builds a new provider over the caller's text and tokens; the indent options come
   * from the editorconfig settings for path, with "txt" passed as the extension argument.
   */
  override fun createIndenter(text: CharSequence, tokens: ITokenSequence, path: FileAddress?, editorConfig: EditorConfigs) =
    JavaLikeLangLineIndentProvider(text, tokens, editorConfig.toIndentOptions(path, "txt"))

  override fun insertPrevLineIndent(offset: Long, root: SyntaxNode, text: Text, settings: TypingSettings) = prevLineIndent
}

/**
 * Each type is one shared instance that is compared by identity, so code that checks a leaf's type
 * must use these same objects.
 */
val WORD = IElementType("WORD")
val COMMENT = IElementType("COMMENT")
val CHAR = IElementType("CHAR")

/** White space, words, block comments and single characters; a `?` is wrapped in an error node. */
fun parse(text: String): SyntaxNode {
  val nodes = mutableListOf<SyntaxNode>()
  var start = 0
  while (start < text.length) {
    // upTo gives the first index from start whose char fails pred, or text.length if none fails;
    // for "ab c" from 0 with isLetterOrDigit it gives 2.
    fun upTo(pred: (Char) -> Boolean) = (start until text.length).firstOrNull { !pred(text[it]) } ?: text.length
    val c = text[start]
    val (type, end) = when {
      c.isWhitespace() -> TokenType.WHITE_SPACE to upTo(Char::isWhitespace)
      c.isLetterOrDigit() -> WORD to upTo(Char::isLetterOrDigit)
      text.startsWith("/*", start) -> COMMENT to text.indexOf("*/", start).let { if (it < 0) text.length else it + 2 }
      else -> CHAR to start + 1
    }
    val leaf = SyntaxNode(type, text.substring(start, end), start)
    // The error node keeps the leaf's start, so in "a?" it is child 1 and spans offsets 1 to 2.
    nodes += if (c == '?') SyntaxNode(TokenType.ERROR_ELEMENT, "?", start, listOf(leaf), "unexpected '?'") else leaf
    // Every branch gives end > start, so the loop always moves forward.
    start = end
  }
  // The root is flat: top-level tokens and error nodes are its direct children, and empty text
  // gives a root with none.
  return SyntaxNode(IElementType("FILE"), text, 0, nodes)
}

/**
 * args[0] is the file to read and args[1] the indent size, which is kept as a string in the
 * settings.
 */
fun main(args: Array<String>) {
  val source = File(args[0]).readText()
  val root = parse(source)
  val path = FileAddress(application.hostId, ProtocolPath.of(File(args[0]).absolutePath, Os.local()))
  val settings = TypingSettings(EditorConfigs(mapOf("*" to mapOf("indent_size" to args[1]))))
  val text = Text(source)
  val indenter = BraceIndenter()
  var lineStart = 0
  // lineStart adds 1 for the '\n' that split removed, so lines "a {" and "b" start at 0 and 4.
  for (line in source.split('\n')) {
    val indent = indenter.indent(lineStart.toLong(), root, text, path, settings, IndentingMode.Typing)
    // Each line's own leading blanks are dropped and the computed indent is printed in brackets; a
    // null Indent prints as "[null]".
    println("[${indent?.indent}]${line.trimStart()}")
    lineStart += line.length + 1
  }
  // mark walks the tree depth-first and prints markup for every node that yields any.
  fun mark(node: SyntaxNode) {
    intellijDefaultFrontendMarkupHighlighter(node)?.let(::println)
    node.children.forEach(::mark)
  }
  mark(root)
  // The test runs this same sequence of scope, language, ijLangCleaner and unload, and it expects
  // the language to be gone afterwards.
  val scope = ContributionScope(IJLangCleanerGeneratedRegistrar)
  Language("brace")
  scope.ijLangCleaner()
  scope.unload()
  println("language registered after unload: ${Language.findLanguageByID("brace") != null}")
}
