/*
 * Builds the post-redemption flow: a cheers screen naming the bar and its deal, a camera screen,
 * and a review of the captured photo overlaid with the deal. Both screens read the bar from
 * MapViewModel's selectedPub through redeemedBar. PhotoDetailScreen switches on a remembered Uri:
 * while it is null the camera shows, and the capture callback stores the saved Uri, which
 * recomposes into the review. Share hands the screen's states to ShareUriHandler, and a non-empty
 * progressState brings up the progress overlay.
 */
package photo

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.coupon.AnimatedTextVisibilityContent
import app.icon.FaIcon
import app.model.Bar
import coil.compose.rememberAsyncImagePainter
import com.beldato.beldato.ui.map.MapViewModel
import icons.AppIcons
import ui.theme.AppFonts

/**
 * The texts of all three screens use these two styles, white on a black or darkened background.
 */
private val titleStyle = TextStyle(color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.RobotoCondensed)
private val textStyle = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed)

/** The bar just redeemed: the map's selected bar, which the redemption leaves selected. */
@Composable
private fun redeemedBar(): Bar = viewModel<MapViewModel>().selectedPub.value ?: Bar()

/**
 * cheers_screen, after a redemption: the bar and its deal, a button to take a photo to celebrate
 * (photo_screen) and one back to the map.
 */
@Composable
fun PhotoScreen(navController: NavHostController, drawerState: DrawerState) {
    // viewModel() resolves to the MapViewModel of the current owner. With no bar selected it falls
    // back to Bar(), and a null name or deal shows as empty text.
    val bar = redeemedBar()
    Column(
        Modifier.fillMaxSize().background(Color.Black).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Text("Cheers!", style = titleStyle)
        Text(bar.name ?: "", style = textStyle)
        Text(bar.deal ?: "", style = textStyle)
        // Navigating pushes photo_screen on top, so this screen stays beneath the camera on the
        // back stack.
        CelebrateButton { navController.navigate("photo_screen") }
        // Because inclusive is false, map_screen itself stays and every entry above it is removed.
        // If map_screen is not on the stack, nothing is popped.
        Text("Back to the map", Modifier.clickable { navController.popBackStack("map_screen", false) }, style = textStyle)
    }
}

/**
 * photo_screen: the camera (CameraCapture); the saved photo then shows with the bar's deal, and
 * Share draws, uploads and shares it (ShareUriHandler). While it is sharing, ShareScreen shows.
 */
@Composable
fun PhotoDetailScreen(navController: NavHostController, drawerState: DrawerState) {
    val context = LocalContext.current
    val bar = redeemedBar()
    val photoViewModel: PhotoViewModel = viewModel()
    // Null means no photo yet, and the camera stays up until the capture callback sets a value.
    val uriState = remember { mutableStateOf<Uri?>(null) }
    val sharingState = remember { mutableStateOf(false) }
    // Starts as a bare View built from the context. The next line overwrites it with
    // LocalView.current on each composition, so ShareUriHandler gets the Compose host view.
    val viewState = remember { mutableStateOf<android.view.View>(android.view.View(context)) }
    val progressState = remember { mutableStateOf("") }
    // Held as a state because AnimatedTextVisibilityContent takes a MutableState. remember sets it
    // only once, from the bar of the first composition.
    val barName = remember { mutableStateOf(bar.name ?: "") }
    viewState.value = LocalView.current
    // Sharing done: the progress text goes.
    LaunchedEffect(sharingState.value) { if (sharingState.value) progressState.value = "" }
    val uri = uriState.value
    // The early return keeps the review UI out of the composition. The error callback only logs,
    // so a failed capture leaves the camera showing.
    if (uri == null) {
        CameraCapture({ saved, _ -> uriState.value = saved }, { Log.e(photoViewModel.tag, it.localizedMessage ?: "") })
        return
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Crop fills the screen and trims the photo's edges instead of letterboxing it.
        Image(rememberAsyncImagePainter(uri), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(bar.deal ?: "", style = titleStyle)
            // Each tap builds a new ShareUriHandler from the current states and invokes it with
            // the shown uri.
            Row(Modifier.clickable { ShareUriHandler(context, uriState, sharingState, viewState, progressState, bar, photoViewModel)(uri) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically) {
                FaIcon(AppIcons.share, Modifier.padding(end = 8.dp), tint = Color.White)
                Text("Share", style = textStyle)
            }
        }
        // Any non-empty progress text shows the overlay, and clearing the text hides it again.
        AnimatedVisibility(progressState.value != "", Modifier.align(Alignment.Center)) {
            AnimatedTextVisibilityContent(barName, progressState)(this)
        }
    }
}

/** What shows while a photo is shared: the progress text and the bar's name. */
@Composable
fun ShareScreen(progress: MutableState<String>, barName: String) {
    // The 70% black backing keeps the white text readable over whatever lies beneath it.
    Column(Modifier.background(Color.Black.copy(alpha = 0.7f)).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Reading progress.value here makes each progress update recompose this text.
        Text(progress.value, style = titleStyle)
        Text(barName, style = textStyle)
    }
}

/**
 * The camera's preview bound to the lens (CameraSelector's lens facing), with the shutter and the
 * lens switch. Where no camera can be bound (none on the device), the preview stays empty.
 */
@Composable
fun CameraPreviewView(imageCapture: ImageCapture, lensFacing: Int, onAction: (CameraUiAction) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so one PreviewView survives recompositions and lens changes; the camera is
    // rebound to its surface rather than a new view being made.
    val previewView = remember { PreviewView(context) }
    // Keyed on lensFacing, so switching the lens reruns this effect and rebinds the camera.
    LaunchedEffect(lensFacing) {
        try {
            val future = ProcessCameraProvider.getInstance(context)
            // The provider arrives asynchronously, and the listener runs on the main executor, the
            // thread CameraX binding calls require.
            future.addListener({
                try {
                    val provider = future.get()
                    val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                    // unbindAll releases the previous lens's use cases first, so the same
                    // ImageCapture can be bound again with the new selector.
                    provider.unbindAll()
                    // If no camera has the required facing, binding throws; the inner catch logs
                    // it and the preview stays black.
                    provider.bindToLifecycle(lifecycleOwner, CameraSelector.Builder().requireLensFacing(lensFacing).build(), preview, imageCapture)
                } catch (e: Exception) {
                    Log.e("CameraPreview", e.localizedMessage ?: "")
                }
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            // Only failures of getInstance or addListener land here. Errors inside the listener
            // happen later and are caught by the inner catch.
            Log.e("CameraPreview", e.localizedMessage ?: "")
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory returns the same PreviewView whose surface provider was bound above.
        AndroidView({ previewView }, Modifier.fillMaxSize())
        Row(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Both icons only report a CameraUiAction to the caller; nothing in this composable
            // changes the lens or takes a photo.
            FaIcon(AppIcons.switchLens, Modifier.clickable { onAction(CameraUiAction.SwitchCamera) }, 40.dp, Color.White)
            FaIcon(AppIcons.shutter, Modifier.clickable { onAction(CameraUiAction.TakePhoto) }, 56.dp, Color.White)
        }
    }
}

/** The media scanner's answer for a saved photo: logged. */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    /**
     * The media scanner calls this once a file is indexed; path and uri may be null, and the
     * result only goes to the log.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.e("PhotoScreen", "scanned $path")
    }
}
