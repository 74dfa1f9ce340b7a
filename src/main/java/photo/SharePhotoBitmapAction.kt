/*
 * When capture is requested, renders the view to a bitmap, adds it to the media store and opens a
 * share chooser before setting the completion state true; otherwise it sets that state right away.
 */
package photo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import app.model.Bar
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date

class SharePhotoBitmapAction(val shouldCapture: Boolean, val view: View, val context: Context, val snackBar: Bar, val handler: PhotoViewModel, val progressState: MutableState<Boolean>) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        if (shouldCapture) {
            try {
                // The bitmap takes the view's current size, and a view not yet laid out has zero
                // size, which makes createBitmap throw.
                val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                //Bind a canvas to it
                val canvas = Canvas(bmp)
                // draw the view on the canvas
                view.draw(canvas)

                val bs = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bs)

                val now = Calendar.getInstance()
                now.time = Date()

                // The title joins the bar id and the current epoch milliseconds, so shares made at
                // different moments get different titles.
                val path = MediaStore.Images.Media.insertImage(context.contentResolver, bmp, "${snackBar.id}${now.timeInMillis}", "")
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, path.toUri())
                context.startActivity(Intent.createChooser(intent, "Share Image"))
                Log.e(handler.tag, "addPhotoToRedemption: completed")

                progressState.value = true
            } catch (e: Exception) {
                Log.e(handler.tag, "addPhotoToRedemption: ${e.localizedMessage}")
            }
        } else {
            Log.e(handler.tag, "addPhotoToRedemption: comp")
            progressState.value = true
        }
    }
}
