/*
 * Holds the search screen's state in Compose snapshot collections and mutable states, and reads
 * and writes the user's recent bars and cities in Firestore. Construction copies the user's
 * location from MapManager and starts loading the cities collection. loadRecentCities then fetches
 * the user's saved cities, which RecentLoadContinuation turns into recentEntries with distances
 * measured from that copied location. Selections come back through saveRecentBar and
 * saveRecentCity, which write under the signed-in user's document only when someone is signed in.
 * The Firestore callbacks fill the state asynchronously, so the screen sees the data arrive after
 * construction.
 */
package app.search

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AndroidViewModel
import app.deal.DealManager
import app.deal.DealTaskListener
import app.deal.MapManager
import app.geo.GeoPoint
import app.model.Bar
import app.model.Coordinates
import app.model.RecentEntry
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class BarSearchViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val tag: String = "SEARCHVM"
    /**
     * Injected through Koin and resolved on first access. RecentLoadContinuation reads its deals
     * map to fill favoriteBars.
     */
    val dealManager: Lazy<DealManager> = inject()

    companion object {
        // Stamps the passed bar with the current time in milliseconds, which changes the caller's
        // object. When a user is signed in, it also writes a flattened copy to
        // users/{uid}/recentBars under the bar's id. Because set replaces the document at that id,
        // picking the same bar again updates its timestamp and adds no duplicate.
        fun saveRecentBar(bar: Bar) {
            // Save timestamp itself to bar
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            bar.timestamp = calendar.timeInMillis

            // Save bar to server
            val user = FirebaseAuth.getInstance()
            if (user.currentUser != null) {
                // If the bar has no coordinates, they are stored as 0.0, 0.0.
                val centerMap =
                    hashMapOf(
                        Pair("latitude", bar.coordinates?.latitude ?: 0.0),
                        Pair("longitude", bar.coordinates?.longitude ?: 0.0),
                    )
                val data =
                    hashMapOf(
                        Pair("id", bar.id),
                        Pair("address", bar.address),
                        Pair("cc", bar.cc),
                        Pair("city", bar.city),
                        Pair("coordinates", centerMap),
                        Pair("country", bar.country),
                        Pair("description", bar.description),
                        Pair("isPublic", bar.isPublic),
                        Pair("logoUrl", bar.logoUrl),
                        Pair("name", bar.name),
                        Pair("phone", bar.phone),
                        Pair("state", bar.state),
                        Pair("street", bar.street),
                        Pair("url", bar.url),
                        Pair("deal", bar.deal),
                        Pair("search_name", bar.search_name),
                        Pair("search_city", bar.search_city),
                        Pair("search_state", bar.search_state),
                        Pair("search_address", bar.search_address),
                        Pair("timestamp", calendar.timeInMillis),
                    )
                val ref =
                    FirebaseFirestore
                        .getInstance()
                        .collection("users")
                        .document(Firebase.auth.uid!!)
                        .collection("recentBars")
                // A null bar id throws here, but only on the signed-in path.
                ref.document(bar.id!!).set(data)
            }
        }
    }

    /**
     * Recent cities keyed by Firestore document id, filled by RecentLoadContinuation when mode is
     * not 0. Because it is a snapshot map, composables that read it recompose when it changes.
     */
    val recentEntries = SnapshotStateMap<String, RecentEntry>()

    val recentList = SnapshotStateList<RecentEntry>()

    /**
     * Bars keyed by id, copied from the deal manager's deals by RecentLoadContinuation in mode 0.
     */
    val favoriteBars = SnapshotStateMap<String, Bar>()

    /**
     * Starts at 0,0, and init copies MapManager's current location into it a single time.
     * Distances for recent cities are measured from this value.
     */
    val userLocation: MutableState<GeoPoint> = mutableStateOf(GeoPoint(0.0, 0.0))

    val showRecent: MutableState<Boolean> = mutableStateOf(false)

    /**
     * ActiveStatusListener sets this to true; nothing in this class resets it.
     */
    val hasActiveStatus: MutableState<Boolean> = mutableStateOf(false)

    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Returns early when the city is null or empty. Otherwise, for a signed-in user, it adds a new
     * document with the city name, center and timestamp. add creates a fresh id on every call, so
     * choosing the same city twice stores two documents. RecentLoadContinuation later collapses
     * these by name.
     */
    fun saveRecentCity(bar: Bar) {
        if (bar.city == null || bar.city == "") {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val center =
            hashMapOf(
                Pair("latitude", bar.coordinates?.latitude ?: 0.0),
                Pair("longitude", bar.coordinates?.longitude ?: 0.0),
            )
        val data =
            hashMapOf(
                Pair("center", center),
                Pair("name", bar.city),
                Pair("timestamp", calendar.timeInMillis),
            )
        // Save to Firestore
        val user = FirebaseAuth.getInstance()
        if (user.currentUser != null) {
            FirebaseFirestore
                .getInstance()
                .collection("users")
                .document(Firebase.auth.uid!!)
                .collection("recentCities")
                .add(data)
                .addOnCompleteListener(DealTaskListener(this, 1))
        }
    }

    /**
     * barCache and cityCache are plain HashMaps rather than snapshot state, so writing to them
     * does not trigger recomposition. They are exposed as searchBarList and cityList.
     */
    val barCache = HashMap<String, Bar>()
    val cityCache = HashMap<String, Bar>()
    val barList = SnapshotStateList<Bar>()
    /**
     * A snapshot map, so changes recompose its readers. It is exposed as searchCityList.
     */
    val searchCache = SnapshotStateMap<String, Bar>()

    /**
     * Copies the user location from the injected MapManager. It then fetches the whole cities
     * collection asynchronously and hands the result to CitiesLoadContinuation.
     */
    init {
        val locationRepository: Lazy<MapManager> = inject()

        val barRef =
            FirebaseFirestore
                .getInstance()
                .collection("bars")
        val placesRef =
            FirebaseFirestore
                .getInstance()
                .collection("cities")

        userLocation.value =
            GeoPoint(
                locationRepository.value.userLocation.value.latitude,
                locationRepository.value.userLocation.value
                    .longitude,
            )

        placesRef
            .get()
            .continueWith(
                CitiesLoadContinuation(
                    this,
                ),
            )
    }

    fun parseCenter(snapshot: DocumentSnapshot): Coordinates {
        val centerMap = snapshot.data!!["center"] as HashMap<*, *>
        val lat = centerMap["latitude"] ?: 0.0
        val lon = centerMap["longitude"] ?: 0.0
        return Coordinates(lat.toString().toDouble(), lon.toString().toDouble())
    }

    /**
     * Fetches the user's recentCities once and passes the result to RecentLoadContinuation in mode
     * 1. uid!! throws if no user is signed in. userLocation should already hold a real position,
     * or the distances are measured from 0,0.
     */
    fun loadRecentCities() {
        // Call Firebase
        val query =
            FirebaseFirestore
                .getInstance()
                .collection("users")
                .document(Firebase.auth.uid!!)
                .collection("recentCities")
                .get()

        query.continueWith(
            RecentLoadContinuation(this, 1),
        )
        return
    }

    // The names the search screen reads: the bars and cities the text matched, the cities, and
    // the listener that loads the user's redemptions into the deal manager.
    val searchBarList get() = barCache
    val searchCityList get() = searchCache
    val cityList get() = cityCache
    fun listenRedemptions() = dealManager.value.listenRedemptions()
    // The save the result rows call on the view model (ResultController).
    fun saveRecentBar(bar: Bar) = Companion.saveRecentBar(bar)
}
