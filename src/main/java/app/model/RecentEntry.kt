package app.model

/**
 * A recently searched city: its id, centre, name, when it was saved and its distance in miles.
 */
data class RecentEntry(
    val id: String?,
    val center: Coordinates?,
    val name: String?,
    val timestamp: Long?,
    val distance: Double?
)
