/*
 * Renders one redemption row in a lazy list and turns a tap on its photo into a request to show
 * that photo. Each row remembers two states, the selected image URL and a show flag, and passes
 * both to CouponItemContent; SelectRedeemedAction sets them in that order. An effect keyed on the
 * flag copies the URL and the bar's name into the shared photoUrl and photoName states, then
 * lowers the flag so that the next tap can raise it again.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.Redeemed

/**
 * One redemption of the profile's history (CouponItemContent), then a divider. Tapping the row
 * opens the bar's history (BarFetcher); tapping its photo shows the photo (photoUrl) with the
 * bar's name (photoName).
 */
class RedemptionItemContent(
    private val items: List<Redeemed>,
    private val dummy: Redeemed,
    private val viewModel: DealsViewModel,
    private val photoUrl: MutableState<String>,
    private val photoName: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val data = items[index]
        val selectedCode = remember { mutableStateOf<String?>(null) }
        val expanded = remember { mutableStateOf(false) }
        LaunchedEffect(expanded.value) {
            if (expanded.value) {
                // With no selection, the shared URL is set to an empty string.
                photoUrl.value = selectedCode.value ?: ""
                photoName.value = data.barName
                // Lowering the flag makes the next tap a real change of the effect's key. If the
                // flag stayed true, a second tap would leave the key unchanged and the effect
                // would not run again.
                expanded.value = false
            }
        }
        // BarFetcher is the click handler for the whole column, so taps on the row open the bar's
        // history.
        Column(Modifier.fillMaxWidth().clickable(onClick = BarFetcher(data, dummy, viewModel)).padding(top = 8.dp)) {
            ConstraintLayout(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                CouponItemContent(this, {}, data, selectedCode, expanded)
            }
            // A 1 dp light-grey box serves as the divider under each row.
            Box(Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp).background(Color(0xFFEEEEEE)))
        }
    }
}

/** Selects a redemption's photo and raises the flag that shows it. */
class SelectRedeemedAction(
    private val selectedCode: MutableState<String?>,
    private val coupon: Redeemed,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The URL is set before the flag, so the selection is already in place when the flag's
        // change starts the effect.
        selectedCode.value = coupon.userImgUrl
        expanded.value = true
    }
}
