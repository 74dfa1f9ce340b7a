/*
 * Lets the user pick a subscription plan, enter a promo or activation code and continue to
 * checkout, and holds the zip-code and activation-code dialogs this opens. The screen keeps its
 * validation and dialog flags in remembered states and passes them to handler objects such as
 * AddToCartHandler, CouponValidationContinuation and SaveZipCodeAction, which set them. The
 * composables here only read those flags to choose what to show. The code text lives in the
 * caller's coupon state, and the analytics bundle is rebuilt from the selected plan on each
 * recomposition.
 */
package app.payment2

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.model.Plan
import app.theme.ColorPalette
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

/**
 * Choose a plan (start_subscription): the plans from Firestore, the promo or activation code (checked
 * with validateCouponOnlyV2 when the keyboard's Done is pressed), Next (AddToCartHandler: redeem a
 * valid activation code, ask for the zip, or go to payment_screen with plan and coupon) and Continue
 * Without Code. The code text is the app's shared coupon state.
 */
@Composable
fun ActivationCodeScreen(navController: NavController, coupon: MutableState<String>) {
    val context = LocalContext.current
    val viewModel: ChoosePlanViewModel = viewModel()
    val analytics = remember { FirebaseAnalytics.getInstance(context) }
    // A default Plan is the selection until a plan card changes it.
    val selectedPlan = remember { mutableStateOf(Plan()) }
    val planChanged = remember { mutableStateOf(false) }
    val validCode = remember { mutableStateOf("") }
    val dealText = remember { mutableStateOf("") }
    val codeIsValid = remember { mutableStateOf(false) }
    val codeIsInvalid = remember { mutableStateOf(false) }
    val firstCheck = remember { mutableStateOf(true) }
    val refused = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val isFreeTrial = remember { mutableStateOf(false) }
    val isZipRequired = remember { mutableStateOf(true) }
    val showZipDialog = remember { mutableStateOf(false) }
    val isZipMissing = remember { mutableStateOf(false) }
    val showCodeDialog = remember { mutableStateOf(false) }
    // When the plans state is null or has no zip, this is an empty string.
    val profileZip = viewModel.getPlansState().value?.zip ?: ""
    // profileZip is the remember key, so zipCode resets to the profile's zip whenever that zip
    // changes, discarding a value typed in the zip dialog.
    val zipCode = remember(profileZip) { mutableStateOf(profileZip) }
    val zipInput = remember { mutableStateOf("") }
    val plan = selectedPlan.value
    // The reference is remembered but its bundle is replaced on every recomposition, so handlers
    // holding the reference read the current plan's price and per when they fire.
    val eventParams = remember { Ref.ObjectRef<Bundle>() }
    eventParams.element = bundleOf("currency" to "USD", "value" to plan.price, "item_name" to plan.per)

    // Rebuilt on every recomposition; it holds the state objects rather than their values, so it
    // reads current values when invoked.
    val addToCart = AddToCartHandler(context, refused, selectedPlan, isFreeTrial, codeIsValid, validCode, zipCode,
        isZipRequired, showZipDialog, validCode, dealText, navController, analytics, viewModel, "ChoosePlan", eventParams)

    Column(Modifier.fillMaxSize().background(ColorPalette.background).verticalScroll(rememberScrollState())) {
        MainScreen { navController.popBackStack() }
        // Each card shares selectedPlan and planChanged, so choosing one card changes the
        // selection the other cards read.
        viewModel.plans.value.forEach { PlanCard(selectedPlan, it, context, planChanged)() }
        // Validation runs only when the keyboard's Done is pressed, not on each edit.
        // isPaymentInProgress is raised first, and the continuation receives the states it updates
        // with the result.
        TextField(
            value = coupon.value,
            onValueChange = CodeInputChangeHandler(coupon),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp),
            label = PromoScreenComposables.lambdaPromoCodeTitle,
            trailingIcon = { ZipCodeIconsContent(codeIsValid, codeIsInvalid)() },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                viewModel.isPaymentInProgress.value = true
                viewModel.validateCouponOnly(coupon.value).continueWith(
                    CouponValidationContinuation(dealText, validCode, coupon, codeIsValid, codeIsInvalid, viewModel, firstCheck)
                )
            })
        )
        // The deal text stays hidden until a check has set either flag.
        if (codeIsValid.value || codeIsInvalid.value) {
            Text(dealText.value, Modifier.padding(horizontal = 32.dp))
        }
        // Next always calls the handler with true; Continue Without Code and the other paths live
        // in PlanScreenContent and the handler.
        Button(
            onClick = { addToCart(true) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp).height(50.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.buttonBackground)
        ) { NextButtonContent(context)(this) }
        Column(Modifier.padding(horizontal = 32.dp)) {
            // PlanScreenContent gets the same eventParams reference, so its analytics bundle also
            // tracks the selected plan.
            PlanScreenContent(loading, selectedPlan, validCode, navController, analytics, eventParams)()
            // This only raises the flag; the activation-code dialog itself is drawn at the end of
            // this composable.
            TextButton(onClick = SetTrueAction(showCodeDialog), content = { PaymentComposables.activationCodeContent() })
        }
    }

    // refused is raised by the add-to-cart and zip handlers; dismissing the alert hands the flag
    // to DialogDismissAction.
    if (refused.value) {
        AlertDialog(
            onDismissRequest = DialogDismissAction(refused),
            title = PromoScreenComposables.lambdaOopsTitle,
            text = PromoScreenComposables.lambdaUnrecognizedCodeText,
            confirmButton = { DismissDialogContent2(refused)() }
        )
    }
    if (showZipDialog.value) {
        // SaveZipCodeAction receives isZipMissing and refused, so it decides whether the dialog
        // shows the blank message or the Oops alert.
        val save = SaveZipCodeAction(zipInput, refused, isZipMissing, viewModel, selectedPlan, isFreeTrial, codeIsValid,
            validCode, zipCode, isZipRequired, showZipDialog, validCode, dealText, navController, analytics, eventParams,
            context, "ChoosePlan")
        // A null onCancel makes Cancel just close the dialog.
        ChangeZipCodeDialog(showZipDialog, zipInput, zipCode.value, isZipMissing, {
            // Only a non-empty entry replaces zipCode and closes the dialog.
            if (zipInput.value.isNotEmpty()) {
                // The saved zip is the one checkout goes on with.
                zipCode.value = zipInput.value
                showZipDialog.value = false
            }
            // save runs on every submit, including an empty entry, in which case the dialog stays
            // open.
            save()
        }, null)
    }
    if (showCodeDialog.value) {
        ActivationCodeDialog(showCodeDialog, navController, viewModel, coupon)
    }
}

