/*
 * Returns 5000 whatever width it is given, used as a slide's starting x offset in pixels.
 */
package app.navigation

internal object ShortDurationProvider : (Int) -> Int {
    override fun invoke(it: Int): Int {
        val durationDarationPublic = 5000
        return durationDarationPublic
    }
}
