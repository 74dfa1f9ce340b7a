package app.coupon

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class BackPressHandler(
    private val query: MutableState<String>,
    private val flag: MutableState<Boolean>,
    private val navController: NavController?,
) : () -> Unit {

    // Clears the query first, then the flag, before handing off to the nav controller.
    override fun invoke() {
        // Each press handles one step only; with a null navController, the last step does nothing.
        when {
            query.value != "" -> query.value = ""
            flag.value -> flag.value = false
            else -> if (navController != null) navController.popBackStack()
        }
    }
}
