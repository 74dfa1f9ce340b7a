/*
 * Maps a Reader to an HTTPS URL on port 4443: its IP address, with dots turned into dashes,
 * becomes a subdomain of its baseUrl, and any other object yields an empty string.
 */
package com.stripe.stripeterminal.crpc

import com.stripe.core.crpcclient.CrpcServiceResolver
import com.stripe.stripeterminal.external.models.Reader

internal object LocalIpReaderResolutionStrategy : CrpcServiceResolver.ResolutionStrategy {

    override fun resolve(remote: Any): String {
        return if (remote is Reader) {
            "https://${
                remote.ipAddress?.replace('.', '-')
            }.${
                remote.baseUrl
            }:4443"
        } else {
            ""
        }
    }
}
