// Stand-in for the host's line indent contract: DO_NOT_ADJUST is a string instance of its own.
package fleet.com.intellij.psi.codeStyle.lineIndent

object LineIndentProvider {
  val DO_NOT_ADJUST = String(charArrayOf())
}
