/*
 * Treats its argument as a numeric index into items and returns transform applied to the element
 * at that index. A non-number argument fails the cast, and an out-of-range index throws.
 */
package app.search

class IndexedMapper(
    private val items: List<Any?>,
    private val transform: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        val index = (it as Number).toInt()
        val current = items[index]
        return transform(current)
    }
}
