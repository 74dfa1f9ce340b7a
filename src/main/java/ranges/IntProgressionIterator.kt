/*
 * The Int counterpart of CharProgressionIterator: it steps from first toward last and returns last
 * once before stopping.
 */
package ranges

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    var next: Int
    var hasMore: Boolean
    final val last: Int
    final val step: Int
    init {
        this.last = last
        this.step = step
        // There are no elements when first lies beyond last in the step's direction, e.g. first 5,
        // last 1, step 1; next is then set to last.
        hasMore = !(if (step > 0) first > last else first < last)
        this.next = if (!hasMore) last else first
    }
    override fun hasNext(): Boolean {
        return hasMore
    }
    override fun nextInt(): Int {
        val value = next
        // Hitting last returns it and clears hasMore; hitting it again with hasMore false throws.
        if (value == last) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            hasMore = false
        } else {
            next = step + value
        }
        return value
    }
}
