/*
 * Maps one Firestore journey document to a Contest and fills in defaults for missing text, colour
 * and flag fields.
 */
package app.deal

import app.model.BarOrder
import app.model.Contest
import com.google.firebase.firestore.QueryDocumentSnapshot

/**
 * Reads a "journeys" document into a Contest: its bars (bar_id and order), colour, texts, dates
 * and active flag.
 */
object JourneyService {
    fun fromSnapshot(doc: QueryDocumentSnapshot): Contest {
        // A missing bars field becomes an empty list. Each entry must be a map whose order is a
        // Long and whose bar_id is a String, or the cast throws.
        val bars = ((doc.get("bars") ?: listOf<Any>()) as List<*>).map {
            val bar = it as Map<*, *>
            BarOrder(bar["order"] as Long, bar["bar_id"] as String)
        }
        // The bar ids follow the array's stored order, not the values of the order field.
        return Contest(
            doc.id,
            bars.map { it.barId },
            bars,
            (doc.get("color") ?: "000000") as String,
            (doc.get("description") ?: "") as String,
            doc.get("start_date") as Long?,
            (doc.get("img_url") ?: "") as String,
            (doc.get("is_active") ?: false) as Boolean,
            (doc.get("official_rules") ?: "") as String,
            (doc.get("prize_details") ?: "") as String,
            doc.get("end_date") as Long?,
            (doc.get("title") ?: "") as String
        )
    }
}
