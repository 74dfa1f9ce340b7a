/*
 * Builds the item content for a lazy list of plans. Each index looks up its plan and draws it as a
 * white rounded card that shows the plan's price. The selected plan is the one whose prod_id
 * matches the shared selected state. Clicking a card runs SelectPlanAction with the expanded and
 * selected states and that card's plan, so every item reads and writes the same two states.
 */
package app.payment2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.Plan
import app.theme.ColorPalette

/**
 * This returns a LazyItemScope lambda rather than drawing anything itself. The idx it receives
 * must lie in 0 until paymentMethods.size, or the list lookup throws.
 */
fun PaymentMethodListItem(
    paymentMethods: List<Plan>,
    selectedState: MutableState<Plan>,
    expandedState: MutableState<Boolean>,
    context: Context
): @Composable LazyItemScope.(Int) -> Unit = { idx ->
    val paymentMethod = paymentMethods[idx]
    val isSelected = selectedState.value.prod_id == paymentMethod.prod_id

    val baseModifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()

    // The selected plan gets an accent border around its card
    val itemModifier = if (isSelected) {
        baseModifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.5.dp, ColorPalette.goldAccent, RoundedCornerShape(4.dp))
    } else {
        baseModifier.background(Color.White, RoundedCornerShape(4.dp))
    }

    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click target fills the card's full width at a fixed 90 dp height, so a tap anywhere
        // on the row selects it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(90.dp)
                .clickable(
                    onClick = SelectPlanAction(
                        boolean1 = expandedState,
                        mutableState = selectedState,
                        plan = paymentMethod
                    )
                )
        ) {
            // Only the price is shown, as produced by its toString.
            Text(text = paymentMethod.price.toString())
        }
    }
}
