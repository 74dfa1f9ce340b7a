// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.Reader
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

class BbposPaymentCollector(val controller: BbposDeviceController)

interface BbposReaderConnectionController {
    fun connect(reader: Reader)
    fun disconnect(reader: Reader)
}

class BbposDeviceControllerImpl(controller: BBDeviceController)

class BbposReaderConfigurationUpdateController(deviceController: BbposDeviceController)
