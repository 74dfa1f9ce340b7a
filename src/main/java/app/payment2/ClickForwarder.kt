/*
 * Function object that runs the wrapped click lambda each time it is invoked.
 */
package app.payment2

class ClickForwarder(private val click: () -> Unit) : () -> Unit {
    override operator fun invoke() = click()
}
