// Stand-in for the host's indent options.
package fleet.com.intellij.psi.codeStyle

class IndentOptions {
  var USE_TAB_CHARACTER = false
  var INDENT_SIZE = 4
  var CONTINUATION_INDENT_SIZE = 8
  var SMART_TABS = false
  var TAB_SIZE = 4
}
