/*
 * CameraX save callback that registers a captured photo with the media scanner and reports its URI
 * to the caller, or logs capture errors and forwards them.
 */
package photo

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import androidx.core.net.toUri
import java.io.File

class PhotoSaveCallback(val file: File, val context: Context, val onSaved: (Uri, Boolean) -> Unit, val onError: (ImageCaptureException) -> Unit): ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        var uri = output.savedUri
        Log.e("PhotoScreen saved", "$uri")

        if (uri == null) {
            // When no saved URI is reported, the target file's URI is used instead.
            uri = file.toUri()
        }

        // The MIME type comes from the text after the last dot, so photo.jpg gives image/jpeg and
        // a name with no dot yields null.
        val mime =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.toFile().name.substringAfterLast('.', ""))
        MediaScannerConnection.scanFile(context, arrayOf(uri.toFile().absolutePath), arrayOf(mime), ScanCompletedListener())
        onSaved(uri, false)
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("PhotoScreen", exception.localizedMessage ?: "")
        onError.invoke(exception)
    }

}
