/*
 * Keeps the map screen's Compose state and drives a Mapbox MapView so that each bar from the deal
 * manager appears as a styled view annotation. Camera moves (moveCamera, focusOnDeal,
 * onPinClicked) first set zoomLevel and centerPoint, then call refreshDealDistances, which
 * measures each bar from that center and fills nearbyDeals, then swapPins, which restyles every
 * pin for the current zoom, redemption and journey state. The deal manager's selected bar
 * (locationState) is shared state: onPinClicked changes it, and swapPins gives that bar the
 * clicked layout and marks it selected. displayMetrics must be set before any camera or pin method
 * runs, because several of them dereference its density with !!.
 */
package app.deal

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.GeoUtils
import app.geo.GeoPoint
import app.model.Bar
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.beldato.beldato.R
import db.IconRepository

/**
 * Its dependencies are injected lazily through Koin. The constructor's context is used only to
 * create the fused location client.
 */
class MapManager(context: Context) : KoinComponent {

    /**
     * Screen density that turns dp sizes into pixels. buildCameraOptions, onPinClicked and
     * swapPins read it with !!, so they throw until it is assigned, either directly or through the
     * density property below.
     */
    var displayMetrics: Density? = null
    var containerLayout: ConstraintLayout? = null
    /**
     * The bar that was selected before the latest onPinClicked. Its pin is switched back to the
     * default layout and deselected.
     */
    private var previousDeal: Bar? = null

    val TAG = "MapManager"

    /**
     * Holds the bars, the selected bar (locationState) and the redemption times that swapPins
     * reads.
     */
    val dealManager by inject<DealManager>()
    /**
     * Supplies journeys and the error state. Its journey colours tint pins, and its index is
     * rebuilt after every distance refresh.
     */
    val pinManager by inject<JourneyStore>()
    /**
     * Its selectedAddress decides whether the available-only filter hides redeemed bars.
     */
    val locationManager by inject<SubscriptionManager>()
    /**
     * Holds cached Base64 icons, which loadMarkerIcon tries before any network load.
     */
    private val iconRepository by inject<IconRepository>()


    private val firestore = FirebaseFirestore.getInstance()


    val initialized = mutableStateOf(false)
    /**
     * onPinClicked looks up the selected bar's id here; when it is a key, the stored view replaces
     * the bar's pinView before restyling.
     */
    val pinLayouts = HashMap<String, ConstraintLayout>() /* pinddealsId, view */


    /**
     * buildCameraOptions reads this to pick the bottom padding. Other code reaches it through
     * getCameraFollowState.
     */
    private val cameraFollowState = mutableStateOf(false)
    val trackingEnabled = mutableStateOf(true)
    /**
     * Decides which pin layout swapPins shows: 11.0 and above gives the full layout, 9.5 up to
     * 11.0 the medium one, and anything lower the small one. The camera methods set it to 14.0 or
     * 11.1 before they call swapPins.
     */
    val zoomLevel = mutableStateOf(1.0)


    val animating = mutableStateOf(false)
    val mapReady = mutableStateOf(false)

    /**
     * The fallback center used while userLocationSet is false. onPinClicked moves it to the
     * clicked bar, and updateCenterLocation sets it only while the user's location is unknown.
     */
    val defaultCenter = mutableStateOf(LatLng(44.986656, -93.258133))
    /**
     * Starts equal to defaultCenter. refreshDealDistances measures every bar's stored distance
     * from this point, even when centerPoint is set.
     */
    val userLocation = mutableStateOf(LatLng(44.986656, -93.258133))
    /**
     * Null until a camera move sets it. Once set, refreshDealDistances decides which bars count as
     * nearby from this point rather than from the user.
     */
    val centerPoint = mutableStateOf<Point?>(null)


    val userLocationSet = mutableStateOf(false)
    val locationClient : FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Rebuilt from scratch by every refreshDealDistances call, keyed by bar id. It holds only the
     * bars within 20 miles of the current center.
     */
    val nearbyDeals = HashMap<String, Bar>()
    val loadingDeals = mutableStateOf(false)
     val filterOptions = listOf("All Locations", "Available Deals Only")
    /**
     * When true and an address is selected, swapPins hides every bar that has a redemption time.
     */
    val filterAvailableOnly = mutableStateOf(false)
    val filterPending = mutableStateOf(false)


