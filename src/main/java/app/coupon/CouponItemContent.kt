/*
 * Draws one redeemed coupon row inside a ConstraintLayout: an optional bar image with a shadow, a
 * column with the name and date, and either a 60dp user image or a silver placeholder. Each
 * element takes a ref from createRefs and is placed by its own constraint object. The details
 * column is anchored to the bar image's ref. A non-empty barId gates the bar image, the date line
 * and the user image area, so an empty barId leaves only the name on screen.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import icons.AppIcons
import style.ShadowDefaults as LayoutUtils
import app.icon.FaIcon as PlaceholderIcon
import app.coupon.StartAlignedConstraints as BarImageConstraints
import app.coupon.AnchorConstraint as DetailsConstraints
import app.coupon.ConstraintBlock as UserImageConstraints
import app.coupon.ConstraintBlockAlt as PlaceholderConstraints
import app.model.Redeemed
import app.theme.ColorPalette
import coil.compose.rememberAsyncImagePainter
import java.text.SimpleDateFormat
import java.util.Locale
import ui.theme.AppFonts

/**
 * The modifier parameter is the enclosing ConstraintLayout's scope, not a Modifier; createRefs and
 * constrainAs are only reachable through it.
 */
@Composable
fun CouponItemContent(
    modifier: ConstraintLayoutScope,
    onClick: () -> Unit,
    coupon: Redeemed,
    selectedCode: MutableState<String?>,
    expanded: MutableState<Boolean>
) {
    with(modifier) {
        // All three refs are created on every composition, so the details constraints can name
        // barImage even when no bar image is drawn.
        val (userImage, details, barImage) = createRefs()
        if (coupon.barId != "") {
            Image(
                painter = rememberAsyncImagePainter(coupon.barImgUrl),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .height(60.dp)
                    .width(60.dp)
                    .constrainAs(barImage, BarImageConstraints.instance)
                    .shadow(LayoutUtils.elevation, CircleShape)
                    .background(Color.White),
                contentScale = LayoutUtils.contentScale
            )
        }
        // remember keyed on barImage keeps one DetailsConstraints object across recompositions,
        // and builds a new one only when the ref changes.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .constrainAs(details, remember(barImage) { DetailsConstraints(barImage) })
        ) {
            // The name takes at most half the width the layout offers and at most two lines, and
            // it ends in an ellipsis when it is longer.
            Text(
                coupon.barName,
                modifier = Modifier.fillMaxWidth(0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.RobotoCondensed,
                    textAlign = TextAlign.Left
                )
            )
            // The pattern spells out the month name, then a two-digit day and a four-digit year,
            // and Locale.US keeps the month names in English. A null timestamp becomes 0L, the
            // start of the epoch, shown in the device's default time zone. A new formatter is
            // built on each composition.
            if (coupon.barId != "") Text(
                "Redeemed ${
                    SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(
                        coupon.timestamp ?: 0L
                    )
                }",
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#4a4a4a")),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.RobotoCondensed
                )
            )
        }
        if (coupon.barId != "") {
            // The image needs a URL that is non-null, non-empty and not the literal string
            // "false"; any other value falls through to the placeholder. Only one of the two
            // branches runs, so userImage is constrained exactly once.
            if (!coupon.userImgUrl.isNullOrEmpty() && coupon.userImgUrl != "false") {
                // Only this image is clickable, and the placeholder has no handler. A new
                // SelectRedeemedAction is built on each recomposition from the current coupon and
                // the two shared states.
                Image(
                    painter = rememberAsyncImagePainter(coupon.userImgUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = SelectRedeemedAction(selectedCode, coupon, expanded))
                        .background(if (coupon.userImgUrl != "") Color.Transparent else Color.LightGray)
                        .height(60.dp)
                        .width(60.dp)
                        .constrainAs(userImage, UserImageConstraints.instance),
                    contentScale = if (coupon.userImgUrl != "") ContentScale.Crop else ContentScale.Fit
                )
            } else {
                // Placeholder shown when there is no user image
                Row(
                    modifier = Modifier
                        .background(ColorPalette.silver, RectangleShape)
                        .height(60.dp)
                        .width(60.dp)
                        .constrainAs(userImage, PlaceholderConstraints.instance),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 40dp icon sits in the middle of the 60dp square because the Row centers
                    // it on both axes.
                    PlaceholderIcon(AppIcons.placeholder, size = 40.dp, tint = Color.Black)
                }
            }
        }
    }
}
