/*
 * Lays out one search result inside a ConstraintLayout as three referenced pieces: a 60dp picture
 * or placeholder at the start, a text block with the subtitle and name, and a tappable distance
 * column. The image and placeholder both use the same top, start and bottom constraints, so they
 * sit in the same spot. The text block is constrained relative to the image and distance
 * references, and the distance column has its own click handler that receives the dismiss callback
 * and controller.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ColorPalette as AppColors
import ui.theme.AppFonts
import app.model.Bar
import style.ShadowDefaults as ImageStyle
import coil.compose.rememberImagePainter
import app.icon.FaIcon
import app.icon.FaIcons
import app.search.BarSearchViewModel as ResultController
import app.search.BarItemSelector as DistanceClickAction
import app.search.EndAlignConstraints as ImageConstraints
import app.search.EndAlignConstraints as PlaceholderConstraints

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConstraintLayoutScope.ResultRow(
    result: Bar,
    popup: SoftwareKeyboardController?,
    onDismiss: (Bar) -> Unit,
    controller: ResultController
) {
    // The three references are shared between the constrainAs calls below, so the text block can
    // be placed relative to the image and the distance column.
    val (image, info, distance) = createRefs()

    // Show the picture when one is available, otherwise a placeholder icon.
    if (!result.imageUrl.isNullOrEmpty()) {
        Image(
            painter = rememberImagePainter(result.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image, ImageConstraints.INSTANCE)
                .padding(start = 19.dp)
                .width(60.dp)
                .height(60.dp)
                .shadow(
                    elevation = ImageStyle.elevation,
                    shape = RectangleShape,
                    spotColor = ImageStyle.shadowColor
                )
                .background(Color.White),
            contentScale = ImageStyle.contentScale
        )
    } else {
        Row(
            modifier = Modifier
                .constrainAs(image, PlaceholderConstraints.INSTANCE)
                .padding(start = 19.dp)
                .width(60.dp)
                .height(60.dp)
                .shadow(
                    elevation = ImageStyle.elevation,
                    shape = RectangleShape,
                    spotColor = ImageStyle.shadowColor
                )
                .background(Color.Black),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 30dp icon is centered in the 60dp square by the Row's center arrangement and
            // alignment.
            FaIcon(
                faIcon = FaIcons.Image,
                modifier = Modifier,
                size = 30.dp,
                tint = Color.White
            )
        }
    }

    // Keying remember on both references keeps the same InfoConstraints instance across
    // recompositions until either reference changes.
    val infoConstraints = remember(image, distance) { InfoConstraints(image, distance) }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .constrainAs(info, infoConstraints)
    ) {
        Column {
            // A null subtitle renders as empty text, just like the name below.
            Text(
                text = result.subtitle ?: "",
                modifier = Modifier.padding(bottom = 4.dp),
                style = TextStyle(
                    color = AppColors.accent,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.family
                )
            )
            // A null name renders as empty text.
            Text(
                text = result.name ?: "",
                modifier = Modifier.padding(bottom = 4.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.family
                )
            )
        }
    }

    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .clickable(onClick = DistanceClickAction(result, popup, onDismiss, controller))
            .constrainAs(distance, DistanceConstraints.INSTANCE),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FaIcon(
            faIcon = FaIcons.MapMarkerAlt,
            modifier = Modifier.height(24.dp).width(24.dp),
            tint = AppColors.accent
        )
        // The distanceMiles value is interpolated as it is, with no rounding or formatting applied
        // here.
        Text(text = "${result.distanceMiles} miles")
    }
}
