/*
 * Maps an index to mapper's result for the item at that position.
 */
package app.coupon

class IndexedMapper(private val items: List<Any?>, private val mapper: Function1<Any?, Any?>) : Function1<Number, Any?> {
    override fun invoke(index: Number): Any? {
        return mapper(items[index.toInt()])
    }
}
