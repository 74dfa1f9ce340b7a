package app.model

/**
 * Any field may be null: a badge read from a missing document has none.
 */
class Timestamped(val timestamp: Long?, val label: String?, val value: String?) {
    /** A journey redemption read as a badge: its bar (value) and its journey (label). */
    val barId get() = value
    val dealId get() = label
}
