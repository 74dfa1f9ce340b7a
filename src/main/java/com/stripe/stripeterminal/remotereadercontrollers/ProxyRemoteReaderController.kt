/*
 * Forwards the RemoteReaderController calls to whichever controller setReaderController last
 * chose: the IP controller for INTERNET discovery, or the optional handoff controller for HANDOFF.
 * The chosen controller is held in currentController, which starts null, so setReaderController
 * must run before any other call. Until then, each forwarding method throws UNEXPECTED_SDK_ERROR
 * with a message naming the operation that was attempted. Calling setReaderController again swaps
 * the target for every later call. Return values and exceptions from the chosen controller pass
 * through unchanged.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.stripe.core.currency.Amount
import com.stripe.proto.api.sdk.ActivateTerminalResponse
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.internal.common.RemoteReaderController
import com.stripe.stripeterminal.internal.models.PaymentMethodData

/**
 * Selects remote controller based on discovery method
 */
internal class ProxyRemoteReaderController(
    private val ipReaderController: IpReaderController,
    private val handoffReaderController: RemoteReaderController?
) : RemoteReaderController {
    /**
     * Null until setReaderController succeeds. Callers can read it to see which controller is
     * active, but only setReaderController can change it.
     */
    var currentController: RemoteReaderController? = null
        private set

    /**
     * Returns the delegate's activation response as is. The elvis throw fires only when no
     * controller has been chosen.
     */
    @Throws(TerminalException::class)
    override fun activateReader(
        reader: Reader,
        connectionToken: String,
        connectionConfiguration: ConnectionConfiguration
    ): ActivateTerminalResponse {
        // Shares its error message with connectReader, since both are steps of connecting to a
        // reader.
        return currentController?.activateReader(reader, connectionToken, connectionConfiguration) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before connecting to a reader"
        )
    }

    @Throws(TerminalException::class)
    override fun cancelCollectInteracRefundMethod() {
        // For Unit-returning calls the elvis still works: a completed delegate call yields Unit,
        // which is non-null, so only a null currentController reaches the throw.
        currentController?.cancelCollectInteracRefundMethod() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before canceling refund payment method collection"
        )
    }

    @Throws(TerminalException::class)
    override fun cancelCollectPaymentMethod() {
        currentController?.cancelCollectPaymentMethod() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before canceling payment method collection"
        )
    }

    @Throws(TerminalException::class)
    override fun cancelCollectSetupIntentPaymentMethod() {
        currentController?.cancelCollectSetupIntentPaymentMethod() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before canceling SetupIntent payment method collection"
        )
    }

    @Throws(TerminalException::class)
    override fun clearReaderDisplay() {
        currentController?.clearReaderDisplay() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before clearing reader display"
        )
    }

    @Throws(TerminalException::class)
    override fun confirmInteracRefund(
        refundParams: RefundParameters,
        paymentMethod: PaymentMethod,
        reason: String
    ): Refund {
        // The refund parameters, payment method and reason are handed to the delegate untouched.
        // Any refund the delegate produces comes back directly.
        return currentController?.confirmInteracRefund(refundParams, paymentMethod, reason) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a refund"
        )
    }

    @Throws(TerminalException::class)
    override fun confirmPayment(paymentIntent: PaymentIntent): PaymentIntent {
        return currentController?.confirmPayment(paymentIntent) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a payment intent"
        )
    }

    @Throws(TerminalException::class)
    override fun confirmSetupIntent(setupIntent: SetupIntent): SetupIntent {
        return currentController?.confirmSetupIntent(setupIntent) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a setup intent"
        )
    }

    @Throws(TerminalException::class)
    override fun connectReader(disconnectCallback: () -> Unit) {
        // The disconnect callback goes straight to the delegate, so the delegate decides when it
        // is invoked.
        currentController?.connectReader(disconnectCallback) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before connecting to a reader"
        )
    }

    @Throws(TerminalException::class)
    override fun createPaymentIntent(paymentIntentParameters: PaymentIntentParameters): PaymentIntent {
        return currentController?.createPaymentIntent(paymentIntentParameters) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before creating a payment intent"
        )
    }

    @Throws(TerminalException::class)
    override fun createSetupIntent(setupIntentParameters: SetupIntentParameters): SetupIntent {
        return currentController?.createSetupIntent(setupIntentParameters) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before creating a setup intent"
        )
    }

    @Throws(TerminalException::class)
    override fun disconnectReader() {
        // With no controller chosen there is nothing to disconnect, so this throws rather than
        // silently succeeding.
        currentController?.disconnectReader() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before disconnecting from a reader"
        )
    }

    @Throws(TerminalException::class)
    override fun discoverReaders(connectionToken: String, location: String?): List<Reader> {
        // The message here does not mention DiscoverReaders, because this is the discovery call
        // itself. A null controller means setReaderController was not run with the discovery
        // method before discovery started.
        return currentController?.discoverReaders(connectionToken, location) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "Unexpected internal error"
        )
    }

    @Throws(TerminalException::class)
    override fun finishConfirmPayment() {
        // Reuses the confirmPayment message, since finishing a confirmation is part of the same
        // flow.
        currentController?.finishConfirmPayment() ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before confirming a payment intent"
        )
    }

    @Throws(TerminalException::class)
    override fun resumeCollectPaymentMethod(
        intentId: String,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // The outcome arrives through onPaymentCollected or onFailure, not through a return value.
        // The throw here signals only that no controller has been chosen.
        currentController?.resumeCollectPaymentMethod(intentId, onPaymentCollected, onFailure)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before resuming collecting a payment intent"
            )
    }

    /**
     * Picks the delegate from the discovery method. INTERNET always resolves, because the IP
     * controller is required by the constructor. HANDOFF needs the nullable handoff controller.
     * Any other method throws.
     */
    @Throws(TerminalException::class)
    fun setReaderController(discoveryMethod: DiscoveryMethod) {
        val controller = when (discoveryMethod) {
            DiscoveryMethod.INTERNET -> ipReaderController
            // For example, HANDOFF with a null handoffReaderController throws with a hint to
            // include the handoffclient module, and currentController stays as it was.
            DiscoveryMethod.HANDOFF -> handoffReaderController ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "The Terminal `handoffclient` module must be included for this DiscoveryMethod"
            )
            else -> throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Encountered unexpected discovery method $discoveryMethod"
            )
        }
        // The assignment runs only after the when resolves, so a failed selection never clears or
        // replaces a previously chosen controller.
        currentController = controller
    }

    @Throws(TerminalException::class)
    override fun setReaderDisplay(cart: Cart) {
        // The cart is passed through unchanged for the delegate to show on the reader.
        currentController?.setReaderDisplay(cart) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before setting reader display"
        )
    }

    @Throws(TerminalException::class)
    override fun startInteracRefund(
        amount: Amount,
        chargeId: String,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // The amount and charge id go to the delegate. Collection results and failures come back
        // only through the two callbacks.
        currentController?.startInteracRefund(amount, chargeId, onPaymentCollected, onFailure) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before collecting a refund payment method"
        )
    }

    @Throws(TerminalException::class)
    override fun startPaymentCollection(
        amount: Amount,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // Starts collection on the delegate. The callbacks fire later, so returning from this call
        // does not mean a payment method was collected.
        currentController?.startPaymentCollection(amount, onPaymentCollected, onFailure) ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "DiscoverReaders must be called before collecting a payment method"
        )
    }

    @Throws(TerminalException::class)
    override fun startSetupIntentPaymentCollection(
        intentId: String,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit
    ) {
        // Mirrors resumeCollectPaymentMethod: the intent id and both callbacks pass through, and
        // only a missing controller throws here.
        currentController?.startSetupIntentPaymentCollection(intentId, onPaymentCollected, onFailure)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before collecting a SetupIntent payment method"
            )
    }
}
