/*
 * Draws one selectable row of a plan picker: a radio button, a monthly-or-annual label, the plan
 * price and, when the plan carries a non-zero original price, that original price struck through
 * beside it. The caller's selected-plan state drives which row shows as checked, so one shared
 * MutableState<Plan> across several cards makes them behave as one radio group. Clicking a row
 * writes its plan into that state and raises the shared change flag for the caller to act on.
 */
package app.payment2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.Plan
import app.theme.ColorPalette
import com.beldato.beldato.R
import java.text.DecimalFormat
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.constraintlayout.compose.ConstraintLayout

class PlanCard(private val selectedPlanState: MutableState<Plan>,
               private val plan: Plan,
               private val context: Context,
               private val planChanged: MutableState<Boolean>,
               ) {

    @Composable
    operator fun invoke() {
        ConstraintLayout {

            // Four constraint references: the radio button anchors the period label, and the price
            // anchors the struck-through original price.
            val (radioButton, txtPeriod, txtDiscount, txtPrice) = createRefs()

            val selectedPlan = selectedPlanState.value
            // Plans are matched by prodId, not by identity, so a freshly loaded Plan with the same
            // prodId as the stored one still shows as checked.
            val selectedState = selectedPlan.prodId == plan.prodId
            // The click sets planChanged to true but never back to false, so clearing it is left
            // to whoever reads it.
            RadioButton(
                selected = selectedState,
                onClick = {
                    selectedPlanState.value = plan
                    planChanged.value = true
                },
                modifier = Modifier
                    .height(90.dp)
                    .padding(start = 16.dp)
                    .constrainAs(radioButton) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                colors = RadioButtonDefaults.colors(selectedColor = ColorPalette.accent)
            )

            // Only the exact value "month" gives the monthly label; any other value of per falls
            // through to the annual label.
            val period = if(plan.per == "month"){ context.getString(R.string.monthly) }else{ context.getString(R.string.annually) }
            Text(
                text = period,
                modifier = Modifier.constrainAs(txtPeriod) {
                    start.linkTo(radioButton.end)
                    top.linkTo(radioButton.top)
                    bottom.linkTo(radioButton.bottom)
                },
                style = TextStyle(
                    color = ColorPalette.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.76.sp
                )
            )

            // Copying into a local val lets the null check below smart-cast it for format().
            val original = plan.original

            // The original price is shown struck through only when there is a real discount
            if(original != null && original != 0.0){

                // The pattern prints a literal dollar sign, groups by thousands and shows no
                // fraction digits, so 1299.99 becomes "$1,300".
                val discount = DecimalFormat("$#,###").apply { isDecimalSeparatorAlwaysShown = false }.format(original)
                Text(text = "$discount",
                    modifier = Modifier.padding(end = 20.dp).constrainAs(txtDiscount) {
                        // Pinned to the price's start edge, so this text sits left of the price
                        // and follows it if the price width changes.
                        end.linkTo(txtPrice.start)
                        top.linkTo(txtPrice.top)
                        bottom.linkTo(txtPrice.bottom)
                    },
                    style = TextStyle(
                        color = ColorPalette.textSecondary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.LineThrough
                    )

                )
            }

            // Same pattern as the original price, so 49.5 shows as "$50" under DecimalFormat's
            // default half-even rounding and 9.99 as "$10".
            val text = DecimalFormat("$#,###").apply { isDecimalSeparatorAlwaysShown = false }.format(plan.price)
            Text(text = "$text",
                modifier = Modifier.padding(end = 20.dp).constrainAs(txtPrice) {
                    // The price is the right-most element, pinned to the parent's end edge.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                style = TextStyle(
                    color = ColorPalette.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )

        }
    }
}
