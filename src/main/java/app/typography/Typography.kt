package app.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.beldato.beldato.R

/**
 * The display font of the landing screen.
 */
val pubcoverFamily = FontFamily(Font(R.font.pubcover))
