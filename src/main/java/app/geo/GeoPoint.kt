package app.geo

/**
 * A latitude/longitude pair in degrees.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
