/*
 * Shows a continue-without-code button whose click action holds the loading, plan and coupon
 * states together with the navigation controller, the analytics instance and the bundle reference.
 */
package app.payment2

import android.os.Bundle
import app.model.Plan
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class PlanScreenContent(
    private val loadingState: MutableState<Boolean>,
    private val planState: MutableState<Plan>,
    private val couponState: MutableState<String>,
    private val cart: NavController?,
    private val analytics: FirebaseAnalytics,
    private val bundleRef: Ref.ObjectRef<Bundle>
){

    @Composable
    operator fun invoke(){
        // AddToCartAction is not remembered, so each recomposition builds a new instance from the
        // current field values.
        Button(
            onClick = AddToCartAction(
                loadingState,
                planState,
                couponState,
                cart,
                analytics,
                bundleRef
            ),
            content = PromoScreenComposables.lambdaContinueWithoutCode
        )
    }
}
