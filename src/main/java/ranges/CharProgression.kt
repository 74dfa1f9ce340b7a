/*
 * A character sequence from start to end with the step fixed at one; iterator() hands first, last
 * and step to CharProgressionIterator, which yields the values.
 */
package ranges


public open class CharProgression(start: Char, end: Char) : Iterable<Char> {
    final val first: Char
    final val last: Char
    final val step: Int = 1
    init { this.first = start; this.last = IntProgression.fromClosedRange(start.code, end.code, 1).last.toChar() }
    override fun iterator(): Iterator<Char> {
        return CharProgressionIterator(first, last, step)
    }
}
