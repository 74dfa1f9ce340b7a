package app.payment2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.deal.SubscriptionManager

// The session manager (app.deal.SubscriptionManager) as the subscription status pieces read it.

/** Whether the user has access through a subscription (the manager's deals state). */
fun SubscriptionManager.isActive(): MutableState<Boolean> = dealsState

/** Same as isActive, under the name ZipCodeSubmitAction reads. */
fun SubscriptionManager.getCouponResult(): State<Boolean> = dealsState

/** Whether the user has unsubscribed: the profile's unsubscribe record carries a reason. */
val SubscriptionManager.subscriptionCancelled: State<Boolean>
    get() = mutableStateOf(userProfile.value?.subscription?.status?.isNotEmpty() == true)

val SubscriptionManager.isCancelled: State<Boolean> get() = subscriptionCancelled
