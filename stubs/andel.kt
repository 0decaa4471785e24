// Stand-in for the host's text helpers: the leading spaces and tabs of a line.
package andel

import andel.text.Line
import andel.text.Text

fun Text.indentStringOfLine(line: Line): CharSequence =
  charSequence().drop(lineStartOffset(line)).takeWhile { it == ' ' || it == '\t' }

fun Text.indentOfLine(line: Line) = indentStringOfLine(line).length
