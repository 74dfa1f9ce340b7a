/*
 * Function object whose invoke takes no arguments and does nothing.
 */
package app.payment2

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
