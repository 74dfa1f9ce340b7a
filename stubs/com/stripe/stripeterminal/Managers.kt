// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal

import android.content.Context
import android.hardware.usb.UsbManager
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import java.util.concurrent.ExecutorService

class BluetoothBondStateReceiverManager(context: Context)

class UsbPermissionReceiverManager(context: Context, usbManager: UsbManager)

class ReaderPlatformDeviceInfo(terminalStatusManager: TerminalStatusManager)

class ConnectionTokenManager(
    connectionTokenProvider: ConnectionTokenProvider,
    epochProvider: () -> Long,
    executorService: ExecutorService,
)

class SessionTokenManager {
    var rpcSessionToken: String? = null
}