    val showPins = mutableStateOf(true)
    val showClusters = mutableStateOf(false)
    val showLabels = mutableStateOf(true)
    val fitBounds = mutableStateOf(false)
    val silencedIds = mutableStateOf<List<Bar>>(listOf())
    val showLoadingMap = mutableStateOf(true)
    var superstarId = ""


    /**
     * Centers on the pin at zoom 10 with zero padding on every side but the bottom. The bottom
     * padding is 400 dp while the camera follows and 200 dp otherwise; for example, density 2.0
     * and no following gives 400 * 2.0 / 2 = 400 px. A null pin or location centers on (0, 0).
     */
    fun buildCameraOptions(pin: Bar?): CameraOptions {
        val isTracking = cameraFollowState.value

        return CameraOptions.Builder()
            .center(
                Point.fromLngLat(
                    pin?.location?.longitude ?: 0.0,
                    pin?.location?.latitude ?: 0.0
                )
            )
            .zoom(10.0)
            .padding(
                EdgeInsets(
                    0.0 * (displayMetrics?.density ?: 0f),
                    0.0 * (displayMetrics?.density ?: 0f),
                    if (isTracking) (400f * displayMetrics!!.density).toDouble() else (400f * displayMetrics!!.density).toDouble() / 2,
                    0.0 * (displayMetrics?.density ?: 0f)
                )
            )
            .build()

    }

    /**
     * The 4000 ms flyTo uses buildCameraOptions, so the camera itself goes to zoom 10. The 14.0
     * stored here is what swapPins reads, so every pin shows the full layout.
     */
    fun focusOnDeal(ctx: Context, map: MutableState<MapView?>, pin: Bar?) {
        zoomLevel.value = 14.0

        map.value?.getMapboxMap()?.let { mapboxMap ->
            val options = buildCameraOptions(pin)
            val animation = MapAnimationOptions.Builder()
                .duration(4000)
                .build()

            mapboxMap.flyTo(
                options,
                animation
            )
        }

        // flyTo animates over 4000 ms, so the pin's own coordinates are used rather than the
        // camera center, which may not yet be the pin.
        centerPoint.value = pin?.location?.let { Point.fromLngLat(it.longitude ?: 0.0, it.latitude ?: 0.0) }
            ?: map.value?.getMapboxMap()?.cameraState?.center

        // centerPoint is set just before this call so that nearbyDeals is measured from the pin's
        // location, not from the old center.
        refreshDealDistances()
        swapPins(map, ctx)
    }





    /**
     * A property named userLocation already compiles to a JVM getter called getUserLocation(). The
     * JvmName gives this function a different JVM name so the two don't clash.
     */
    @JvmName("userLocationState")
    fun getUserLocation() = userLocation
    fun isMapReady() = mapReady
    /**
     * Returns the state object itself, not its value: the user's location once one has been set,
     * otherwise defaultCenter.
     */
    fun getCenterLatLng() = if (userLocationSet.value) userLocation else defaultCenter
    fun getCameraFollowState() = cameraFollowState
    fun getTrackingState() = trackingEnabled
    fun getCenterPointState() = centerPoint
    fun getFilterState() = filterAvailableOnly
    fun getZoomState() = zoomLevel

    /**
     * With a pin, the camera flies to it in 800 ms using buildCameraOptions and the journey index
     * is rebuilt; without one, it flies to getCenterLatLng at zoom 11.1. Both branches then
     * refresh distances and restyle the pins.
     */
    fun moveCamera(ctx: Context, map: MutableState<MapView?>, selectedPin: Bar?) {

        if (selectedPin != null) {


            // Both coordinates are dereferenced with !!, so a selected bar without a location
            // throws here before the camera moves.
            val cameraFocalPoint = Point.fromLngLat(selectedPin.location?.longitude!!, selectedPin.location?.latitude!!)
            centerPoint.value = cameraFocalPoint

            val options = buildCameraOptions(selectedPin)
            // 11.1 is in the range of 11.0 and above, so swapPins gives every pin the full layout.
            zoomLevel.value = 11.1
            map.value?.getMapboxMap()?.let { mapboxMap ->
                val animation = MapAnimationOptions.Builder()
                    .duration(800)
                    .build()

                mapboxMap.flyTo(
                    options,
                    animation
                )
            }
            refreshDealDistances()
            swapPins(map, ctx)
            pinManager.rebuildJourneyIndex()

        } else {
            // In this branch the stored zoom also goes into the camera options, so the camera and
            // the pin layouts use the same zoom.
            zoomLevel.value = 11.1
            centerPoint.value =
                Point.fromLngLat(getCenterLatLng().value.longitude, getCenterLatLng().value.latitude)

            map.value?.getMapboxMap()?.let { mapboxMap ->
                val options = CameraOptions.Builder()
                    .center(Point.fromLngLat(getCenterLatLng().value.longitude, getCenterLatLng().value.latitude))
                    .zoom(zoomLevel.value)
                    .build()
                val animation = MapAnimationOptions.Builder()
                    .duration(800)
                    .build()

                mapboxMap.flyTo(
                    options,
                    animation
                )
            }
            refreshDealDistances()
            swapPins(map, ctx)

        }
    }



