/*
 * Handles the result of an asynchronous Geocoder lookup and sends it to one of two owners chosen
 * by the integer kind. For kind 0, the first address's coordinates recenter the map held by a
 * SubscriptionManager. For any other kind, the first address's locality is written into a
 * MapViewModel's addressText.
 */
package app.deal

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.beldato.beldato.ui.map.MapViewModel
import org.koin.core.component.KoinComponent

/**
 * kind 0 requires a SubscriptionManager owner and any other kind a MapViewModel; a mismatched owner
 * throws ClassCastException.
 */
class GeocodeHandler(private val owner: KoinComponent, private val kind: Int) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        when (kind) {
            0 -> {
                val mgr = owner as SubscriptionManager
                if (addresses.isNotEmpty()) {
                    val ll = LatLng(addresses[0].latitude, addresses[0].longitude)
                    (mgr.mapControllerLazy.value as MapManager).updateCenterLocation(ll)
                }
            }
            else -> {
                val vm = owner as MapViewModel
                // An empty result and a null locality both set the text to an empty string, so
                // stale text from an earlier lookup is always replaced.
                vm.addressText.value = if (addresses.isNotEmpty()) addresses[0].locality ?: "" else ""
            }
        }
    }
}
