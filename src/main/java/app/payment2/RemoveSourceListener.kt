/*
 * Handles the end of a remove-source call. On success it saves the card object held in a shared
 * Ref under the signed-in user's sources in Firestore, then passes the brand, last4, token flag
 * and id Refs on to TaskCompleteHandler. On failure it leaves the error to
 * SubscriptionViewModel.handleRemoveSourceError.
 */
package app.payment2

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import app.account.TaskCompleteHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Ref

class RemoveSourceListener(
    private val idString: Ref.ObjectRef<Any?>,
    private val card: Ref.ObjectRef<Any?>,
    private val owner: SubscriptionViewModel,
    private val brand: Ref.ObjectRef<Any?>,
    private val last4: Ref.ObjectRef<Any?>,
    private val isToken: Ref.BooleanRef,
    private val customerID: String
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            Log.e("JMG", "remove source successful,")

            // write the card to the user's sources in firestore
            val firestore = FirebaseFirestore.getInstance()
            val collection = firestore.collection("users")
            val document = collection.document(FirebaseAuth.getInstance().currentUser!!.uid)
            // For uid "u1" and id "src_9", the path is users/u1/sources/src_9.
            val child = document.collection("sources").document(idString.element as String)

            // Add the card object to firestore
            child.set(card.element!!).addOnCompleteListener(
                TaskCompleteHandler(
                    brand as Ref.ObjectRef<String>,
                    last4 as Ref.ObjectRef<String>,
                    owner,
                    isToken,
                    idString as Ref.ObjectRef<String>,
                    customerID
                )
            )
        } else {
            // Call a method in the owner to handle the error
            owner.handleRemoveSourceError(task as Task<String>)
        }
    }
}
