/*
 * Bridges the card kernel and the REST backend for a traditional EMV transaction. The
 * AuthRequest's TLV data is wrapped in an EmvPayment, and payments, setup intents or Interac
 * refunds are confirmed through the authenticated client. The server's EMV auth data, or a fixed
 * fallback TLV string, is then handed back to the kernel through its callback interface. For
 * contact cards the kernel's verdict is posted back to the server as second-generation data. Each
 * kernel call blocks the calling thread through runBlocking until the kernel answers, and kernel
 * exceptions are either ignored or mapped to DEVICE_FAILURE.
 */
package com.stripe.core.transaction.payment

import android.util.Log
import com.stripe.core.currency.Amount
import com.stripe.core.hardware.emv.AuthRequest
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.InterfaceType
import com.stripe.core.hardware.emv.TransactionResult
import com.stripe.core.restclient.RestResponse
import com.stripe.core.transaction.AuthenticatedRestClient
import com.stripe.core.transaction.Extensions
import com.stripe.proto.api.rest.AddEmvSecondGenerationDataRefundRequest
import com.stripe.proto.api.rest.AddEmvSecondGenerationDataRequest
import com.stripe.proto.api.rest.RefundChargeRequest
import com.stripe.proto.model.rest.Charges
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.model.rest.PaymentMethodDetails
import com.stripe.proto.model.rest.Refund
import com.stripe.proto.model.rest.SetupIntent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

/**
 * The superclass receives a payment built from the auth request's TLV blob, interface, transaction
 * and source types, so later calls read these through payment rather than the request.
 */