    /**
     * Turns off tracking, flies to the bar, makes it the selected bar, and moves defaultCenter to
     * it. The previously selected pin goes back to the default layout and is deselected, and the
     * new pin is enlarged to 1.2× and shows the clicked layout.
     */
    fun onPinClicked(ctx: Context, map: MutableState<MapView?>, bar: Bar) {
        trackingEnabled.value = false


        // focusOnDeal then overwrites this with 14.0, and that is the value swapPins reads.
        zoomLevel.value = 11.5

        // Also sets the center to the bar's own coordinates.
        focusOnDeal(ctx, map, bar)

        // Captured before locationState changes, so that the old selection can be restored below.
        previousDeal = dealManager.locationState.value
        dealManager.locationState.value = bar
        // LatLng takes latitude first, whereas Point.fromLngLat elsewhere takes longitude first.
        // Both coordinates are dereferenced with !!.
        defaultCenter.value = LatLng(bar.location?.latitude!!, bar.location?.longitude!!)

        // The previous bar is found again by id among the current deals, so its restyling is
        // skipped if it is no longer listed.
        previousDeal?.let { prev ->
            dealManager.getDealsManager().values.find { c ->
                c.id == prev.id
            }?.let { annotation ->
                annotation.pinView?.let { annotationView ->
                    annotationView.findViewById<ConstraintLayout>(R.id.pin_layout).visibility = View.VISIBLE
                    annotationView.findViewById<ConstraintLayout>(R.id.pin_layout_medium).visibility = View.GONE
                    annotationView.findViewById<ConstraintLayout>(R.id.pin_layout_small).visibility = View.GONE
                    annotationView.findViewById<ConstraintLayout>(R.id.pin_layout_clicked).visibility = View.GONE
                    // A failed deselect is logged to Crashlytics and Logcat, and the click still
                    // goes on to style the new pin.
                    try {
                        map.value?.viewAnnotationManager?.updateViewAnnotation(annotationView, ViewAnnotationOptions.Builder().selected(false).build())
                    }catch (e: Exception) {

                        FirebaseCrashlytics.getInstance().log("pin clicked update view annotation error = ${e.localizedMessage}")
                        Log.e("MapManager", "pin clicked update view annotation error = ${e.localizedMessage}")
                    }
                }
            }
        }
        // The pin is 1.2 times its normal width. For example, at density 2.0 the size is 110 * 2.0
        // * 1.2 = 264 px wide and 66 * 2.0 * 1.2 = 158.4, truncated to 158 px, high.
        val googlePinWidth = (110f * displayMetrics!!.density * 1.2).toInt()
        val googlePinHeight = (66f * displayMetrics!!.density * 1.2).toInt()

        // A stored layout in pinLayouts takes priority over the view that swapPins inflated for
        // the bar.
        if (pinLayouts.containsKey(dealManager.locationState.value?.id))
            dealManager.locationState.value!!.pinView = pinLayouts[dealManager.locationState.value?.id]


        if (dealManager.locationState.value?.pinView != null) {
            Log.e("MapManager", "pinClicked: clicked not null")
            dealManager.locationState.value!!.pinView?.layoutParams =
                FrameLayout.LayoutParams(googlePinWidth, googlePinHeight)
            dealManager.locationState.value!!.pinView!!.findViewById<ConstraintLayout>(R.id.pin_layout).visibility = View.GONE
            dealManager.locationState.value!!.pinView!!.findViewById<ConstraintLayout>(R.id.pin_layout_medium).visibility = View.GONE
            dealManager.locationState.value!!.pinView!!.findViewById<ConstraintLayout>(R.id.pin_layout_small).visibility = View.GONE
            dealManager.locationState.value!!.pinView!!.findViewById<ConstraintLayout>(R.id.pin_layout_clicked).visibility = View.VISIBLE
            // A gold default background, which the next block replaces with the journey's colour
            // when the bar belongs to a journey.
            dealManager.locationState.value!!.pinView!!.findViewById<ImageView>(R.id.marker_background_clicked).setColorFilter(Color.parseColor("#D2B350"))

            if (pinManager.findJourney(bar.id ?: "") != null) {

                val color = pinManager.findJourneyName(bar.id ?: "")
                dealManager.locationState.value!!.pinView?.findViewById<ImageView>(R.id.marker_background_clicked)?.setColorFilter(Color.parseColor("#$color"))



            }

            Log.e("MapManager", "pinClicked: prev clicked not update")
        }

    }
    /**
     * (0, 0) is treated as no fix and ignored. Any other location marks the user's location as
     * known, so getCenterLatLng stops using defaultCenter.
     */
    fun setUserLocation(location: LatLng) {
        if (location != LatLng(0.0, 0.0)) {
            userLocation.value = location
            userLocationSet.value = true
            dealManager.addDealsToMap()
            refreshDealDistances()
        }
    }

