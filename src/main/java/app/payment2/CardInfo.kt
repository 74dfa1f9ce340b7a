/*
 * Shows a card's brand and last4 text as two medium-weight 16sp labels in a full-width constraint
 * layout. CardSummary creates one reference per label and binds each to a reusable constraint
 * object. The brand sits at the top start corner, while last4 sits at the end, centered
 * vertically. The padding differs per side, so each label is inset only from its own outer edge.
 */
package app.payment2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import ui.theme.AppFonts

@Composable
fun CardSummary(brand: String, last4: String, modifier: Modifier) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // createRefs is destructured into exactly the two references used below, and each one is
        // bound once through constrainAs.
        val (brandRef, last4Ref) = createRefs()

        Text(
            text = brand,
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                .constrainAs(brandRef, CardBrandConstraint),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center
            )
        )

        Text(
            text = last4,
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .constrainAs(last4Ref, CardLast4Constraint),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * The brand is linked only to top and start, so it stays top-aligned rather than vertically
 * centered.
 */
object CardBrandConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}

/**
 * These are the same links as ButtonConstraint: the end edge plus top and bottom, which centers
 * last4 vertically.
 */
object CardLast4Constraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
