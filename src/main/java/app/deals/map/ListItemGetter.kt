package app.deals.map

// Reads the item at the index; the result is always null.
class ListItemGetter(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read keeps the bounds check: an index out of range throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
