// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates

import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer

class UpdatesDomain {
    class Builder {
        var end_to_end: EndToEndScope? = null
        var stage: SingleUpdateScope? = null
    }
}

class EndToEndScope {
    class Builder {
        var updates: Timer? = null
    }
}

class SingleUpdateScope {
    class Builder {
        var check: Timer? = null
        var download: Timer? = null
        var install: Timer? = null
    }
}
