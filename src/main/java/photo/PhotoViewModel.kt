/*
 * Turns a captured photo into the redemption image. The code decodes the Uri, stamps the deal text
 * onto a mutable copy, compresses it to JPEG and uploads it to Firebase Storage under the user's
 * redeemed folder. A chained task then fetches the file's download URL and hands the outcome to
 * RedeemPhotoUploadListener. If the upload fails, FailureHandler is notified.
 */
package photo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import app.deal.DealManager
import app.model.Bar
import com.beldato.beldato.auth
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayOutputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The redemption photo: drawn with the bar's deal, uploaded under the redemption just made (its id
 * is the deal manager's selectedBarId), then added to the redemption and shared
 * (RedeemPhotoUploadListener).
 */
class PhotoViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val appContext: Context = application.applicationContext
    val tag = "PhotoVM"
    private val dealManager: DealManager by inject()

    fun drawAndUpload(uri: Uri, completedState: MutableState<Boolean>, view: View, context: Context, bar: Bar, progressState: MutableState<String>, share: Boolean) {
        // Read first, so the storage path names the redemption that is current when the call is
        // made.
        val redeemId = dealManager.selectedBarId.toString()
        // An unopenable Uri, an undecodable image or any thrown exception yields null, and the
        // method returns without uploading. The copy is needed because BitmapFactory returns an
        // immutable bitmap, which a Canvas cannot draw on.
        val bmp = runCatching { appContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            ?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        // Text size scales with the image. For example, a photo 1400 pixels wide gets text 100
        // pixels high, drawn 70 pixels from the left edge and one text height above the bottom.
        val paint = Paint().apply { color = Color.WHITE; textSize = bmp.width / 14f }
        Canvas(bmp).drawText(bar.deal ?: "", bmp.width / 20f, bmp.height - paint.textSize, paint)
        val bytes = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // An upload to the same path replaces the earlier file there.
        val ref = FirebaseStorage.getInstance().reference.child("users").child(auth.uid.toString()).child("redeemed").child(redeemId)
        // The complete listener receives the download-URL task, not the upload task, so on success
        // its result is the file's URL.
        ref.putBytes(bytes).addOnFailureListener(FailureHandler(this, 0, progressState))
            .continueWithTask { ref.downloadUrl }
            .addOnCompleteListener(RedeemPhotoUploadListener(redeemId, share, view, context, bar, this, completedState, progressState))
    }
}
