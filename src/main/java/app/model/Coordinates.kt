/*
 * A nullable latitude and longitude pair, Serializable so a Bar holding it can serialize.
 */
package app.model

import java.io.Serializable

class Coordinates(
    val latitude: Double?,
    val longitude: Double?) : Serializable
