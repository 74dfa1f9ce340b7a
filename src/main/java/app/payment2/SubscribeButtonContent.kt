package app.payment2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.beldato.beldato.R
import ui.theme.AppFonts

internal class SubscribeButtonContent(private val context: Context) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Compose skips when nothing changed and the composer allows skipping
        // The label comes from R.string.subscribe, so it follows the device locale.
        Text(context.getString(R.string.subscribe), color = Color.White,
            style = TextStyle(fontWeight = FontWeight.Bold, fontFamily = AppFonts.RobotoCondensed, letterSpacing = 3.53.sp))
    }
}
