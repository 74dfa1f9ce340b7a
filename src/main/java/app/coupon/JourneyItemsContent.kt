/*
 * Draws one journey deal as an item of a lazy list, looked up by position in stopIds. The view
 * model supplies the deal, the selected deal id, the user's redemptions and finished-stop
 * progress, and placeCatalog supplies stop names and descriptions. Tapping the card stores the
 * deal id as selected, and on the next recomposition that deal's stops appear under it, sorted by
 * order, each marked redeemed or pending. Tapping a stop writes the bar into selectedBarState and
 * sets expandedState to true. A thin divider follows every drawn item.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ui.theme.AppFonts.RobotoCondensed as BrandFont
import app.model.Bar
import app.model.BarOrder
import app.theme.ColorPalette
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import app.icon.FaIcon
import app.icon.FaIcons
import app.util.formatDate
import com.beldato.beldato.ui.map.MapViewModel

/**
 * Holds the dependencies shared by every item, so the list can draw each item by calling the
 * instance with an index; selectedBarState and expandedState are only written here, never read.
 */
class JourneyItemsContent(
    val stopIds: ArrayList<String>,
    val viewModel: DealsViewModel,
    val selectedBarState: MutableState<Bar?>,
    val expandedState: MutableState<Boolean>,
    val placeCatalog: MapViewModel,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val journeyId = stopIds[index]
        if (journeyId.isEmpty()) return

        // findDeal may return null, and then the card falls back to a transparent background, an
        // empty title and no progress text.
        val journeyDeal = viewModel.findDeal(journeyId)
        var baseColor = Color.Transparent
        val journeyBg = journeyDeal?.color

        // The stored color has no leading '#', so "FF0000" becomes "#FF0000", which is red;
        // parseColor throws IllegalArgumentException for text it cannot read.
        if (!journeyBg.isNullOrEmpty()) {
            baseColor = Color(
                android.graphics.Color.parseColor("#" + journeyBg)
            )
        }

        // selectedDeal holds a single id, so at most one journey is expanded at a time.
        val isSelected = viewModel.selectedDeal.value == journeyId

        // The click selects this deal; the new selectedDeal value then turns isSelected on and
        // squares the card's lower corners.
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                .clickable { viewModel.selectDeal(journeyId) }
        ) {
            Column {
                // Journey card; its lower corners are square while the stop list is expanded below it
                Row(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                        .height(130.dp)
                        .background(
                            baseColor,
                            RoundedCornerShape(
                                10.dp,
                                10.dp,
                                if (isSelected) 0.dp else 10.dp,
                                if (isSelected) 0.dp else 10.dp
                            )
                        )
                ) {
                    // The image fills the left half of the card and is cropped to fit the 130dp
                    // height.
                    Image(
                        painter = rememberAsyncImagePainter(journeyDeal?.imageUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .fillMaxHeight(),
                        contentScale = ContentScale.Crop
                    )

                    // The text column takes the width left over after the image.
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            FaIcon(
                                faIcon = FaIcons.Route,
                                size = 16.dp,
                                tint = Color.Red
                            )

                            Text(
                                text = "Journey",
                                modifier = Modifier.padding(start = 8.dp),
                                style = TextStyle(
                                    color = Color.Red,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = BrandFont
                                )
                            )
                        }

                        Text(
                            text = journeyDeal?.title ?: "",
                            style = TextStyle(
                                color = Color.Red,
                                fontWeight = FontWeight.Bold,
                                fontFamily = BrandFont
                            )
                        )

                        if (journeyDeal?.startTime != null) {
                            // The journey counts as finished only when the ratio is exactly 1: 3
                            // finished of 3 stops gives 1f and shows "Completed", while 2 of 3
                            // gives about 0.67 and shows the date range.
                            val journeyIsFinished = viewModel.progressStore.value.getFinishedStops(journeyId).size.toFloat() /
                                (journeyDeal.bars?.size ?: 0) == 1f

                            // Each date is formatted only when present, so the start shows month
                            // and day and the end also shows the year.
                            Text(
                                text = if (!journeyIsFinished)
                                        "${journeyDeal.startTime?.let { formatDate(it, " MMM d") }} - ${journeyDeal.endTime?.let { formatDate(it, "MMM d, yyyy") }}"
                                    else
                                        "Completed",
                                style = TextStyle(
                                    color = Color.Red,
                                    fontSize = 12.sp,
                                    fontFamily = BrandFont
                                )
                            )
                        }

                        // Uses the same ratio as the completion check, so 1 finished of 4 stops
                        // fills a quarter of the bar.
                        LinearProgressIndicator(
                            progress = viewModel.progressStore.value.getFinishedStops(journeyId).size.toFloat() /
                                (journeyDeal?.bars?.size ?: 0),
                            modifier = Modifier.padding(end = 8.dp),
                            color = Color.Red,
                            backgroundColor = Color.DarkGray
                        )
                    }
                }

                if (isSelected) {
                    // Sorts ascending by each stop's order, so stops stored with orders 3, 1, 2
                    // are listed as 1, 2, 3.
                    val sortedStops = journeyDeal?.bars?.sortedWith(
                        JourneyStopComparator<BarOrder>()
                    )

                    if (sortedStops != null) {
                        for (journeyStop in sortedStops) {
                            // When findBar returns null, the stop is skipped and no row is drawn
                            // for it.
                            val barDeal = viewModel.findBar(journeyStop.barId)
                            // A redemption must match both this bar and this deal, and only the
                            // first match is used; null means the stop is still pending.
                            val timeOfRedemption = viewModel.userData.redemptions.firstOrNull {
                                it.barId == journeyStop.barId && it.dealId == journeyDeal?.id
                            }

                            // The stop stripe uses the journey's own color, parsed the same way as
                            // the card background.
                            var stopBg = Color.Transparent
                            val stopBgColor = journeyDeal?.color

                            if (!stopBgColor.isNullOrEmpty()) {
                                stopBg = Color(
                                    android.graphics.Color.parseColor("#" + journeyDeal?.color)
                                )
                            }

                            if (barDeal != null) {
                                Row(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .height(100.dp)
                                        .fillMaxWidth()
                                        .placeholder(visible = false, highlight = PlaceholderHighlight.shimmer())
                                        .clickable {
                                            // Both shared states are set together, so the selected
                                            // bar is already in place when expandedState turns
                                            // true.
                                            selectedBarState.value = barDeal
                                            expandedState.value = true
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Constrains a 4dp stripe to the top, bottom and start of the
                                    // row's full height; it shows the journey color once the stop
                                    // is redeemed and the pending color before.
                                    ConstraintLayout(
                                        modifier = Modifier.fillMaxHeight()
                                    ) {
                                        val marker = createRef()
                                        Box(
                                            modifier = Modifier
                                                .constrainAs(marker) {
                                                    top.linkTo(parent.top)
                                                    bottom.linkTo(parent.bottom)
                                                    start.linkTo(parent.start)
                                                }
                                                .fillMaxHeight()
                                                .width(4.dp)
                                                .background(if (timeOfRedemption != null) stopBg else ColorPalette.pendingStopColor)
                                        )
                                    }

                                    Column(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .width(200.dp)
                                            .padding(start = 8.dp),
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        // For a redeemed stop the first line is the catalog name
                                        // in bold black, and for a pending stop it is the catalog
                                        // description in the pending color; a bar missing from
                                        // barsById gives an empty line.
                                        Text(
                                            text = if (timeOfRedemption != null)
                                                    placeCatalog.barsById[journeyStop.barId]?.name ?: "" else
                                                    placeCatalog.barsById[journeyStop.barId]?.description ?: "",
                                            style = TextStyle(
                                                color = if (timeOfRedemption != null) Color.Black else ColorPalette.pendingStopColor,
                                                fontSize = 18.sp,
                                                fontWeight = if (timeOfRedemption != null) FontWeight.Bold else FontWeight.Normal,
                                                fontFamily = BrandFont
                                            ),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )

                                        // For a redeemed stop the second line is "redeemed"
                                        // followed by the full month, day and year, and for a
                                        // pending stop it is the bold catalog name, so name and
                                        // description swap lines once a stop is redeemed.
                                        Text(
                                            text = if (timeOfRedemption != null)
                                                    "redeemed ${timeOfRedemption.timestamp?.let { formatDate(it, "MMMM d, yyyy") }}" else
                                                    placeCatalog.barsById[journeyStop.barId]?.name ?: "",
                                            style = TextStyle(
                                                fontSize = if (timeOfRedemption != null) 16.sp else 18.sp,
                                                fontWeight = if (timeOfRedemption == null) FontWeight.Bold else FontWeight.Normal,
                                                fontFamily = BrandFont
                                            ),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }

                                    // Round badge with the stop's position in the journey
                                    Row(
                                        modifier = Modifier
                                            .padding(start = 16.dp)
                                            .background(Color.Gray, CircleShape)
                                            .height(20.dp)
                                            .width(20.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Shows the same order value that the stops were sorted
                                        // by, so the badges read 1, 2, 3 from top to bottom.
                                        Text(
                                            text = "${journeyStop.order}",
                                            style = TextStyle(
                                                color = Color.Black,
                                                fontFamily = BrandFont
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The 1dp light gray divider sits outside the padded row and is drawn whether or not the
        // journey is expanded.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(
                    Color(android.graphics.Color.parseColor("#EEEEEE"))
                )
                .height(1.dp)
                .fillMaxWidth()
        )
    }
}