    /**
     * Applies only until a real user location arrives; after that, center updates are ignored.
     */
    fun updateCenterLocation(location: LatLng) {
        if (location != LatLng(0.0, 0.0) && !userLocationSet.value && (location.latitude != null)) {
            defaultCenter.value = location
            dealManager.addDealsToMap()
            refreshDealDistances()
        }
    }
    /**
     * A cached icon is decoded from Base64 and set on the full, medium and clicked logo views.
     * Without one, Glide loads bar.logoUrl into a DealBitmapTarget that fills the same three
     * views. If the bar already has logoBmp, neither path runs.
     */
    private suspend fun loadMarkerIcon(bar : Bar, context: Context)  {


        val logoView = bar.pinView?.findViewById<ImageView>(R.id.map_marker_logo)
        val logoViewMedium = bar.pinView?.findViewById<ImageView>(R.id.map_marker_logo_med)
        val logoViewclicked = bar.pinView?.findViewById<ImageView>(R.id.map_marker_logo_clicked)



        // A bar without an id is looked up under the empty key.
        val cached = iconRepository.source.fetchIcon(bar.id ?: "")

        if (cached != null) {
            // BitmapFactory returns null for bytes it cannot decode, and setImageBitmap(null)
            // leaves the views empty.
            val bytes = Base64.decode(cached.data, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            logoView?.setImageBitmap(bitmap)
            logoViewMedium?.setImageBitmap(bitmap)
            logoViewclicked?.setImageBitmap(bitmap)
            // Returns early so that a cached icon is never fetched again over the network.
            return
        }


        // No cached icon: load the logo through Glide unless the bar already has one
        val target = BitmapApplier(logoView, logoViewMedium, logoViewclicked)
        if (bar.logoBmp == null) {
            val request = Glide.with(context).asBitmap().load(bar.logoUrl)
            // Uses the deal manager's density, not this class's displayMetrics. At density 3.0 the
            // gold icon is 105 by 60 px.
            val goldIconWidth = (35f * dealManager.displayMetrics!!.density).toInt()
            val goldIconHeight = (20f * dealManager.displayMetrics!!.density).toInt()
            request.into(DealBitmapTarget(dealManager, bar, target, goldIconWidth, goldIconHeight))
        }
    }
    /**
     * Computes two distances for each bar. The one from centerPoint (or from the user when
     * centerPoint is null) decides membership in nearbyDeals. The one from userLocation is stored
     * in c.distance.
     */
    fun refreshDealDistances() {
        nearbyDeals.clear()
        for (c in dealManager.getDealsManager().values) {
            // Every bar must have both coordinates, or !! throws and the refresh stops partway
            // through.
            val barLocation = GeoPoint(c.location?.latitude!!, c.location?.longitude!!)
            val userLocation = if (centerPoint.value != null) {
                GeoPoint(
                    centerPoint.value?.latitude() ?: getUserLocation().value.latitude,
                    centerPoint.value?.longitude() ?: getUserLocation().value.longitude
                )
            } else {
                GeoPoint(getUserLocation().value.latitude, getUserLocation().value.longitude)
            }
            val distance = GeoUtils.distanceBetween(barLocation, userLocation)
            // 0.000621371 is miles per meter; multiplying by 10, truncating with toInt and
            // dividing by 10 keeps one decimal, rounded down. For example, 16093 gives 9.9997,
            // then 99.997, then 99, then 9.9.
            val distanceMiles = (distance * 0.000621371 * 10).toInt() / 10.0
            c.distance = (GeoUtils.distanceBetween(
                GeoPoint(c.location?.latitude!!, c.location?.longitude!!),
                GeoPoint(getUserLocation().value.latitude, getUserLocation().value.longitude)
            ) * 0.000621371 * 10).toInt() / 10.0

            // The bound is inclusive, so a bar at exactly 20.0 miles counts as nearby.
            if (distanceMiles <= 20) {
                nearbyDeals[c.id!!] = c
            }
        }
        // Runs after every refresh, so moveCamera's own later call rebuilds the index a second
        // time.
        pinManager.rebuildJourneyIndex()
    }
    /**
     * Gives every bar its own coroutine, which inflates the bar's annotation view once and then
     * restyles it for redemption, journey colour, zoom and selection. When error-state bars have
     * locations, only those stay visible and each coroutine fits the camera around them.
     */
    fun swapPins(map: MutableState<MapView?>, ctx: Context) {

        // Shared by every coroutine launched below. It is filled with every error-state point
        // before any coroutine is launched.
        val latlngs = emptyList<Point>().toMutableList()
        // Only error-state bars that have a location contribute points, so an error state whose
        // bars have no coordinates leaves the list empty.
        pinManager.errorState.value?.barIds?.let { ids ->
            dealManager.getDealsManager().values.filter { ids.contains(it.id) && it.hasLocation }.forEach {
                latlngs.add(Point.fromLngLat(it.location?.longitude!!, it.location?.latitude!!))
            }
        }

        // Bars are handled in ascending latitude order; compareValues puts null latitudes first.
        dealManager.getDealsManager().values.sortedWith { o1, o2 ->  compareValues(o1.location?.latitude, o2.location?.latitude) }.forEach { dealPin ->

            CoroutineScope(Dispatchers.Main).launch {

                val deal = dealPin

                // Each view is inflated and added as an annotation only the first time. Later
                // calls reuse the stored pinView and only update it.
                if ( deal.pinView == null) {
                    deal.pinView = LayoutInflater.from(ctx)
                        .inflate(R.layout.pin_layout, null) as ConstraintLayout


                    // At density 2.0 the view is 220 px wide and 160 px high.
                    val googlePinWidth = (110f * displayMetrics!!.density).toInt()
                    val googlePinHeight = (80f * displayMetrics!!.density).toInt()
                    deal.pinView?.layoutParams = FrameLayout.LayoutParams(googlePinWidth, googlePinHeight)

                    // The icon is loaded before the annotation is added, so the view is registered
                    // with its logo already applied when the cache has one.
                    loadMarkerIcon(deal, ctx)

                    // The starting visibility follows the available-only filter: a redeemed bar
                    // starts hidden only while the filter is on and an address is selected.
                    map.value?.viewAnnotationManager?.addViewAnnotation(
                        deal.pinView!!,
                        ViewAnnotationOptions.Builder()
                            .geometry(
                                Point.fromLngLat(
                                    deal.location?.longitude!!,
                                    deal.location?.latitude!!
                                )
                            ).allowOverlap(true)
                            .anchor(ViewAnnotationAnchor.CENTER)
                            .visible(if (filterAvailableOnly.value) dealManager.redeemedTimes[deal.id] == null ||  locationManager.selectedAddress.value == null else true)
                            .build()
                    )





                }
                // All four layouts are hidden first, and the zoom check below then shows exactly
                // one. Every zoom value matches a branch, because 11.0 falls to the first one and
                // 9.5 to the medium one.
                deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout)?.visibility = View.GONE
                deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout_medium)?.visibility = View.GONE
                deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout_small)?.visibility = View.GONE
                deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout_clicked)?.visibility = View.GONE
                val date =  dealManager.redeemedTimes[deal.id]
                // A bar with no redemption gets -1, so it takes the default branch below.
                val days = date?.let{ GeoUtils.dayCount(it) } ?: -1
                val background = deal.pinView?.findViewById<ImageView>(R.id.marker_background)
                val backgroundmedium = deal.pinView?.findViewById<ImageView>(R.id.marker_background_med)
                val logoImageMedTransp = deal.pinView?.findViewById<CircleImageView>(R.id.map_marker_logo_tint_med)
                val logoImageTransp = deal.pinView?.findViewById<CircleImageView>(R.id.map_marker_logo_tint)
                val logoImageClickedTransp = deal.pinView?.findViewById<CircleImageView>(R.id.map_marker_logo_tint_clicked)
                val pinLayout = deal.pinView?.findViewById<LinearLayout>(R.id.map_marker_days_layout)
                val pinLayoutClicked = deal.pinView?.findViewById<LinearLayout>(R.id.map_marker_days_layout_clicked)
                val pinLayoutMed = deal.pinView?.findViewById<LinearLayout>(R.id.map_marker_days_layout_med)


