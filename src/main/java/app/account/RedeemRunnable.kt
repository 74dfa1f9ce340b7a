/*
 * Redeems a bar's deal for the signed-in user. It turns on the map loading flag and reserves new
 * document ids in the user's redeemed and journeyRedemption subcollections. When a journey is set,
 * it writes a journey redemption record and continues with JourneyRedemptionLogger. It then writes
 * the redemption record: success goes through SuccessDispatcher to RequestSuccessHandler, which is
 * given a closure that closes the map service, navigates to the cheers screen and clears the
 * redeem flag, and failure goes to MapFailureListener.
 */
package app.account

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.deal.JourneyRedemptionLogger
import app.model.Bar
import app.model.Contest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.beldato.beldato.ui.map.MapFailureListener
import com.beldato.beldato.ui.map.MapViewModel
import com.beldato.beldato.ui.map.RequestSuccessHandler
import com.beldato.beldato.ui.map.SuccessDispatcher
import kotlin.jvm.internal.Ref

class RedeemRunnable(
    private val viewModel: MapViewModel,
    private val bar: Bar,
    private val journey: Ref.ObjectRef<Contest?>,
    private val context: Context,
    private val tag: String,
    private val navController: NavController?,
    private val redeem: MutableState<Boolean>
) : Runnable {

    override fun run() {

        // The journey is read once when run starts, so a journey set later does not affect this
        // run.
        val j = journey.element
        viewModel.mapState.loading.value = true

        // reserve an id for the redemption document
        val id = FirebaseFirestore.getInstance().collection("users")
            .document(FirebaseAuth.getInstance().uid.toString()).collection("redeemed")
            .document().id
        // The map service's selectedBarId is given the new redemption document id here, not
        // bar.id.
        viewModel.mapService.selectedBarId = id

        // journey redemption id
        val journeyRedId = FirebaseFirestore.getInstance().collection("users")
            .document(FirebaseAuth.getInstance().uid.toString()).collection("journeyRedemption")
            .document().id

        // get reference to user doc
        val userRef = FirebaseFirestore.getInstance().collection("users")
            .document(FirebaseAuth.getInstance().uid.toString())

        // check if journey
        if (j != null) {

            // This record is written only when a journey is present, and it is not awaited, so it
            // can finish before or after the redemption write below.
            val journeyRed = hashMapOf(
                "bar_id" to bar.id,
                "journey_id" to j.id,
                "timestamp" to System.currentTimeMillis()
            )

            // save journey redemption data
            userRef.collection("journeyRedemption").document(journeyRedId).set(journeyRed)
                .continueWith(JourneyRedemptionLogger(j, bar, viewModel))
        }

        // The lambda captures navController and redeem, and its steps run in this order: close the
        // map service, navigate, then reset the redeem flag.
        val x =
            RequestSuccessHandler(viewModel, bar, context, {
                Log.e(tag, "redemption nav")
                viewModel.mapService.close()
                navController?.navigate("cheers_screen")
                redeem.value = false
            })
        val y = MapFailureListener(viewModel, 0)
        // x is cast to a one-argument function so that it can be handed to SuccessDispatcher.
        val r = SuccessDispatcher(0, x as (Any?) -> Unit)

        // This timestamp and the journey timestamp come from separate currentTimeMillis calls, so
        // they can differ slightly.
        userRef.collection("redeemed").document(id).set(
            hashMapOf(
                "timestamp" to System.currentTimeMillis(),
                "barImgUrl" to bar.logoUrl,
                "barName" to bar.name,
                "deal" to bar.deal,
                "barId" to bar.id
            )
        ).addOnSuccessListener(r).addOnFailureListener(y)
    }
}
