package app.payment2

/**
 * Callback whose only effect is setting the held Boolean to true.
 */
class SetTrueAction(private val state: h1.i1_2<Boolean>) : ce.a_2<Unit> {
    override fun invoke() {
        state.value = true
    }
}
