package com.beldato.beldato.ui.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.beldato.beldato.BeldaToApp
import app.deal.DealManager
import app.deal.JourneySelection
import app.deal.JourneyStore
import app.deal.LocationTaskHandler
import app.deal.MapManager
import app.deal.SubscriptionManager
import app.model.Bar
import app.model.Contest
import app.events.DispatchTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Map screen ViewModel. Collaborators are resolved through Koin lazily, so each one is created on
 * the first read of its getter.
 */
class MapViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    @Composable
    fun fetchLocation(gpsSet: MutableState<Boolean>, ctx: Context, map: MutableState<MapView?>){

        Log.e("JMG","getLocation!@!!")

        // This fallback runs only when neither coarse nor fine location permission is granted.
        if (ctx.checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ctx.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The default center is used only when it differs from this fixed pair. If it matches,
            // nothing changes and gpsSet keeps its value.
            if(mapState.defaultCenter.value.latitude != 44.986656 || mapState.defaultCenter.value.longitude != -93.258133){
                mapState.refreshDealDistances()
                mapState.userLocation.value = mapState.defaultCenter.value
                showCityOnMap(ctx, map, null)
                Log.e("JMG", "842 2")
                gpsSet.value = true
            }
        } else {
            Log.e("JMG", "line 793")
            // lastLocation can complete with null when no fix is cached. The else branch below
            // handles that case.
            val locationResult =
                LocationServices.getFusedLocationProviderClient(appContext).lastLocation

            locationResult.addOnSuccessListener { targetActivity: Location? ->
                Log.e("JMG", "line 796")
                if (targetActivity != null) {
                    Log.e("JMG", "it.latitude: " + targetActivity.latitude + " it.long: " + targetActivity.longitude)
                    // A latitude or longitude of exactly 0.0 is treated as no fix, and a fresh
                    // request is made instead.
                    if (targetActivity.latitude != 0.0 && targetActivity.longitude != 0.0) {

                        mapState.setUserLocation(LatLng(targetActivity.latitude, targetActivity.longitude))

                        Log.e("JMG","789")
                        // The camera flies to zoom 10 over 4000 ms only when a map view is
                        // attached. The stored center and zoom below are updated either way.
                        map.value?.getMapboxMap()?.let{
                            CameraOptions.Builder()
                                .center(Point.fromLngLat(targetActivity.longitude,
                                    targetActivity.latitude))
                                .zoom(10.0)
                                .build().apply {

                                    it.flyTo(
                                        this,
                                        MapAnimationOptions.Builder().duration(4000).build()
                                    )
                                }
                        }

                        mapState.centerPoint.value = Point.fromLngLat(targetActivity.longitude, targetActivity.latitude)
                        mapState.zoomLevel.value = 10.0
                        Log.e("JMG", "addUserLocation: 825")
                        mapState.refreshDealDistances()
                        gpsSet.value = true
                    } else {
                        Log.e("JMG", "815")
                        requestLocation(map, ctx)
                    }
                } else {
                    if(mapState.defaultCenter.value.latitude != 44.986656 || mapState.defaultCenter.value.longitude != -93.258133){
                        mapState.refreshDealDistances()
                        mapState.userLocation.value = mapState.defaultCenter.value
                        showCityOnMap(ctx, map, null)
                        Log.e("JMG", "842")
                        gpsSet.value = true
                    }
                }

                // This runs after whichever branch was taken above. A fix that passed the 0.0 check
                // is stored again, and a follow-up request follows every successful result.
                if (targetActivity != null && targetActivity.latitude != 0.0 && targetActivity.longitude != 0.0) {
                    mapState.setUserLocation(LatLng(targetActivity.latitude, targetActivity.longitude))
                }

                requestLocation(map, ctx)
            }
            locationResult.addOnFailureListener(LocationFailureListener(ctx, map, gpsSet, this))
            // This is set as soon as the listeners are registered, before the task completes.
            gpsSet.value = true
        }
    }

    val logTag = "JMGMapVMTag"

    private val placesServiceLazy = inject<SubscriptionManager>()
    private val gpsServiceLazy = inject<JourneyStore>()
    private val mapServiceLazy = inject<DealManager>()
    val mapStateLazy = inject<MapManager>()
    val cityList = mutableStateListOf<Bar>()
    val expandedListHeight = 450

    /**
     * Uses the application context so the ViewModel keeps no activity reference.
     */
    val appContext: Context = getApplication<BeldaToApp>().applicationContext
    val showCurrentLocation: MutableState<Boolean> = mutableStateOf(true)
    val addressText: MutableState<String> = mutableStateOf("you")
    internal val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
    internal val searchQuery: MutableState<String> = mutableStateOf("")
    internal val isSearchVisible: MutableState<Boolean> = mutableStateOf(false)
    internal val isReady: MutableState<Boolean> = mutableStateOf(true)
    val mapView: MutableState<MapView?> = mutableStateOf(null)

    /**
     * Reads every document in "cities" once per ViewModel. continueWith without an executor runs
     * on the main thread, so the Compose state writes below happen there.
     */
    init {
        val firestore = FirebaseFirestore.getInstance()

        firestore.collection("cities")
            .get().continueWith { task ->
                val documents = arrayListOf<Bar>()

                // On failure the list stays empty, but the loading flag is still cleared further
                // down.
                if (task.isSuccessful) {
                    Log.e("JMG", "place found!!}")
                    // The !! operators assume the query has a result and that each document maps
                    // to a Bar.
                    for (city in task.result!!.documents) {
                        val curCity = city.toObject(Bar::class.java)!!
                        // Only the copy in cityList gets the document id. Entries in documents
                        // keep the id from toObject, and that id keys cityMap.
                        cityList.add(curCity.copy())
                        cityList.get(cityList.size - 1).id = city.id

                        documents.add(city.toObject(Bar::class.java)!!)
                    }

                    mapState.silencedIds.value = cityList
                    mapState.showLoadingMap.value = false
                    mapState.superstarId = ("")
                }

                documents.forEach { bar ->
                    cityMap[bar.id.toString()] = bar.copy()
                    Log.e("JMG", "citylist size : ${cityMap.size}")
                }

                if (mapState.showLoadingMap.value) {
                    mapState.superstarId = ""
                    mapState.showLoadingMap.value = false
                }
                // Pins is called once per cityMap entry, always with the same arguments.
                cityMap.forEach {
                    mapState.swapPins(mapView, appContext)
                }
                // continueWith needs a return value. The result is not used.
                null
            }
    }

    val mapState: MapManager
        get() = mapStateLazy.value

    val cityDistanceMap get() = mapService.redeemedTimes
    val profile get() = placesService.userProfile

    val placesService: SubscriptionManager
        get() = placesServiceLazy.value

    /**
     * Flips fitBounds, then sets the height to 450 when it is now true and to 0 otherwise.
     */
    fun toggleListHeight(listHeight: MutableState<Int>){
        mapState.fitBounds.value = !mapState.fitBounds.value

        if(mapState.fitBounds.value){
            listHeight.value = expandedListHeight
        }else{
            listHeight.value = 0
        }
    }

    fun showCityOnMap(ctx: Context, map: MutableState<MapView?>, city: Bar?){
        mapState.moveCamera(ctx, map, city)
    }

    /**
     * Stores the city as the selection, but moves the camera with a null city.
     */
    fun selectCity(
        ctx: Context,
        map: MutableState<MapView?>,
        city: Bar?
    ) {
        mapService.locationState.value = city
        mapState.moveCamera(ctx, map, null)
    }

    fun setupMapView(
        map: MutableState<MapView?>,
        ctx: Context
    ) {
        mapState.swapPins(map, ctx)
    }

    val mapService
        get() = mapServiceLazy.value

    val gpsService
        get() = gpsServiceLazy.value

    /**
     * True when any bar id in any journey has an entry in markedCities.
     */
    fun hasMarkedCities() =
        gpsService.journeyIndex.values.any { it.barIds.any { markedCities[it] != null } }

    /**
     * Returns the color of the first journey whose barIds contain the id, or null.
     */
    fun findCityName(it: String?) =
        gpsService.journeys.find { city -> city.barIds.contains(it) }?.color

    fun hasCityNamed(cityName: String?) = gpsService.badges.values.find {
        it.label == cityName
    } != null

    fun containsCityTag(cityTag: String?) = gpsService.journeys.any {
        it.barIds.contains(cityTag) }

    /**
     * A missing profile or selection list counts as not selected.
     */
    fun isNotInSelection(id: String) = profile.value?.journeyNotificationSeenIds?.contains(id)?.not() ?: true

    /**
     * Counts the journeys that have no redeemed entry under their id.
     */
    fun countUnlistedCities() = gpsService.journeyIndex.values.filter {
        gpsService.redeemedJourneys[it.id] == null
    }.size

    val placesFilter
        get() = placesService.dealsState
    val cameraState
        get() = MapCameraStates(mapState)
    val zoomState
        get() = mapState.getCameraFollowState()
    val selectedCity get() = mapService.locationState
    val cityMap get() = mapService.deals
    val gpsEnabled get() = mapState.filterPending
    val markedCities get() = mapState.nearbyDeals

    val listExpanded
        get() = mapState.fitBounds

    /**
     * Does nothing when neither permission is granted. Otherwise the last known location is passed
     * to LocationTaskHandler.
     */
    fun requestLocation(
        map: MutableState<MapView?>,
        ctx: Context
    ) {
        val fusedLocationClient = mapState.locationClient

        if (ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationResult = fusedLocationClient.lastLocation

            locationResult.continueWith(LocationTaskHandler(mapState, ctx, map))
        }
    }

    // The names the map screen and its panels read these states under.
    val TAG get() = logTag
    @JvmName("logTagName")
    fun getLogTag() = logTag
    val mapViewState get() = mapView
    val mapLoaded = mutableStateOf(false)
    val mapInitializing = mutableStateOf(true)
    val dealManager get() = mapService
    val selectedBar get() = mapService.locationState
    val selectedState get() = selectedBar
    // The deal the details panel shows: the journey made current, whose bars alone are pinned.
    val selectedDeal get() = gpsService.errorState
    val selection get() = this
    val isListView get() = mapState.fitBounds
    val userProfile get() = placesService.userProfile
    val currentUser get() = userProfile
    val zoomLevel get() = mapState.zoomLevel
    val screenState get() = mapState
    val notice get() = mapState
    val uiState get() = mapState
    val mapManager get() = mapState
    val mapFilters get() = mapState
    val journeyStore get() = JourneySelection(gpsService)
    val routeStore get() = gpsService
    val locationLabel get() = addressText
    // The bar details panel: opened from the bar list or the pass card, closed by back or its
    // close button.
    val showPubInfo = mutableStateOf(false)
    val isPubDetailsVisible get() = showPubInfo
    val detailsOpen get() = showPubInfo
    val detailsExpanded get() = showPubInfo
    val signInErrorState get() = showPubInfo
    val selectedPub get() = selectedCity
    val selectedPubName = mutableStateOf("")
    // Whether the user's subscription is active.
    val hasActiveSubscription get() = placesFilter
    val searchVisible get() = placesFilter
    val settings get() = placesFilter
    // The Stripe customer of the signed-in user, "" before there is one.
    val accountId: State<String> = derivedStateOf { userProfile.value?.customerId ?: "" }
    // The newest redemption time per bar: the rating prompt is offered at 1 and at 5.
    val redemptions get() = mapService.redeemedTimes
    fun mapStateOf(viewModel: MapViewModel) = MapMoveState(viewModel)
    fun selectionStateOf(viewModel: MapViewModel) = viewModel
    fun mapServiceOf(viewModel: MapViewModel) = viewModel.mapState
    // The deals within 20 miles of the map's centre, which the bar list shows and counts.
    @JvmName("placesFilterState")
    fun getPlacesFilter() = markedCities
    fun getDrawerMap() = markedCities
    val barList get() = markedCities.values
    fun getListState() = showPubInfo
    val maxListHeight get() = expandedListHeight
    fun toggleBarList(listHeight: MutableState<Int>) = toggleListHeight(listHeight)
    val highlightButton = mutableStateOf(false)
    fun getDealsFromManager() = mapService.getDealsManager()
    fun refreshLocation(map: MutableState<MapView?>, ctx: Context) = requestLocation(map, ctx)
    fun requestLocation() = requestLocation(mapView, appContext)

    // The map view is shown once MapScreen has made it.
    val isLoading get() = mapLoaded
    fun createLoadingView(ctx: Context) = MapViewFactory(this)(ctx).apply {
        // The map fills the space it is given.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    /** A tap on the top bar keeps the search bar in view. */
    fun onSearchClick(ctx: Context, screen: String) {
        isSearchVisible.value = true
    }

    // The "New:" banner names the first journey near the map not yet marked seen.
    val barState get() = this
    val newBars get() = gpsService.journeyIndex
    fun hasNewBars() = newBars.isNotEmpty()
    val showJourneyNotification = mutableStateOf(true)
    val showNewBarBanner get() = showJourneyNotification
    fun shouldShowBar(id: String) = isNotInSelection(id)
    fun onNewBarBannerClick() = SeenJourneyNotificationHandler(this)()

    // A bar's logo ring takes the colour of its journey.
    fun hasLogoColor(id: String) = containsCityTag(id)
    fun logoColor(id: String) = findCityName(id)

    /**
     * After a journey's bar is redeemed its completion is recorded when every bar is (DispatchTask's
     * journey branch), and the pins are redrawn.
     */
    fun onJourneyRedeemed(journey: Contest) {
        DispatchTask(this, 10, journey).run()
        setupMapView(mapView, appContext)
    }
    // The public bars by id, as the profile's journey stops read them.
    val barsById get() = mapService.deals
    // The drawer's AMBASSADOR row closes the drawer and raises itemSelected through mapState().
    fun mapState() = this
    val itemSelected = mutableStateOf(false)
}

/**
 * The camera as the map screen reads it: its value is the tracking flag; zoom is the zoom level
 * the pins follow, isMoving whether a camera animation runs.
 */
class MapCameraStates(private val manager: MapManager) : MutableState<Boolean> by manager.trackingEnabled {
    val zoom get() = manager.zoomLevel
    val isMoving get() = manager.animating
}

/**
 * What MapMoveListener reads through mapStateOf(viewModel): the view model's flags and zoom, the
 * user's location as the fallback point and the map centre the distances are measured from.
 */
class MapMoveState(private val viewModel: MapViewModel) {
    val zoomLevel get() = viewModel.zoomLevel
    val isReady get() = viewModel.isReady
    val isSearchVisible get() = viewModel.isSearchVisible
    val showCurrentLocation get() = viewModel.showCurrentLocation
    val addressText get() = viewModel.mapState.userLocation
    val cityList get() = viewModel.mapState.centerPoint
    fun setupMapView(map: MutableState<MapView?>, ctx: Context) = viewModel.setupMapView(map, ctx)
    fun requestLocation() = viewModel.requestLocation()
}
