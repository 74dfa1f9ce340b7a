package app.model

/**
 * The timestamp may be null; label and value are always non-null strings.
 */
class Timestamped(val timestamp: Long?, val label: String, val value: String) {
}
