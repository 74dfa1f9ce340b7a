/*
 * Completion listener for a photo upload that stores the resulting download URL on the user's
 * redeemed record and registers a share action to run on success. If either the upload or the
 * record write fails, the index 2 failure handler toasts the message and clears the progress text.
 */
package photo

import android.content.Context
import android.net.Uri
import android.view.View
import app.account.SuccessListener
import app.model.Bar
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.beldato.beldato.auth

class RedeemPhotoUploadListener(val redeemId: String, val shouldCapture: Boolean, val view: View, val context: Context, val snackBar: Bar, val handler: PhotoViewModel, val completedState: MutableState<Boolean>, val progressState: MutableState<String>) :
    OnCompleteListener<Uri> {
    override fun onComplete(downloadUrl: Task<Uri>) {
        // This is a complete listener, so a failed upload task is reported with index 2 before result is read.
        if (!downloadUrl.isSuccessful) {
            downloadUrl.addOnFailureListener(FailureHandler(handler, 2, progressState))
            return
        }
        val photoUrl = downloadUrl.result.toString()
        // Without a signed-in user it returns without writing anything, and no handler is called.
        val uid = auth.uid ?: return
        // The write goes to users/{uid}/redeemed/{redeemId} with merge, so the document's other
        // fields survive.
        FirebaseFirestore.getInstance().collection("users")
            .document(uid).collection("redeemed").document(redeemId).set(
                hashMapOf("userImgUrl" to photoUrl), SetOptions.merge()
            ).addOnSuccessListener(SuccessListener(6, SharePhotoBitmapAction(shouldCapture, view, context, snackBar, handler, completedState) as (Any?) -> Unit))
            .addOnFailureListener(FailureHandler(handler,2, progressState))    }

}
