/*
 * Returns null for every input and discards the value it receives.
 */
package app.payment2

object NullMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
