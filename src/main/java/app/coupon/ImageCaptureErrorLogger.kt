/*
 * Logs a failed capture's localized message as an error, using an empty string when the message is
 * null.
 */
package app.coupon

import android.util.Log
import androidx.camera.core.ImageCaptureException

internal object ImageCaptureErrorLogger : (ImageCaptureException) -> Unit {

    override fun invoke(exception: ImageCaptureException) {
        Log.e("ProfileScreen", exception.localizedMessage ?: "")
    }
}
