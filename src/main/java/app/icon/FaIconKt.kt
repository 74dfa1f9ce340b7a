/*
 * Draws one glyph from an IconStyle as a single text character, picking the font from its subclass
 * and sizing it independently of the user's font scale.
 */
package app.icon

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.beldato.beldato.R
import androidx.compose.ui.graphics.Color

@Composable
fun FaIcon(
  faIcon: IconStyle,
  modifier: Modifier = Modifier,
  size: Float = 24f,
  color: Color = Color.Unspecified,
) {

  // Dividing by fontScale cancels the system scaling of sp; e.g. size 24 at fontScale 1.5 gives
  // 21/1.5 = 14.sp, which displays as 21.
  val fontSize = ((size - 3f) / LocalConfiguration.current.fontScale).sp
  val fontFamily = when (faIcon) {
    is IconStyle.Solid -> FontFamily(Font(R.font.fa_solid_900))
    is IconStyle.Brands -> FontFamily(Font(R.font.fa_brands_400))
  }

  BasicText(
    text = faIcon.code.toChar().toString(),
    modifier = modifier,
    style = TextStyle(color = color, fontSize = fontSize, fontFamily = fontFamily),
  )
}
