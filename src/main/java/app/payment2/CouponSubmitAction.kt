/*
 * Click handler that clears the coupon text and then, on API 33 and above, asks for the
 * notification permission; below API 33 it pops the back stack instead.
 */
package app.payment2

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class CouponSubmitAction(
    private val couponState: MutableState<String>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val navController: NavController?
) : Function0<Unit> {
    override fun invoke()
    {
        couponState.value = ""

        // POST_NOTIFICATIONS is a runtime permission from API 33 on
        if (Build.VERSION.SDK_INT >= 33)
        {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        else if (navController != null)
        {
            // On older API levels with a null controller, a click only clears the coupon.
            navController.popBackStack()
        }
    }
}
