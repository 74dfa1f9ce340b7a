package app.core

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import app.geo.GeoPoint
import com.google.firebase.analytics.FirebaseAnalytics

object GeoUtils {
    /**
     * Logs Firebase Analytics' screen_view event with the screen's name and class.
     */
    fun logScreen(context: Context, screenName: String, screenClass: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * The distance between two points in metres.
     */
    fun distanceBetween(from: GeoPoint, to: GeoPoint): Double {
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0].toDouble()
    }

    /**
     * Days left until a deal redeemed at [redeemedAt] (milliseconds) can be redeemed again: a
     * redeemed deal comes back after 30 days.
     */
    fun dayCount(redeemedAt: Long): Long =
        30L - (System.currentTimeMillis() - redeemedAt) / (24L * 60 * 60 * 1000)

    /** The distance between two points in metres, as the city search names it. */
    fun computeDistance(from: GeoPoint, to: GeoPoint): Double = distanceBetween(from, to)

    /** Whether the platform has a geocoder backend to turn points into place names. */
    fun isGeocoderAvailable(context: Context): Boolean = Geocoder.isPresent()
}

/** Days left until a deal redeemed at [redeemedAt] (milliseconds) comes back; see GeoUtils.dayCount. */
fun toDays(redeemedAt: Long): Long = GeoUtils.dayCount(redeemedAt)
