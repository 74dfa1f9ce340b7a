package app.model

/**
 * barIds and bars are separate lists. startTime defaults to null but endTime defaults to 0.
 */
class Contest(
    val id: String = "",
    val barIds: List<String> = listOf(),
    val bars: List<BarOrder> = listOf(),
    val color: String = "",
    val description: String = "",
    val startTime: Long? = null,
    val imgUrl: String = "",
    val active: Boolean = false,
    val officialRules: String = "",
    val prizeDetails: String = "",
    val endTime: Long? = 0,
    val title: String = ""
) {
    /** The journey's title, as the "New:" banner names it. */
    val name get() = title

    /** The journey's bars in their stops' order records, as the journey panel reads them. */
    val order: List<BarOrder>? get() = bars

    /** The journey's image, as the profile's journey cards name it. */
    val imageUrl get() = imgUrl
}
