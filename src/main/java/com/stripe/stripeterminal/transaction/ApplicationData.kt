package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.transaction.Summary
import com.stripe.readerconnection.ConnectionSummary
import com.stripe.readerupdate.UpdateSummary

/**
 * An immutable object representation of the application state.
 *
 * @property connectionSummary Data about the currently connected reader.
 * @property summary Data about the in-progress transaction.
 */
data class ApplicationData(
    val connectionSummary: ConnectionSummary? = null,
    val summary: Summary? = null,
    val updateSummary: UpdateSummary? = null,
    val cardStatus: CardStatus = CardStatus.NO_CARD,
)
