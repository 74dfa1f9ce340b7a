/*
 * Maps any item, null included, to null. The shared instance lets callers reuse one object.
 */
package app.coupon

class NullMapper : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        val instance: NullMapper = NullMapper()
    }
}
