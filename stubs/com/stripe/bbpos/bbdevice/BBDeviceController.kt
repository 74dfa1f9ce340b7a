// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.bbpos.bbdevice

class BBDeviceController {
    enum class CheckCardMode { SWIPE, INSERT, TAP, SWIPE_OR_INSERT, SWIPE_OR_TAP, INSERT_OR_TAP, SWIPE_OR_INSERT_OR_TAP }

    enum class EncryptionMethod { AES_CMAC, MAC_ANSI_X9_19 }
}
