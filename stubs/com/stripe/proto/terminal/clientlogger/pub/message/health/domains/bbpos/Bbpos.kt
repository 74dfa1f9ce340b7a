// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Gauge

class BbposDomain {
    class Builder {
        var payments: PaymentsScope? = null
    }
}

class PaymentsScope {
    class Builder {
        var on_request_display_text: Counter? = null
        var on_request_final_confirm: Counter? = null
        var on_request_online_process: Counter? = null
        var on_request_select_account_type: Counter? = null
        var on_request_select_application: Gauge? = null
        var on_return_batch_data: Counter? = null
        var on_return_check_card_result: Counter? = null
        var on_return_reversal_data: Counter? = null
        var on_return_transaction_result: Counter? = null
        var final_confirm: Counter? = null
        var handle_authorisation_response: Counter? = null
        var select_account_type: Counter? = null
        var select_application: Counter? = null
        var start_reader: Counter? = null
    }
}
