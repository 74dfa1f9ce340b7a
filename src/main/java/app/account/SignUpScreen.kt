/*
 * Keeps composable lambdas for the sign-up screen: three field labels in one shared style, a
 * registration button label, an OK label and an underlined link for existing users.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts

public object SignUpScreen {
  /**
   * Each field label builds its own copy of the same TextStyle (16sp condensed font, left aligned,
   * 24sp line height), so a change to one style does not reach the others.
   */
  val fullNameFieldLambda: @Composable () -> Unit = {
    Text(
      "Full Name",
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      style = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed, textAlign = TextAlign.Left, lineHeight = 24.sp)
    )
  }

  val emailFieldLambda: @Composable () -> Unit = {
    Text(
      "Email",
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      style = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed, textAlign = TextAlign.Left, lineHeight = 24.sp)
    )
  }

  val passwordFieldLambda: @Composable () -> Unit = {
    Text(
      "Password",
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      style = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed, textAlign = TextAlign.Left, lineHeight = 24.sp)
    )
  }

  val registrationButtonLambda: @Composable () -> Unit = {
    Text("Registration")
  }

  /**
   * The RowScope receiver lets this fill a Button's content slot.
   */
  val okButtonLambda: @Composable RowScope.() -> Unit = {
    Text("OK")
  }

  /**
   * The colour is set to black, so unlike the login links it ignores the surrounding content
   * colour; the underline comes from the style.
   */
  val alreadyHaveAccountLambda: @Composable RowScope.() -> Unit = {
    Text(
      "Already have an account?",
      color = Color.Black,
      style = TextStyle(textDecoration = TextDecoration.Underline)
    )
  }

  // Preview content for the sign-up screen
  private val previewLambda: @Composable () -> Unit = {
    RegisterScreen(null)
  }
}
