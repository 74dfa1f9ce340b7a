/*
 * Shows the deals of the visible journey as a panel that takes half the screen height or the full
 * height, with the height change animated. The full-screen flag is shared state: the header click,
 * an open details screen and the nested scroll connection all write it, and the back button hands
 * it to FirebaseViewModel.loadDeals. The rows come from the visible journey's order, sorted with
 * DealItemComparator and drawn one per index by DealItemContent. A downward drag at the top of the
 * collapsed list clears the visible journey and recomputes the visibility, position and selection
 * of every deal's map annotation.
 */
package app.deals.map

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions
import com.beldato.beldato.R
import com.beldato.beldato.ui.map.MapViewModel
import app.deal.FirebaseViewModel
import app.model.Contest as BarDeal
import app.model.BarOrder
import ui.theme.AppFonts
import java.util.ArrayList

/**
 * Journey info panel: a collapsible header and a lazily loaded list of the deals of the visible journey.
 */
@Composable
fun JourneyInfoScreen(
    modifier: Modifier = Modifier,
    mapViewModel: MapViewModel,
    loginDialogVis: MutableState<Boolean>,
    subscriptionDialogVis: MutableState<Boolean>,
    detailsScreenVis: MutableState<Boolean>,
    fullScreen: MutableState<Boolean>,
    map: MutableState<MapView?>
) {
    // Get the view model
    val viewModel: FirebaseViewModel = viewModel()
    // The context is used for the analytics event, the back handler and every row.
    val context = LocalContext.current
    val density = LocalDensity.current

    // Collect the visible state
    val visibleState: BarDeal?
    visibleState = viewModel.journeys.value.visibleState.value

    // Create a LazyListState for the journey items list
    val journeyListState = rememberLazyListState()
    // Both paddings and the two text styles below are passed unchanged to every DealItemContent
    // row.
    val smallPadding = 8.dp
    val largePadding = 16.dp

    // Track if analytics is set
    var analyticsSent by remember { mutableStateOf(false) }
    // The flag is held in remember, so screen_view is logged on the first composition and not
    // again on recompositions while this composable stays composed.
    if (!analyticsSent) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "screen_view",
            bundleOf("screen_name" to "JourneyInfo", "screen_class" to "JourneyInfoScreen")
        )
        analyticsSent = true
    }

    val titleStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Center
    )
    val bodyStyle = TextStyle(
        fontSize = 15.sp,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Center
    )

    // Get screen configuration
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp

    // Update full screen state if details screen is open
    if (detailsScreenVis.value) {
        // An open details screen forces full-screen mode; nothing here sets the flag back to false
        // when the details screen closes.
        fullScreen.value = true
    }

    // Calculate section height
    val sectionHeight = if (fullScreen.value) {
        screenHeightDp
    } else {
        // The collapsed height is half the screen with integer division, so an 801 dp screen gives
        // 400 dp; full screen uses the whole height.
        screenHeightDp / 2
    }

    // Animate the size of the list section
    val sectionSize by animateSizeAsState(
        targetValue = Size(configuration.screenWidthDp.toFloat(), sectionHeight.toFloat()),
        animationSpec = tween(durationMillis = 500, easing = LinearEasing)
    )

    val scrollState = rememberScrollState()

    // While this screen is composed, a back press is taken by this handler and only calls
    // loadDeals with the shared full-screen flag, context and map state.
    BackHandler {
        viewModel.loadDeals(fullScreen, context, map)
    }

    // The caller's modifier is applied to this outer column; the list inside sizes itself from
    // sectionSize, which moves linearly to each new target over 500 ms.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Render the header in normal view
        if (!fullScreen.value) {
            // The header is composed only while collapsed, so a click on it always switches to
            // full screen.
            Row(
                modifier = Modifier
                    .clickable { fullScreen.value = !fullScreen.value }
                    .fillMaxWidth()
                    .height(15.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = if (fullScreen.value) {
                        painterResource(R.drawable.down_arrow)
                    } else {
                        painterResource(R.drawable.bar_list_line)
                    },
                    contentDescription = null,
                    modifier = Modifier.padding(top = 2.dp).height(35.dp).width(30.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // A 1 dp light grey divider between the header and the list.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
                .background(ComposeColor(Color.parseColor("#EEEEEE")))
        )

        // Render journey items list
        LazyColumn(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .size(sectionSize.width.dp, sectionSize.height.dp)
                .nestedScroll(object : NestedScrollConnection {
                    // Expands the panel when scrolling into the list and collapses it when scrolling back to the top;
                    // a downward drag at the top while collapsed clears the visible journey and refreshes the map annotations
                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        // available is the scroll the list left unconsumed; a NaN y is ignored,
                        // and the branches are checked in order, so the first match wins.
                        if (!available.y.isNaN()) {
                            val delta = available.y
                            // Example: with row 3 at the top, a leftover delta of 0 or below
                            // expands the panel; with row 0 at the top in full screen, a leftover
                            // delta of 0 or above collapses it instead.
                            if (delta <= 0f && journeyListState.firstVisibleItemIndex > 0) {
                                fullScreen.value = true
                            } else if (delta >= 0f && journeyListState.firstVisibleItemIndex == 0 && fullScreen.value) {
                                fullScreen.value = false
                            } else if (!fullScreen.value && delta >= 10f && journeyListState.firstVisibleItemIndex == 0) {
                                // This branch runs only when the panel is collapsed, row 0 is at
                                // the top and at least 10 px of downward scroll is left over; 5 px
                                // does nothing.
                                viewModel.journeys.value.visibleState.value = null
                                for (deal in mapViewModel.dealManager.dealsManager.values) {
                                    // The manager is looked up for each deal; with no MapView,
                                    // every deal is skipped.
                                    val viewAnnotationManager = map.value?.viewAnnotationManager
                                    if (viewAnnotationManager != null) {
                                        // Every deal reached here must already have an annotation
                                        // view, otherwise !! throws.
                                        val view = deal.annotationView!!
                                        // With no visible journey, a deal is hidden only when
                                        // journey mode is on, the deal is a journey deal and a
                                        // route is selected; with a visible journey, only deals
                                        // found in it are shown.
                                        val visible = if (mapViewModel.journeyStore.visibleState.value == null) {
                                            !(mapViewModel.mapFilters.journeyMode.value &&
                                                mapViewModel.dealManager.journeyDeals[deal.id] != null &&
                                                mapViewModel.routeStore.selectedRoute.value != null)
                                        } else {
                                            mapViewModel.journeyStore.findDeal(deal.id!!) != null
                                        }
                                        // Missing coordinates fall back to 0.0 for both axes, and
                                        // the annotation is marked selected only when its id
                                        // equals the selected deal's id.
                                        val options = ViewAnnotationOptions.Builder()
                                            .visible(visible)
                                            .geometry(
                                                Point.fromLngLat(
                                                    deal.coordinates?.longitude ?: 0.0,
                                                    deal.coordinates?.latitude ?: 0.0
                                                )
                                            )
                                            .selected(mapViewModel.dealManager.selectedDeal.value?.id == deal.id)
                                            .build()
                                        viewAnnotationManager.updateViewAnnotation(view, options)
                                    }
                                }
                            }
                        }
                        // Returning Offset.Zero means this connection consumes none of the
                        // leftover scroll; it only reacts to it.
                        return Offset.Zero
                    }
                }),
            state = journeyListState
        ) {
            // The visible journey is read again inside the list builder, so the rows follow its
            // current value.
            val visibleBarState: BarDeal?
            visibleBarState = viewModel.journeys.value.visibleState.value
            // Sort the journey's items, or show none
            val filteredItems = if (visibleBarState != null && visibleBarState.order != null) {
                // sortedWith returns a new sorted list and leaves the journey's own order
                // untouched.
                visibleBarState.order!!.sortedWith(DealItemComparator<BarOrder>())
            } else {
                // With no journey or no order, the list is empty and no rows are shown.
                ArrayList<BarOrder>()
            }

            // ListIndexAccessor indexes the list and returns null, so all rows share one content
            // type; each row receives the whole list plus its index.
            items(count = filteredItems.size, contentType = ListIndexAccessor(filteredItems)) { index ->
                // Render the item
                DealItemContent(
                    filteredItems,
                    index,
                    visibleState,
                    viewModel,
                    mapViewModel,
                    loginDialogVis,
                    subscriptionDialogVis,
                    detailsScreenVis,
                    fullScreen,
                    map,
                    context,
                    smallPadding,
                    largePadding,
                    bodyStyle,
                    titleStyle
                )
            }
        }
    }
}
