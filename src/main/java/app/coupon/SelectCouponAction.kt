/*
 * Click handler that stores the given bar as the selected coupon and then sets the dialog flag to
 * true. Composables that read either state recompose.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import app.model.Bar

class SelectCouponAction(private val selectedCoupon: MutableState<Bar>, private val coupon: Bar, private val showDialog: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        selectedCoupon.value = coupon
        showDialog.value = true
    }
}
