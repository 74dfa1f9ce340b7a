/*
 * Keeps composable lambdas for the setup screen: a zip code label in the app's condensed font,
 * plus button labels. The RowScope version fits Row-based slots such as Button content.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts

public object SetupScreen {
  /**
   * Fills the width and wraps the height so the left-aligned label spans its row; the 24sp line
   * height over 16sp text adds vertical space.
   */
  val zipFieldLambda: @Composable () -> Unit = {
    Text(
      "Zip code",
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      style = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed, textAlign = TextAlign.Left, lineHeight = 24.sp)
    )
  }

  val setupButtonLambda: @Composable () -> Unit = {
    Text("Setup")
  }

  val okButtonLambda: @Composable RowScope.() -> Unit = {
    Text("OK")
  }

  // Preview content for the setup screen
  private val previewLambda: @Composable () -> Unit = {
    SetupScreen(null)
  }
}
