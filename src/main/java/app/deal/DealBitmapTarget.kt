package app.deal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import app.model.Bar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import db.BitmapPayload
import f7.c_2
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sg.m0_2

class DealBitmapTarget(private val manager: DealManager,
                       private val deal: Bar,
                       private val onLoaded: (Bitmap) -> Unit,
                       width: Int,
                       height: Int) : c_2<Bitmap>(width, height) {
    override fun f(drawable: Drawable?) {
    }

    override fun c(resource: Bitmap) {
        val bytes: ByteArray? = try {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect.
            resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("bitmap to string error = ${e.localizedMessage}")
            null
        }
        // If compression fails nothing is stored, but onLoaded still runs below.
        bytes?.let { Base64.encodeToString(it, Base64.DEFAULT) }
            ?.let { b ->
                // store the encoded bitmap
                val image = BitmapPayload(deal.id!!, b)
                // The store runs in its own scope, so onLoaded does not wait for it.
                CoroutineScope(m0_2.b).launch {
                    BitmapUploadJob(manager, image).run()
                }
            }
        // Called whether or not the encoded copy was stored.
        onLoaded(resource)
    }
}
