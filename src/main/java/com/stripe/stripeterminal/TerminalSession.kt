/*
 * Runs card-reader tasks as Operation objects, one at a time, on a single background thread. These
 * tasks are discovery, connection, payment, setup-intent and refund flows, update installs,
 * display changes and backend calls. Each public method builds an Operation and passes it to
 * enqueueOperation, which displaces whatever still holds operationInProgress and then calls run.
 * ExternalOperation.run logs the request and calls execute, which normally ends in the operation's
 * own onSuccess or in a TerminalException routed to onFailure; both clear the slot and notify the
 * caller's callback. A successful operation is kept in previousOperationInProgress, which is how
 * ProcessRefundOperation finds the refund collected before it. listLocations and the status
 * getters do not go through the queue.
 */
package com.stripe.stripeterminal

import com.stripe.core.currency.Amount
import com.stripe.core.stripeterminal.log.Log
import com.stripe.core.transaction.ChargeAttempt
import com.stripe.core.transaction.TransactionRepository
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.callable.LocationListCallback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.PaymentMethodCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.callable.SetupIntentCallback
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.ListLocationsParameters
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.PaymentMethod
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.ReadReusableCardParameters
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentCancellationParameters
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager
import com.stripe.stripeterminal.internal.common.PaymentMethodCollectionType
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListener
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isMposDevice
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isShopifyDevice
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.stripeterminal.introspection.LocationServicesValidator
import com.stripe.stripeterminal.log.SdkRequest
import com.stripe.stripeterminal.log.SdkResponse
import com.stripe.stripeterminal.log.SdkResponse.Companion.failure
import com.stripe.stripeterminal.log.SdkResponse.Companion.success
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Session facade over the reader adapter, the API client and the token managers; the operation
 * slots it holds are mutated only from operation code, while getters read the status manager
 * directly.
 */
