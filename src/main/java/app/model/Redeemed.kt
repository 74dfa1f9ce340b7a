package app.model

/**
 * No defaults, so every field must be supplied; barName, deal and userImgUrl can change
 * afterwards.
 */
data class Redeemed(
    val timestamp: Long?,
    val barImgUrl: String,
    var barName: String,
    var deal: String,
    var userImgUrl: String?,
    val barId: String) {
    /** The name being edited on the profile, which travels as barName. */
    val name get() = barName
}
