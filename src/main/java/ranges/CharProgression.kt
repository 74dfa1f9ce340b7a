package ranges

import androidx.compose.ui.platform.d1_2

public open class CharProgression(start: Char, end: Char) : Iterable<Char> {
    final val first: Char
    final val last: Char
    final val step: Int = 1
    init { this.first = start; this.last = d1_2.W(start.code, end.code, 1).toChar() }
    override fun iterator(): Iterator<Char> {
        return CharProgressionIterator(first, last, step)
    }
}