internal open class TerminalSession(
  private val adapter: Adapter,
  private val apiClient: ApiClient,
  private val locationValidator: LocationServicesValidator,
  private val statusManager: TerminalStatusManager,
  private val connectionTokenManager: ConnectionTokenManager,
  private val sessionTokenManager: SessionTokenManager,
  private val proxyResourceRepository: ProxyResourceRepository,
  private val chargeAttemptManager: ChargeAttemptManager,
  private val transactionRepository: TransactionRepository
) {
  /**
   * One thread, so queued operations run strictly in submission order and a blocking adapter call
   * in one operation delays every operation behind it.
   */
  private val executor = Executors.newSingleThreadExecutor()
  /**
   * Used only by listLocations; SupervisorJob keeps one failed launch from cancelling the scope,
   * so later calls can still launch.
   */
  private val apiRequestScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
  /**
   * Set by Operation.onSuccess to the operation that just succeeded; failures leave it unchanged.
   * ProcessRefundOperation requires a CollectRefundPaymentMethodOperation here, so any other
   * successful operation run between collect and process breaks the refund.
   */
  private var previousOperationInProgress: Operation = NullOperation()
  /**
   * Slot for the operation currently owning the session; NullOperation means idle. onSuccess,
   * onFailure, onCancelSuccess and a canceled execute each put a NullOperation back.
   */
  private var operationInProgress: Operation = NullOperation()

  // Tries to disconnect the reader after an error; a failure is only logged.
  private fun emergencyDisconnectReader() {
    try {
      adapter.disconnectReader()
    } catch (e: TerminalException) {
      LOGGER.w(e)
    }
  }

  /**
   * Everything inside the Runnable runs on the executor thread, so the slot check, the slot
   * replacement and run happen without another queued operation interleaving.
   */
  private fun enqueueOperation(operation: Operation) {
    executor.submit(Runnable {
      // The previous occupant is read into a local before the slot is overwritten, so its own
      // onFailure (which resets the slot) runs before the new operation is installed.
      val operationInProgress = this.operationInProgress
      // An InternalOperation such as NullOperation is simply displaced, since its cancel does
      // nothing; any other occupant never reported completion, so it is failed with
      // UNEXPECTED_SDK_ERROR and its callback is told.
      when (operationInProgress) {
        is InternalOperation -> {
          operationInProgress.cancel()
        }
        else -> {
          val message = "Operation in progress wasn't completed before starting new operation"
          operationInProgress.onFailure(
            TerminalException(
              TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
              message
            )
          )
        }
      }

      // The slot must hold the new operation before run, because run's own success and failure
      // handlers reset the slot, and the catch below reaches the operation through it.
      this.operationInProgress = operation
      try {
        operation.run()
      } catch (e: Throwable) {
        // ExternalOperation.run only catches TerminalException, so any other throwable arrives
        // here; it is wrapped as UNEXPECTED_SDK_ERROR and sent to whatever the slot now holds. If
        // the operation already cleared the slot, only NullOperation's logging happens.
        LOGGER.e(e)
        this.operationInProgress.onFailure(
          TerminalException(
            TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            e.message ?: "Unexpected failure"
          )
        )
      }
    })
  }

  /**
   * Backend-only call, but still queued, so it waits behind any reader operation already running.
   */
  fun cancelPaymentIntent(
    intent: PaymentIntent,
    callback: PaymentIntentCallback
  ) {
    enqueueOperation(CancelPaymentIntentOperation(intent, callback))
  }

  fun cancelSetupIntent(
    setupIntent: SetupIntent,
    params: SetupIntentCancellationParameters,
    callback: SetupIntentCallback
  ) {
    enqueueOperation(CancelSetupIntentOperation(setupIntent, params, callback))
  }

  /**
   * Drops the session token; afterwards the retrieve operations fall back to fetching a connection
   * token for each call.
   */
  fun clearCachedCredentials() {
    sessionTokenManager.clear()
  }

  fun clearReaderDisplay(callback: Callback) {
    enqueueOperation(ClearReaderDisplayOperation(callback))
  }

  /**
   * The returned Cancelable wraps the same operation object, so a cancel that arrives before the
   * executor starts it marks it canceled and it later does nothing.
   */
  fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
    val operation = CollectPaymentMethodOperation(intent, callback)
    enqueueOperation(operation)
    return com.stripe.stripeterminal.callable.Cancelable(operation)
  }

  /**
   * Only collects the card; the refund itself is made by processRefund, which must be the next
   * successful operation so it can read these parameters.
   */
  fun collectRefundPaymentMethod(
    refundParams: RefundParameters,
    callback: Callback
  ): Cancelable {
    val operation = CollectRefundPaymentMethodOperation(refundParams, callback)
    enqueueOperation(operation)
    return com.stripe.stripeterminal.callable.Cancelable(operation)
  }

  /**
   * customerConsentCollected is checked inside the operation, so a false value is reported through
   * callback.onFailure rather than thrown here.
   */
  fun collectSetupIntentPaymentMethod(
    intent: SetupIntent,
    customerConsentCollected: Boolean,
    callback: SetupIntentCallback
  ): Cancelable {
    val operation = CollectSetupIntentPaymentMethodOperation(
      intent,
      customerConsentCollected,
      callback
    )
    enqueueOperation(operation)
    return com.stripe.stripeterminal.callable.Cancelable(operation)
  }

  fun confirmSetupIntent(intent: SetupIntent, callback: SetupIntentCallback) {
    enqueueOperation(ConfirmSetupIntentOperation(intent, callback))
  }

  fun connectReader(
    reader: Reader,
    config: ConnectionConfiguration,
    listener: ProxyReaderListener = ProxyReaderListener(),
    callback: ReaderCallback
  ) {
    // Discovery is cancelled on the caller's thread before queuing, so a running discovery does
    // not keep the connect waiting.
    adapter.cancelDiscoverReaders(true)
    enqueueOperation(ConnectReaderOperation(reader, config, listener, callback))
  }

  fun createPaymentIntent(params: PaymentIntentParameters, callback: PaymentIntentCallback) {
    enqueueOperation(CreatePaymentIntentOperation(params, callback))
  }

  fun createSetupIntent(params: SetupIntentParameters, callback: SetupIntentCallback) {
    enqueueOperation(CreateSetupIntentOperation(params, callback))
  }

  fun disconnectReader(callback: Callback) {
    enqueueOperation(DisconnectReaderOperation(callback))
  }

  /**
   * DiscoverReadersOperation refuses to run while a reader is connected; the Cancelable stops
   * discovery through the adapter once it has started.
   */
  fun discoverReaders(
    config: DiscoveryConfiguration,
    listener: DiscoveryListener,
    callback: Callback
  ): Cancelable {
    val operation = DiscoverReadersOperation(config, listener, callback)
    enqueueOperation(operation)
    return com.stripe.stripeterminal.callable.Cancelable(operation)
  }

  /**
   * The three getters read the status manager immediately and are not ordered with queued
   * operations.
   */
  fun getConnectedReader(): Reader? {
    return statusManager.connectedReader
  }

  fun getConnectionStatus(): ConnectionStatus {
    return statusManager.connectionStatus
  }

  fun getPaymentStatus(): PaymentStatus {
    return statusManager.paymentStatus
  }

  /**
   * Throws NOT_CONNECTED_TO_READER synchronously when no reader is connected. Otherwise the result
   * is reported through statusManager.finishInstallingUpdate rather than through a caller
   * callback.
   */
  @Throws(TerminalException::class)
  fun installAvailableUpdate() {
    val reader = getConnectedReader()
    if (reader != null) {
      // Readers for which isShopifyDevice is true are asked for an update now; any other reader
      // uses the update stored on it, for example by ConnectReaderOperation when a required update
      // was not yet due.
      val update = if (reader.deviceType.isShopifyDevice()) {
        adapter.checkForUpdate(false)
      } else {
        reader.availableUpdate
      }
      if (update != null) {
        // Switches the update to install everything it offers, not only required parts, since
        // ConnectReaderOperation may have stored it with that flag set to true.
        update.setOnlyInstallRequiredUpdates(false)

        // Clearing availableUpdate on success keeps a later call from reinstalling the same update
        // for readers that read it from the reader.
        val callback = object : Callback {
          override fun onSuccess() {
            reader.availableUpdate = null
            statusManager.finishInstallingUpdate(update)
          }
          override fun onFailure(e: TerminalException) = statusManager.finishInstallingUpdate(update, e)
        }
        val installOperation = InstallUpdateOperation(update, callback)
        // Registered with the status manager before queuing, so a cancel handle exists even while
        // the install is still waiting on the executor.
        statusManager.startInstallingUpdate(
          update,
          com.stripe.stripeterminal.callable.Cancelable(installOperation)
        )
        enqueueOperation(installOperation)
      } else {
        // With nothing to install the status manager is told at once that installation finished,
        // with neither update nor error.
        statusManager.finishInstallingUpdate(null, null)
      }
    } else {
      throw TerminalException(
        TerminalException.TerminalErrorCode.NOT_CONNECTED_TO_READER,
        "No connected reader"
      )
    }
  }

  /**
   * Runs on apiRequestScope rather than the executor, so it can overlap a running reader operation
   * and its callback fires on a Default dispatcher thread.
   */
  fun listLocations(
    parameters: ListLocationsParameters,
    callback: LocationListCallback
  ) {
    apiRequestScope.launch {
      try {
        // A connection token is fetched for every call, whether or not a session token is held.
        val response = apiClient.listLocations(parameters, connectionTokenManager.getToken())
        callback.onSuccess(response.locations, response.hasMore)
      } catch (e: TerminalException) {
        callback.onFailure(e)
      } catch (e: Throwable) {
        callback.onFailure(
          TerminalException(
            TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "Unknown error listing locations from API"
          )
        )
      }
    }
  }

  /**
   * Requires a PaymentIntent whose paymentMethodData was filled by a successful
   * collectPaymentMethod; otherwise the operation fails with PROCESS_INVALID_PAYMENT_INTENT.
   */
  fun processPayment(
    intent: PaymentIntent,
    callback: PaymentIntentCallback
  ): Cancelable {
    val operation = ProcessPaymentOperation(intent, callback)
    enqueueOperation(operation)
    return com.stripe.stripeterminal.callable.Cancelable(operation)
  }

  /**
   * No parameters are passed because the refund details come from the
   * CollectRefundPaymentMethodOperation stored in previousOperationInProgress.
   */
  fun processRefund(callback: RefundCallback) {
    enqueueOperation(ProcessRefundOperation(callback))
  }

  fun readReusableCard(
    params: ReadReusableCardParameters,
    callback: PaymentMethodCallback
  ): Cancelable {
    val operation = ReadReusableCardOperation(params, callback)
    enqueueOperation(operation)
    return com.stripe.stripeterminal.callable.Cancelable(operation)
  }

  /**
   * Resets both slots without cancelling or notifying whatever they held, and without going
   * through the executor.
   */
  fun reset() {
    previousOperationInProgress = NullOperation()
    operationInProgress = NullOperation()
  }

  /**
   * Uses the session token if one is held, otherwise a freshly fetched connection token.
   */
  fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
    enqueueOperation(RetrievePaymentIntentOperation(clientSecret, callback))
  }

  fun retrieveSetupIntent(clientSecret: String, callback: SetupIntentCallback) {
    enqueueOperation(RetrieveSetupIntentOperation(clientSecret, callback))
  }

  fun setReaderDisplay(cart: Cart, callback: Callback) {
    enqueueOperation(SetReaderDisplayOperation(cart, callback))
  }

  /**
   * Inner class, so every operation reads and writes the enclosing session's slots. started and
   * completed drive the cancel rules in CancelableOperation.
   */
  abstract inner class Operation {
    /**
     * Set to true when [run] is called
     */
    var started = false

    /**
     * Set to true when this operation finishes successfully
     */
    var completed = false

    /**
     * Subclasses should override to actually perform the operation
     */
    @Throws(TerminalException::class)
    internal open fun run() {
      // Subclasses call this first, so a cancel arriving after run has begun sees started == true.
      started = true
    }

    /**
     * Only success sets completed and records the operation as previousOperationInProgress; a
     * failed operation keeps completed == false.
     */
    internal open fun onSuccess() {
      completed = true
      previousOperationInProgress = operationInProgress
      operationInProgress = NullOperation()
    }

    /**
     * Clears the slot but leaves previousOperationInProgress alone, so a failure between refund
     * collect and process does not lose the collected refund.
     */
    internal open fun onFailure(e: TerminalException) {
      LOGGER.e(e)
      operationInProgress = NullOperation()
    }
  }

  /**
   * An operation requested through the public API, reporting its result to [callback]
   */
  abstract inner class ExternalOperation(val callback: ErrorCallback) : Operation() {

    /**
     * True only after onSuccess; a failed or canceled operation reports false.
     */
    val isCompleted: Boolean
      get() = completed

    /**
     * Implementations should implement the actual action here.
     * If your operation can fail, [execute] implementations should let exceptions either
     * be thrown naturally, or rethrow the exception if special handling is needed.
     */
    @Throws(TerminalException::class)
    abstract fun execute()

    /**
     * Report the [SdkRequest] for this operation
     */
    abstract fun sdkRequest(): SdkRequest

    /**
     * Marks the operation started, opens the log entry with IDENTIFIER, and turns any
     * TerminalException from execute into onFailure, which also closes the log entry.
     */
    @Throws(TerminalException::class)
    override fun run() {
      super.run()
      LOGGER.startOperation(sdkRequest(), IDENTIFIER)
      try {
        // Each subclass's execute is responsible for calling its own typed onSuccess; returning
        // without doing so leaves the operation in the slot until the next enqueue fails it.
        execute()
      } catch (e: TerminalException) {
        onFailure(e)
      }
    }

    /**
     * Closes the operation's log entry; subclasses call this before invoking the caller's
     * callback.
     */
    internal open fun onSuccess(response: SdkResponse) {
      super.onSuccess()
      LOGGER.endOperation(response, IDENTIFIER)
    }

    /**
     * Order is slot reset, session-expiry handling, log close, then the caller's callback, so the
     * callback sees an idle session.
     */
    override fun onFailure(e: TerminalException) {
      super.onFailure(e)

      // An expired session invalidates the stored session token and the reader connection, so both
      // are dropped before the caller hears about the error.
      if (e.errorCode == TerminalErrorCode.SESSION_EXPIRED) {
        sessionTokenManager.clear()
        emergencyDisconnectReader()
      }

      LOGGER.endOperation(failure(e), IDENTIFIER)
      callback.onFailure(e)
    }
  }

  /**
   * An ExternalOperation which can be canceled from the front end
   */
  abstract inner class CancelableOperation(callback: ErrorCallback) : ExternalOperation(callback) {

    /**
     * Set only by startCancel when the operation has not started; checked once at the start of
     * execute.
     */
    var canceled = false

    /**
     * executeIfNotCanceled runs only if no pre-start cancel arrived; throwing from it reaches
     * onFailure through run.
     */
    override fun execute() {
      if (!canceled) {
        executeIfNotCanceled()
      } else {
        // A canceled operation never calls onSuccess or onFailure, so its own callback is not
        // invoked and the slot is cleared here.
        operationInProgress = NullOperation()
        LOGGER.endOperation(SdkResponse.canceled(), IDENTIFIER)
      }
    }

    /**
     * Only run if this operation has not been canceled
     */
    @Throws(TerminalException::class)
    abstract fun executeIfNotCanceled()

    /**
     * Remembered from startCancel so later outcomes can answer the canceller: onCancelSuccess,
     * onCancelFailure, or onSuccess reporting CANCEL_FAILED.
     */
    private var cancellationCallback: Callback? = null

    /**
     * Three cases: not started gives immediate cancel success; completed gives CANCEL_FAILED;
     * started and not completed does nothing here, and subclasses then stop the adapter. A failed
     * operation counts as started and not completed.
     */
    internal open fun startCancel(callback: Callback) {
      cancellationCallback = callback
      if (!started) {
        // The operation has not yet been started
        canceled = true
        cancellationCallback!!.onSuccess()
      } else if (completed) {
        // Operation has already completed, too late to cancel
        cancellationCallback!!.onFailure(
          TerminalException(
            TerminalException.TerminalErrorCode.CANCEL_FAILED,
            "Operation completed before it could be canceled"
          )
        )
      }
    }

    /**
     * Frees the slot before answering, because the cancelled operation will not call onSuccess to
     * do so.
     */
    fun onCancelSuccess() {
      operationInProgress = NullOperation()
      cancellationCallback!!.onSuccess()
    }

    /**
     * Unlike onCancelSuccess this leaves the slot alone, since the operation is still running or
     * finishing.
     */
    fun onCancelFailure(e: TerminalException) {
      cancellationCallback!!.onFailure(e)
    }

    /**
     * Covers a cancel requested while running that lost the race: the operation succeeded, the
     * caller's callback gets the result, and the canceller is told CANCEL_FAILED.
     */
    override fun onSuccess(response: SdkResponse) {
      super.onSuccess(response)
      if (cancellationCallback != null) {
        cancellationCallback!!.onFailure(
          TerminalException(
            TerminalException.TerminalErrorCode.CANCEL_FAILED,
            "Operation completed before it could be canceled"
          )
        )
      }
    }
  }

  /**
   * An operation created by the SDK itself; it is canceled silently when
   * another operation replaces it
   */
  open inner class InternalOperation : Operation() {
    /**
     * Does nothing; enqueueOperation calls it when displacing an internal operation, so such
     * operations are replaced without any callback.
     */
    fun cancel() {
    }
  }

  /**
   * A backend call with no reader interaction.
   */
  inner class CancelPaymentIntentOperation(
    private val intent: PaymentIntent,
    callback: PaymentIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      // The intent returned by the API, not the one passed in, is logged and handed to the
      // callback.
      onSuccess(apiClient.cancelPaymentIntent(intent))
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.cancelPaymentIntent(intent)
    }

    fun onSuccess(canceledIntent: PaymentIntent) {
      super.onSuccess(success(canceledIntent))
      (callback as PaymentIntentCallback).onSuccess(canceledIntent)
    }
  }

  /**
   * Adapter call followed by success; an adapter TerminalException reaches onFailure through run.
   */
  inner class ClearReaderDisplayOperation(callback: Callback) : ExternalOperation(callback) {

    override fun execute() {
      adapter.clearReaderDisplay()
      onSuccess()
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.clearReaderDisplay()
    }

    override fun onSuccess() {
      super.onSuccess(success())
      (callback as Callback).onSuccess()
    }
  }

  /**
   * Collects a card for a PaymentIntent; the mode is chosen from the charge attempt manager, and
   * the collected data is attached to the intent for a later processPayment.
   */
  inner class CollectPaymentMethodOperation(
    private val intent: PaymentIntent,
    callback: PaymentIntentCallback
  ) : CancelableOperation(callback) {

    /**
     * True only for an extended attempt on this same intent whose requirement is
     * ONLINE_OR_OFFLINE_PIN_REQUIRED.
     */
    private fun isCollectionForOnlineOrOfflinePinSca(): Boolean =
      chargeAttemptManager.chargeAttempt.let { chargeAttempt ->
        chargeAttempt is ChargeAttempt.ExtendedAttempt &&
          chargeAttempt.id == intent.id &&
          chargeAttempt.requirement == ChargeAttempt.ExtendedAttempt.Requirement.ONLINE_OR_OFFLINE_PIN_REQUIRED
      }

    /**
     * True for any extended attempt on this intent, whatever its requirement, so it must be tested
     * after the PIN check.
     */
    private fun isCollectionForSca(): Boolean =
      chargeAttemptManager.chargeAttempt.let { chargeAttempt ->
        chargeAttempt is ChargeAttempt.ExtendedAttempt && chargeAttempt.id == intent.id
      }

    /**
     * Location services are validated before the status manager enters waitForInput, so a
     * validation failure goes to onFailure, which still calls endPaymentFlow.
     */
    override fun executeIfNotCanceled() {
      locationValidator.validateLocationServices()

      statusManager.waitForInput()
      // A null currency becomes an empty string; the amount is passed through unchanged.
      val amount = Amount(intent.amount, intent.currency ?: "")
      // Example: an extended attempt with this intent's id and a PIN requirement gives the
      // ONLINE_OR_OFFLINE_PIN mode; the same attempt with another requirement gives GENERIC; no
      // attempt, or one for another id, gives Sale.
      val type = if (isCollectionForOnlineOrOfflinePinSca()) {
        PaymentMethodCollectionType.StrongCustomerAuthentication(
          intent.id,
          amount,
          PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.ONLINE_OR_OFFLINE_PIN
        )
      } else if (isCollectionForSca()) {
        PaymentMethodCollectionType.StrongCustomerAuthentication(
          intent.id,
          amount,
          PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC
        )
      } else {
        PaymentMethodCollectionType.Sale(amount)
      }
      // The adapter call blocks this executor thread until card data is returned or it throws.
      onSuccess(adapter.collectPaymentMethod(type))
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.collectPaymentMethod(intent)
    }

    /**
     * Ends the payment flow before the base handler runs, so the caller's failure callback sees
     * the flow already ended.
     */
    override fun onFailure(e: TerminalException) {
      statusManager.endPaymentFlow()
      super.onFailure(e)
    }

    /**
     * Only an operation that is running gets the adapter cancel. Success is reported without
     * waiting for the blocked collect call to return.
     */
    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started || completed) return
      adapter.cancelCollectPaymentMethod()
      statusManager.endPaymentFlow()
      onCancelSuccess()
    }

    /**
     * The log entry records the intent before paymentMethodData is set; the callback receives the
     * same intent object with the data attached.
     */
    fun onSuccess(paymentMethodData: PaymentMethodData) {
      super.onSuccess(success(intent))
      intent.paymentMethodData = paymentMethodData

      (callback as PaymentIntentCallback).onSuccess(intent)
    }
  }

  /**
   * refundParams stays public because ProcessRefundOperation reads it through
   * previousOperationInProgress after this operation succeeds.
   */
  inner class CollectRefundPaymentMethodOperation(
    val refundParams: RefundParameters,
    callback: Callback
  ) : CancelableOperation(callback) {

    override fun executeIfNotCanceled() {
      locationValidator.validateLocationServices()

      statusManager.waitForInput()
      // The adapter's returned data is not kept; success only means a card was read for the refund
      // amount and charge id.
      adapter.collectPaymentMethod(
        PaymentMethodCollectionType.Refund(
          Amount(refundParams.getAmount(), refundParams.getCurrency()),
          refundParams.getChargeId()
        )
      )
      // Succeeding is what places this operation in previousOperationInProgress for processRefund.
      onSuccess()
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.collectRefundPaymentMethod(refundParams)
    }

    override fun onFailure(e: TerminalException) {
      statusManager.endPaymentFlow()
      super.onFailure(e)
    }

    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started || completed) return
      adapter.cancelCollectPaymentMethod()
      statusManager.endPaymentFlow()
      onCancelSuccess()
    }

    override fun onSuccess() {
      super.onSuccess(success())
      (callback as Callback).onSuccess()
    }
  }

  /**
   * Collects a card to save against a SetupIntent, refusing to start unless the caller confirms
   * customer consent.
   */
  inner class CollectSetupIntentPaymentMethodOperation(
    private val intent: SetupIntent,
    private val customerConsentCollected: Boolean,
    callback: SetupIntentCallback
  ) : CancelableOperation(callback) {

    private fun isCollectionForSca(): Boolean =
      chargeAttemptManager.chargeAttempt.let { chargeAttempt ->
        chargeAttempt is ChargeAttempt.ExtendedAttempt && chargeAttempt.id == intent.id
      }

    override fun executeIfNotCanceled() {
      // Consent is checked before location validation or any status change, so a missing consent
      // fails without entering waitForInput.
      if (!customerConsentCollected) {
        throw TerminalException(
          TerminalErrorCode.CUSTOMER_CONSENT_REQUIRED,
          "This command requires cardholder consent to be collected before it can take place"
        )
      }
      locationValidator.validateLocationServices()

      statusManager.waitForInput()
      val type = if (isCollectionForSca()) {
        // The SCA path for a setup intent uses a fixed zero amount with GENERIC; otherwise the
        // plain SetupIntent mode is used.
        PaymentMethodCollectionType.StrongCustomerAuthentication(
          intent.id,
          Amount(0, "usd"),
          PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC
        )
      } else {
        PaymentMethodCollectionType.SetupIntent(intent.id)
      }
      onSuccess(adapter.collectPaymentMethod(type))
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.collectSetupIntentPaymentMethod(intent)
    }

    override fun onFailure(e: TerminalException) {
      statusManager.endPaymentFlow()
      super.onFailure(e)
    }

    /**
     * Same effect as the other collect operations: only a started, unfinished collection is
     * stopped through the adapter.
     */
    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started) return
      if (!completed) {
        adapter.cancelCollectPaymentMethod()
        statusManager.endPaymentFlow()
        onCancelSuccess()
      }
    }

    private fun onSuccess(data: PaymentMethodData) {
      super.onSuccess(success(intent))
      intent.paymentMethodData = data
      (callback as SetupIntentCallback).onSuccess(intent)
    }
  }

  /**
   * Connects to a reader, activates it with the backend when the transaction repository says
   * activation is needed, may install a due required update, and only then reports the reader
   * ready.
   */
  inner class ConnectReaderOperation(
    private val reader: Reader,
    private val config: ConnectionConfiguration,
    private val listener: ProxyReaderListener,
    callback: ReaderCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      // Fails with ALREADY_CONNECTED_TO_READER, which onFailure treats specially so the existing
      // connection is not torn down.
      if (getConnectionStatus() != ConnectionStatus.NOT_CONNECTED) {
        throw TerminalException(
          TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
          "You must disconnect from reader before starting a new connection."
        )
      }

      // Listener requirements are checked next, so a bad configuration fails before any reader
      // state changes.
      listener.assertRequiredListener(config)

      // Every step after this can fail; a failure then goes through onFailure, which disconnects
      // the half-connected reader.
      val connectedReader = adapter.connectReader(reader, config)
      statusManager.setReaderListener(listener)

      // Activation exchanges the connection token for session tokens. Both the session token
      // manager and the transaction repository store them before the reader object is marked
      // activated.
      if (transactionRepository.getTerminalActivationNeeded()) {
        val tokenAndRefresh = connectionTokenManager.getTokenAndRefresh()

        val activationResponse = proxyResourceRepository.activateReader(
          connectedReader,
          tokenAndRefresh,
          config
        )

        // A null accountRef or storeId keeps the reader's own location.
        val sessionStoreId = activationResponse.accountRef?.storeId
        // Example: reader location "A" with store "A", or no store, keeps the reader's location;
        // store "B" triggers a fetch. If that fetch throws, the location becomes null and the
        // connect continues.
        val activationLocation = if (reader.location?.id == sessionStoreId || sessionStoreId == null) {
          reader.location
        } else {
          try {
            apiClient.retrieveLocation(sessionStoreId, tokenAndRefresh)
          } catch (e: Throwable) {
            LOGGER.w(e, "Error fetching location after reader activation.")
            null
          }
        }

        sessionTokenManager.stripeSessionToken = activationResponse.stripeSessionToken
        sessionTokenManager.setRpcSessionToken(activationResponse.rpcSessionToken)
        transactionRepository.setRpcSessionToken(activationResponse.rpcSessionToken)

        // Uses the reader returned by the adapter, not the one passed in, so the activated object
        // is the one returned to the caller.
        connectedReader.activate(
          activationResponse.readerId,
          activationResponse.stripeSessionToken,
          activationLocation
        )
        LOGGER.i(null, "reader_id", connectedReader.id)
      }

      // Perform the required update check for mPOS devices
      if (reader.deviceType.isMposDevice() && !reader.deviceType.isShopifyDevice()) {
        // Only required updates are considered at connect time; a null result skips the whole
        // block.
        adapter.checkForUpdate(true)?.apply {
          this.setOnlyInstallRequiredUpdates(true)
        }?.let { requiredUpdate ->
          if (requiredUpdate.requiredAt.before(Date())) {
            // Runs inline on the executor thread, not queued, so the connect waits for the install
            // to finish.
            InstallUpdateOperation(
              requiredUpdate,
              object : Callback {
                override fun onSuccess() {
                  statusManager.connected(connectedReader)
                  statusManager.finishInstallingUpdate(requiredUpdate)
                }

                // Throwing here escapes the install operation's run and then this execute, so the
                // connect fails and the reader is disconnected. A cancelled install is reported as
                // UNSUPPORTED_READER_VERSION.
                override fun onFailure(e: TerminalException) {
                  statusManager.finishInstallingUpdate(requiredUpdate, e)
                  throw if (e.errorCode == TerminalException.TerminalErrorCode.CANCELED) {
                    TerminalException(
                      TerminalException.TerminalErrorCode.UNSUPPORTED_READER_VERSION,
                      "Required update installation was canceled"
                    )
                  } else {
                    e
                  }
                }
              }
            ).apply {
              // Registers the cancel handle before running, so the status manager can cancel the
              // install while it runs.
              statusManager.startInstallingUpdate(
                requiredUpdate,
                com.stripe.stripeterminal.callable.Cancelable(this)
              )
              // Install right away; the reader is marked connected once it succeeds
              run()
            }
          } else {
            // Update the reader, if connected, with a reference to the update
            statusManager.connectedReader?.availableUpdate = requiredUpdate

            statusManager.reportUpdateAvailable(requiredUpdate)
          }
        }
      }

      // Readers for which isShopifyDevice is true also get an adapter session before success is
      // reported.
      if (reader.deviceType.isShopifyDevice()) {
        adapter.startSession(reader)
      }

      // Reached only after activation and any required install succeed, so the caller never gets a
      // reader that still needs a due update.
      onSuccess(connectedReader)
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.connectReader(reader)
    }

    /**
     * Any failure except ALREADY_CONNECTED_TO_READER disconnects first, so a half-finished
     * connection is not left behind.
     */
    override fun onFailure(e: TerminalException) {
      if (e.errorCode != TerminalErrorCode.ALREADY_CONNECTED_TO_READER) {
        emergencyDisconnectReader()
      }

      super.onFailure(e)
    }

    /**
     * The status manager becomes ready for payment only after the slot is cleared and the log
     * entry closed, and before the caller's callback.
     */
    fun onSuccess(reader: Reader) {
      super.onSuccess(success(reader))
      statusManager.readyForPayment()
      (callback as ReaderCallback).onSuccess(reader)
    }
  }

  /**
   * Reads a SetupIntent by client secret with no reader interaction.
   */
  inner class RetrieveSetupIntentOperation(
    private val clientSecret: String,
    callback: SetupIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      // A held session token selects the session-based call; otherwise a connection token is
      // fetched for this one request.
      onSuccess(
        if (sessionTokenManager.stripeSessionToken != null) {
          apiClient.retrieveSetupIntent(clientSecret)
        } else {
          apiClient.retrieveSetupIntent(clientSecret, connectionTokenManager.getToken())
        }
      )
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.retrieveSetupIntent()
    }

    private fun onSuccess(intent: SetupIntent) {
      super.onSuccess(SdkResponse.success())
      (callback as SetupIntentCallback).onSuccess(intent)
    }
  }

  /**
   * Creation goes through the resource repository that DiscoverReadersOperation configures with
   * the discovery configuration.
   */
  inner class CreatePaymentIntentOperation(
    private val params: PaymentIntentParameters,
    callback: PaymentIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      onSuccess(proxyResourceRepository.createPaymentIntent(params))
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.createPaymentIntent(params)
    }

    fun onSuccess(intent: PaymentIntent) {
      super.onSuccess(success(intent))
      (callback as PaymentIntentCallback).onSuccess(intent)
    }
  }

  inner class CreateSetupIntentOperation(
    private val params: SetupIntentParameters,
    callback: SetupIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      onSuccess(proxyResourceRepository.createSetupIntent(params))
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.createSetupIntent(params)
    }

    fun onSuccess(intent: SetupIntent) {
      super.onSuccess(success(intent))
      (callback as SetupIntentCallback).onSuccess(intent)
    }
  }

  /**
   * The API call uses this intent and params; the callback gets the intent the API returns.
   */
  inner class CancelSetupIntentOperation(
    private val intent: SetupIntent,
    private val params: SetupIntentCancellationParameters,
    callback: SetupIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      onSuccess(
        apiClient.cancelSetupIntent(intent, params)
      )
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.cancelSetupIntent(intent, params)
    }

    private fun onSuccess(intent: SetupIntent) {
      super.onSuccess(SdkResponse.success())
      (callback as SetupIntentCallback).onSuccess(intent)
    }
  }

  /**
   * An adapter failure reaches onFailure, whose generic handling does not call
   * emergencyDisconnectReader unless the error is SESSION_EXPIRED.
   */
  inner class DisconnectReaderOperation(callback: Callback) : ExternalOperation(callback) {

    override fun execute() {
      adapter.disconnectReader()
      onSuccess()
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.disconnectReader()
    }

    override fun onSuccess() {
      super.onSuccess(SdkResponse.success())
      (callback as Callback).onSuccess()
    }
  }

  /**
   * Starts discovery, then prepares the resource repository and the charge-attempt listener that
   * later payment operations depend on.
   */
  inner class DiscoverReadersOperation(
    private val config: DiscoveryConfiguration,
    private val listener: DiscoveryListener,
    callback: Callback
  ) : CancelableOperation(callback) {

    override fun executeIfNotCanceled() {

      // Discovery is refused while connected or connecting.
      if (getConnectionStatus() != ConnectionStatus.NOT_CONNECTED) {
        throw TerminalException(
          TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
          "You must disconnect from reader before discovering readers."
        )
      }

      // Success is reported once the adapter call returns.
      adapter.discoverReaders(config, listener)

      // The resource repository is configured from the discovery configuration here, before any
      // connect or payment runs through it.
      proxyResourceRepository.setResourceRepository(config)
      chargeAttemptManager.setChargeAttemptListener(adapter)

      onSuccess()
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.discoverReaders(config)
    }

    /**
     * Only a running discovery is stopped through the adapter, and the cancel is reported as
     * succeeded at once.
     */
    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started || completed) return
      adapter.cancelDiscoverReaders(false)
      onCancelSuccess()
    }

    override fun onSuccess() {
      super.onSuccess(SdkResponse.success())
      (callback as Callback).onSuccess()
    }
  }

  /**
   * Installs a reader update, or does nothing successfully when update is null; used by
   * installAvailableUpdate and by ConnectReaderOperation for a due required update.
   */
  inner class InstallUpdateOperation(
    private val update: ReaderSoftwareUpdate?,
    callback: Callback
  ) : CancelableOperation(callback) {

    /**
     * Checks the status manager's reader, which for the connect-time install may not yet be set.
     */
    override fun executeIfNotCanceled() {
      if (statusManager.connectedReader == null) {
        throw TerminalException(
          TerminalErrorCode.NOT_CONNECTED_TO_READER,
          "No connected reader on installAvailableUpdate call"
        )
      }

      update?.let {
        adapter.installUpdate(it)
      }

      // A null update skips the adapter but still succeeds, so the callback always hears back.
      onSuccess()
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.installUpdate()
    }

    /**
     * Unlike the collect operations, success is not reported here; it arrives later through
     * onFailure when the adapter fails the install with CANCELED.
     */
    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started || completed) return
      adapter.cancelInstallUpdate()
    }

    /**
     * A CANCELED failure first answers the canceller with success, then goes through normal
     * failure handling, so the install callback also gets the error.
     */
    override fun onFailure(e: TerminalException) {
      if (e.errorCode == TerminalErrorCode.CANCELED) {
        onCancelSuccess()
      }
      super.onFailure(e)
    }

    /**
     * The slot is cleared and the log closed before the connected reader is told about the
     * installed update and the callback runs.
     */
    override fun onSuccess() {
      super.onSuccess(SdkResponse.success())
      update?.let {
        statusManager.connectedReader?.update(it)
      }

      (callback as Callback).onSuccess()
    }
  }

  /**
   * The idle placeholder in both slots; replacing it never invokes a callback.
   */
  inner class NullOperation : InternalOperation()

  /**
   * Confirms a SetupIntent using the card already collected by the adapter.
   */
  inner class ConfirmSetupIntentOperation(
    private val intent: SetupIntent,
    callback: SetupIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      // COTS_DEVICE readers are rejected before anything is sent.
      if (getConnectedReader()?.deviceType == DeviceType.COTS_DEVICE) {
        throw TerminalException(
          TerminalErrorCode.UNSUPPORTED_OPERATION,
          "This operation is not supported for this reader type"
        )
      }

      // collectiblePayment() is evaluated once here, while handleAuthResponse is passed as a
      // reference for the repository to call.
      val confirmSetupIntent = proxyResourceRepository.confirmSetupIntent(
        intent,
        adapter.collectiblePayment(),
        adapter::handleAuthResponse,
        adapter.immediateRecollectForSca
      )
      // The payment flow is ended only on this success path.
      statusManager.endPaymentFlow()
      onSuccess(confirmSetupIntent)
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.confirmSetupIntent(intent)
    }

    fun onSuccess(confirmedIntent: SetupIntent) {
      super.onSuccess(success(confirmedIntent))
      (callback as SetupIntentCallback).onSuccess(confirmedIntent)
    }
  }

  /**
   * Sends a collected PaymentIntent for confirmation, supplying adapter hooks for auth responses
   * and for re-collecting a card when SCA is requested.
   */
  inner class ProcessPaymentOperation(
    private val intent: PaymentIntent,
    callback: PaymentIntentCallback
  ) : CancelableOperation(callback) {

    override fun executeIfNotCanceled() {
      // paymentMethodData is set by a successful CollectPaymentMethodOperation; without it
      // processing is refused before the status changes.
      if (intent.paymentMethodData == null) {
        throw TerminalException(
          TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT,
          "The PaymentIntent is not ready for processing."
        )
      }

      // The status moves to processing before the blocking repository call.
      statusManager.processing()
      onSuccess(
        proxyResourceRepository.processPayment(
          intent,
          adapter::collectiblePayment,
          adapter::handleAuthResponse,
          {
            // Called only if the repository asks for re-collection; it always uses the GENERIC
            // requirement with the intent's amount.
            adapter.collectPaymentMethod(
              PaymentMethodCollectionType.StrongCustomerAuthentication(
                intent.id,
                Amount(intent.amount, intent.currency ?: ""),
                PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC
              )
            )
          },
          adapter.immediateRecollectForSca
        )
      )
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.processPayment(intent)
    }

    /**
     * A running payment is stopped through the adapter; an adapter TerminalException is passed to
     * the canceller rather than to the payment callback.
     */
    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started || completed) return

      try {
        adapter.cancelCollectPaymentMethod()
        statusManager.endPaymentFlow()
        onCancelSuccess()
      } catch (e: TerminalException) {
        onCancelFailure(e)
      }
    }

    /**
     * The base handler, including the caller's callback, runs before the payment flow is ended.
     */
    override fun onFailure(e: TerminalException) {
      super.onFailure(e)
      statusManager.endPaymentFlow()
    }

    fun onSuccess(confirmedIntent: PaymentIntent) {
      super.onSuccess(success(confirmedIntent))
      statusManager.endPaymentFlow()
      (callback as PaymentIntentCallback).onSuccess(confirmedIntent)
    }
  }

  /**
   * Completes a refund whose card was read by the previous successful operation.
   */
  inner class ProcessRefundOperation(callback: RefundCallback) : CancelableOperation(callback) {

    override fun executeIfNotCanceled() {
      // processing is entered before the check below, so a missing collect still goes through
      // onFailure, which ends the payment flow.
      statusManager.processing()
      // Only the immediately preceding successful operation counts; a successful operation of any
      // other kind in between makes this fail with UNEXPECTED_OPERATION.
      if (previousOperationInProgress !is CollectRefundPaymentMethodOperation) {
        throw TerminalException(
          TerminalErrorCode.UNEXPECTED_OPERATION,
          "No refund has been collected yet"
        )
      }

      // The collected refund's parameters are combined with the adapter's current collectible
      // payment to make the refund.
      onSuccess(
        (previousOperationInProgress as CollectRefundPaymentMethodOperation)
          .refundParams
          .let { params ->
            proxyResourceRepository.processRefund(
              params,
              adapter.collectiblePayment(),
              adapter::handleAuthResponse
            )
          }
      )
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.processRefund()
    }

    override fun onFailure(e: TerminalException) {
      super.onFailure(e)
      statusManager.endPaymentFlow()
    }

    fun onSuccess(refund: Refund) {
      super.onSuccess(success(refund))
      statusManager.endPaymentFlow()
      (callback as RefundCallback).onSuccess(refund)
    }
  }

  /**
   * Reads a card and turns it into a reusable PaymentMethod through the resource repository.
   */
  inner class ReadReusableCardOperation(
    private val params: ReadReusableCardParameters,
    callback: PaymentMethodCallback
  ) : CancelableOperation(callback) {
    /**
     * Stays null until the card is read; startCancel uses it to tell the collect phase from the
     * process phase.
     */
    private var paymentMethodData: PaymentMethodData? = null

    override fun executeIfNotCanceled() {
      // WISEPAD_3 readers are refused before location checks or status changes.
      if (getConnectedReader()?.deviceType == DeviceType.WISEPAD_3) {
        throw TerminalException(
          TerminalErrorCode.UNSUPPORTED_OPERATION,
          "This operation is not supported for this reader type"
        )
      }

      locationValidator.validateLocationServices()

      statusManager.waitForInput()

      // The data is stored before the backend call so that a cancel arriving during that call is
      // refused.
      val data = adapter.readReusableCard()
      paymentMethodData = data
      onSuccess(proxyResourceRepository.createCardPaymentMethod(params, data))
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.readReusableCard()
    }

    /**
     * Cancel succeeds only while the card is still being read; after that the canceller gets
     * CANCEL_FAILED and the operation continues.
     */
    override fun startCancel(callback: Callback) {
      super.startCancel(callback)
      if (!started || completed) return
      if (paymentMethodData == null) {
        // Card data not collected yet, still in the collect phase
        adapter.cancelCollectPaymentMethod()
        statusManager.endPaymentFlow()
        onCancelSuccess()
      } else {
        // Card data collected, in the process phase, too late
        onCancelFailure(
          TerminalException(
            TerminalException.TerminalErrorCode.CANCEL_FAILED,
            "Too late to cancel this operation"
          )
        )
      }
    }

    override fun onFailure(e: TerminalException) {
      super.onFailure(e)
      statusManager.endPaymentFlow()
    }

    fun onSuccess(paymentMethod: PaymentMethod) {
      super.onSuccess(success(paymentMethod))
      (callback as PaymentMethodCallback).onSuccess(paymentMethod)
    }
  }

  /**
   * Reads a PaymentIntent by client secret, choosing the token the same way as
   * RetrieveSetupIntentOperation.
   */
  inner class RetrievePaymentIntentOperation(
    private val clientSecret: String,
    callback: PaymentIntentCallback
  ) : ExternalOperation(callback) {

    override fun execute() {
      // With no session token, a connection token is fetched for this request.
      onSuccess(
        if (sessionTokenManager.stripeSessionToken != null) {
          apiClient.retrievePaymentIntent(clientSecret)
        } else {
          apiClient.retrievePaymentIntent(clientSecret, connectionTokenManager.getToken())
        }
      )
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.retrievePaymentIntent()
    }

    fun onSuccess(intent: PaymentIntent) {
      super.onSuccess(success(intent))
      (callback as PaymentIntentCallback).onSuccess(intent)
    }
  }

  /**
   * Sends the cart to the reader display; cart stays public and is also passed to the log request.
   */
  inner class SetReaderDisplayOperation(
    val cart: Cart,
    callback: Callback
  ) : ExternalOperation(callback) {

    override fun execute() {
      adapter.setReaderDisplay(cart)
      onSuccess()
    }

    override fun sdkRequest(): SdkRequest {
      return SdkRequest.setReaderDisplay(cart)
    }

    override fun onSuccess() {
      super.onSuccess(success())
      (callback as Callback).onSuccess()
    }
  }

  /**
   * Shared by all sessions: one logger, and one identifier tag for every operation's start and end
   * log entries.
   */
  companion object {
    private val LOGGER = Log.getLogger(TerminalSession::class.java)

    /**
     * Identifier passed to [Log.startOperation] and [Log.endOperation]
     */
    private const val IDENTIFIER = "sdk_operation"
  }
}
