/*
 * Chains Firebase task completions in the payment flow, with its behaviour chosen by which public
 * constructor built it. A kind 0 listener handles the task whose log text names createCustomer. On
 * success it picks a token or payment method, writes the card under the signed-in user's sources
 * in Firestore, and passes the original task, flags and id on to a ProcessTokenListener. A kind 1
 * listener handles the task logged as removeSources and, success or not, asks the view model to
 * create the customer with the same arguments it was given.
 */
package app.payment2

import android.util.Log
import app.model.Plan
import com.google.firebase.auth.FirebaseAuth
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.Token
import kotlin.jvm.internal.Ref

/**
 * kind is fixed by the public constructors: 0 for the one taking paymentMethod first, 1 for the
 * one taking viewModel first; parameter order is the only difference between them.
 */
class PaymentSourceListener private constructor(val kind: Int, val viewModel: PaymentViewModel, val payViewModel: PaymentViewModel,
                                        val request: Plan, val userId: String, val token: Token?, val paymentMethod: PaymentMethod?) : OnCompleteListener<Void> {

                 constructor(paymentMethod: PaymentMethod?, token: Token?, viewModel: PaymentViewModel,
                                             payViewModel: PaymentViewModel, request: Plan, userId: String) :
                    this(0, viewModel, payViewModel, request, userId, token, paymentMethod)
                 constructor(viewModel: PaymentViewModel, payViewModel: PaymentViewModel, request: Plan,
                                             userId: String, token: Token?, paymentMethod: PaymentMethod?) :
                    this(1, viewModel, payViewModel, request, userId, token, paymentMethod)


                 override fun onComplete(task: Task<Void>) {

                    // Any kind other than 0 takes the else branch, and the constructors only ever
                    // produce 0 or 1.
                    when(kind) {
                        0 -> {

                            if (!task.isSuccessful) {
                                // On failure the error is logged and shown, and no further call
                                // follows.
                                when (val e = task.exception) {
                                    is FirebaseFunctionsException -> {
                                        // code and details come from the Cloud Functions error and
                                        // are only logged.
                                        val code = e.code
                                        val details = e.details

                                        Log.e("JMG", "error createCustomer: code: $code details: $details")
                                    }
                                    else -> Log.e("JMG", "error createCustomer: e: " + e?.localizedMessage)
                                }
                                // The checkout shows why the payment did not start.
                                viewModel.errorMessage.value = "Error Submitting Payment\rDescription: ${task.exception?.localizedMessage}"

                            } else {

                                // Logged before choosing, so the payment method appears in the log
                                // even when a token is used.
                                Log.e("JMG", "paymentMethod: $paymentMethod")
                                var idString: String
                                // Ref holders let ProcessTokenListener learn which source kind was
                                // used; both start false and at most one is set below.
                                val isToken = Ref.BooleanRef()
                                val isPaymentMethod = Ref.BooleanRef()
                                var card: Any?
                                if (token?.id ?: "" != ""  && !token?.id!!.isBlank()) {
                                    // A token with a non-blank id wins even when a payment method
                                    // is also given.
                                    isToken.element = true
                                    idString = token.id!!
                                    card = token.card!!
                                }
                                else if (paymentMethod?.id ?: "" != "" && !paymentMethod?.id!!.isBlank()) {

                                    // Reached only when the token id is missing or blank and the
                                    // payment method id is non-blank.
                                    idString = paymentMethod?.id!!
                                    isPaymentMethod.element = true
                                    card = paymentMethod?.card!!

                                    val mapped = card.brand

                                    // The copy keeps every listed card field but sets networks to
                                    // null before the card is stored.
                                    card = card.copy(
                                        brand = mapped,
                                        checks = card.checks,
                                        country = card.country,
                                        expiryMonth =  card.expiryMonth,
                                        expiryYear = card.expiryYear,
                                        fingerprint = card.fingerprint,
                                        funding = card.funding,
                                        last4 = card.last4,
                                        threeDSecureUsage = card.threeDSecureUsage,
                                        wallet = card.wallet,
                                        networks = null
                                    )

                                }
                                else {
                                    // With neither source id present, the document id is empty and
                                    // no card is chosen.
                                    idString = ""
                                    card = null
                                }

                                Log.e("JMG", "create customer task was successful, now modify user object in firebase with token.card")
                                Log.e("JMG", "idString: $idString")
                                Log.e("JMG", "card: $card")
                                // The Firestore path is users/{current uid}/sources/{idString};
                                // currentUser is forced non-null, so a user must be signed in
                                // here.
                                FirebaseFirestore
                                    .getInstance()
                                    .collection("users")
                                    .document(FirebaseAuth.getInstance().currentUser!!.uid)
                                    .collection("sources")
                                    .document(idString)
                                    .set(card!!)
                                    .addOnCompleteListener(
                                        ProcessTokenListener(
                                            task as Task<Any>,
                                            viewModel,
                                            isToken,
                                            payViewModel,
                                            request,
                                            userId,
                                            Ref.ObjectRef<Any>().apply { element = idString },
                                            isPaymentMethod
                                        ) as OnCompleteListener<Void>
                                    );
                            }
                        }
                        else -> {

                            if (!task.isSuccessful) {

                                when (val e = task.exception) {
                                    is FirebaseFunctionsException -> {
                                        val code = e.code
                                        val details = e.details

                                        Log.e("JMG", "error removeSources: code: $code details: $details")
                                    }
                                    else -> Log.e("JMG", "error removeSources: e: " + e?.localizedMessage)
                                }

                                // The error is logged but not put into errorMessage, unlike the
                                // kind 0 failure path.
                                Log.e("JMG", "hit an error doing remove source, but lets move on to create Customer anyway")
                                viewModel.createCustomer(payViewModel, request, userId, token, paymentMethod)
                            }
                            else {

                                Log.e("JMG", "removeSources task was successful, now create customer")
                                // Both branches make the same createCustomer call, so the outcome
                                // of removing sources only changes what is logged.
                                viewModel.createCustomer(payViewModel, request, userId, token, paymentMethod)
                            }

                        }
                    }
                }

            }
