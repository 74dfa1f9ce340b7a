/*
 * Holds prebuilt composable lambdas for the change zip code screen: a silver 16 sp title, an OK
 * label for a button's Row content, and an Oops! text. Each is a stored value, so callers pass it
 * into composable slots.
 */
package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object ZipCodeSetupComposables {
   val changeZipCodeContent:  @Composable() (() -> Unit) = { ->
                androidx.compose.material3.Text(
                  text = "Change Zip Code",
                  style = TextStyle(
                    color = app.theme.ColorPalette.silver,
                    fontSize = 16.sp
                  )
                )
              }
  private val lambda2:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              androidx.compose.material3.Text("OK")
            }
  /**
   * Public name for the private lambda2; both refer to the same lambda instance.
   */
  val okButtonContent:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) =
      lambda2
  val oopsContent:  @Composable() (() -> Unit) = { ->
                androidx.compose.material3.Text(text = "Oops!")
              }
  // Not referenced elsewhere: the change zip code dialog with an empty zip code
  private val emptyInputContent:  @Composable() (() -> Unit) = { ->
                ChangeZipCodeDialog(null, null, "", null, null, null)
              }
}
