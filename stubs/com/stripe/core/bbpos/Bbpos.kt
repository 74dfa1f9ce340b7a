// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.management.ReaderManagementListener
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver
import com.stripe.core.hardware.paymentcollection.PinButtonsRepository
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.core.logging.HealthLoggerBuilder
import com.stripe.core.time.Clock
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Hashtable

interface BbposDeviceController {
    fun getDeviceInfo()
    fun setPinPadButtons(buttons: Hashtable<String, out Any>)
    fun cancelSelectApplication()
    fun cancelPinEntry()
    fun sendFinalConfirmResult(confirmed: Boolean)
    fun sendOnlineProcessResult(tlv: String?)
    fun checkCard(settings: Hashtable<String, Any>)
    fun selectAccountType(accountType: BbposAccountType)
    fun selectApplication(position: Int)
    fun initSession(token: String)
    fun encryptDataWithSettings(settings: Hashtable<String, Any>)
}

enum class BbposAccountType { DEFAULT, CHEQUE, SAVING, CREDIT }

class BbposPaymentCollector(
    controllerProvider: Lazy<BbposDeviceController>,
    clock: Clock,
    ioDispatcher: CoroutineDispatcher,
    healthLoggerBuilder: HealthLoggerBuilder,
    pinButtonsRepository: PinButtonsRepository,
) {
    val controller: BbposDeviceController by lazy { controllerProvider.get() }
}

open class BbposReaderConnectionController(deviceController: BbposDeviceController, otaController: BbposDeviceOtaController) {
    /**
     * In this stub, connect and disconnect have empty bodies, so no reader is ever reached, unlike
     * the SDK's connection controller, which opens and closes the link to the BBPOS reader.
     */
    open fun connect(reader: Reader) {}
    open fun disconnect(reader: Reader) {}
}

class BbposDeviceControllerImpl(controller: BBDeviceController)

class BbposReaderConfigurationUpdateController(deviceController: BbposDeviceController)

interface BbposDeviceOtaController

interface BbposOtaListener

class BbposReaderUpdateController(otaController: BbposDeviceOtaController, listener: ReaderUpdateListener, otaListener: BbposOtaListener)

class BbposManagementListener(
    readerStatusListener: ReaderStatusListener,
    configurationListener: ConfigurationListener,
    readerManagementListener: ReaderManagementListener,
)

class BbposPaymentCollectionListener(
    paymentEventReceiver: Lazy<PaymentEventReceiver>,
    configurationListener: ConfigurationListener,
    readerStatusListener: ReaderStatusListener,
    healthLoggerBuilder: HealthLoggerBuilder,
)

class BbposProxyDiscoveryController(bluetooth: BbposBluetoothDiscoveryController, usb: BbposUsbDiscoveryController)
