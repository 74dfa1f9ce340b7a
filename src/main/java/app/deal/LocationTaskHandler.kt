/*
 * Places a location-puck view on the map at the position returned by a location task, and ignores
 * failed or empty results. The puck layout is inflated once, cached in mapManager.containerLayout
 * and reused on later calls. When the map has no annotation for that view, the view is added as a
 * bottom-anchored annotation that may overlap others. Otherwise the existing annotation is moved
 * to the new point.
 */
package app.deal

import android.content.Context
import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.beldato.beldato.R

class LocationTaskHandler constructor(
    val mapManager: MapManager,
    val context: Context,
    val map: State<MapView?>,
) : Continuation<Location?, Unit> {

    override fun then(task: Task<Location?>) {
        if (task.isSuccessful && task.result != null) {

            // Inflates only when nothing is cached. The cast throws if the layout root is not a
            // ConstraintLayout, and width!! throws when displayMetrics is null. At density 2.75
            // the size is 20 * 2.75 = 55 pixels square.
            val view = mapManager.containerLayout ?: let {
                 LayoutInflater.from(context).inflate(R.layout.location_puck,null).apply {
                    mapManager.containerLayout = this as ConstraintLayout
                     val width = mapManager.displayMetrics?.density?.times(20.0)?.toInt()
                     this.layoutParams = FrameLayout.LayoutParams(width!!, width)
                }
            }

            // Detaches the cached view from whatever parent holds it before the annotation manager
            // is asked about it.
            if(view.parent!=null){
                (view.parent as ViewGroup).removeView(mapManager.containerLayout)
            }

            val point = Point.fromLngLat(task.result!!.longitude, task.result!!.latitude)

            Log.e(mapManager.TAG, "point = $point")

            Log.e("ZKQ", "map: ${map} map.viewAnnotationManager: ${map.value?.viewAnnotationManager}")


            // Non-null options mean the puck already has an annotation. A null map also gives null
            // here, and then the safe calls below do nothing.
            val options = map.value?.viewAnnotationManager?.getViewAnnotationOptionsByView(mapManager.containerLayout!!)

            if (options == null) {
                if (view.parent == null) {
                    map.value?.viewAnnotationManager?.addViewAnnotation(
                        mapManager.containerLayout!!,
                        viewAnnotationOptions {
                            geometry(point)
                            allowOverlap(true)
                            anchor(ViewAnnotationAnchor.BOTTOM)
                            selected(true)
                        }
                    )
                }
            } else {
                // Update failures go to Crashlytics and logcat instead of propagating out of the
                // continuation.
                try {
                    map.value?.viewAnnotationManager?.updateViewAnnotation(
                        view = mapManager.containerLayout!!,
                        options = viewAnnotationOptions {
                            geometry(point)
                            allowOverlap(true)
                            anchor(ViewAnnotationAnchor.BOTTOM)
                            selected(true)
                        }
                    )
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().log("add location update view annotation error = ${e.localizedMessage}")
                    Log.e(mapManager.TAG, "add location update view annotation error = ${e.localizedMessage}")
                }
            }
        }
    }

}
