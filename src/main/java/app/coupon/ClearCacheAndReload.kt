/*
 * Clears the map view model's city distance cache, then runs deleteAccount with every other
 * captured value. ReloadScreenContent passes the same arguments but has no map step.
 */
package app.coupon

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController as d2_2
import app.payment2.PaymentViewModel
import com.beldato.beldato.ui.map.MapViewModel
import androidx.constraintlayout.compose.ConstrainedLayoutReference as g

/**
 * Every field except mapViewModel is handed to deleteAccount by name.
 */
class ClearCacheAndReload(
    private val mapViewModel: MapViewModel?,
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
): Function0<Unit> {
    override fun invoke() {
        // A null mapViewModel skips the clear, but deleteAccount still runs; the clear always
        // happens before deleteAccount starts.
        mapViewModel?.cityDistanceMap?.clear()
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
