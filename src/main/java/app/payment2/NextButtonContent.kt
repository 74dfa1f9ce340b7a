package app.payment2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.beldato.beldato.R
import x1.q_2
import y2.x_2

/**
 * Text is placed in the caller's RowScope so it lays out as a row child, and its label comes from
 * string resources.
 */
class NextButtonContent(private val context: Context){
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {

            Text(
                text = context.getString(R.string.next_screen),
                style = TextStyle(
                    color = q_2.f,
                    fontSize = 20.sp,
                    fontWeight = x_2.h,
                    letterSpacing = 3.53.sp
                )
            )
        }
    }
}
