package app.model

/**
 * Any field may be null: a badge read from a missing document has none.
 */
class Timestamped(val timestamp: Long?, val label: String?, val value: String?) {
}
