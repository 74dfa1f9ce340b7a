/*
 * Shows the map screen: the first composition for a view model builds a Mapbox MapView, stores it
 * in the view model, and wires deals, auth, style, click, move and location handling to it, so
 * later recompositions reuse that view. Each composition then keeps its own remembered UI flags,
 * turns a pending bar link or coupon into the prompts to show, and passes everything to
 * MapScreenContent2 inside a full-size ConstraintLayout. Bars are set up through
 * viewModel.setupMapView only after dealManager reports the deals ready. OnLifecycleEvent forwards
 * each lifecycle event of the current owner to a callback until it leaves composition.
 */
package com.beldato.beldato.ui.map

import app.core.GeoUtils.logScreen as logScreenView
import android.os.Handler
import android.util.Log
import android.view.Gravity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import app.deal.MapClickListener
import app.deal.StyleLoadedListener
import dialog.MessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.theme.Surface as AppTheme
import com.beldato.beldato.ui.map.BackPressHandler as BackPressAction

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MapScreen(
    navController: NavController,
    barLink: MutableState<String?>,
    coupon: MutableState<String>
) {
    // The view model outlives recompositions and configuration changes, which is why the map view
    // and its listeners are kept there and not in remembered state.
    val viewModel: MapViewModel = viewModel()
    AppTheme {
        // A profile without a user name still has to go through setup
        LaunchedEffect(viewModel.userProfile.value) {
            // A null profile means nothing is loaded yet, so there is no navigation; the effect is
            // keyed on the profile and runs again each time it changes.
            if (viewModel.userProfile.value != null) {
                if (viewModel.userProfile.value?.username.isNullOrEmpty()) {
                    navController.navigate("setup_screen")
                }
            }
        }
        val context = LocalContext.current
        val density = LocalDensity.current
        val showSheet = remember { mutableStateOf(false) }
        val mapLoadedState = remember { mutableStateOf(false) }
        val mapView = viewModel.mapViewState
        // The map view lives in the view model and is only built and wired up once
        if (mapView.value == null) {
            // Setting mapViewState here makes the null check fail on later recompositions, so this
            // whole block runs once per view model.
            mapView.value = MapView(context = context)
            Log.e("TAG", "new map")
            // mapLoaded is set as soon as the view exists, before any style has loaded.
            viewModel.mapLoaded.value = true
            viewModel.dealManager.apply {
                // Selections and the marker list are cleared so the new view starts without
                // markers from an earlier map view; the deals themselves are kept.
                deals.values.forEach {
                    it.selectedBarId = null
                }
                this.density = density
                markerManager.markers.clear()
                currentUser.value = FirebaseAuth.getInstance().currentUser
                // With no cached deals, loadDeals runs on an IO coroutine; with cached deals, the
                // marker manager is attached to the new view right away.
                if (deals.values.isEmpty()) CoroutineScope(Dispatchers.IO).launch {
                    loadDeals()
                }
                else markerManager.setupMapView(mapView, context)
            }
            // The auth listener is registered once per map view, and addCloseable removes it from
            // FirebaseAuth when the view model is cleared.
            FirebaseAuth.getInstance().addAuthStateListener(
                AuthStateChangeListener(
                    context,
                    mapView,
                    viewModel
                ).also { listener -> viewModel.addCloseable { FirebaseAuth.getInstance().removeAuthStateListener(listener) } }
            )
            viewModel.logTag.let {
                Log.e(it, "load uri")
                mapView.value?.getMapboxMap()?.loadStyleUri("mapbox://styles/example/STYLE_ID")
                Log.e(it, "Init map")
            }
            val mapManager = viewModel.mapState.apply {
                this.density = density
            }
            // Rotation and pitch gestures are off, so the camera stays north-up and flat; the
            // scale bar is hidden and the logo moves to the top-start corner.
            mapView.value?.gestures?.rotateEnabled = false
            mapView.value?.gestures?.pitchEnabled = false
            mapView.value?.scalebar?.enabled = false
            mapView.value?.logo?.position = Gravity.TOP or Gravity.START
            // The style-loaded listener is attached only while mapState is not yet ready, so a
            // manager that is already ready gets no second notice.
            if (mapManager.mapReady.value.not()) {
                mapView.value?.getMapboxMap()?.addOnStyleLoadedListener(
                    StyleLoadedListener(
                        mapManager
                    )
                )
            }
            mapView.value?.getMapboxMap()?.addOnMapClickListener(
                MapClickListener(
                    mapManager,
                    mapView,
                    context
                )
            )
            mapManager.setupMapView(mapView, context)
            mapView.value?.getMapboxMap()?.addOnMoveListener(MapMoveListener(context, mapView, viewModel))
            // Location is requested at once and refreshed a single time 5000 ms later; Handler()
            // binds to the calling thread's looper, here the thread running composition.
            viewModel.requestLocation(mapView, context)
            Handler().postDelayed({
                viewModel.refreshLocation(mapView, context)
            }, 5000)
            // fetchLocation receives the locally remembered mapLoadedState, so the location flow
            // can change this screen's state directly.
            viewModel.fetchLocation(
                mapLoadedState,
                context,
                viewModel.mapViewState
            )
        }
        val mapSetupDone = remember { mutableStateOf(false) }
        // This flag is remembered per composition, not in the view model, so setupMapView runs
        // again each time the screen re-enters composition, even with a reused map view, once
        // the bars are loaded.
        if (mapSetupDone.value.not() && viewModel.dealManager.dealsReady.value) {
            viewModel.setupMapView(mapView, context)
            mapSetupDone.value = true
        }
        val searchActive = remember { mutableStateOf(false) }
        val showDealLock = remember { mutableStateOf(false) }
        // While a coupon is present, filterPending is cleared again on every recomposition.
        if (coupon.value != "")
            viewModel.dealManager.filterPending.value = false
        val keyboardController = LocalSoftwareKeyboardController.current
        val showSubscriptionPrompt = remember { mutableStateOf(false) }
        val showCouponSheet = remember { mutableStateOf(false) }
        val couponApplied = remember { mutableStateOf(false) }
        val lazyListState = rememberLazyListState()
        val selectedTab = remember { mutableStateOf(0) }
        val showFilters = remember { mutableStateOf(false) }
        val filterActive = remember { mutableStateOf(false) }
        val showLocation = remember { mutableStateOf(false) }
        val showDeal = remember { mutableStateOf(false) }
        // Both buttons receive showDeal, the same flag that decides whether the dialog is shown.
        if (showDeal.value)
            MessageDialog(
                "Oh no!",
                "We're sorry you're not enjoying your ExampleApp experience. Would you like to contact support and provide feedback to help us improve the app?",
                { FeedbackButton(showDeal, context) },
                { DismissDialogButton(showDeal) }
            )
        // Log the screen view only once per composition lifetime
        if (!showLocation.value) {
            // showLocation serves only as an "already logged" guard here and is set right after
            // the call, so recompositions skip the logging.
            logScreenView(
                context,
                "Map",
                "MapScreen"
            )
            showLocation.value = true
        }
        rememberCoroutineScope()
        val listState = remember { mutableStateOf(false) }
        val searchQuery = remember { mutableStateOf(false) }
        val expanded = remember { mutableStateOf(false) }
        val configuration = LocalConfiguration.current
        // Worked example on a 411 dp wide screen: with a bar selected, the list hidden and no
        // location panel, the target is 411 − 129 = 282 dp, otherwise 411 dp; changes animate over
        // 500 ms with LinearOutSlowInEasing.
        val cardOffset = animateDpAsState(
            targetValue = when {
                viewModel.selectedBar.value != null && viewModel.isListView.value.not() && viewModel.mapService.showLocation.value.not() -> configuration.screenWidthDp.dp - 129.dp
                else -> configuration.screenWidthDp.dp - 0.dp
            },
            animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing)
        )
        // Back presses go to BackPressAction, which gets the sheet and filter flags and the view
        // model.
        BackHandler(onBack = BackPressAction(showSheet, showFilters, viewModel))
        // A bar link opens that bar; otherwise a pending coupon decides which prompt to show
        barLink.value?.let { link ->
            when {
                // With GPS on, the link is looked up in cityMap; the bar is selected, search is
                // shown and barLink is cleared only when a match exists, so an unknown link stays
                // set and is tried again on each recomposition.
                viewModel.gpsEnabled.value == true -> {
                    viewModel.cityMap[link]?.let { bar ->
                        viewModel.selectCity(context, mapView, bar)
                        viewModel.isSearchVisible.value = true
                        barLink.value = null
                    }
                }

                viewModel.gpsEnabled.value == false -> expanded.value = true
                FirebaseAuth.getInstance().currentUser == null -> searchQuery.value = true
            }
            // searchActive is set for any non-null link, whichever branch ran and whether or not a
            // bar matched.
            searchActive.value = true
        } ?: run {
            when {
                coupon.value?.isNotEmpty() ?: false -> {
                    val user = FirebaseAuth.getInstance().currentUser
                    // A signed-out user gets the coupon sheet; takeIf { it } yields null only when
                    // GPS is off, so the subscription prompt shows only for a signed-in user with
                    // GPS off, e.g. GPS false and signed in gives true, GPS true gives false.
                    if (user == null) showCouponSheet.value = true
                    showSubscriptionPrompt.value =
                        viewModel.gpsEnabled.value.takeIf { it } == null && user != null
                    searchActive.value = true
                }

                else -> {
                    // With neither a link nor a coupon, both prompts are cleared on every
                    // recomposition.
                    showSubscriptionPrompt.value = false
                    showCouponSheet.value = false
                }
            }
        }
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Every flag remembered above is passed down by reference, so MapScreenContent2 can
            // read and change the same state this function uses.
            MapScreenContent2(this, {},
                viewModel,
                showFilters,
                coupon,
                filterActive,
                searchQuery,
                expanded,
                showSubscriptionPrompt,
                couponApplied,
                showCouponSheet,
                showSheet,
                context,
                navController,
                cardOffset,
                mapLoadedState,
                listState,
                selectedTab,
                lazyListState,
                keyboardController,
                showDealLock,
                configuration,
                showDeal
            )
        }
    }
    // This runs after the AppTheme block returns, on every composition of MapScreen, not only the
    // first.
    viewModel.mapInitializing.value = false
}

/**
 * Callers get the owner and the event; events are delivered only while this composable is in
 * composition.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely update the current lambdas when a new one is provided
    val currentOnEvent = rememberUpdatedState(onEvent)
    // If `lifecycleOwner` changes, dispose and reset the effect
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner.value) {
        // Adding the observer replays the events up to the lifecycle's current state, so onEvent
        // first sees, for example, ON_CREATE and ON_START even when the owner is already started.
        val lifecycle = lifecycleOwner.value.lifecycle
        // Create an observer that triggers our remembered callbacks
        val observer = LifecycleEventObserver { owner, event ->
            currentOnEvent.value(owner, event)
        }
        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)
        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
