/*
 * Looks up the item at index and passes it to the mapper. The mapper must be a NullMapper, so
 * every valid index yields null, and an out-of-range index throws.
 */
package app.coupon

class IndexedItemMapper(items: ArrayList<*>, usePin: NullMapper) :
    Function1<Int, Any?> {
    private val usePin: Function1<Any?, Any?> = usePin
    private val items: List<*> = items

    override fun invoke(index: Int): Any? {
        return usePin(items.get(index))
    }
}
