package app.model

import java.io.Serializable

/**
 * original is nullable while price defaults to 0.0; Serializable like Bar.
 */
data class Plan(val dev_id: String = "",
                val original: Double? = 0.0,
                val per: String = "",
                val price: Double = 0.0,
                val prod_id: String = ""
) : Serializable {
    /** The name the plan card and the checkout read. */
    val prodId get() = prod_id
}
