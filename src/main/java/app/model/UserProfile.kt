package app.model

/**
 * A user's document in "users", as SubscriptionManager and the profile screens read it. imgUrl is var so
 * a new photo can be set after construction.
 */
data class UserProfile(
    val uid: String?,
    val customerId: String?,
    val name: String?,
    var imgUrl: String?,
    val city: String?,
    val fcmToken: String?,
    val zip: String?,
    val subscription: SubscriptionDetails?,
    val subscriptionEnd: Long?,
    var journeyNotificationSeenIds: ArrayList<String>?,
    val ambassador: Ambassador?,
    var userTookRatingAction: Boolean?
) {
    /** The name the map screen checks before sending a user to setup. */
    val username get() = name

    /** Whether the user answered the rating prompt, as the map's prompt reads and records it. */
    var isMapviewEnabled: Boolean?
        get() = userTookRatingAction
        set(value) { userTookRatingAction = value }
    val optedIn get() = userTookRatingAction

    /** The profile photo's URL, or "" when there is none. */
    val profileImage get() = imgUrl ?: ""
    /** The document id (the user's uid), as the zip update names it. */
    val id get() = uid
}
