package app.coupon

import android.util.Log
import y.e0_2

internal object ImageCaptureErrorLogger : (e0_2) -> Unit {

    override fun invoke(exception: e0_2) {
        // Log.e rejects a null message, so a missing localized message is logged as empty.
        Log.e("ProfileScreen", exception.localizedMessage ?: "")
    }
}
