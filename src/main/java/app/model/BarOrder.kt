/*
 * Holds a bar id and its order value; Gson reads the key bar_id.
 */
package app.model

import com.google.gson.annotations.SerializedName

class BarOrder(
    @SerializedName("order")
    val order: Long = 0,
    @SerializedName("bar_id")
    val barId: String = ""
)
