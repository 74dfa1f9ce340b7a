/*
 * Handles a completed Play Services task in one of two modes, chosen by which constructor was
 * called, and writes the results into two Compose states. In load mode, a user document snapshot
 * becomes a UserProfile in the first state, and Glide then loads its avatar into the second state
 * through AvatarBitmapTarget. In delete mode, the first state is set to false either way, the
 * second gets true on success, and a toast reports failure.
 */
package app.deals.map

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.model.SubscriptionDetails
import app.model.UserProfile
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot

// Mode 0 loads the user's profile and avatar; mode 1 reports the result of deleting the user's data.
class ProfileLoadOrDeleteCallback private constructor(
    private val mode: Int,
    private val firstState: MutableState<Any>,
    private val secondState: MutableState<Any?>,
    private val context: Context
) : Continuation<Any, Unit> {

    /**
     * Only the parameter order separates the two public constructors: context in the middle
     * selects mode 0, and context last selects mode 1.
     */
    constructor(firstState: MutableState<Any>, context: Context, secondState: MutableState<Any?>) :
        this(0, firstState, secondState, context)

    constructor(firstState: MutableState<Any>, secondState: MutableState<Any?>, context: Context) :
        this(1, firstState, secondState, context)

    override fun then(task: Task<Any>) {
        when (mode) {
            0 -> {
                if (task.isSuccessful) {
                    val doc = task.result as DocumentSnapshot
                    // A missing unsubscribe map falls back to an empty comment and option, so
                    // SubscriptionDetails always gets two strings.
                    val unsubscribe =
                        if (doc.get("unsubscribe") != null) {
                            doc.data!!["unsubscribe"] as HashMap<*, *>
                        }
                        else hashMapOf("comment" to "", "option" to "")
                    // The uid comes from FirebaseAuth, not from the snapshot; with no signed-in
                    // user, toString yields the text null.
                    val newUserProfile = UserProfile(
                        FirebaseAuth.getInstance().currentUser?.uid.toString(),
                        doc.get("customerId") as String?,
                        doc.get("name") as String?,
                        doc.get("imgUrl") as String?,
                        doc.get("city") as String?,
                        doc.get("fcmToken") as String?,
                        doc.get("zip") as String?,
                        SubscriptionDetails(
                            unsubscribe["comment"] as String? ?: "",
                            unsubscribe["option"] as String? ?: ""
                        ),
                        doc.get("subscription_end_date") as Long?,
                        doc.get("journeyNotificationSeenIds") as ArrayList<String>?,
                        null,
                        doc.get("userTookRatingAction") as Boolean?
                    )
                    firstState.value = newUserProfile
                    // The avatar is requested only after the profile is stored, and the second
                    // state must hold a Bitmap for the target.
                    val request = Glide.with(context).asBitmap().load((firstState.value as UserProfile).imgUrl)
                    request.into(AvatarBitmapTarget(secondState as MutableState<Bitmap>))
                }
            }
            else -> {
                if (task.isSuccessful) {
                    firstState.value = false
                    secondState.value = task.isSuccessful
                } else {
                    firstState.value = false
                    Toast.makeText(context, "Unable to delete data", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
