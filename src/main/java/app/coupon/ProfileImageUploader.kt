/*
 * Starts a profile image upload. It marks the upload as started and records the URI as a string.
 * It then puts the file at users/<current uid>/profile in Firebase Storage.
 */
package app.coupon

import android.net.Uri
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import androidx.compose.runtime.MutableState as i1_2

internal class ProfileImageUploader(
    private val uploadStarted: i1_2<Boolean>,
    private val imageUri: i1_2<String>,
    private val uploading: i1_2<Boolean>,
    private val viewModel: DealsViewModel,
) : (Uri, Boolean) -> Unit {

    override fun invoke(uri: Uri, saved: Boolean) {
        uploadStarted.value = true
        imageUri.value = uri.toString()
        val ref = FirebaseStorage.getInstance().reference
            .child("users")
            .child(FirebaseAuth.getInstance().uid.toString())
            .child("profile")
        // continueWith runs the continuation once the put task completes, whether it succeeded or
        // failed.
        ref.putFile(uri).continueWith(DownloadUrlContinuation(ref, viewModel))
        uploading.value = false
    }
}
