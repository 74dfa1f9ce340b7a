// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.terminal.clientlogger.pub.message.health

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain

class HealthMetric {
    class Builder {
        var bbpos: BbposDomain? = null
        var updates: UpdatesDomain? = null
    }
}
