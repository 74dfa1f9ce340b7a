package app.coupon

import androidx.compose.runtime.MutableState
import app.model.Redeemed

class BarInfoPopulator(
    private val barNameState: MutableState<String>,
    private val bar: Redeemed,
    private val barDescriptionState: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        // A null userImgUrl becomes an empty string, so the state never holds null.
        barNameState.value = bar.userImgUrl ?: ""
        barDescriptionState.value = bar.barName
    }
}
