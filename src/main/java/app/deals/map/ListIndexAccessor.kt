package app.deals.map

/**
 * Content type lookup for the items of a LazyColumn; every item has the null content type.
 */
class ListIndexAccessor(
    private val items: List<Any>
) : Function1<Int, Any?> {
    /**
     * Look up the item at the given index and return its content type.
     * @param index The index of the item
     * @return Always null
     * @throws IndexOutOfBoundsException if index is out of bounds
     */
    override fun invoke(index: Int): Any? {
        // The lookup only checks bounds: an index past the list throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
