/*
 * Draws the map screen's bottom panel: a tap-and-drag header, a button showing the given text
 * while collapsed, and a bar list sorted by distance whose height animates. The list height lives
 * in the caller's listHeight state, read as dp, and is written by MapBarDragHandler, by the
 * selection effects, by the nested-scroll collapse and by the view model's toggleBarList.
 * viewModel.listExpanded decides whether the animated height follows listHeight or falls to zero.
 * The dialog, details and map states are only handed on to each BarListItem.
 */
package app.deals.map

import android.util.Log
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.maps.MapView
import com.beldato.beldato.R
import com.beldato.beldato.ui.map.MapViewModel
import app.model.Bar
import app.theme.AccentColor

@Composable
fun MapBarListButton(
    modifier: Modifier = Modifier.fillMaxWidth().height(48.dp),
    text: AnnotatedString,
    listHeight: MutableState<Int>,
    listState: LazyListState,
    viewModel: MapViewModel,
    detailsScreenVis: MutableState<Boolean>,
    subscriptionDialogVis: MutableState<Boolean>,
    loginDialogVis: MutableState<Boolean>,
    map: MutableState<MapView?>,
) {
    // Kept across recompositions only to supply a default Bar's id for the second selection check.
    val emptyBar = remember { mutableStateOf(Bar()) }
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Width follows the screen width; height is 0 while collapsed and listHeight while expanded,
    // so collapsing animates down over 500 ms even when listHeight is unchanged. Both values are
    // later read as dp.
    val listSize = animateSizeAsState(
        targetValue = if (!viewModel.listExpanded.value) {
            Size(configuration.screenWidthDp.toFloat(), 0f)
        } else {
            Size(
                configuration.screenWidthDp.toFloat(),
                if (!listHeight.value.toFloat().isNaN()) listHeight.value.toFloat() else 0f
            )
        },
        animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing)
    )

    // Open the list at full height when a bar is selected
    if (viewModel.selectedBar.value?.id != "") {
        // Position of the selected bar among the drawer map's values by equality, or -1 when
        // absent, in which case nothing is opened.
        val index = viewModel.getDrawerMap().values.indexOf(viewModel.selectedBar.value)
        if (index >= 0) {
            // Keyed on the index, so the height is set to the maximum when the effect enters
            // composition or the index changes, not on every recomposition; writing state inside
            // the effect keeps it out of composition.
            LaunchedEffect(index) {
                listHeight.value = viewModel.maxListHeight
            }
        }
    } else if (viewModel.selectedBar.value?.id != emptyBar.value.id) {
        // Reached only when the selected id equals the empty string yet differs from a default
        // Bar's id; here the effect runs even for index -1.
        LaunchedEffect(viewModel.getDrawerMap().values.indexOf(viewModel.selectedBar.value)) {
            listHeight.value = viewModel.maxListHeight
        }
    }

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .pointerInput(Unit) {
                // The Unit key keeps one gesture detector and one handler for the composable's
                // lifetime, so later recompositions do not restart the drag.
                detectDragGestures(onDrag = MapBarDragHandler(listHeight, viewModel))
            }
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
            )
    ) {
        // A 15 dp strip across the top; tapping it toggles the list through the view model.
        Row(
            modifier = Modifier
                .clickable { viewModel.toggleBarList(listHeight) }
                .fillMaxWidth()
                .height(15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the down arrow while expanded and the line handle while collapsed.
            Image(
                painter = if (viewModel.listExpanded.value) {
                    painterResource(R.drawable.down_arrow)
                } else {
                    painterResource(R.drawable.bar_list_line)
                },
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .height(35.dp)
                    .width(30.dp),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
        )
        // The whole row also toggles on tap, around the button when it is shown.
        Row(
            modifier = Modifier
                .clickable { viewModel.toggleBarList(listHeight) }
                .fillMaxWidth()
        ) {
            // The text button appears only while collapsed, so expanding removes it and leaves the
            // list right under the divider.
            if (!viewModel.listExpanded.value) {
                // Uses the caller's modifier, by default full width and 48 dp tall; text is black
                // while highlightButton is set, otherwise the accent color.
                Button(
                    onClick = { viewModel.toggleBarList(listHeight) },
                    modifier = modifier,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        contentColor = if (viewModel.highlightButton.value) Color.Black else AccentColor
                    )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = text,
                            style = TextStyle(textAlign = TextAlign.Center)
                        )
                    }
                }
            }
        }
        // Sized from the animated listSize, so its height tracks listHeight only while
        // listExpanded is true.
        LazyColumn(
            modifier = Modifier
                .verticalScroll(scrollState)
                .size(listSize.value.width.dp, listSize.value.height.dp)
                .nestedScroll(object : NestedScrollConnection {
                    // Returning zero from the fling and pre-scroll callbacks leaves all velocity
                    // and delta to the list and its parents; only onPostScroll acts.
                    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                        return Velocity.Zero
                    }

                    // Collapses the list when scrolling down past the first item
                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        // visibleItemsInfo.first() throws when no items are laid out; the catch
                        // logs that to Crashlytics and Logcat and scrolling goes on.
                        try {
                            if (!available.y.isNaN() && viewModel.barList.isNotEmpty()) {
                                val scrollY = available.y
                                // Positive leftover y is a downward pull the list could not use,
                                // which with item 0 visible means it is already at the top.
                                if (viewModel.barList.isNotEmpty() &&
                                    listState.layoutInfo.visibleItemsInfo.first().index == 0 &&
                                    !scrollY.isNaN() && scrollY > 0f
                                ) {
                                    // Sets barListVisible and zeroes the height but leaves
                                    // listExpanded as it was, so the panel animates to zero height
                                    // while the header keeps the down arrow.
                                    viewModel.uiState.barListVisible.value = false
                                    listHeight.value = 0
                                    Log.e(
                                        "MapBarListBtn",
                                        "onPostScroll: " + listState.layoutInfo.visibleItemsInfo.first().index + " " + scrollY
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance()
                                .log("Map bar list btn- on post scroll error = " + e.localizedMessage)
                            Log.e("MapBarListBtn", "on post scroll = " + e.localizedMessage)
                        }
                        // Consumes nothing, so parents still receive the full leftover delta.
                        return Offset.Zero
                    }

                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        return Offset.Zero
                    }

                    override suspend fun onPreFling(available: Velocity): Velocity {
                        return Velocity.Zero
                    }
                })
                .fillMaxSize(),
            state = listState
        ) {
            // Re-sorted ascending by distance each time the list content is rebuilt; items have no
            // key, so each is identified by its position.
            val bars = viewModel.getDrawerMap().values.sortedBy { it.distance }
            // Each row gets the shared view model, dialog and details visibility states, map,
            // context and density.
            items(bars) { bar ->
                BarListItem(
                    bar = bar,
                    viewModel = viewModel,
                    loginDialogVis = loginDialogVis,
                    subscriptionDialogVis = subscriptionDialogVis,
                    detailsScreenVis = detailsScreenVis,
                    map = map,
                    context = context,
                    density = density
                )
            }
        }
    }
}
