// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.hardware.emv

import com.stripe.core.hardware.Reader

interface KernelController {
    fun cancel(currentPhase: Phase)
    fun checkforInsertedCard()
    fun selectAccountType(accountType: AccountType)
    fun selectApplication(position: Int)
    fun sendAuthResponse(tlvBlob: String)
    fun sendConfirmation(confirmed: Boolean)
    fun startPinEntry()
    fun startSession(reader: Reader)
}

enum class Phase { APPLICATION_SELECTION, PIN, FINAL_CONFIRMATION, AUTH }

enum class AccountType { DEFAULT, CHECKING, SAVINGS, CREDIT }

enum class CardStatus { NO_CARD, CARD_PROCESSING, CARD_NOT_WORKING }

sealed class Confirmation {
    class AccountSelection : Confirmation()
    class ApplicationSelection : Confirmation()
}

interface ConfigurationListener
