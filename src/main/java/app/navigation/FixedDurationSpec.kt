/*
 * Returns 5000 for every input; the converted input is discarded.
 */
package app.navigation

object FixedDurationSpec : Function1<Number, Int> {
    override fun invoke(milliseconds: Number): Int {
        milliseconds.toInt()
        return 5 * 1000
    }
}
