package app.account

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase
import kotlin.jvm.internal.Ref

/**
 * Handles the user's profile snapshot. It records the zip, then loads the subscriptions and routes
 * to the map, setup or checkout screen. zipRef is a shared holder, so other holders of it see the
 * zip written here.
 */
internal class UserProfileListener(
  private val loadingState: MutableState<Boolean>,
  private val navigator: NavController?,
  private val zipRef: Ref.ObjectRef<String>
) : Function1<DocumentSnapshot, Unit> {
  override fun invoke(snapshot: DocumentSnapshot) {
    // The zip is written only when present. Otherwise zipRef keeps its current value, and an empty
    // value later routes to setup.
    if (snapshot.data?.get("zip") != null) {
      this.zipRef.element = snapshot.data?.get("zip").toString()
    }
    // Check if the user has an active subscription
    val userID = FirebaseFirestore.getInstance().collection("users").document(Firebase.auth.uid.toString())
    userID.collection("subscriptions").get().addOnSuccessListener(OnSuccessListener<QuerySnapshot> { task ->
      // The user has subscriptions, route by their status
        if (task.documents.size > 0) {
            // Hide the progress bar
            loadingState.value = false
            // A missing status becomes the string "null", so it counts as not active.
            if (task.documents.any { document -> document.getData()?.get("status").toString() == "active" }) {
              navigator?.navigate("map_screen") {
                // Keeps a second map_screen from stacking if it is already on top.
                launchSingleTop = true
              }
            } else if (this.zipRef.element.isEmpty()) {
              // No location information available, send user to setup page
              navigator?.navigate("setup_screen")
              // Location information was given in earlier screens
            } else {
              // Send the user to subscription checkout
              navigator?.navigate("start_subscription")
            }
          // No subscriptions found for the user
        } else {
          // Hide the progress bar
          loadingState.value = false
          // The user has created their account and made no attempt to give zipcode infor
          if (this.zipRef.element.isEmpty()) {
            // Send the user to the setup page
            navigator?.navigate("setup_screen")
          } else {
            // Send the user to subscription checkout
            navigator?.navigate("start_subscription")
          }
        }
        // Call to retrieve the user's subscriptions was unsuccessful
      }).addOnFailureListener(FailureListener(3, loadingState, navigator));
  }
}
