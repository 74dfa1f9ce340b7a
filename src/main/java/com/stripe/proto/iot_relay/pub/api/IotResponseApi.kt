/*
 * Client-side stub that posts a PostResponseRequest to IotResponseApiService through the cRPC
 * client's blocking call. It returns the wrapped PostResponseResponse, using the generated
 * adapters to encode and decode.
 */
package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcResponse

public class IotResponseApi(
  public val client: CrpcClient,
) {
  public fun postResponse(`message`: PostResponseRequest):
      CrpcResponse<PostResponseResponse> = client.blockingPost(
      serviceName = "IotResponseApiService",
      method = "PostResponse",
      message = `message`,
      requestAdapter = PostResponseRequest.ADAPTER,
      responseAdapter = PostResponseResponse.ADAPTER
  )

}
