// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.bbpos.discovery

import android.bluetooth.le.BluetoothLeScanner
import android.hardware.usb.UsbManager
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.time.Clock
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class BbposBluetoothScanner(
    dispatcher: CoroutineDispatcher,
    readerStatusListener: ReaderStatusListener,
    scannerProvider: Provider<BluetoothLeScanner>,
)

class BbposBluetoothDiscoveryController(scanner: BbposBluetoothScanner, readerStatusListener: ReaderStatusListener, clock: Clock)

class BbposUsbDiscoveryController(dispatcher: CoroutineDispatcher, readerStatusListener: ReaderStatusListener, usbManager: UsbManager)
