/*
 * Supplies a content-type function that reports null for every list item.
 */
package app.search

object NullReturningFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
