package app.account

import android.util.Log
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Handles the user profile snapshot: refreshes the zip code, then loads the user's
 * subscriptions collection to decide where to go next: an active subscription leaves the
 * screen; otherwise a missing zip sends the user to setup, else to the subscription start.
 */
class LoginUserDocumentHandler(
    private val isLoading: MutableState<Boolean>,
    private val navigator: NavController?,
    private var zipCode: String
) : (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        // Keeps the constructor value when the snapshot has no zip, so an empty string still means
        // missing.
        if (snapshot.data?.get("zip") != null) {
            zipCode = snapshot.data?.get("zip").toString()
        }
        val docRef = FirebaseFirestore.getInstance()
            .collection("users")
            .document(Firebase.auth.uid.toString())
            .collection("subscriptions")
        docRef
            .get()
            .addOnSuccessListener { documents ->
                if (documents.documents.size > 0) {
                    // Loading is cleared and navigation runs once for the whole collection; any
                    // active subscription document leaves the screen.
                    isLoading.value = false
                    if (documents.any { it.data?.get("status").toString() == "active" }) {
                        navigator?.let { it.popBackStack() }
                    } else {
                        // Reached when no status is exactly "active", including a missing
                        // status, which reads as "null".
                        Log.e("KTR", "afterLoginLogic 3")
                        if (zipCode.isEmpty()) {
                            navigator?.let { it.navigate("setup_screen") }
                        } else {
                            navigator?.let { it.navigate("start_subscription") }
                        }
                    }
                } else {
                    isLoading.value = false
                    if (zipCode.isEmpty()) {
                        navigator?.let { it.navigate("setup_screen") }
                    } else {
                        navigator?.let { it.navigate("start_subscription") }
                    }
                }
            }.addOnFailureListener {
                // A failed read skips the zip check and always goes to the subscription start.
                isLoading.value = false
                navigator?.let { it.navigate("start_subscription") }
            }
    }
}
