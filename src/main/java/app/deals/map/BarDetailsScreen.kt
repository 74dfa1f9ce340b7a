/*
 * Renders one bar as a 90dp clickable row: a round logo with an optional colour ring and city
 * badge, a deal line, the bar name, a distance column and a bottom divider. A single
 * ConstraintLayout places every piece, and each piece is tied by its reference to the logo, the
 * deal line or the parent. The MapViewModel supplies the logo colour, the city-badge flag and a
 * per-bar value that chooses between a countdown and the plain deal text. Taps on the row go to
 * barClicked and taps on the distance column go to locationClicked. The signed-in Firebase user
 * changes only the deal line's icon and colour.
 */
package app.deals.map

import app.core.toDays
import app.icon.FaIcon
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.model.Bar
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.auth.FirebaseAuth
import com.beldato.beldato.ui.map.MapViewModel
import java.util.Locale
import ui.theme.AppFonts
import icons.AppIcons as BarIcons
import app.theme.ColorPalette
import style.ShadowDefaults as LogoStyle

/**
 * Holder for the composable; it keeps no fields between calls.
 */
object BarDetailsScreen {
    /**
     * Builds the row again on each composition from bar and the view model. bar.id and bar.name
     * must be non-null, because both are read with !! and a null throws.
     */
    @Composable
    fun showBarDetails(
        bar: Bar,
        viewModel: MapViewModel,
        loginDialogVis: MutableState<Boolean>,
        subscriptionDialogVis: MutableState<Boolean>,
        detailsScreenVis: MutableState<Boolean>,
        isOpen: Boolean,
        extraVis: MutableState<Boolean>?,
        barClicked: (Bar) -> Unit,
        locationClicked: (Bar) -> Unit
    ) {

        // Read once per composition. Null means no one is signed in, which adds the deal icon and
        // turns the deal text red in the non-countdown branch.
        val currentUser = FirebaseAuth.getInstance().currentUser

        // Stays transparent unless the view model has a stored colour, so bars without one get an
        // invisible ring and a transparent badge overlay. It must be assigned before the Image and
        // the city overlay below read it.
        var bg = Color.Transparent


        // A decoded bitmap is preferred over the URL. The painter below accepts either one as its
        // model, and when both are null the logo shows only its white background.
        var bmp =
            if (bar.logoBmp != null) {
                bar.logoBmp
            } else {
                bar.logoUrl
            }
        val density = LocalDensity.current
        val context = LocalContext.current



        Row {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(90.dp)
                    .clickable { barClicked(bar) }
            ) {

                // Nine references are created here. Later pieces link to logo, deal, name and
                // location through these names.
                val (logo, deal, name, location, distance, lines, openOrClosed, city, cityIcon) = createRefs()

                // Bars with a stored colour get it as their logo border
                if (viewModel.hasLogoColor(bar.id!!)) {
                    // The stored value gets a "#" prefix, so it must be a hex form such as
                    // "FF8800" or "80FF8800". parseColor throws IllegalArgumentException on
                    // anything else.
                    bg = Color(android.graphics.Color.parseColor("#" + viewModel.logoColor(bar.id!!)))
                }

                // Coil loads the bitmap or URL asynchronously, and the painter is remembered
                // across recompositions for the same model.
                val bitmap = rememberAsyncImagePainter(bmp)

                Image(
                    bitmap,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(logo) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(start = 19.dp)
                        .width(60.dp)
                        .height(60.dp)
                        .border(3.dp, bg, CircleShape)
                        .shadow(
                            elevation = LogoStyle.shadowElevation,
                            shape = CircleShape,
                            spotColor = LogoStyle.shadowColor
                        )
                        .background(Color.White),
                    contentScale = ContentScale.Crop
                )





                if (viewModel.hasCityNamed(bar.id!!)) {

                    // Half-alpha copy of the ring colour, so the overlay tints the logo without
                    // hiding it. With no stored colour it stays fully transparent.
                    var bgGrad = bg.copy(alpha = .50f)

                    // Has the same 60dp size as the image and is linked to the logo's end, top and
                    // bottom. It therefore lies exactly over the image, not over its 19dp start
                    // padding.
                    Box(
                        modifier = Modifier
                            .width(60.dp)
                            .height(60.dp)
                            .constrainAs(city) {
                                top.linkTo(logo.top)
                                bottom.linkTo(logo.bottom)
                                end.linkTo(logo.end)
                            }
                            .background(bgGrad, CircleShape)
                    )

                    // The 19dp start padding skips past the logo's own padding, so the 20dp
                    // coloured dot with its white icon sits on the image's top-left corner.
                    Row(
                        modifier = Modifier
                            .padding(start = 19.dp)
                            .constrainAs(cityIcon) {
                                start.linkTo(logo.start)
                                top.linkTo(logo.top)
                            }
                    ) {
                        Row(
                            modifier = Modifier
                                .background(bg, CircleShape)
                                .height(20.dp)
                                .width(20.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            FaIcon(
                                faIcon = BarIcons.cityBadge,
                                size = 16.dp,
                                tint = Color.White
                            )
                        }
                    }

                }


                // A missing map entry becomes 0L, so daysLeft is never actually null here and days
                // always comes from toDays.
                val daysLeft: Long? =
                    if (viewModel.cityDistanceMap[bar.id] != null) viewModel.cityDistanceMap[bar.id] else 0L
                var days = 0L
                if (daysLeft != null) {
                    days = toDays(daysLeft)
                }

                // The countdown shows only when days is between 1 and 30 inclusive. Any other
                // value, such as 0 or 31, falls through to the deal text.
                if (days in 1L..30L) {

                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 6.dp)
                            .constrainAs(deal) {
                                top.linkTo(logo.top)
                                start.linkTo(logo.end)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        val oldRed = ColorPalette.red

                        FaIcon(
                            faIcon = BarIcons.deal,
                            modifier = Modifier.padding(end = 4.dp),
                            size = 18.dp,
                            tint = oldRed
                        )

                        // Calls toDays again on the same value, so the number shown equals days.
                        // For days of 5 the text reads "AVAILABLE IN 5 DAYS", uppercased with
                        // Locale.ROOT so no locale-specific case rules apply. The click repeats
                        // the row's barClicked.
                        Text("Available in ${daysLeft?.let { toDays(it) }} days".uppercase(Locale.ROOT),
                            style =
                            TextStyle(
                                color = oldRed ,
                                fontFamily = AppFonts.main,
                                fontWeight = FontWeight.Bold,
                                fontSize = (16.sp)
                            ),
                            modifier =
                            Modifier
                                .clickable { barClicked(bar) }
                        )

                    }



                } else {

                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 6.dp)
                            .constrainAs(deal) {
                                top.linkTo(logo.top)
                                start.linkTo(logo.end)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        val oldRed = ColorPalette.red

                        // Signed-out users see the deal icon and red text. Signed-in users get the
                        // accent colour and no icon.
                        if (currentUser == null) {
                            FaIcon(
                                faIcon = BarIcons.deal,
                                modifier = Modifier.padding(end = 4.dp),
                                size = 18.dp,
                                tint = oldRed
                            )
                        }

                        // A null deal renders as empty text, which keeps the deal reference in
                        // place for the name to link below.
                        Text(bar.deal ?: "",
                            style =
                            TextStyle(
                                color = if (currentUser != null) {
                                    ColorPalette.accent
                                } else {
                                    oldRed
                                },
                                fontFamily = AppFonts.main,
                                fontWeight = FontWeight.Bold,
                                fontSize = (16.sp)
                            ),
                            modifier = Modifier
                        )

                    }


                }


                // Spans from the deal line's start to the distance column's start.
                // fillToConstraints with maxLines = 1 keeps a long name to one line inside that
                // gap instead of running under the distance.
                Text(bar.name!!,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier =
                    Modifier
                        .padding(start = 14.dp, top = 6.dp)
                        .constrainAs(name) {
                            start.linkTo(deal.start)
                            top.linkTo(deal.bottom)
                            end.linkTo(location.start)
                            width = Dimension.fillToConstraints
                        }
                )


                // Tapping this column calls locationClicked rather than barClicked, because its
                // own clickable takes the tap before the row's handler. Its top is tied to the
                // parent and its bottom to the name, so it sits vertically within the deal and
                // name lines.
                Column(
                    modifier = Modifier
                        .clickable { locationClicked(bar) }
                        .constrainAs(location) {
                            bottom.linkTo(name.bottom)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Inserts bar.distance through its string form, so a value of 1.5 shows as
                    // "1.5 miles".
                    Text("${bar.distance} miles",
                        style =
                        TextStyle(
                            color = Color(android.graphics.Color.parseColor("#6D7278")),
                            fontFamily = AppFonts.main,
                            fontWeight = null,
                            fontSize = (13).sp
                        ),
                        modifier =
                        Modifier
                            .padding(top = 4.dp, end = 16.dp))

                    FaIcon(
                        faIcon = BarIcons.location,
                        modifier = Modifier
                            .height(24.dp)
                            .width(24.dp),
                        tint = ColorPalette.accent
                    )

                }


                // Full-width 1dp light-grey divider pinned to the row's bottom edge and stretched
                // between the parent's start and end.
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .constrainAs(lines) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                ) {
                    Box(
                        modifier =
                        Modifier
                            .fillMaxWidth(1f)
                            .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
                            .height(1.dp)
                    )
                }


            }

        }
    }
}
