/*
 * Collects ready-made composable lambdas for the payment dialogs, including titles, labels,
 * messages and button texts, stored as values so callers can hand them to dialog and button slots.
 * Lambdas typed with a RowScope receiver are meant for button content, and the plain ones for
 * titles and bodies. Two label lambdas are built privately and exposed under public names.
 */
package app.payment2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette
import ui.theme.AppFonts

object PaymentComposables {
   /**
    * Blank zip code message: the Text fills the column's width, which gives its centre alignment
    * room to take effect.
    */
   val zipBlankMessage:  @Composable() (() -> Unit) = { ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Zip code field can not be blank.",
                        style = TextStyle(
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier.fillMaxWidth(1.0f),
                    )
                }
              }
  /**
   * The RowScope receiver matches the content slot of Material3 buttons, which lay out their
   * content in a Row, so this lambda plugs in directly.
   */
  val okButton:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              Text("OK")
            }
  /**
   * Plain Oops! title with the default style; unlike oopsLabel it does not fill the width, so
   * there is no extra space to centre within.
   */
  val oopsButton:  @Composable() (() -> Unit) = { ->
                Text(
                  text = "Oops!"
                )
              }
  /**
   * Activation code label in silver Roboto Condensed, 18 sp with a 24 sp line height, left
   * aligned. It fills both the width and the height of its parent, so its size comes from the box
   * the caller places it in.
   */
  private val lambda2 =  @Composable() { ->
        val tint: Color = ColorPalette.silver
        val fontSize: TextUnit = 18.sp
        val fontFamily: androidx.compose.ui.text.font.FontFamily =
            AppFonts.RobotoCondensed
        val style: TextStyle = TextStyle(
            fontFamily = fontFamily, 
            fontSize = fontSize, 
            color = tint, 
            textAlign = TextAlign.Left,
            lineHeight = 24.sp
        )
        androidx.compose.material3.Text(
            text = "Activation Code", 
            modifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight(), 
            style = style
        )
    }
  /**
   * Public handle to lambda2; both names refer to the same lambda, and the builder itself stays
   * private.
   */
  val activationCodeContent:  @Composable() (() -> Unit) = lambda2
  val updateButton:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              Text("Update")
            }
  val cancelButton:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              Text("Cancel")
            }
  /**
   * Submit, Cancel and OK text buttons each repeat the same blue, bold, 18 sp style inline, so a
   * style change has to be made in all three.
   */
  val submitButton:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              Text(
                text = "Submit",
                style = TextStyle(
                  color = Color.Blue,
                  fontSize = 18.sp,
                  fontWeight = FontWeight.Bold
                )
              )
            }
  val cancelTextButton:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              Text(
                text = "Cancel",
                style = TextStyle(
                  color = Color.Blue,
                  fontSize = 18.sp,
                  fontWeight = FontWeight.Bold
                )
              )
            }
  val oopsLabel:  @Composable() (() -> Unit) = { ->
                Text(
                  text = "Oops!",
                  modifier = Modifier.fillMaxWidth(1.0f),
                  style = TextStyle(
                    textAlign = TextAlign.Center
                  )
                )
              }
  /**
   * Zip code label laid out like lambda2 but at 16 sp and with no colour set, so Text falls back
   * to the surrounding content colour.
   */
  private val lambda7 =  @Composable() { ->
        val fontSize: TextUnit = 16.sp
        val fontFamily: androidx.compose.ui.text.font.FontFamily =
            AppFonts.RobotoCondensed
        val style: TextStyle = TextStyle(
            fontFamily = fontFamily, 
            fontSize = fontSize, 
            textAlign = TextAlign.Left,
            lineHeight = 24.sp
        )
        androidx.compose.material3.Text(
            text = "Zip code", 
            modifier = Modifier.fillMaxWidth(1.0f).fillMaxHeight(), 
            style = style
        )
    }
  /**
   * Public handle to lambda7, which stays private.
   */
  val zipCodeLabel:  @Composable() (() -> Unit) = lambda7
  val okTextButton:  @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) = {
              Text(
                text = "OK",
                style = TextStyle(
                  color = Color.Blue,
                  fontSize = 18.sp,
                  fontWeight = FontWeight.Bold
                )
              )
            }
  /**
   * Same text, width and centring as oopsLabel.
   */
  val oopsPaddedLabel:  @Composable() (() -> Unit) = { ->
                Text(
                  text = "Oops!",
                  modifier = Modifier.fillMaxWidth(1.0f),
                  style = TextStyle(
                    textAlign = TextAlign.Center
                  )
                )
              }
  // Not referenced elsewhere: the activation code dialog with an empty input
  private val emptyInputContent:  @Composable() (() -> Unit) = { ->
                ActivationCodeDialog(null, null, null, mutableStateOf(""))
              }
}
