/*
 * Holds a card's brand and last4; as a data class, equality compares both.
 */
package app.model

data class CardObjects(val brand: String, val last4: String)