@Suppress("WildcardImport", "TooManyFunctions")
internal class TraditionalEmvManager(
  authRequest: AuthRequest
) : PaymentManager<EmvPayment>(
  payment = EmvPayment(
    tlvData = authRequest.tlvBlob,
    interfaceType = authRequest.interfaceType,
    transactionType = authRequest.transactionType,
    sourceType = authRequest.sourceType
  )
) {

  /**
   * Kept as a field because authRequest is only a constructor parameter, and every server response
   * is relayed to the kernel through this interface.
   */
  private val callbackInterface: CombinedKernelInterface = authRequest.callbackInterface

  override fun confirmInteracRefund(
    restClient: AuthenticatedRestClient,
    chargeId: String,
    chargeAmount: Amount,
    reverseTransfer: Boolean,
    refundApplicationFee: Boolean,
    reason: String
  ): RestResponse<Refund, ErrorWrapper>? {
    // Returns null without contacting the server when the inherited collectibility check fails, so
    // a null result means no request was made.
    if (!isPaymentCollectible()) {
      return null
    }

    val amount = chargeAmount.value
    val source = payment.restSource
    // Declared var because, for a successful contact refund, it is replaced by the
    // second-generation response. An empty reason is sent as null rather than as an empty string.
    var response = restClient.refundCharge(
      request = RefundChargeRequest(
        charge_id = chargeId,
        reason = if (reason.isNotEmpty()) reason else null,
        refund_application_fee = refundApplicationFee,
        reverse_transfer = reverseTransfer,
        card_present_source = source,
        amount = amount
      )
    )

    when (response) {
      is RestResponse.Success -> {
        // A refund with status "pending" or "succeeded" counts as success. Any other status takes
        // the decline branch, which sends the fixed decline string and no second-generation
        // request.
        if (response.response.isSuccess()) {
          // Falls back to the fixed string when the refund's payment method details carry no
          // emv_auth_data.
          val authData = response.response.payment_method_details.authData("8A023030")
          val authResult = try {
            @Suppress("SwallowedException")
            runBlocking {
              callbackInterface.handleAuthResponse(authData).await()
            }
          } catch (e: Exception) {
            // A kernel failure still yields a result, so a contact refund proceeds to a
            // second-generation request with online_approval false and the prompt "card_rejected".
            TransactionResult(TransactionResult.Result.DEVICE_FAILURE, "")
          }

          // Contactless refunds stop after the first kernel hand-back and return the refund
          // response unchanged.
          if (payment.interfaceType == InterfaceType.CONTACT) {
            // The prompt is only sent in the non-approved request. ICC_CARD_REMOVED gives
            // "card_absent", and any other non-approved result, including DEVICE_FAILURE, gives
            // "card_rejected".
            val nextActionPromptMessage = if (authResult.result == TransactionResult.Result.ICC_CARD_REMOVED) {
              // Card was removed
              "card_absent"
            } else {
              "card_rejected"
            }
            val secondGenerationRequest = if (authResult.result == TransactionResult.Result.APPROVED) {
              AddEmvSecondGenerationDataRefundRequest(
                online_approval = true,
                tlv_data = authResult.tlvBlob,
                charge_id = response.response.id,
                refund_application_fee = refundApplicationFee,
                reverse_transfer = reverseTransfer
              )
            } else {
              AddEmvSecondGenerationDataRefundRequest(
                online_approval = false,
                tlv_data = authResult.tlvBlob,
                next_action_prompt_message = nextActionPromptMessage,
                charge_id = response.response.id,
                refund_application_fee = refundApplicationFee,
                reverse_transfer = reverseTransfer
              )
            }
            // From here the caller receives the second-generation response, not the original
            // refund response.
            response = restClient.addEmvSecondGenerationRefundData(secondGenerationRequest)
          }
        } else {
          // We got a valid response saying the card was declined.
          try {
            runBlocking {
              // Kernel errors are ignored here, and the server's decline response is returned as
              // is.
              callbackInterface.handleAuthResponse("8A023035").await()
            }
          } catch (e: Exception) {
          }
        }
      }

      is RestResponse.ServerError -> {
        // Only the "card_declined" error code gets the decline string. Every other server error,
        // and parse errors below, send the generic failure string.
        if (response.response.error?.code == "card_declined") {
          try {
            runBlocking {
              callbackInterface.handleAuthResponse("8A023035").await()
            }
          } catch (e: Exception) {
          }
        } else {
          // Something unexpected happened
          try {
            runBlocking {
              callbackInterface.handleAuthResponse("8A025A33").await()
            }
          } catch (e: Exception) {
          }
        }
      }

      is RestResponse.ParseError -> {
        // Something unexpected happened
        try {
          runBlocking {
            callbackInterface.handleAuthResponse("8A025A33").await()
          }
        } catch (e: Exception) {
        }
      }
    }

    return response
  }

  @Suppress("SwallowedException")
  override fun confirmPaymentMethod(
    restClient: AuthenticatedRestClient,
    paymentIntentId: String
  ): RestResponse<PaymentIntent, ErrorWrapper>? {
    // A null from the superclass is passed straight through without notifying the kernel.
    val response = super.confirmPaymentMethod(restClient, paymentIntentId)
      ?: return null

    when (response) {
      is RestResponse.Success -> {
        // We got a valid response saying the card was approved or failed.
        // Grab the charge data and pass it back to the kernel.
        val authData = response.response.charges.authData("8A023030")
        // Same handling as the refund flow. A kernel exception becomes DEVICE_FAILURE so the
        // contact branch can still report a rejection.
        val authResult = try {
          runBlocking {
            callbackInterface.handleAuthResponse(authData).await()
          }
        } catch (e: Exception) {
          TransactionResult(TransactionResult.Result.DEVICE_FAILURE, "")
        }

        // For contactless cards the method falls out of the when and returns the original
        // confirmation response.
        if (payment.interfaceType == InterfaceType.CONTACT) {
          val nextActionPromptMessage = if (authResult.result == TransactionResult.Result.ICC_CARD_REMOVED) {
            // Card was removed
            "card_absent"
          } else {
            "card_rejected"
          }
          val secondGenerationRequest = if (authResult.result == TransactionResult.Result.APPROVED) {
            AddEmvSecondGenerationDataRequest(
              online_approval = true,
              tlv_data = authResult.tlvBlob,
              payment_intent = paymentIntentId
            )
          } else {
            AddEmvSecondGenerationDataRequest(
              online_approval = false,
              tlv_data = authResult.tlvBlob,
              next_action_prompt_message = nextActionPromptMessage,
              payment_intent = paymentIntentId
            )
          }
          // Returns early with the second-generation response, so for contact cards the
          // confirmation response itself is never returned.
          return restClient.addEmvSecondGenerationData(secondGenerationRequest)
        }
      }

      is RestResponse.ServerError -> {
        // Declines and responses needing extended action both carry auth data from the server;
        // anything else is treated as unexpected.
        if (response.response.error?.code == "card_declined" ||
          Extensions.requiresExtendedActionForPaymentIntent(response)
        ) {
          // We got a valid response saying the card was declined or an extended action is required.
          // Grab the charge data and pass it back to the kernel.
          val charges = response.response.error?.payment_intent?.charges
          val authData = charges.authData("8A023035")
          try {
            runBlocking {
              callbackInterface.handleAuthResponse(authData).await()
            }
          } catch (e: Exception) {
          }
        } else {
          // Something unexpected happened. We should notify the terminal that this failed.
          try {
            runBlocking {
              callbackInterface.handleAuthResponse("8A025A33").await()
            }
          } catch (e: Exception) {
          }
        }
      }

      is RestResponse.ParseError -> {
        // Something unexpected happened. We should notify the terminal that this failed.
        try {
          runBlocking {
            callbackInterface.handleAuthResponse("8A025A33").await()
          }
        } catch (e: Exception) {
        }
      }
    }

    return response
  }

  @Suppress("SwallowedException", "MayReturnNull")
  override fun confirmSetupIntent(
    restClient: AuthenticatedRestClient,
    setupIntentId: String
  ): RestResponse<SetupIntent, ErrorWrapper>? {
    // Unlike payment confirmation, no second-generation data is posted for setup intents, whatever
    // the interface type.
    val response = super.confirmSetupIntent(restClient, setupIntentId)

    if (response == null) {
      Log.e(TAG, "confirmSetupIntent: unable to collect the card")
      return null
    }

    when (response) {
      is RestResponse.Success -> {
        // We got a valid response saying the card was approved. Grab the setup attempt data and pass
        // it back to the kernel.
        Log.v(TAG, "confirmSetupIntent: card approved")
        // The parentheses apply the nullable extension to a possibly null value. A missing
        // latest_attempt yields the approval fallback string.
        val authData = (response.response.latest_attempt?.payment_method_details).authData("8A023030")
        try {
          Log.v(TAG, "confirmSetupIntent: passing data back to card")
          runBlocking {
            callbackInterface.handleAuthResponse(authData).await()
          }
        } catch (e: Exception) {
          Log.e(TAG, "confirmSetupIntent: card declined the data")
        }
      }
      is RestResponse.ServerError -> {
        if (response.response.error?.code == "card_declined" ||
          Extensions.requiresExtendedActionForSetupIntent(response)
        ) {
          // We got a valid response saying the card was declined or an extended action is required.
          // Grab the charge data from the error and pass it back to the kernel.
          Log.v(TAG, "confirmSetupIntent: card decline or SCA")
          // Auth data is read from the payment intent embedded in the error, not from a setup
          // attempt.
          val authData = (response.response.error?.payment_intent?.charges).authData("8A023035")
          try {
            Log.v(TAG, "confirmSetupIntent: passing data back to card")
            runBlocking {
              callbackInterface.handleAuthResponse(authData).await()
            }
          } catch (e: Exception) {
            Log.e(TAG, "confirmSetupIntent: card declined the data")
          }
        } else {
          // Something unexpected happened. We should notify the terminal that this failed.
          Log.v(TAG, "confirmSetupIntent: unknown server error response ${response.statusCode}: ${response.response.error?.message}")
          try {
            Log.v(TAG, "confirmSetupIntent: notifying the card")
            runBlocking {
              callbackInterface.handleAuthResponse("8A025A33").await()
            }
          } catch (e: Exception) {
            Log.e(TAG, "confirmSetupIntent: card declined the data")
          }
        }
      }
      is RestResponse.ParseError -> {
        // Something unexpected happened. We should notify the terminal that this failed.
        Log.v(TAG, "confirmSetupIntent: unknown parse error")
        try {
          Log.v(TAG, "confirmSetupIntent: notifying the card")
          runBlocking {
            callbackInterface.handleAuthResponse("8A025A33").await()
          }
        } catch (e: Exception) {
          Log.e(TAG, "confirmSetupIntent: card declined the data")
        }
      }
    }

    return response
  }

  /**
   * Passes the auth response data to the kernel.
   */
  override fun handleAuthResponse(tlvBlob: String): Deferred<TransactionResult> =
    callbackInterface.handleAuthResponse(tlvBlob)

  /**
   * Always true for this manager.
   */
  override fun supportsSca(): Boolean = true

  companion object {

    /**
     * Only the first charge is consulted. A null receiver, null data_ or an empty list all return
     * defaultValue. For example, an empty list fails takeIf, becomes null, and the default is
     * used.
     */
    fun Charges?.authData(defaultValue: String): String {
      return this?.data_?.takeIf { it.isNotEmpty() }
        ?.first()
        ?.payment_method_details
        ?.authData(defaultValue)
        ?: defaultValue
    }

    /**
     * card_present auth data wins over interac_present. If both are absent, or the receiver is
     * null, defaultValue is returned.
     */
    fun PaymentMethodDetails?.authData(
      defaultValue: String
    ): String = this?.run {
      card_present?.emv_auth_data
        ?: interac_present?.emv_auth_data
    } ?: defaultValue

    /**
     * Same precedence as the charge variant, applied to a setup attempt's payment method details.
     */
    fun SetupIntent.SetupAttempt.PaymentMethodDetails?.authData(
      defaultValue: String
    ): String = this?.run {
      card_present?.emv_auth_data
        ?: interac_present?.emv_auth_data
    } ?: defaultValue

    /**
     * Any other status, including null, counts as not successful.
     */
    fun Refund.isSuccess(): Boolean = status == "pending" || status == "succeeded"
  }
}
