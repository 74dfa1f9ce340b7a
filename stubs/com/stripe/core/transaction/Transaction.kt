// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.transaction

import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.restclient.RestClient
import com.stripe.proto.model.rest.UserAgent
import javax.inject.Provider
import com.stripe.core.hardware.emv.Confirmation

class Summary(
    val confirmation: Confirmation? = null,
    val error: Any? = null,
    val hasPayment: Boolean = false,
    val chargeAttempt: ChargeAttempt? = null,
    val readerConfiguration: ReaderConfiguration? = null,
)

sealed class ChargeAttempt {
    class ExtendedAttempt : ChargeAttempt()
    class CompletedAttempt : ChargeAttempt()
}

class TransactionRepository

class AuthenticatedRestClient(
    baseRestClient: RestClient,
    userAgentProvider: Provider<UserAgent>,
    transactionRepository: TransactionRepository,
)

class TransactionManager

class SettingsRepository
