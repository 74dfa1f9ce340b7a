/*
 * A float range that always starts at zero and ends at the given value. Emptiness comes from
 * lessThanOrEqual, and equals and hashCode treat all empty ranges alike.
 */
package ranges

public class FloatRange(endInclusive: Float) : ComparableClosedRange<Float> {
    override final fun lessThanOrEqual(a: Float, b: Float): Boolean {
        return a <= b
    }
    final val endInclusive: Float
    /**
     * Start is fixed at zero, so FloatRange(-1f) is empty and FloatRange(2.5f) covers 0.0..2.5.
     */
    override final val start: Float = 0.0f
    override val end: Float
        get() {
            return this.endInclusive
        }
    init { this.endInclusive = endInclusive }
    override fun equals(other: Any?): Boolean {
        if (other is FloatRange) {
            if (isEmpty() && other.isEmpty()) {
                return true
            } else if (start != other.start) {
                return false
            } else if (endInclusive != other.endInclusive) {
                return false
            }
            return true
        }
        return false
    }
    override fun hashCode(): Int {
        // Empty ranges hash to -1 so they agree with equals, which counts them all as equal.
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }
    override fun isEmpty(): Boolean {
        // A NaN end makes 0 <= NaN false, so such a range counts as empty.
        return !lessThanOrEqual(start, endInclusive)
    }
    override fun toString(): String {
        return "$start..$endInclusive"
    }
}
