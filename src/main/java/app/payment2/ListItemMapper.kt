/*
 * Maps the item at an index through NullMapper; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package app.payment2

class ListItemMapper(
    private val items: List<*>,
    private val mapper: NullMapper
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper.invoke(item)
    }
}
