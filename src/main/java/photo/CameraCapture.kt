package photo

import android.content.Context
import android.net.Uri
import com.beldato.beldato.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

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
fun CameraCapture(
    onImageCaptured: (Uri, Boolean) -> Unit,
    onError: (y.e0_2) -> Unit,
    composer: h1.h_2,
    int: Int
) {

    val composition = composer.i(-1724967891)
    // Bits 0xe record whether onImageCaptured changed (4) or not (2). Bits 0x70 do the same for
    // onError (0x20 or 0x10).
    val block = if (int and 0xe == 0) int or if (composition.L(onImageCaptured)) 4 else 2  else int
    val bitwiseAnd = if (block and 0x70 == 0)
        block or if (composition.L(onError)) 0x20 else 0x10 else block
    // The body is skipped only when both callbacks are marked unchanged (0x12 under mask 0x5b) and
    // composition.j() is true.
    if (bitwiseAnd and 0x5b == 0x12 && composition.j())
        composition.D()
    else {
        val context = composition.B(androidx.compose.ui.platform.d0_2.b_4) as Context
        var result: Any? = null
        var result1: Any? = null
        composition.t(-492369756)

        result= composition.d0()
        result1= h1.h_2.a_2.a

        if (result== result1) {
            // The lens value starts at 0 and is remembered across recompositions.
            result= androidx.activity.n_2.T0(0)//cameraLensFacing
            composition.H0(result)
        }
        composition.T(false)
        @Suppress("UNCHECKED_CAST")
        val holder = result as h1.i1_2<Int>

        var result2: Any? = null
        var result3: Any? = null
        composition.t(-492369756)

        result2= composition.d0()
        result3= h1.h_2.a_2.a

        if (result2== result3) {
            // The image-capture object is built once and remembered, so every shutter tap uses the
            // same instance.
            result2= androidx.camera.core.f_2.g().c()
            composition.H0(result2)
        }
        composition.T(false)

        val imageCapture = result2 as androidx.camera.core.f_2

        val contract = f.b_2()

        var result4: Any? = null
        var result5: Any? = null
        composition.t(1157296644)
        val boolean = composition.I(onImageCaptured)

        result4= composition.d0()
        result5= h1.h_2.a_2.a

        // The callback is rebuilt only when onImageCaptured changes. A null Uri is ignored, and a
        // non-null one is reported with the flag true.
        if (boolean || result4== result5) {
            result4= { it: Uri? ->
                if (it != null) {
                    onImageCaptured.invoke(it, true)
                }
            }
            composition.H0(result4)
        }
        composition.T(false)
        @Suppress("UNCHECKED_CAST")
        d.d_2.a(
            contract,
            result4 as Function1<Uri?, Unit>, composition, 8
        )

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


                    val metadata = androidx.camera.core.f_2.k_2()
                    metadata.a = intValue == 0
                    val outputFile = androidx.camera.core.f_2.n_2(file, metadata)

                    // Each tap creates its own new single-thread executor.
                    imageCapture.J(outputFile,


                        Executors.newSingleThreadExecutor(),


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
            action, composition, 8, 0)


    }

    // The restart lambda calls CameraCapture again with the same callbacks and the flags with bit
    // 1 set.
    val times = composition.W()
    if (times != null) {
        times.d = { p1: h1.h_2, _: Int ->
            CameraCapture(onImageCaptured, onError, p1, androidx.activity.n_2.C1(int or 1))

        }
    }
}
