/*
 * Renders the bold white label of a Next button inside a Row, taking its text from the next_screen
 * string resource through the given Context.
 */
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

class NextButtonContent(private val context: Context){
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {

            // The label is looked up from context on each composition, so it follows that
            // context's resources; the size is 20 sp with 3.53 sp letter spacing.
            Text(
                text = context.getString(R.string.next_screen),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 3.53.sp
                )
            )
        }
    }
}
