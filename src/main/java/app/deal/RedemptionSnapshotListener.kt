/*
 * Applies live snapshots of journey or redemption documents to shared state held by the owner. For
 * a DealManager, it keeps the newest timestamp seen for each bar id in redeemedTimes. After each
 * event it sets the map's label flag and marks redemptions ready.
 */
package app.deal

import android.util.Log
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import org.koin.core.component.KoinComponent

/**
 * Kinds 0 and 1 feed a JourneyStore, and any other kind a DealManager. A call that carries an error
 * is logged and changes nothing.
 */
class RedemptionSnapshotListener(val owner: KoinComponent, val kind: Int) : EventListener<QuerySnapshot?> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            Log.e("RedemptionSnapshotListener", "Snapshot failed", error)
            return
        }
        when(kind) {
            0, 1 -> {
                val store = owner as JourneyStore
                value?.map { doc ->
                    val badge = JourneyStore.fromSnapshot(doc)
                    store.badges[doc.id] = badge
                    // Each badge label is added to journeyIds only once, and a missing label is
                    // kept as the empty string.
                    if (!store.journeyIds.contains(badge.label ?: "")) {
                        store.journeyIds.add(badge.label ?: "")
                    }
                    store.visibleState.value = true
                }

            }
            else -> {
                val manager = owner as DealManager
                val times = manager.redeemedTimes
                value?.documents?.map { snapshot ->
                    val timestamp = (snapshot.get("timestamp") ?: 0L) as Long?
                    //fetch the timestamp and barImgUrl
                    val barImgUrl = (snapshot.get("barImgUrl") ?: "") as String
                    val barname = (snapshot.get("barName") ?: "") as String
                    val dealname = (snapshot.get("deal") ?: "") as String
                    val userImgUrl = (snapshot.get("userImgUrl") ?: "") as String
                    val eventId = (snapshot.get("barId") ?: "") as String

                    // Each bar id keeps only its latest timestamp: with 100 stored, an incoming 90
                    // leaves 100, while an incoming 120 replaces it. A document with no barId is
                    // keyed by the empty string.
                    if(times.get(eventId) == null || times.get(eventId)!! < (timestamp ?: 0L)) {
                        times[eventId] = timestamp!!
                    }
                }
                // Labels show only when exactly one or exactly five bars have a redemption.
                manager.viewModel.showLabels.value = times.size == 1 || times.size == 5
                manager.redeemedReady.value = true
                Log.e(manager.tag, "Redemptions Ready")
            }
        }
    }
}
