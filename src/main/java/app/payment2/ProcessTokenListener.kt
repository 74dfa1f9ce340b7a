/*
 * Continues a payment flow once a token-saving task finishes, choosing the next server step from
 * flags and an id held in shared Ref cells that the caller fills before completion. A failed task
 * puts a user-facing error into owner.errorMessage. A successful one either calls the
 * processSourceV2 callable and passes its result to PaymentTaskListener, or reads the signed-in
 * user's Firestore document and hands it to AttachPaymentMethodHandler. If neither flag is set,
 * success ends here.
 */
package app.payment2

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import app.account.PaymentTaskListener
import app.model.Plan
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.beldato.beldato.ui.map.MapFailureListener
import com.beldato.beldato.ui.map.SuccessDispatcher
import kotlin.jvm.internal.Ref

class ProcessTokenListener(
    private val task: Task<Any>,
    private val owner: PaymentViewModel,
    private val isToken: Ref.BooleanRef,
    private val payVM: PaymentViewModel,
    private val customerData: Plan?,
    private val uidStor: String?,
    private val idString: Ref.ObjectRef<Any>,
    private val isPaymentMethod: Ref.BooleanRef
) : OnCompleteListener<Any?> {
    /**
     * Success and error are read from the task given to the constructor; the task1 argument is not
     * used.
     */
    override fun onComplete(task1: Task<Any?>) {
        //after token is set we call the listener as implemented here
        if (!task.isSuccessful) {
            val e: Exception? = task.exception

            // Callable failures carry a code and details; only the code reaches the user, and the
            // details are only logged.
            if (e is FirebaseFunctionsException) {
                val fe = e as FirebaseFunctionsException
                val code = fe.code
                val details = fe.details

                Log.e("JMG", "error setTokenData: code: $code details: $details")
                // The "\r" splits the message onto two lines, for example "Error Submitting
                // Payment" then "Error Code: INTERNAL".
                owner.errorMessage.value = "Error Submitting Payment\rError Code: $code"
            } else {
                owner.errorMessage.value =
                    "Error Submitting Payment\rDescription: ${e?.localizedMessage}"
                Log.e("JMG", "error setTokenData: e: ${e?.localizedMessage}")
            }
        } else {
            Log.e("JMG", "we saved the token data, now lets do processSource")

            // isToken is checked first, so if both flags are true only the token path runs.
            if (isToken.element) {
                // idString.element must hold a String by now, or this cast throws
                // ClassCastException.
                val data: HashMap<String, String> = hashMapOf(
                    "id" to idString.element as String
                )

                // Call functions to process payment source
                payVM.functions = FirebaseFunctions.getInstance()
                // The raw callable result goes through PaymentResultContinuation in mode 2 before
                // PaymentTaskListener sees the continued task.
                val task2: Task<Any> = payVM.functions.getHttpsCallable("processSourceV2")
                    .call(data).continueWith(
                        PaymentResultContinuation(
                            payVM, 2
                        )
                    ) as Task<Any>
                task2.addOnCompleteListener(
                    PaymentTaskListener(
                        owner, payVM, customerData, uidStor, 2
                    )
                )
            } else if (isPaymentMethod.element) {
                val id = idString.element as String

                // Throws NullPointerException if no user is signed in; customerData and uidStor
                // below are likewise required to be non-null on this path.
                val task2 = FirebaseFirestore.getInstance().collection("users")
                    .document(FirebaseAuth.getInstance().currentUser!!.uid).get()

                val handler = AttachPaymentMethodHandler(
                    owner,
                    id,
                    payVM,
                    customerData!!,
                    uidStor!!
                )

                // The user document snapshot is handed to the handler through SuccessDispatcher,
                // and a failed read goes to MapFailureListener with owner.
                task2.addOnSuccessListener(SuccessDispatcher(6, handler as (Any?) -> Unit))

                task2.addOnFailureListener(
                    MapFailureListener(
                        owner, 1
                    )
                )
            }
        }
    }
}
