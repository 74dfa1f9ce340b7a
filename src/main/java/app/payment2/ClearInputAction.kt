/*
 * Empties the string state, then passes the controller, when present, to g5.k_2.m.
 */
package app.payment2

class ClearInputAction(
    private val mutableState: h1.i1_2<String>,
    private val controller: g5.k_2?
) : ce.a_2<Unit> {
    override fun invoke() {
        mutableState.value = ""
        if (controller != null) {
            g5.k_2.m(controller)
        }
    }
}
