/*
 * Starts a draw-and-upload share of the given URI and sets the progress text to Sharing, but only
 * while the URI state holds a value; otherwise the call is ignored.
 */
package photo

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import app.model.Bar

class ShareUriHandler(val context: Context, val uriState: MutableState<Uri?>, val sharingState: MutableState<Boolean>, val viewState: MutableState<View>, val progressState: MutableState<String>, val snackBar: Bar, val handler: PhotoViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        if (uriState.value !=  null) {
            handler.drawAndUpload(uri, sharingState, viewState.value, context, snackBar, progressState, true)
            progressState.value = "Sharing"
        }
    }
}
