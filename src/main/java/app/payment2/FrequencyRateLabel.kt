/*
 * Lays out one full-width row with the frequency at the left and the rate at the right, both in
 * the caller's style. When a note is given and not empty, it is drawn in the secondary text colour
 * at a fixed 20 sp, struck through, just left of the rate.
 */
package app.payment2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.ColorPalette as AppColors

@Composable
fun FrequencyRateLabel(frequency: String, rate: String, note: String?, textStyle: TextStyle) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (frequencyText, rateText, noteText) = createRefs()
        Text(text = frequency, modifier = Modifier.constrainAs(frequencyText) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }, style = textStyle)
        Text(text = rate, modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp).constrainAs(rateText) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }, style = textStyle)
        // The optional note is placed just before the rate
        note?.takeIf { it.isNotEmpty() }?.let {
            // A null or empty note skips this Text entirely, so noteText stays unconstrained and
            // nothing is placed.
            Text(text = it, modifier = Modifier.padding(end = 16.dp).constrainAs(noteText) {
                // The note's end follows the rate's start, and the 16 dp end padding keeps that
                // much gap between them.
                end.linkTo(rateText.start)
                top.linkTo(parent.top)
            }, style = TextStyle(
                color = AppColors.secondaryText,
                fontSize = 20.sp,
                textDecoration = TextDecoration.LineThrough
            ))
        }
    }
}
