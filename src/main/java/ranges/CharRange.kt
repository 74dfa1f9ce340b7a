/*
 * A closed char range that exposes the progression's first and last as start and end, with value
 * equality under which every empty range is equal to every other.
 */
package ranges

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedValueRange<Char> {
    companion object {
        // Empty range instance created at class initialization
        init {
            CharRange(1.toChar(), 0.toChar())
        }
    }
    override final val end: Char
        get() {
            return last
        }
    override final val start: Char
        get() {
            return first
        }
    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // Two empty ranges (first greater than last) are equal whatever their bounds, e.g.
            // 'b'..'a' equals 'z'..'y'.
            if (first > last && other.first > other.last) {
                return true
            } else if (first != other.first) {
                return false
            } else if (last != other.last) {
                return false
            }
            return true
        }
        return false
    }
    override fun hashCode(): Int {
        // Every empty range hashes to -1 to agree with equals; others combine the codes, e.g.
        // 'a'..'c' gives 31*97+99 = 3106.
        return if (first > last) -1 else 31 * first.code + last.code
    }
    override fun toString(): String {
        return "$first..$last"
    }
}
