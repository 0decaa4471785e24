// Stand-in for the host's text model: an immutable string, its own view, with line look-ups.
package andel.text

class Text(private val string: String) {
  fun view() = this
  fun charSequence(): CharSequence = string
  fun insertOperation(offset: Long, inserted: String) = offset.toInt() to inserted
  fun edit(op: Pair<Int, String>) = Text(string.replaceRange(op.first, op.first, op.second))
  fun lineAt(offset: Int) = Line(string.take(offset).count { it == '\n' })
  fun lineStartOffset(line: Line) = (0 until line.line).fold(0) { start, _ -> string.indexOf('\n', start) + 1 }
  fun string(from: Int, to: Int) = string.substring(from, to)
}

@JvmInline
value class Line(val line: Int) : Comparable<Line> {
  operator fun minus(other: Line) = Line(line - other.line)
  override fun compareTo(other: Line) = line.compareTo(other.line)
}

val Int.line get() = Line(this)
