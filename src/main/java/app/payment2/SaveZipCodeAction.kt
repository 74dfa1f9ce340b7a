/*
 * Handles submitting the zip code dialog. Empty input clears the submitting flag and marks the zip
 * as missing. Otherwise the input goes to updateZipCode, and completion is handed through
 * TaskCompleteHandler in mode 0 to an AddToCartHandler built from the same shared screen state.
 */
package app.payment2

import androidx.navigation.NavController
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.model.Plan
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

internal class SaveZipCodeAction(
    private val zipInput: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val isZipMissing: MutableState<Boolean>,
    private val couponRepository: ChoosePlanViewModel,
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
    private val eventParams: Ref.ObjectRef<Bundle>,
    private val context: Context,
    private val screenName: String,
) : Function0<Unit> {
    override fun invoke() {
        // Only the empty string counts as missing; input made of spaces goes on to the request.
        if (zipInput.value.isEmpty()) {
            isSubmitting.value = false
            isZipMissing.value = true

        } else {
            val result = zipInput.value
            // The handler's zip check reads zipCode, not zipInput, and this action does not write
            // zipCode itself.
            val addToCart = AddToCartHandler(context, isSubmitting, selectedPlan, isFreeTrial, hasActivationCode, activationCode, zipCode,
                isZipRequired, showZipDialog, couponText, dealText, session, analytics, couponRepository, screenName, eventParams)

            couponRepository.updateZipCode(result).addOnCompleteListener(TaskCompleteHandler(0, addToCart))
        }
    }
}