                // A bar redeemed a positive number of days ago gets a grey background, tinted
                // logos and the day count on all three sizes.
                if (date != null && days > 0L) {
                    // A redemption whose day count is zero or less falls to the reset below.
                    deal.pinView?.findViewById<TextView>(R.id.map_marker_day_count)?.text =days.toString()
                    deal.pinView?.findViewById<TextView>(R.id.map_marker_day_count_clicked)?.text = days.toString()
                    deal.pinView?.findViewById<TextView>(R.id.map_marker_day_count_med)?.text = days.toString()
                    logoImageTransp?.visibility = View.VISIBLE
                    logoImageClickedTransp?.visibility = View.VISIBLE
                    logoImageMedTransp?.visibility = View.VISIBLE
                    background?.setColorFilter(Color.parseColor("#909192"))
                    backgroundmedium?.setColorFilter(Color.parseColor("#909192"))
                    pinLayout?.visibility = View.VISIBLE
                    pinLayoutClicked?.visibility = View.VISIBLE
                    pinLayoutMed?.visibility = View.VISIBLE
                } else  {
                    // Also clears the grey and the counts that an earlier call left on this reused
                    // view.
                    background?.setColorFilter(Color.BLACK)
                    backgroundmedium?.setColorFilter(Color.BLACK)
                    pinLayoutClicked?.visibility = View.GONE
                    pinLayout?.visibility = View.GONE
                    pinLayoutMed?.visibility = View.GONE
                    logoImageClickedTransp?.visibility = View.GONE
                    logoImageTransp?.visibility = View.GONE
                    logoImageMedTransp?.visibility = View.GONE

                }
                // Takes priority over the black or grey set above, and also tints the small and
                // clicked backgrounds.
                val color = pinManager.findJourneyName(deal.id!!)
                if (color.isNotEmpty()) {
                    deal.pinView?.findViewById<ImageView>(R.id.marker_background)?.setColorFilter(Color.parseColor("#$color"))
                    deal.pinView?.findViewById<ImageView>(R.id.marker_background_med)?.setColorFilter(Color.parseColor("#$color"))
                    deal.pinView?.findViewById<ImageView>(R.id.marker_background_small)?.setColorFilter(Color.parseColor("#$color"))
                    deal.pinView?.findViewById<ImageView>(R.id.marker_background_clicked)?.setColorFilter(Color.parseColor("#$color"))
                }
                when {
                    zoomLevel.value >= 11.0 -> {
                        // Compared by view identity, so only the selected bar's own view gets the
                        // clicked layout.
                        if (deal.pinView != dealManager.locationState.value?.pinView)
                            deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout)?.visibility = View.VISIBLE
                        else
                            deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout_clicked)?.visibility = View.VISIBLE
                    }

                    zoomLevel.value in 9.5 .. 11.0 -> {
                        deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout_medium)?.visibility = View.VISIBLE
                    }

                    zoomLevel.value <= 9.5 -> {
                        deal.pinView?.findViewById<ConstraintLayout>(R.id.pin_layout_small)?.visibility = View.VISIBLE
                    }
                }

                val location = deal.location

                try {
                    // With no error points, visibility follows the available-only filter, or
                    // journey membership when an error state exists. The annotation is selected
                    // only for the selected bar.
                    if (latlngs.isEmpty()) {
                        map.value?.viewAnnotationManager?.updateViewAnnotation(
                        deal.pinView!!
                        , ViewAnnotationOptions.Builder()
                        .visible(
                            if (pinManager.errorState.value == null ) !(filterAvailableOnly.value && dealManager.redeemedTimes[deal.id] != null && locationManager.selectedAddress.value != null) else pinManager.findJourney(deal.id!!) != null
                        )
                        .geometry(
                            Point.fromLngLat(
                                location?.longitude ?: 0.0,
                                location?.latitude ?: 0.0
                            )
                        ) .selected(dealManager.locationState.value?.id == deal.id)
                        .build()

                        )
                    } else {
                        // Only bars listed in the error state stay visible.
                        map.value?.viewAnnotationManager?.updateViewAnnotation(
                            deal.pinView!!
                            , ViewAnnotationOptions.Builder()
                            .visible(
                                pinManager.errorState.value?.barIds?.contains( deal.id)
                            )
                            .geometry(
                                Point.fromLngLat(
                                    location?.longitude ?: 0.0,
                                    location?.latitude ?: 0.0
                                )
                            )
                            .build()
                        )

                        // Fits the camera to a polygon made of every error point, with 30 dp
                        // padding on three sides and 525 dp at the bottom. Each bar's coroutine
                        // repeats this, so the camera is set once per bar.
                        map.value?.getMapboxMap()?.let { mapboxMap ->
                            val geometry = Polygon.fromLngLats(listOf(latlngs))
                            val padding = EdgeInsets(30.0 * (displayMetrics?.density ?: 0f), 30.0 * (displayMetrics?.density ?: 0f), 525.0 * (displayMetrics?.density ?: 0f), 30.0 * (displayMetrics?.density ?: 0f))
                            val cameraOptionss = mapboxMap.cameraForGeometry(geometry, padding)

                            // setCamera jumps to the fitted view at once, without an animation.
                            mapboxMap.setCamera(cameraOptionss)
                            val options = CameraOptions.Builder()
                                .build()


                            val animation = MapAnimationOptions.Builder()
                                .duration(800)
                                .build()


                            mapboxMap.flyTo(
                                options,
                                animation
                            )
                        }
                    }

                    }catch (e: Exception) {


                        // The failure affects only this bar's coroutine, so the other pins are
                        // still updated.
                        FirebaseCrashlytics.getInstance().log("swap pins update view annotation error = ${e.localizedMessage}")
                        Log.e(TAG, "swap pins update view annotation error = ${e.localizedMessage}")
                    }
            }
        }

        if (dealManager.getDealsManager().isNotEmpty()) {

            val handler = Handler()
            handler.postDelayed({

            }, 5000)
        }

    }

    // The names the map screen reads these states and steps under.
    val markers get() = pinLayouts
    /**
     * These are the same state objects, not copies, so writing through either name changes the
     * map's state.
     */
    val currentLocation get() = userLocation
    val isLoading get() = showLoadingMap
    val showPrompt = mutableStateOf(false)
    val ratingState get() = showPrompt
    val promptDismissed = mutableStateOf(false)
    val isBannerVisible = mutableStateOf(false)
    val requestSucceeded = mutableStateOf(false)
    /**
     * Both reset and refresh only recompute the distances and nearbyDeals.
     */
    fun reset() = refreshDealDistances()
    fun refresh() = refreshDealDistances()
    /**
     * Reinflates nothing already present, because swapPins reuses each bar's existing pinView.
     */
    fun setupMapView(map: MutableState<MapView?>, ctx: Context) = swapPins(map, ctx)
    /**
     * Has no storage of its own; reading and writing both go to displayMetrics.
     */
    var density: Density?
        get() = displayMetrics
        set(value) { displayMetrics = value }
    // The notice banner's visibility, as the map screen's layers read it.
    val isVisible get() = isBannerVisible
    // The point the camera is focused on and the steps that show a bar there and refresh the
    // distances afterwards.
    val focusPoint get() = centerPoint
    /**
     * Unlike onPinClicked, this does not change the selected bar or restore the previous pin.
     */
    fun showDeal(ctx: Context, map: MutableState<MapView?>, bar: Bar) = focusOnDeal(ctx, map, bar)
    fun update() = refreshDealDistances()
    fun clearSearch() = refreshDealDistances()
    // The bar list's visibility, as the list reads it.
    val barListVisible get() = fitBounds
    // Journey mode hides a journey's bars while a route is picked; nothing in the app turns it on.
    val journeyMode = mutableStateOf(false)
    // Set while a redemption is being written; the deal manager's close() clears it.
    val loading get() = dealManager.loading
}
