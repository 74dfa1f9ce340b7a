/*
 * Binds a fixed string to a callback, giving a no-argument function that passes it on.
 */
package app.payment2

class InvokeWithValueAction(
    private val onValue: (String) -> Unit,
    private val supplierValue: String
) : () -> Unit {
    override fun invoke() = onValue(supplierValue)
}