/**
 * Asks for the zip code (ChangeZipCodeDialog): the field keeps at most five characters; a blank zip
 * shows the blank message (isZipMissing). Submit runs onSubmit; Cancel runs onCancel, or closes.
 */
@Composable
fun ChangeZipCodeDialog(
    showDialog: MutableState<Boolean>?,
    zipInput: MutableState<String>?,
    currentZip: String,
    isZipMissing: MutableState<Boolean>?,
    onSubmit: (() -> Unit)?,
    onCancel: (() -> Unit)?
) {
    // When zipInput is null, the dialog keeps its own text state, starting empty, which the caller
    // cannot read.
    val zip = zipInput ?: remember { mutableStateOf("") }
    // A tap outside only clears showDialog; with a null showDialog it does nothing. Cancel runs
    // onCancel when one is given and otherwise does the same as a tap outside.
    AlertDialog(
        onDismissRequest = { showDialog?.value = false },
        title = ZipCodeSetupComposables.changeZipCodeContent,
        text = {
            Column {
                // The current zip is shown above the field only when it is non-empty.
                if (currentZip.isNotEmpty()) Text(currentZip)
                TextField(
                    value = zip.value,
                    onValueChange = ZipCodeChangeHandler(zip),
                    label = PaymentComposables.zipCodeLabel,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                )
                // The blank message appears only when the flag is exactly true; a null state
                // counts as not missing.
                if (isZipMissing?.value == true) PaymentComposables.zipBlankMessage()
            }
        },
        confirmButton = { TextButton(onClick = { onSubmit?.invoke() }, content = PaymentComposables.submitButton) },
        dismissButton = {
            TextButton(onClick = { onCancel?.invoke() ?: run { showDialog?.value = false } }, content = PaymentComposables.cancelTextButton)
        }
    )
}

/**
 * Redeems an activation code (validateAndSaveCouponV2 through CouponRedeemListener): a code the server
 * accepts opens lets_go_screen; a refused one shows Oops.
 */
@Composable
fun ActivationCodeDialog(
    showDialog: MutableState<Boolean>?,
    navController: NavController?,
    viewModel: ChoosePlanViewModel?,
    code: MutableState<String>
) {
    val context = LocalContext.current
    // This refused flag belongs to the dialog, so it is forgotten once the dialog leaves
    // composition.
    val refused = remember { mutableStateOf(false) }
    val analytics = remember { FirebaseAnalytics.getInstance(context) }
    AlertDialog(
        onDismissRequest = { showDialog?.value = false },
        title = if (refused.value) PaymentComposables.oopsLabel else null,
        text = {
            Column {
                // The field edits the same state as the screen's promo field, so both show the
                // same text.
                TextField(
                    value = code.value,
                    onValueChange = CodeInputChangeHandler(code),
                    label = PaymentComposables.activationCodeContent,
                    singleLine = true
                )
                if (refused.value) PromoScreenComposables.lambdaUnrecognizedCodeText()
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (viewModel != null && code.value.isNotEmpty()) {
                    // A request is made only with a view model and a non-empty code, and any
                    // earlier refusal is cleared before it starts.
                    refused.value = false
                    viewModel.isLoading.value = true
                    // The bundle captures the code as it stands at submission, even if the field
                    // changes before the listener runs.
                    val bundle = Ref.ObjectRef<Bundle>().apply { element = bundleOf("coupon" to code.value) }
                    viewModel.validateAndSaveCoupon(code.value).addOnCompleteListener(
                        CouponRedeemListener("ActivationCode", navController, analytics, bundle, viewModel, code, refused)
                    )
                }
            }, content = PaymentComposables.submitButton)
        },
        dismissButton = { TextButton(onClick = { showDialog?.value = false }, content = PaymentComposables.cancelTextButton) }
    )
}
