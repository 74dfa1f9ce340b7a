package app.model

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ProtoHelpers
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * Serializable; id, distance, search_name, timestamp and largePin are var, so they can be set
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
    var largePin: ConstraintLayout? = null
) : Serializable{

    companion object {
        /**
         * Builds a Bar from a Firestore document; missing fields become empty strings, false or
         * 0.0.
         */
        fun fromSnapshot(place: DocumentSnapshot): Bar {
            // A missing coordinate becomes 0.0. Going through toString accepts Long or Double, so
            // 40 becomes 40.0, but non-numeric text throws.
            val latitude = (ProtoHelpers.getFieldValue(place, "latitude") ?: 0.0).toString().toDouble()
            val longitude = (ProtoHelpers.getFieldValue(place, "longitude") ?: 0.0).toString().toDouble()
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
            // fills isPublic. logoBmp, timestamp and largePin stay null.
            val bar = Bar(
                id = place.getId(),
                address = (ProtoHelpers.getFieldValue(place, "address") ?: "") as String,
                cc = (ProtoHelpers.getFieldValue(place, "cc") ?: "") as String,
                city = (ProtoHelpers.getFieldValue(place, "city") ?: "") as String,
                coordinates = coordinates,
                country = (ProtoHelpers.getFieldValue(place, "country") ?: "") as String,
                description = (ProtoHelpers.getFieldValue(place, "description") ?: "") as String,
                isPublic = (ProtoHelpers.getFieldValue(place, "public") ?: false) as Boolean,
                logoUrl = logoUrl,
                name = (ProtoHelpers.getFieldValue(place, "name") ?: "") as String,
                phone = (ProtoHelpers.getFieldValue(place, "phone") ?: "") as String,
                state = (ProtoHelpers.getFieldValue(place, "state") ?: "") as String,
                street = (ProtoHelpers.getFieldValue(place, "street") ?: "") as String,
                url = (ProtoHelpers.getFieldValue(place, "website") ?: "") as String,
                deal = (ProtoHelpers.getFieldValue(place, "deal") ?: "") as String,
                distance = 0.0,
                search_address = (ProtoHelpers.getFieldValue(place, "search_address") ?: "") as String,
                search_name = (ProtoHelpers.getFieldValue(place, "search_name") ?: "") as String,
                search_city = (ProtoHelpers.getFieldValue(place, "search_city") ?: "") as String,
                search_state = (ProtoHelpers.getFieldValue(place, "search_state") ?: "") as String
            )

            return bar
        }
    }
}
