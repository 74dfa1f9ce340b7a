package app.payment2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.beldato.beldato.R

/**
 * Button label lambda; the label comes from a string resource, so it follows the device locale.
 */
class SubmitButtonContent(private val context: Context) {

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Compose skips the text when recomposition can reuse the previous result.
        // Unlike the dialog buttons, this text is styled with Color.White.
        Text(
            context.getString(R.string.submit),
            color = Color.White
        )
    }

}
