/*
 * Runs deleteAccount with all thirteen captured values, and its KeyboardActionScope parameter lets
 * it serve as a keyboard action. It passes the same arguments as ClearCacheAndReload but clears no
 * map cache first.
 */
package app.coupon

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController as d2_2
import app.payment2.PaymentViewModel
import androidx.compose.foundation.text.KeyboardActionScope as r0_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as g

class ReloadScreenContent(
    private val sheetState: d2_2,
    private val isLoginVisible: MutableState<Boolean>,
    private val isSignupVisible: MutableState<Boolean>,
    private val isProgressVisible: MutableState<Boolean>,
    private val ref: g,
    private val paymentViewModel: PaymentViewModel,
    private val isError: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val isCancelled: MutableState<Boolean>,
    private val context: Context,
    private val isDeleting: MutableState<Boolean>,
    private val isSaved: MutableState<Boolean>,
    private val dealsViewModel: DealsViewModel
): Function1<r0_2, Unit> {
    /**
     * The MutableState holders go to deleteAccount as holders, not as snapshots of their values,
     * and the arguments are named exactly as in ClearCacheAndReload.
     */
    override fun invoke(popup: r0_2) {
        deleteAccount(
            sheetState = sheetState,
            isLoginVisible = isLoginVisible,
            isSignupVisible = isSignupVisible,
            isProgressVisible = isProgressVisible,
            ref = ref,
            paymentViewModel = paymentViewModel,
            isError = isError,
            errorText = errorText,
            isCancelled = isCancelled,
            context = context,
            isDeleting = isDeleting,
            isSaved = isSaved,
            dealsViewModel = dealsViewModel
        )
    }
}
