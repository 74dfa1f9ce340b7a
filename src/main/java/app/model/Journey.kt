package app.model

/**
 * A journey's badge text: its description, image, journey id and name; id is the document id.
 */
class Journey(
    val description: String,
    val imgUrl: String,
    val journeyId: String,
    val name: String?,
    val id: String
)
