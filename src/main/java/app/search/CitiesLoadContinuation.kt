package app.search

import app.core.GeoUtils
import app.geo.GeoPoint
import app.model.Bar
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

/**
 * Keeps every "cities" document as a Bar in the view model's city cache, keyed by its id. A city
 * document's id field ("false") is what the result actions read as a city row. A failed read
 * leaves the cache as it is.
 */
class CitiesLoadContinuation(private val viewModel: BarSearchViewModel) : Continuation<QuerySnapshot, Unit> {
    override fun then(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            for (doc in task.result) {
                val city = doc.toObject(Bar::class.java)
                // Miles from the user, truncated to one decimal, as the recent cities get them.
                val point = GeoPoint(city.coordinates?.latitude ?: 0.0, city.coordinates?.longitude ?: 0.0)
                city.distance = ((GeoUtils.distanceBetween(point, viewModel.userLocation.value) * 0.000621371 * 10).toInt()) / 10.0
                viewModel.cityCache[doc.id] = city
            }
        }
    }
}
