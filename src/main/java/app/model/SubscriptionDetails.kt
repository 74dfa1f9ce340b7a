package app.model

/**
 * The reason a user gave when unsubscribing: the chosen option and a free comment.
 */
data class SubscriptionDetails(val comment: String, val option: String) {
    /** The status the subscribe button reads: empty until the user has unsubscribed (then the reason). */
    val status get() = option
}
