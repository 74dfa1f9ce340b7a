/*
 * A transform that ignores its argument and always returns null.
 */
package app.search

object NullTransform : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        return null
    }
}
