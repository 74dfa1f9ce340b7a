/*
 * Gives a no-argument function that first passes a fixed string to a callback, then shows that
 * string in a short Toast.
 */
package app.payment2

import android.content.Context
import android.widget.Toast

class ShowToastAction(private val onValue: (String) -> Unit, private val supplierValue: String, private val context: Context) : () -> Unit {
    override fun invoke() {
        onValue(supplierValue)
        Toast.makeText(context, supplierValue, Toast.LENGTH_SHORT).show()
    }
}
