/*
 * A closed Int range on IntProgression with step one. It maps first and last to start and end, and
 * adds membership, emptiness and value equality.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedValueRange<Int> {
    companion object {
        /**
         * A shared empty range, empty because 1 > 0.
         */
        public final val EMPTY: IntRange = IntRange(1, 0)
    }
    override final val end: Int
        get() {
            return last
        }
    override final val start: Int
        get() {
            return first
        }
    fun contains(value: Int): Boolean {
        // Both bounds are inclusive, so 3..5 contains 3 and 5; an empty range contains nothing,
        // because no value passes both tests.
        return first <= value && value <= last
    }
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            if (isEmpty() && other.isEmpty()) {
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
        // Agrees with equals: every empty range hashes to -1, while 2..4 gives 31*2+4 = 66.
        return if (isEmpty()) -1 else 31 * first + last
    }
    override fun isEmpty(): Boolean {
        return first > last
    }
    override fun toString(): String {
        return "$first..$last"
    }
}
