/*
 * Keeps fixed composable lambdas that draw the login screen's labels as Text, so callers can pass
 * them as slot content without rebuilding them.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

public object LoginScreen {
  /**
   * Draws nothing, for a slot that needs content but should show none.
   */
  val emptyLambdaA: @Composable () -> Unit = {}

  val emptyLambdaB: @Composable () -> Unit = {}

  val loginButtonLambda: @Composable () -> Unit = {
    Text("Login")
  }

  /**
   * The RowScope receiver matches the content slot of a Material Button.
   */
  val okButtonLambda: @Composable RowScope.() -> Unit = {
    Text("OK")
  }

  /**
   * Only underline is set, so the colour comes from the surrounding content colour.
   */
  val createAccountLambda: @Composable RowScope.() -> Unit = {
    Text("Create Account", style = TextStyle(textDecoration = TextDecoration.Underline))
  }

  val forgotPasswordLambda: @Composable RowScope.() -> Unit = {
    Text("Forgot Password?", style = TextStyle(textDecoration = TextDecoration.Underline))
  }

  // Preview content for the login screen
  private val previewLambda: @Composable () -> Unit = {
    LoginScreen(null)
  }
}
