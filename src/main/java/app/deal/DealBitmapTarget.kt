/*
 * Takes a bitmap that Glide loaded for one bar and encodes it as PNG and then Base64. It saves the
 * result under the bar's id through an upload job, and hands the bitmap to the caller's callback.
 * The save runs on the IO dispatcher in a new scope, so onLoaded can run before the insert
 * finishes.
 */
package app.deal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import app.model.Bar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import db.BitmapPayload
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DealBitmapTarget(private val manager: DealManager,
                       private val deal: Bar,
                       private val onLoaded: (Bitmap) -> Unit,
                       width: Int,
                       height: Int) : CustomTarget<Bitmap>(width, height) {
    override fun onLoadCleared(drawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // If compression fails, the error is logged and the result is null, which skips the save
        // but still calls onLoaded.
        val bytes: ByteArray? = try {
            val stream = ByteArrayOutputStream()
            resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("bitmap to string error = ${e.localizedMessage}")
            null
        }
        // The bar's id is asserted non-null when the payload is built, so a bar without an id
        // throws here.
        bytes?.let { Base64.encodeToString(it, Base64.DEFAULT) }
            ?.let { b ->
                // store the encoded bitmap
                val image = BitmapPayload(deal.id!!, b)
                CoroutineScope(Dispatchers.IO).launch {
                    BitmapUploadJob(manager, image).run()
                }
            }
        onLoaded(resource)
    }
}
