/*
 * Copies a newly obtained image download URL to three places: the signed-in Firebase user's
 * profile photo, the view model's cached UserProfile, and the imgUrl field of the user's Firestore
 * document. Each target is skipped when its user, profile or uid is null.
 */
package app.coupon

import android.net.Uri
import app.coupon.DealsViewModel as AuthViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.model.UserProfile

/**
 * Invoked once the download URL of an uploaded image is available.
 */
class PhotoUrlListener(private val viewModel: AuthViewModel) : OnCompleteListener<Uri> {
    override fun onComplete(task: Task<Uri>) {
        // Reading the result of a failed task throws
        if (!task.isSuccessful) return
        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser: FirebaseUser? = firebaseAuth.currentUser
        if (firebaseUser != null) {
            // The Uri result is turned into a string and parsed back, so all three targets receive
            // the same text form of the URL.
            val change: UserProfileChangeRequest =
                UserProfileChangeRequest.Builder().setPhotoUri(Uri.parse(task.result.toString()))
                    .build()
            firebaseUser.updateProfile(change)
        }
        val userProfileState =
            viewModel.userProfile.value as UserProfile?
        if (userProfileState != null) {
            userProfileState.imgUrl = task.result.toString()
        }
        val userData = hashMapOf(
            Pair("imgUrl", task.result.toString())
        )
        val uid = FirebaseAuth.getInstance().uid
        if (task.isSuccessful && uid != null) {
            // SetOptions.merge() writes only imgUrl and keeps the document's other fields.
            FirebaseFirestore.getInstance().collection("users").document(uid).set(userData, SetOptions.merge())
        }
    }
}
