/*
 * Composes a card-entry form of four text fields bound to caller-owned MutableState strings for
 * card number, expiry, CVV and ZIP. Each onValueChange drops any edit past that field's length
 * cap, so the state keeps only raw, unformatted text. Formatting happens only at display time
 * through VisualTransformation: the card number is grouped with dashes after its issuer prefix is
 * detected, and the expiry uses ExpiryDateFilter. Card, date and CVV share a numeric keyboard
 * whose Next action moves on, while ZIP's Done action hides the keyboard.
 */
package app.payment2

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.beldato.beldato.R
import ui.theme.AppFonts
import java.util.regex.Pattern

/**
 * Every field label is read through context!!, so the caller must pass a non-null context, or
 * composing the labels throws.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showPaymentFields(
    card: MutableState<String>,
    date: MutableState<String>,
    cvv: MutableState<String>,
    zip: MutableState<String>,
    context: Context?,
) {
    // May be null when no software keyboard controller is available, hence the safe call in the
    // ZIP field's onDone.
    val keyboardController = LocalSoftwareKeyboardController.current

    val userDataStyle = TextStyle(
        color = Color.Black,
        fontSize = 16.sp,
        fontFamily = AppFonts.Helvetica,
        textAlign = TextAlign.Left,
        lineHeight = 24.sp
    )

    // One shared options object makes card, date and CVV all numeric with Next; ZIP builds its own
    // with Done instead.
    val keyboardType = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        autoCorrect = true,
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    )
    // Changes only what is drawn: the stored value stays digits only, and the offset mapping keeps
    // the cursor in line with the dashes that are added.
    val cardVisualTransform = object : VisualTransformation {
        override fun filter(text: AnnotatedString): TransformedText {

            val trimmed = text.text
            val visaReges = Pattern.compile("^4[0-9]{0,}$")
            val lazyReges = Pattern.compile("^(?:2131|1800|35)[0-9]{0,}$")
            val amrReges = Pattern.compile("^3[47][0-9]{0,}$")
            val dinrReges = Pattern.compile("^3(?:0[0-59]{1}|[689])[0-9]{0,}$")
            val maestroReges = Pattern.compile("^(5[06789]|6)[0-9]{0,}$")
            val maestroReges2 = Pattern.compile("^(6011|65|64[4-9]|62212[6-9]|6221[3-9]|622[2-8]|6229[01]|62292[0-5])[0-9]{0,}$")
            val masterReges =
                Pattern.compile("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)[0-9]{0,}$")
            var out = ""
            var cardType: Int
            // Issuer detection reads card.value with spaces removed, while the grouping below
            // works on the filter's own text argument.
            val ccsl =
                card.value.replace(" ", "")

            // The order of checks matters because prefixes overlap. "35…" matches lazyReges first
            // and becomes 1, never Diners. "34…" or "37…" becomes 2, and "300…305", "309", "36",
            // "38" or "39" becomes 3. An empty value matches no pattern, because each one needs a
            // leading digit, so it falls through to 8.
            if (lazyReges.matcher(ccsl).matches()) {
                cardType = 1
            } else cardType = if (amrReges.matcher(ccsl).matches()) {
                2
            } else if (
                dinrReges.matcher(ccsl).matches()
            ) {
                3
            } else if (visaReges.matcher(ccsl).matches()) {
                4
            } else if (masterReges.matcher(ccsl).matches()) {
                5
            } else if (maestroReges2.matcher(ccsl).matches()) {
                6
            } else if (maestroReges.matcher(ccsl).matches()) {
                // maestroReges also accepts "50" and "56"–"59", so a leading '5' is treated as 5
                // and anything else as 7. This branch is reached only when that pattern matched,
                // so the value is non-empty and indexing [0] cannot fail.
                if (card.value[0] == '5') {
                    5
                } else {
                    7
                }
            } else {
                // Only types 2 and 3 change the layout; 1 and 4 through 8 all use 4-4-4-4
                // grouping.
                8
            }

            // 2: American Express (4-6-5), 3: Diners Club (4-6-4), anything else 4-4-4-4
            when (cardType) {
                // Shows at most 15 digits in 4-6-5 groups, with a dash after indices 3 and 9, so
                // 378282246310005 displays as 3782-822463-10005.
                2 -> {
                    val trimmed = if (trimmed.length >= 15) trimmed.substring(0..14) else trimmed
                    for (i in trimmed.indices) {
                        out += trimmed[i]
                        if (i == 3 || i == 9) if (i != 14) out += "-"
                    }
                    return TransformedText(
                        AnnotatedString(out),
                        DashOffsetMapping(trimmed.length, 3, 9)
                    )
                }
                // Shows at most 14 digits in 4-6-4 groups, so 30569309025904 displays as
                // 3056-930902-5904.
                3 -> {
                    val trimmed = if (trimmed.length >= 14) trimmed.substring(0..13) else trimmed
                    for (i in trimmed.indices) {
                        out += trimmed[i]
                        if (i == 3 || i == 9) if (i != 13) out += "-"
                    }
                    return TransformedText(
                        AnnotatedString(out),
                        DashOffsetMapping(trimmed.length, 3, 9)
                    )
                }
                else -> {
                    // Shows at most 16 digits, with a dash after every fourth one except the last,
                    // so 4111111111111111 becomes 4111-1111-1111-1111. A value of exactly four
                    // digits already shows a trailing dash: "4111-".
                    val trimmed = if (trimmed.length >= 16) trimmed.substring(0..15) else trimmed
                    for (i in trimmed.indices) {
                        out += trimmed[i]
                        if (i % 4 == 3 && i != 15) out += "-"
                    }
                    return TransformedText(
                        AnnotatedString(out),
                        DashOffsetMapping(trimmed.length, 3, 7, 11)
                    )
                }
            }

        }

    }


    Column(modifier = Modifier.fillMaxWidth()) {


        // The stored number is capped at 16 characters. The Log.e call records only the input
        // length, never the digits.
        TextField(value = card.value,
            onValueChange = {
                Log.e("CardInfoColumn", "CardInfoColumn: ${it.length} characters")
                if (it.length <= 16) card.value = it
            },
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(60.dp),
            textStyle = userDataStyle,
            label = {
                Text(text = context!!.getString(R.string.cc_number))
            },
            visualTransformation = cardVisualTransform,
            keyboardOptions = keyboardType,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = Color.White
            ))

        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)) {

            // Expiry is stored as up to four digits such as 1225, and ExpiryDateFilter displays it
            // as 12/25.
            TextField(value = date.value,
                onValueChange = {
                    if (it.length <= 4) date.value = it
                },
                modifier = Modifier
                    .height(60.dp)
                    .padding(end = 10.dp)
                    .weight(1f),
                textStyle = userDataStyle,
                label = {
                    Text(text = context!!.getString(R.string.date))
                },
                visualTransformation = ExpiryDateFilter,
                keyboardOptions = keyboardType,
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color.White
                ))

            // CVV is stored as at most four characters (American Express) and shown without formatting.
            TextField(value = cvv.value,
                onValueChange = {
                    if (it.length <= 4) cvv.value = it
                },
                modifier = Modifier
                    .padding(end = 10.dp)
                    .height(60.dp)
                    .weight(1f),
                textStyle = userDataStyle,
                label = {
                    Text(text = context!!.getString(R.string.cvv))
                },
                keyboardOptions = keyboardType,
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color.White
                ))

            // Five-digit cap. Its Done action hides the keyboard, so this field ends the form.
            TextField(value = zip.value,
                onValueChange = {
                    if (it.length <= 5) zip.value = it
                },
                modifier = Modifier
                    .height(60.dp)
                    .weight(1f),
                textStyle = userDataStyle,
                label = {
                    Text(text = context!!.getString(R.string.zip))
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ColorPalette.dimGray,
                    backgroundColor = Color.White
                ))
        }

    }
}
