/*
 * Every field has a default; expire_date accepts any Number, and daysToAddToSubscription defaults
 * to null.
 */
package app.model

import java.io.Serializable

data class Coupon(
    val id: String = "",
    val description: String = "",
    val key: String = "",
    val expire_date: Number? = 0,
    val plan_id: String? = "",
    val daysToAddToSubscription: Int? = null
) : Serializable
