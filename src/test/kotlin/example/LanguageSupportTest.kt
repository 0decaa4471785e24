/*
 * Checks the brace indenter, the indent options, error markup and language unloading on small
 * inputs. Most cases parse a source, take the start offset of one of its lines and compare the
 * indent there, with an indent size of 2 for every extension.
 */
package example

import andel.text.Text
import fleet.api.*
import fleet.com.intellij.lang.Language
import fleet.frontend.editor.editorconfig.*
import fleet.frontend.lang.*
import fleet.kernel.plugins.ContributionScope
import fleet.lang.intellij.frontend.*
import org.junit.Assert.*
import org.junit.Test

class LanguageSupportTest {
  private val configs = EditorConfigs(mapOf("*" to mapOf("indent_size" to "2")))
  /**
   * The lines of nested start at offsets 0, 4, 8, 10 and 12, and a line that opens with '}' drops
   * one level, giving "", "  ", "    ", "  ", "".
   */
  private val nested = "a {\nb {\nc\n}\n}"
  private val comment = "{\n      /* x\n y and z */\n}"

  private fun indent(source: String, offset: Int, indenter: BraceIndenter = BraceIndenter()) =
    indenter.indent(offset.toLong(), parse(source), Text(source), null, TypingSettings(configs), IndentingMode.Typing)?.indent

  /**
   * The result is 0 plus one past every '\n'.
   */
  private fun lineStarts(source: String) = listOf(0) + source.indices.filter { source[it] == '\n' }.map { it + 1 }

  @Test
  fun indentsNestedBraces() = assertEquals(listOf("", "  ", "    ", "  ", ""), lineStarts(nested).map { indent(nested, it) })

  @Test
  fun doNotAdjustFallsBackToLineAboveOrNullOnFirstLine() {
    assertEquals("      ", indent(comment, lineStarts(comment)[2]))
    // Offset 2 lies inside the only comment and there is no line above, so null is expected.
    assertNull(indent("/* a */", 2))
  }

  @Test
  fun prevLineIndentIsSplicedInWhenALineAboveIsIndented() {
    // With the flag set, the comment line gets the brace level "  " instead of the six spaces
    // above, while the lines of nested keep their indents.
    assertEquals("  ", indent(comment, lineStarts(comment)[2], BraceIndenter(true)))
    assertEquals(listOf("", "  ", "    ", "  ", ""), lineStarts(nested).map { indent(nested, it, BraceIndenter(true)) })
  }

  @Test
  fun indentsWithRootTextAndNodeApart() {
    val indent = BraceIndenter().indent(lineStarts(comment)[2].toLong(), comment, Text(comment), parse(comment), null, configs)
    assertEquals(Indent("      "), indent)
    // Offset 2 is the start of the line after "{", so it is one level in.
    assertEquals(Indent("  "), BraceIndenter().indent(2, comment, Text(comment), parse(comment), null, configs))
  }

  @Test
  fun indentOptionsComeFromTheExtension() {
    // Every value here differs from the IndentOptions defaults of false, 4, 8, false and 4, so
    // each match shows that the "kt" entry was read.
    val kt = mapOf("indent_style" to "tab", "indent_size" to "3", "continuation_indent_size" to "5", "smart_tabs" to "true", "tab_width" to "7")
    val editorConfigs = EditorConfigs(mapOf("kt" to kt))
    val options = editorConfigs.toIndentOptions(FileAddress("local", ProtocolPath.of("/src/a.kt", Os.Linux)))
    assertEquals(listOf(true, 3, 5, true, 7), options.run { listOf(USE_TAB_CHARACTER, INDENT_SIZE, CONTINUATION_INDENT_SIZE, SMART_TABS, TAB_SIZE) })
    assertEquals(3, editorConfigs.toIndentOptions(null, "kt").INDENT_SIZE)
    // No config names "txt", so the default size of 4 applies.
    assertEquals(4, editorConfigs.toIndentOptions(null, "txt").INDENT_SIZE)
  }

  @Test
  fun marksOnlyErrorNodes() {
    val root = parse("a?")
    // In "a?", child 0 is the WORD "a" and child 1 is the error node over offsets 1 to 2.
    assertEquals(FrontendMarkupData(1, 2, "unexpected '?'"), intellijDefaultFrontendMarkupHighlighter(root.children[1]))
    assertNull(intellijDefaultFrontendMarkupHighlighter(root.children[0]))
  }

  @Test
  fun unloadUnregistersTheCallersLanguages() {
    val scope = ContributionScope(IJLangCleanerGeneratedRegistrar)
    Language("test")
    scope.ijLangCleaner()
    // ijLangCleaner must add exactly one entity, an IJLangCleaner holding this class's loader;
    // unload then removes the "test" language made under that loader.
    assertSame(javaClass.classLoader, (scope.entities.single() as IJLangCleaner).loader)
    scope.unload()
    assertNull(Language.findLanguageByID("test"))
  }
}
