/*
 * Mapper that ignores its argument and always returns null; one shared instance.
 */
package app.coupon

class NullLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        val instance = NullLambda()
    }
}
