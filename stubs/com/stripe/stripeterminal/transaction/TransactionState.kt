// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.transaction

import com.stripe.core.statemachine.StateHandler

enum class TransactionState {
    EMPTY, CONNECT, READER_INFO, DISCONNECT, REMOVE, COLLECT, PAYMENT_PROCESSING, PAYMENT_COMPLETE,
    CHARGE_ATTEMPT_SUMMARY, CANCELLED
}

abstract class TransactionStateHandler : StateHandler<TransactionState, ApplicationData>() {
    protected open fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {}
}

class TransactionStateMachine
