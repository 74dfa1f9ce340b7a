package app.model

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * Serializable; id, distance, search_name, timestamp and pinView are var, so they can be set
 * after construction.
 */
data class Bar (
    var id : String? = "",
    val address: String? = "",
    val cc: String? = "",
    val city: String? = "",
    val coordinates: Coordinates? = Coordinates(0.0, 0.0),
    val country: String? = "",
    val description: String? = "",
    val isPublic: Boolean? = false,
    val logoUrl: String? = "",
    val name: String? = "",
    val phone: String? = "",
    val state: String? = "",
    val street: String? = "",
    val url: String? = "",
    val logoBmp: Bitmap? = null,
    val deal: String? = "",
    var distance: Double? = null,
    var search_name: String? = null,
    val search_city: String? = null,
    val search_state: String? = null,
    val search_address: String? = null,
    var timestamp: Long? = null,
    var pinView: ConstraintLayout? = null
) : Serializable{
    /** Where the bar is: MapManager reads the coordinates under this name. */
    val location: Coordinates? get() = coordinates
    /** False for a bar read in without coordinates, which [fromSnapshot] stores as 0.0, 0.0. */
    val hasLocation get() = coordinates?.let { it.latitude != 0.0 || it.longitude != 0.0 } == true
    /** The bar's selection on the map; cleared when a new map view is made. */
    @Transient var selectedBarId: String? = null
    /** The bar's pin on the map, as the journey panel names it. */
    val annotationView get() = pinView
    /** The lower-case name the search matches. */
    val searchName get() = search_name

    companion object {
        /**
         * Builds a Bar from a Firestore document; missing fields become empty strings, false or
         * 0.0.
         */
        fun fromSnapshot(place: DocumentSnapshot): Bar {
            // A missing coordinate becomes 0.0. Going through toString accepts Long or Double, so
            // 40 becomes 40.0, but non-numeric text throws.
            val latitude = (place.get("latitude") ?: 0.0).toString().toDouble()
            val longitude = (place.get("longitude") ?: 0.0).toString().toDouble()
            val coordinates = Coordinates(latitude, longitude)
            // The document must exist; getData returns null otherwise and this line throws.
            val data = place.getData()!!
            // logo_urls must be present as a map, or this cast throws.
            val logoUrls = data["logo_urls"] as HashMap<*, *>

            // Use the first available logo size: sm, md, lg, then source
            var logoUrl = ""
            if (logoUrls["sm"] != null)
                logoUrl = logoUrls["sm"] as String
            else {
                if (logoUrls["md"] != null)
                    logoUrl = if (logoUrl.isEmpty()) logoUrls["md"] as String else logoUrl else {
                    if (logoUrls["lg"] != null)
                        logoUrl = if (logoUrl.isEmpty()) logoUrls["lg"] as String else logoUrl else {
                        if (logoUrls["source"] != null)
                            logoUrl = if (logoUrl.isEmpty()) logoUrls["source"] as String else logoUrl
                    }
                }
            }

            // Fields present with the wrong type throw on cast. "website" fills url and "public"
            // fills isPublic. logoBmp, timestamp and pinView stay null.
            val bar = Bar(
                id = place.getId(),
                address = (place.get("address") ?: "") as String,
                cc = (place.get("cc") ?: "") as String,
                city = (place.get("city") ?: "") as String,
                coordinates = coordinates,
                country = (place.get("country") ?: "") as String,
                description = (place.get("description") ?: "") as String,
                isPublic = (place.get("public") ?: false) as Boolean,
                logoUrl = logoUrl,
                name = (place.get("name") ?: "") as String,
                phone = (place.get("phone") ?: "") as String,
                state = (place.get("state") ?: "") as String,
                street = (place.get("street") ?: "") as String,
                url = (place.get("website") ?: "") as String,
                deal = (place.get("deal") ?: "") as String,
                distance = 0.0,
                search_address = (place.get("search_address") ?: "") as String,
                search_name = (place.get("search_name") ?: "") as String,
                search_city = (place.get("search_city") ?: "") as String,
                search_state = (place.get("search_state") ?: "") as String
            )

            return bar
        }
    }

    // The names a search result row reads: the logo, the deal above the name, the distance.
    val imageUrl get() = logoUrl
    val subtitle get() = deal
    val distanceMiles get() = distance
    /** The bar's logo, as the profile and history screens name it. */
    val image get() = logoUrl
    val imgUrl get() = logoUrl
}
