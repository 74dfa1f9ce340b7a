/*
 * Draws a centred, semibold Cancel label in a row half the available width, with 16 dp of bottom
 * padding. Tapping the label runs SetFlagFalseAction with the shared visibility flag.
 */
package com.beldato.beldato.ui.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.AppFonts.fontFamily as appFontFamily
import app.coupon.SetFlagFalseAction

class CancelButtonContent(private val visibleState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(0.5f).padding(bottom = 16.dp)) {
            // Weight 600 is semibold. The style is not remembered, so it is rebuilt on every
            // recomposition.
            val cancelStyle = TextStyle(
                color = Color.Black,
                fontWeight = FontWeight(600),
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
            // The click action is remembered with visibleState as its key, so the same action
            // object is reused across recompositions until a different state object is passed in.
            Text(
                "Cancel",
                modifier = Modifier.fillMaxWidth(1.0f)
                    .clickable(onClick = remember(visibleState) { SetFlagFalseAction(visibleState) }),
                style = cancelStyle
            )
        }
    }
}
