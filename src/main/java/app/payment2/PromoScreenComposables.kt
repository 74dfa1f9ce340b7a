/*
 * Defines fixed composable lambdas that only emit text: labels, button captions and
 * unrecognized-code and blank-zip messages. The RowScope lambdas fit the content slot of Row-based
 * composables such as Button, while the plain lambdas fit title or text slots. None of them holds
 * state, so they can be passed anywhere and in any order.
 */
package app.payment2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// The screens read these labels as PromoScreenComposables.<name>.
object PromoScreenComposables {

/**
 * Fills its slot's full width and height, left-aligned in the app font at 18sp with a 24sp line
 * height.
 */
internal val lambdaPromoCodeTitle:
        @Composable () -> Unit =
    {
        Text(
            "Promo or Activation Code",
            modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(),
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp
            )
        )
    }

/**
 * Plain default-styled caption; lambdaOkButtonStyled below is the blue bold variant.
 */
internal val lambdaOkButton:
        @Composable RowScope.() -> Unit =
    {
        Text("OK")
    }

/**
 * Default-styled caption with no color, size or weight set.
 */
internal val
        lambdaContinueWithoutCode: @Composable RowScope.() -> Unit =
    {
        Text("Continue Without Code")
    }

internal val lambdaOopsPlain: @Composable () -> Unit =
    {
        Text("Oops!")
    }

/**
 * Body text with the default style and no width or alignment set.
 */
internal val lambdaUnrecognizedCodeText: @Composable () -> Unit =
    {
        Text("You have entered a code that is not recognized. Please make sure it is entered correctly and try again.")
    }

/**
 * Blue, bold and 18sp, the same style that lambdaCancelButton and lambdaOkButtonStyled use.
 */
internal val lambdaSubmitButton:
        @Composable RowScope.() -> Unit =
    {
        Text(
            "Submit",
            style = TextStyle(
                color = Color.Blue,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

internal val lambdaCancelButton: @Composable RowScope.() -> Unit =
    {
        Text(
            "Cancel",
            style = TextStyle(
                color = Color.Blue,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

/**
 * Centered across the full width, giving the same output as lambdaOopsTitle, whereas
 * lambdaOopsPlain keeps the default alignment.
 */
internal val lambdaOopsStyled:
        @Composable () -> Unit =
    {
        Text(
            "Oops!",
            modifier = Modifier.fillMaxWidth(1f),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }

/**
 * Same layout as lambdaPromoCodeTitle but at 16sp.
 */
internal val lambdaZipCodeLabel: @Composable () -> Unit =
    {
        Text(
            "Zip code",
            modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp
            )
        )
    }

internal val lambdaOkButtonStyled: @Composable RowScope.() -> Unit =
    {
        Text(
            "OK",
            style = TextStyle(
                color = Color.Blue,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

internal val lambdaOopsTitle: @Composable () -> Unit =
    {
        Text(
            "Oops!",
            modifier = Modifier.fillMaxWidth(1f),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }

/**
 * A Column around a single centered Text, so it lays out like lambdaOopsTitle.
 */
internal val lambdaZipBlankError: @Composable () -> Unit =
    {
        Column {
            Text(
                "Zip code field can not be blank.",
                modifier = Modifier.fillMaxWidth(1f),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        }
    }
}
