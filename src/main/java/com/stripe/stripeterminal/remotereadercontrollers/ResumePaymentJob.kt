/*
 * Resumes an already-started payment method collection by extending CollectAsyncQueryJob. It hands
 * the coroutine scope and both callbacks to that base class and supplies the two RPCs the base
 * class uses. The collect step resends the stored resume request through the JackRabbit client.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.proto.api.sdk.CollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectPaymentMethodResponse
import com.stripe.proto.api.sdk.JackRabbitApi
import com.stripe.proto.api.sdk.QueryPaymentMethodRequest
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.proto.api.sdk.ResumeCollectPaymentMethodRequest
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import kotlinx.coroutines.CoroutineScope

internal class ResumePaymentJob(
    coroutineScope: CoroutineScope,
    callback: (PaymentMethodData) -> Unit,
    onFailure: (TerminalException) -> Unit,
    private val collectRequest: ResumeCollectPaymentMethodRequest,
    private val jackrabbitApiClient: JackRabbitApi
) : CollectAsyncQueryJob<
    CollectPaymentMethodRequest,
    CollectPaymentMethodResponse
    >(
    coroutineScope,
    callback,
    onFailure
) {

    override fun collectPaymentMethod(): CrpcResponse<CollectPaymentMethodResponse> =
        jackrabbitApiClient.resumeCollectPaymentMethod(this.collectRequest)

    // A fresh, empty QueryPaymentMethodRequest is built on each call, so the query carries no
    // intent id.
    override fun queryPaymentMethod(): CrpcResponse<QueryPaymentMethodResponse> =
        jackrabbitApiClient.queryPaymentMethod(QueryPaymentMethodRequest())
}
