package com.beldato.beldato.ui.map

import android.content.Context
import app.navdrawer.NavDrawer
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icon.FaIcon
import icons.AppIcons
import ui.theme.AppFonts

/**
 * The "my location" button: a white 40dp circle whose arrow runs LocateUserAction with the same
 * arguments (fly to the user, or ask for the permission).
 */
@Composable
fun MyLocationButton(
    context: Context,
    locationGrantedState: MutableState<Boolean>,
    viewModel: MapViewModel,
    gpsSet: MutableState<Boolean>,
    duration: Long
) {
    Row(
        modifier = Modifier.height(40.dp).width(40.dp).background(Color.White, CircleShape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FaIcon(
            AppIcons.myLocation,
            Modifier.clickable(onClick = LocateUserAction(context, locationGrantedState, viewModel, gpsSet, duration)),
            24f,
            Color.Black
        )
    }
}

/**
 * The filter button: a white 40dp circle; a tap runs MapProgressIndicatorClick.
 */
@Composable
fun MapActionButtons(viewModel: MapViewModel) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .width(40.dp)
            .background(Color.White, CircleShape)
            .clickable(onClick = MapProgressIndicatorClick(viewModel)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FaIcon(AppIcons.filter, Modifier, 24f, Color.Black)
    }
}

/**
 * Switches the pins between all locations and available deals only (MapManager.filterOptions),
 * then redraws them.
 */
class MapProgressIndicatorClick(private val viewModel: MapViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mapState.filterAvailableOnly.value = !viewModel.mapState.filterAvailableOnly.value
        viewModel.setupMapView(viewModel.mapViewState, viewModel.appContext)
    }
}

/**
 * The search button: a white 40dp circle; a tap runs ResetStateAction, which opens the search sheet
 * (sheetState) over the default view.
 */
@Composable
fun MapStyleButton(viewModel: MapViewModel, sheetState: MutableState<Boolean>) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .width(40.dp)
            .background(Color.White, CircleShape)
            .clickable(onClick = ResetStateAction(sheetState, viewModel)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FaIcon(AppIcons.search, Modifier, 24f, Color.Black)
    }
}

/**
 * The bar list at the bottom of the map: DealsSummaryBanner with the list's height, its scroll
 * state and the two dialog flags.
 */
@Composable
fun AnimatedVisibilityScope.BarCarousel(
    listHeight: MutableState<Int>,
    listState: LazyListState,
    viewModel: MapViewModel,
    subscriptionDialogVis: MutableState<Boolean>,
    loginDialogVis: MutableState<Boolean>
) {
    // The list sits at the bottom of the space it is given.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        DealsSummaryBanner(listHeight, listState, viewModel, subscriptionDialogVis, loginDialogVis)(this@BarCarousel)
    }
}

/**
 * Shown while the camera moves: measures the deals from the map's new centre again and redraws the
 * pins.
 */
@Composable
fun SearchThisAreaButton(viewModel: MapViewModel) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .background(Color.White, RoundedCornerShape(50))
                .clickable {
                    viewModel.mapState.centerPoint.value = viewModel.mapViewState.value?.getMapboxMap()?.cameraState?.center
                    viewModel.mapServiceOf(viewModel).refresh()
                    viewModel.setupMapView(viewModel.mapViewState, context)
                }
                .padding(horizontal = 24.dp, vertical = 12.dp)
        ) {
            Text(
                "Search This Area",
                style = TextStyle(color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 16.sp, fontFamily = AppFonts.RobotoCondensed)
            )
        }
    }
}

/**
 * The user's side sheet: the drawer (app.navdrawer.NavDrawer) on 80% of the width, and a clear
 * strip whose tap closes the sheet (AnimatedMapPanelSubSource).
 */
@Composable
fun UserSheet(sheetState: MutableState<Boolean>, navController: androidx.navigation.NavController, viewModel: MapViewModel) {
    Row(modifier = Modifier.fillMaxSize()) {
        NavDrawer(Modifier.fillMaxWidth(0.8f).fillMaxHeight(), sheetState, navController, viewModel)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(onClick = AnimatedMapPanelSubSource(sheetState))
        )
    }
}

/** The pass card's drag gate: MapScreenAccessCollector on this pointer scope. */
suspend fun PointerInputScope.detectPassCardGestures(
    isSignedInState: MutableState<Boolean>,
    viewModel: MapViewModel,
    showPaywallState: MutableState<Boolean>,
    appContext: Context
) = MapScreenAccessCollector(this, isSignedInState, viewModel, showPaywallState, appContext)

/** The side sheet's drag: an upward drag closes it (MapDragCollector). */
suspend fun PointerInputScope.detectSheetGestures(tag: String, sheetState: MutableState<Boolean>) =
    MapDragCollector(tag, sheetState).collect(this)

/** A tap on the pass card: sign in, the bar's details, or the subscription prompt (BottomSheetChoiceSubSource). */
fun onPassCardClick(signInPromptState: MutableState<Boolean>, showPaywallState: MutableState<Boolean>, viewModel: MapViewModel) =
    BottomSheetChoiceSubSource(signInPromptState, showPaywallState, viewModel)()

/**
 * The pass card's size in dp: while a bar is selected, as wide as the card's animated width and
 * 120 tall; with no bar selected there is no card.
 */
@Composable
fun passCardSize(cardWidth: State<*>, viewModel: MapViewModel): State<Size> = remember(cardWidth, viewModel) {
    derivedStateOf {
        val width = (cardWidth.value as? Dp)?.value ?: 0f
        if (viewModel.selectedCity.value != null) Size(width, 120f) else Size(0f, 0f)
    }
}

/** The feedback dialog's "Yes": closes it and opens the support page. */
@Composable
fun FeedbackButton(dialogState: MutableState<Boolean>, context: Context) {
    TextButton(onClick = {
        dialogState.value = false
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://nightout.example/support/")))
    }) {
        Text("Yes")
    }
}

/** The feedback dialog's "No Thanks": closes it. */
@Composable
fun DismissDialogButton(dialogState: MutableState<Boolean>) {
    TextButton(onClick = { dialogState.value = false }) {
        Text("No Thanks")
    }
}
