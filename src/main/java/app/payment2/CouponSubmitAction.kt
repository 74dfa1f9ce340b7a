package app.payment2

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import g5.k_2

/**
 * Click handler for the start button. The coupon is cleared before either path runs, so it is
 * empty whether or not the permission is granted.
 */
class CouponSubmitAction(
    private val couponState: MutableState<String>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val navController: k_2?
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
            k_2.m(navController)
        }
    }
}
