/*
 * Continuation for Firestore queries on a user's saved data, which branches on mode. Mode 0 looks
 * up each saved bar id in the deal manager and puts the matching bars into favoriteBars. Any other
 * mode turns recentCities documents into RecentEntry objects in recentEntries. A failed task
 * changes nothing in either branch, and no existing map entry is ever removed.
 */
package app.search

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import app.model.RecentEntry
import app.core.GeoUtils
import app.geo.GeoPoint

class RecentLoadContinuation(private val viewModel: BarSearchViewModel, private val mode: Int) :
    Continuation<QuerySnapshot, Unit> {
    override fun then(task: Task<QuerySnapshot>) {
        when (mode) {
            0 -> {
                // Load favorite bars
                if (task.isSuccessful) {
                    for (doc in task.result.documents) {
                        // Documents without an id are skipped. Ids not present in the deal
                        // manager's bars are skipped as well.
                        val barId = doc.get("id") as String?
                        if (barId != null) {
                            // look up the bar in the deal manager
                            viewModel.dealManager.value.deals[barId]?.let { viewModel.favoriteBars[barId] = it }
                        }
                    }
                }
            }
            else -> {
                // Load recent cities
                if (task.isSuccessful) {
                    // The location is read once per callback, so every entry in one load is
                    // measured from the same point.
                    val userLoc = viewModel.userLocation.value
                    val userCoord =
                        GeoPoint(userLoc.latitude, userLoc.longitude)
                    for (doc in task.result.documents) {
                        val center = viewModel.parseCenter(doc)
                        val id = doc.id
                        // A missing name becomes an empty string, so all unnamed cities collapse
                        // into a single entry.
                        val name = (doc.get("name") ?: "") as String
                        val distTo = GeoUtils.distanceBetween(
                            GeoPoint(center.latitude ?: 0.0, center.longitude ?: 0.0),
                            userCoord,
                        )
                        // meters to miles, truncated to one decimal
                        val distFrom = (((distTo * 0.000621371) * 10).toInt()) / 10.0
                        // A missing timestamp defaults to 0. A stored value that is not a Long
                        // fails the cast.
                        val ts = (doc.get("timestamp") ?: 0L) as Long
                        val entry = RecentEntry(id, center, name, ts, distFrom)
                        // Deduplication goes by city name, not id. Within one load, the first
                        // document with a given name wins. A name already present from an earlier
                        // load keeps its old entry, timestamp and distance.
                        var exists = false
                        val recent = viewModel.recentEntries
                        for (re in recent.values) {
                            if (re.name == entry.name) exists = true
                        }
                        if (!exists) recent[entry.id!!] = entry
                    }
                }
            }
        }
    }
}
