package app.payment2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import java.util.Locale

// The code field of the subscription status screen: which codes are activation (free year) codes,
// and how the field shows them.

/**
 * An activation code is 16 characters without a promo prefix (promo_code_prefix); any other code
 * is a promo code. ChoosePlanViewModel.formatCoupon draws the same line.
 */
fun isValidCode(code: String, viewModel: SubscriptionViewModel): Boolean =
    code.length == 16 && !viewModel.promoCodes.value.contains(code.substring(0, 4).uppercase(Locale.getDefault()))

/** The same check, as ValidateCodeContinuation names it. */
fun isValidCoupon(code: String, viewModel: SubscriptionViewModel): Boolean = isValidCode(code, viewModel)

/** Shows a long code in groups of four (ABCD-EFGH-IJKL-MNOP); the stored code stays without dashes. */
fun maskedCodeText(text: AnnotatedString, formatted: Boolean, codeState: MutableState<String>): TransformedText {
    val shown = text.text.take(16)
    val out = shown.chunked(4).joinToString("-")
    return TransformedText(AnnotatedString(out), DashOffsetMapping(shown.length, *(3 until shown.length - 1 step 4).toList().toIntArray()))
}

/** Shows the code as typed. */
fun plainCodeText(text: AnnotatedString, codeState: MutableState<String>): TransformedText =
    TransformedText(text, androidx.compose.ui.text.input.OffsetMapping.Identity)
