/*
 * Draws a fixed-height bar with a single icon button. The caller's onBackClick lambda is handed
 * straight to that button, so the bar keeps no state and any navigation is left to the caller.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * The screens' top bar: a back arrow that calls [onBackClick].
 */
@Composable
fun BackTopBar(onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            // "Back" is the label that accessibility services announce for the arrow.
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = ColorPalette.goldAccent)
        }
    }
}
