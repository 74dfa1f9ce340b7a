// Stands in for the Maps SDK v3 beta's LatLng (com.google.android.libraries.maps is not served): a latitude and a longitude.
package com.google.android.libraries.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
