package app.payment2

/**
 * Same behaviour as SetTrueAction: the held Boolean becomes true, nothing else.
 */
class SetTrueAltAction(private val mutableState: h1.i1_2<Boolean>) : ce.a_2<Unit> {
    override fun invoke() {
        mutableState.value = true
    }
}
