// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.hardware.management

interface ReaderManagementListener
