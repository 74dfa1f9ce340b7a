package app.coupon

import g5.k_2
import h1.i1_2

internal class BackPressHandler(
    private val query: i1_2<String>,
    private val flag: i1_2<Boolean>,
    private val navController: k_2?,
) : () -> Unit {

    // Clears the query first, then the flag, before handing off to the nav controller.
    override fun invoke() {
        // Each press handles one step only; with a null navController, the last step does nothing.
        when {
            query.value != "" -> query.value = ""
            flag.value -> flag.value = false
            else -> if (navController != null) k_2.m(navController)
        }
    }
}
