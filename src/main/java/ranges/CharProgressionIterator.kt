/*
 * Walks chars from start toward last by step, keeping the next code as an Int and a hasMore flag
 * that hasNext reports.
 */
package ranges

import java.util.NoSuchElementException

class CharProgressionIterator(start: Char, last: Char, step: Int) : CharIterator() {
    var next: Int
    var hasMore: Boolean
    final val last: Int
    final val step: Int
    init {
        this.last = last.code
        this.step = step
        // The iterator is empty when start already lies past last in the step's direction, e.g.
        // start 'c', last 'a', step 1.
        hasMore = !(if (step > 0) start.compareTo(last) > 0 else start.compareTo(last) < 0)
        this.next = if (!hasMore) this.last else start.code
    }
    override fun hasNext(): Boolean {
        return hasMore
    }
    override fun nextChar(): Char {
        val value = next
        // Reaching last returns it once and clears hasMore, so any further call throws
        // NoSuchElementException.
        if (value == last) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            hasMore = false
        } else {
            next = step + value
        }
        return value.toChar()
    }
}
