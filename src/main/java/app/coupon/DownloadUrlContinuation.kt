/*
 * Continuation for an upload task. When the upload succeeds, it asks the same storage reference
 * for its download URL and passes the result to PhotoUrlListener. A failed upload ends the chain
 * with no further call.
 */
package app.coupon

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import app.coupon.DealsViewModel as AuthViewModel

/**
 * Invoked upon completion of an image upload [Task].
 */
class DownloadUrlContinuation(
    private val storageReference: StorageReference,
    private val viewModel: AuthViewModel
) : Continuation<Any?, Unit> {
    override fun then(task: Task<Any?>) {
        if (task.isSuccessful) {
            storageReference.getDownloadUrl().addOnCompleteListener(
                PhotoUrlListener(viewModel)
            )
        }
    }
}
