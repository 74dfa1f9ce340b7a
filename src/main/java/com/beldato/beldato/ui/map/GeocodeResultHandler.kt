/*
 * Shows the locality of the first geocoded address as the address text, or an empty string when
 * there is none.
 */
package com.beldato.beldato.ui.map

import android.location.Address
import android.location.Geocoder

class GeocodeResultHandler(val viewModel: MapViewModel) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        viewModel.addressText.value = if (addresses.isNotEmpty()) {
            addresses[0].locality ?: ""
        } else {
            ""
        }
    }
}
