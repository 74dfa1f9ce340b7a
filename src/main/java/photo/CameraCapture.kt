package photo

import android.content.Context
import android.net.Uri
import com.beldato.beldato.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import photo.PhotoSaveCallback as ImageSavedCallback

/**
 * Camera screen with front/back camera toggling.
 *
 * Each shutter tap saves a JPEG to the app's folder in the external media
 * directory (or the internal files directory when that is unavailable) and
 * reports the outcome through [ImageSavedCallback].
 *
 * @param onImageCaptured Called with a captured image's [Uri] and a flag.
 * @param onError         Called when image capture fails.
 *
 * @see CameraPreviewView
 */
@Composable
fun CameraCapture(
    onImageCaptured: (Uri, Boolean) -> Unit,
    onError: (ImageCaptureException) -> Unit,
) {
        val context = LocalContext.current
        // The lens value starts at 0 and is remembered across recompositions.
        val holder = remember { mutableStateOf(0) }//cameraLensFacing
        // The image-capture object is built once and remembered, so every shutter tap uses the
        // same instance.
        val imageCapture = remember { ImageCapture.Builder().build() }
        // One single-thread executor is shared by all shutter taps and shut down on dispose.
        val captureExecutor = remember { Executors.newSingleThreadExecutor() }
        DisposableEffect(captureExecutor) {
            onDispose { captureExecutor.shutdown() }
        }

        val contract = ActivityResultContracts.GetContent()

        // A null Uri is ignored, and a non-null one is reported with the flag true.
        rememberLauncherForActivityResult(contract) { it: Uri? ->
                if (it != null) {
                    onImageCaptured.invoke(it, true)
                }
            }

        val action: (CameraUiAction) -> Unit = {
            when (it) {
                is CameraUiAction.TakePhoto -> {
                    // The lens value is read when the tap is handled, so a switch made just before
                    // the tap applies to it.
                    val intValue: Int = holder.value

                    val m_2 = context.externalMediaDirs
                    val firstOrNull = m_2.firstOrNull()

                    // The app-name subfolder of the first external media directory is used. The
                    // result of mkdirs() is ignored, and the existence check below decides
                    // instead.
                    var mediaDir = firstOrNull?.let { dir ->
                        File(
                            dir, context.resources.getString(R.string.app_name)

                        )
                    }?.apply { mkdirs() }

                    // The code falls back to the internal files directory when there is no
                    // external media directory or the folder could not be created.
                    if ((mediaDir == null || !mediaDir.exists()))
                        mediaDir = context.filesDir


                    // The millisecond timestamp keeps file names distinct unless two taps fall in
                    // the same millisecond.
                    val file = File(
                        mediaDir, SimpleDateFormat(
                            "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                        ).format(System.currentTimeMillis()) + ".jpg"
                    )


                    val metadata = ImageCapture.Metadata()
                    metadata.isReversedHorizontal = intValue == 0
                    val outputFile = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()

                    // Each tap uses the shared single-thread executor.
                    imageCapture.takePicture(outputFile,


                        captureExecutor,


                        ImageSavedCallback(file, context, onImageCaptured, onError)  )
                }
                is CameraUiAction.SwitchCamera -> {

                    // Only 0 and 1 toggle. Any other lens value is left unchanged.
                    when(holder.value) {

                        0 -> {
                            holder.value = 1
                        }

                        1 -> {
                             holder.value = 0
                        }

                        else -> {}

                    }

                }
            }
        }

        CameraPreviewView(imageCapture, holder.value,
            action)

}
