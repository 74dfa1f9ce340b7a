/*
 * Wraps a mutable list of CardObjects, empty by default, whose reference can be reassigned.
 */
package app.model

data class CardPaymentOptions(
    var payments: ArrayList<CardObjects> = arrayListOf()
)
