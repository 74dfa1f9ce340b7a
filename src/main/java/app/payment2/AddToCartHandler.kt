/*
 * Decides what happens after a step that reports success or failure as a Boolean, working on
 * Compose state it shares with the plan screen. On success it clears the submitting flag and takes
 * the first branch that matches: no plan chosen, activation code entered, zip code missing, or go
 * to payment. The activation-code branch hands the coupon task to CouponCompleteListener. The last
 * branch writes plan, coupon and deal text into the back stack entry, navigates and logs
 * ADD_TO_CART. Failure only shows a toast.
 */
package app.payment2

import app.navigation.putAll
import androidx.navigation.NavController
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.model.Plan
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

internal class AddToCartHandler(
    private val context: Context,
    private val isSubmitting: MutableState<Boolean>,
    private val selectedPlan: MutableState<Plan>,
    private val isFreeTrial: MutableState<Boolean>,
    private val hasActivationCode: MutableState<Boolean>,
    private val activationCode: MutableState<String>,
    private val zipCode: MutableState<String>,
    private val isZipRequired: MutableState<Boolean>,
    private val showZipDialog: MutableState<Boolean>,
    private val couponText: MutableState<String>,
    private val dealText: MutableState<String>,
    private val session: NavController?,
    private val analytics: FirebaseAnalytics,
    private val couponRepository: ChoosePlanViewModel,
    private val screenName: String,
    private val eventParams: Ref.ObjectRef<Bundle>,
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {

            isSubmitting.value = false
            // No plan means the selection equals a freshly built Plan(). With that default plan
            // and a free trial on, this branch runs even when a code was entered; with the trial
            // off, an entered code skips it.
            if (selectedPlan.value == Plan() && (isFreeTrial.value || !hasActivationCode.value)) {

                Toast.makeText(context, "Please Choose a Plan or Enter An Activation Code", Toast.LENGTH_SHORT).show()
            } else if (hasActivationCode.value && !isFreeTrial.value) {

                // The flag is set true before the request starts; CouponCompleteListener gets the
                // same view model, session, coupon text and submitting flag to act on the outcome.
                couponRepository.isCouponValid.value = true
                couponRepository.validateAndSaveCoupon(activationCode.value).addOnCompleteListener(
                    CouponCompleteListener(
                        screenName,
                        session,
                        analytics,
                        eventParams,
                        couponRepository,
                        couponText,
                        isSubmitting
                    )
                )


            } else if (zipCode.value.isEmpty() && isZipRequired.value) {
                showZipDialog.value = true
            } else {
                // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold,
                // so Plan has to be such a type.
                val values = bundleOf(
                    Pair("plan", selectedPlan.value),
                    Pair("coupon", couponText.value),
                    Pair("dealtext", dealText.value)
                )

                // Plan, coupon and deal text go into the session's bundle before navigate is called
                // with "payment_screen". Both steps are skipped when session is null, but the
                // analytics event below is always logged.
                session?.currentBackStackEntry?.savedStateHandle?.putAll(values)

                if (session != null) {
                    session.navigate("payment_screen")
                }

                // eventParams.element is read at this moment, so whatever Bundle the reference
                // holds when the handler runs is the one sent.
                analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, eventParams.element)

            }

        } else {
            Toast.makeText(context, "Please Try Again", Toast.LENGTH_LONG).show()

        }
    }
}
