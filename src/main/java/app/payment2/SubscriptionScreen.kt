/*
 * Drives the subscription status view from two view models. PaymentViewModel supplies the Google
 * Pay renewal method and feeds the main button label. A SubscriptionViewModel obtained through
 * viewModel() holds the subscription details, saved payments, loading state and dialog messages.
 * The composable keeps its own remembered states for the card form, the code field and its check
 * results, and the zip retry; each handler receives the states it reads or writes, and the view
 * follows them on recomposition. Setting a renewal method triggers a read of the user's Firestore
 * document, whose snapshot goes to CustomerSourcesLoader. Four busy flags share one loading
 * caption, and three dialogs open from their own flags.
 */
package app.payment2

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.login.Caption
import app.theme.ColorPalette
import com.beldato.beldato.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

/**
 * Subscription status (subscription_status_screen), over SubscriptionViewModel: the subscription's
 * plan and period end, the saved cards and changing them (Google Pay for renewal or a card through
 * Stripe), the promo or activation code (checked on Done with validateCouponOnlyV2) and the main
 * button (ZipCodeSubmitAction: activate a free-year code, cancel an active subscription on
 * unsubscribe_screen, or subscribe on start_subscription). A refused activation asks for the zip and
 * tries again (ZipSubmitAction).
 */
