/*
 * Builds the checkout view for one plan and the card-token step behind it. PaymentScreen reads the
 * plan for the price lines and PaymentViewModel for the card fields, couponValid and errorMessage.
 * It hands these, with its own paymentType, loginRequired and Stripe client, to the Google Pay and
 * Subscribe handlers. submitCardPayment turns CardParams into a Stripe token asynchronously,
 * stores the token on the view model and only then calls checkCustomerAndPay. The values written
 * back into couponValid, errorMessage and loginRequired decide, on the next recomposition, whether
 * the screen navigates or opens a dialog.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.model.Plan
import app.theme.ColorPalette
import com.beldato.beldato.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Checkout for one plan (payment_screen): the plan and its price, Google Pay (as its launcher
 * reports), the card form and Subscribe, which checks the card (CreateCustomerClickHandler) and pays
 * through submitCardPayment. Back logs remove_from_cart. Errors of the chain show in a dialog; a
 * created subscription (couponValid) goes on to lets_go_screen.
 */
@Composable
fun PaymentScreen(
    navController: NavController,
    plan: Plan,
    coupon: String,
    launcher: GooglePayPaymentMethodLauncher,
    viewModel: PaymentViewModel,
    dealText: String?
) {
    val context = LocalContext.current
    // Remembered so the analytics instance is looked up once for this composition, not on every
    // recomposition.
    val analytics = remember { FirebaseAnalytics.getInstance(context) }
    // Starts as "Card"; the Google Pay factory and the Subscribe handler get this same state
    // object, so a value written by one is seen by the other.
    val paymentType = remember { mutableStateOf("Card") }
    // When true, the log-in dialog below opens; CreateCustomerClickHandler,
    // LoginRegisterClickHandler and ResetFlagAction all receive this same state.
    val loginRequired = remember { mutableStateOf(false) }
    // The Stripe client is built once and kept in a mutable holder, which
    // CreateCustomerClickHandler receives; PaymentConfiguration must already hold a publishable
    // key before this screen composes.
    val stripe = remember {
        Ref.ObjectRef<Stripe>().apply { element = Stripe(context, PaymentConfiguration.getInstance(context).publishableKey) }
    }
    // Only per == "month" reads as monthly; any other value, such as "year" or "week", shows the
    // annual label.
    val period = if (plan.per == "month") context.getString(R.string.monthly) else context.getString(R.string.annually)
    // The pattern puts a literal dollar sign in front and drops decimals it does not need: 1234.5
    // gives "$1,234.5", 9.99 gives "$9.99" and 10.0 gives "$10".
    val price = DecimalFormat("$#,##0.##").format(plan.price)
    // A missing or zero original price becomes null, so FrequencyRateLabel gets no second price.
    val original = plan.original?.takeIf { it != 0.0 }?.let { DecimalFormat("$#,##0.##").format(it) }

    // Keyed on Unit, the effect runs once while couponValid stays true, so later recompositions do
    // not navigate again.
    if (viewModel.couponValid.value) {
        LaunchedEffect(Unit) { navController.navigate("lets_go_screen") }
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.background).verticalScroll(rememberScrollState())) {
        MainScreen(RemoveFromCartTracker(navController, viewModel, plan, analytics))
        Column(Modifier.padding(horizontal = 32.dp, vertical = 16.dp)) {
            FrequencyRateLabel(period, price, original, TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
            // A null or empty dealText adds no line.
            if (!dealText.isNullOrEmpty()) Text(dealText, Modifier.padding(top = 8.dp))
        }
        AndroidView(
            factory = GooglePayButtonFactory(viewModel, plan, coupon, paymentType, launcher, analytics),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp).height(70.dp)
        )
        Text("Or Credit Card", Modifier.padding(start = 32.dp, top = 20.dp), style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
        // The fields write into the view model's own states, and the same four states go to the
        // Subscribe handler, so it reads exactly what was typed.
        showPaymentFields(viewModel.cardNumber, viewModel.expiry, viewModel.cvc, viewModel.postalCode, context)
        Button(
            onClick = CreateCustomerClickHandler(viewModel.cardNumber, viewModel.expiry, viewModel.cvc, viewModel.postalCode,
                viewModel, plan, coupon, stripe, navController, paymentType, context, loginRequired),
            modifier = Modifier.fillMaxWidth().padding(32.dp).height(50.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.buttonBackground)
        ) { SubscribeButtonContent(context)(this) }
    }

    if (loginRequired.value) {
        AlertDialog(
            onDismissRequest = ResetFlagAction(loginRequired),
            text = { Text("Please log in or register to subscribe.") },
            confirmButton = { TextButton(onClick = LoginRegisterClickHandler(loginRequired, navController)) { Text("Log In / Register") } },
            dismissButton = { TextButton(onClick = ResetFlagAction(loginRequired), content = PaymentComposables.cancelTextButton) }
        )
    }
    // The error dialog stays up as long as errorMessage is non-empty; dismissing it goes through
    // ClearCardNumberAction.
    if (viewModel.errorMessage.value.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = ClearCardNumberAction(viewModel),
            title = PaymentComposables.oopsLabel,
            text = { CartTitleContent(viewModel)() },
            confirmButton = { CartTopBarContent(viewModel)() }
        )
    }
}

/**
 * Pays for the plan with a typed card: Stripe makes a card token, then the view model's customer
 * and subscription chain (checkCustomerAndPay) charges it. Stripe's own error ends the payment and
 * shows its message.
 */
fun submitCardPayment(
    card: CardParams,
    stripe: Stripe,
    viewModel: PaymentViewModel,
    plan: Plan?,
    coupon: String,
    navController: NavController,
    paymentCompleted: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    // The token is created asynchronously, so one of the two callbacks runs later, after this
    // function has returned.
    stripe.createCardToken(card, callback = object : ApiResultCallback<Token> {
        override fun onSuccess(result: Token) {
            // The token is stored on the view model before the pay chain starts; the same token is
            // also passed in directly, with null as the last argument.
            viewModel.getToken().value = result
            viewModel.checkCustomerAndPay(viewModel, plan, coupon, result, null)
        }

        override fun onError(e: Exception) {
            // Failure writes to the states passed in, not to the view model: paymentCompleted goes
            // false, and the message joins a fixed title and Stripe's text with a carriage return.
            paymentCompleted.value = false
            errorMessage.value = "Error Submitting Payment\rDescription: ${e.localizedMessage}"
        }
    })
}