@Composable
fun SubscriptionScreen(
    navController: NavController,
    launcher: GooglePayPaymentMethodLauncher,
    viewModel: PaymentViewModel,
    coupon: MutableState<String>
) {
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the same
    // SubscriptionViewModel survives recomposition.
    val status: SubscriptionViewModel = viewModel()
    val analytics = remember { FirebaseAnalytics.getInstance(context) }
    val keyboard = LocalSoftwareKeyboardController.current
    // Unlike PaymentScreen, the client is remembered directly, without a holder, and goes only to
    // SubmitCardAction.
    val stripe = remember { Stripe(context, PaymentConfiguration.getInstance(context).publishableKey) }
    // addingNew shows or hides the card form; submitting, like checking and processing, is only
    // read here for the loading overlay and is handed to the handlers that do the work.
    val addingNew = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    // These card inputs are kept apart from PaymentViewModel's card fields, so the form here
    // starts empty whenever the screen is composed anew.
    val card = remember { mutableStateOf("") }
    val expiry = remember { mutableStateOf("") }
    val cvc = remember { mutableStateOf("") }
    val zip = remember { mutableStateOf("") }
    // Seeded from coupon once; because of remember, later changes to coupon do not reach this
    // field.
    val code = remember { mutableStateOf(coupon.value) }
    val checkedCode = remember { mutableStateOf("") }
    val codeMessage = remember { mutableStateOf("") }
    val checking = remember { mutableStateOf(false) }
    // freeYearCode, dealCode and codeFailed classify the current code: they decide whether
    // codeMessage shows, and they go to the text, Done and main-button handlers.
    val freeYearCode = remember { mutableStateOf(false) }
    val dealCode = remember { mutableStateOf(false) }
    val codeFailed = remember { mutableStateOf(false) }
    val formatCode = remember { mutableStateOf(false) }
    val processing = remember { mutableStateOf(false) }
    val refused = remember { mutableStateOf(false) }
    // zipInput and emptyZip belong to the zip retry dialogs below.
    val zipInput = remember { mutableStateOf("") }
    val emptyZip = remember { mutableStateOf(false) }
    // Read on every recomposition, so the card list and the Change/Add label follow the latest
    // result.
    val payments = status.getCouponResult().value.payments

    // A Google Pay method chosen for renewal replaces the saved sources.
    val renewal = viewModel.renewalPaymentMethod.value
    if (renewal != null) {
        // Keyed on the method itself, the effect runs again whenever a different renewal method is
        // set; the document id is the current user's uid as a string.
        LaunchedEffect(renewal) {
            FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                .get().addOnSuccessListener { CustomerSourcesLoader(submitting, status, viewModel)(it) }
        }
    }

    // A Box, so the loading caption can sit centred over the scrolling column.
    Box(Modifier.fillMaxSize().background(ColorPalette.background)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Header(navController, "Subscription") { navController.popBackStack() }
            Column(Modifier.padding(horizontal = 32.dp)) {
                // The plan and period end show only for an active subscription, and the coupon
                // name only when it is non-empty.
                if (status.isSubscribed.value) {
                    DateLabel(status.planNickname.value, status.currentPeriodEnd.value)
                    if (status.couponName.value.isNotEmpty()) Text(status.couponName.value, Modifier.padding(top = 8.dp))
                }
                // One summary per saved payment; an empty list shows none, and the button then
                // reads "Add Payment Method".
                payments.forEach { CardSummary(it.brand, it.last4, Modifier.padding(top = 8.dp)) }
                TextButton(onClick = { addingNew.value = !addingNew.value }) {
                    Text(if (payments.size > 0) "Change Payment Method" else "Add Payment Method",
                        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
                }
            }
            if (addingNew.value) {
                AndroidView(
                    factory = { ctx ->
                        LayoutInflater.from(ctx).inflate(R.layout.subscribe_with_googlepay_button, null, false).apply {
                            // The Google Pay button is an inflated layout; its click listener gets
                            // both view models, the launcher and analytics.
                            setOnClickListener(GooglePayClickListener(viewModel, launcher, analytics, status))
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp).height(70.dp)
                )
                Text("Or Credit Card", Modifier.padding(start = 32.dp, top = 20.dp), style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
                // The shared card form is bound to this screen's local states, not to
                // PaymentViewModel's.
                showPaymentFields(card, expiry, cvc, zip, context)
                Row(Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp)) {
                    Button(onClick = ResetFlagAction(addingNew), content = PaymentComposables.cancelButton)
                    // SubmitCardAction receives the number, expiry and CVC, but not the zip state.
                    Button(onClick = SubmitCardAction(card, expiry, cvc, addingNew, submitting, stripe, context, status),
                        modifier = Modifier.padding(start = 16.dp), content = PaymentComposables.updateButton)
                }
            }
            // Each edit goes through ZipCodeTextChangeHandler with the three classification flags,
            // and the display goes through ZipCodeInputFilter with formatCode; Done runs
            // PromoCodeDoneAction, which gets code twice along with the checking flag and the
            // keyboard controller.
            TextField(
                value = code.value,
                onValueChange = ZipCodeTextChangeHandler(status, code, freeYearCode, dealCode, codeFailed),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp),
                label = PaymentComposables.activationCodeContent,
                visualTransformation = ZipCodeInputFilter(formatCode, code),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = PromoCodeDoneAction(checking, keyboard, code, status, code,
                    codeMessage, checkedCode, freeYearCode, dealCode, codeFailed))
            )
            // codeMessage shows only while one of the three flags is set, so any message left in
            // it stays hidden whenever all three are false.
            if (codeFailed.value || freeYearCode.value || dealCode.value) {
                Text(codeMessage.value, Modifier.padding(horizontal = 32.dp))
            }
            // The action and the label both get freeYearCode; the label also reads dealCode and
            // both view models.
            Button(
                onClick = ZipCodeSubmitAction(freeYearCode, code, processing, status, navController, context, refused),
                modifier = Modifier.fillMaxWidth().padding(32.dp).height(50.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.buttonBackground)
            ) { SubscribeButtonLabel(viewModel, freeYearCode, dealCode, status)(this) }
        }
        // The caption shows while any one of the four busy flags is true.
        if (status.loading.value || checking.value || processing.value || submitting.value) {
            Box(Modifier.align(Alignment.Center)) { Caption(Modifier, "Loading") }
        }
    }

    // The message dialog stays open as long as dialogMessage is non-empty.
    if (status.dialogMessage.value.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = DismissMessageDialog(status),
            text = { MessageDialogText(status)() },
            confirmButton = { MessageDialogConfirmButton(status)() }
        )
    }
    // A refused activation: the zip the account holds may be the reason; a new zip is saved and the
    // code is tried again (ZipSubmitAction, ZipSubmitCallback).
    if (refused.value) {
        AlertDialog(
            onDismissRequest = DialogDismissAction(refused),
            title = PaymentComposables.oopsLabel,
            text = {
                Column {
                    // String concatenation prints "null" when the profile or its zip is missing.
                    Text("We aren't able to recognize the zip code you entered: " + status.statusViewModel.userProfile.value?.zip +
                        "\n\n To continue, please enter a valid zip code.", Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                    // Typing updates zipInput through Last4InputHandler; Done only goes to
                    // PopupDismissAction with the keyboard controller.
                    TextField(value = zipInput.value, onValueChange = Last4InputHandler(zipInput),
                        modifier = Modifier.padding(top = 8.dp), label = PaymentComposables.zipCodeLabel, singleLine = true,
                        keyboardActions = KeyboardActions(onDone = PopupDismissAction(keyboard)))
                }
            },
            confirmButton = { ZipCodeScreenContent(zipInput, refused, emptyZip, processing, status, code, context, navController)() },
            dismissButton = { ZipCodeDismissDialogContent(refused)() }
        )
    }
    // Opens while emptyZip is true; dismissing it hands both emptyZip and refused to
    // ToggleStateAction.
    if (emptyZip.value) {
        AlertDialog(
            onDismissRequest = ToggleStateAction(emptyZip, refused),
            title = PaymentComposables.oopsPaddedLabel,
            text = PaymentComposables.zipBlankMessage,
            confirmButton = { ZipCodeSubscriptionContent(emptyZip, refused)() }
        )
    }
}
