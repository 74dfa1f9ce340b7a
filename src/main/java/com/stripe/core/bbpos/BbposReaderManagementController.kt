/*
 * Handles reader management for a BBPOS reader and reuses the connection and info controllers for
 * connecting and reader info. Signing asks the device controller to encrypt the data with a MAC
 * method. The bytes are sent as a hex string together with the mapped device method in a Hashtable
 * of settings.
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bytearray.Extensions
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderManagementController
import java.util.Hashtable

internal class BbposReaderManagementController(
    private val deviceController: BbposDeviceController,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController
) : ReaderManagementController() {
    override fun requestReaderInfo() {
        bbposReaderInfoController.requestReaderInfo()
    }

    override fun connect(reader: Reader) {
        bbposReaderConnectionController.connect(reader)
    }

    override fun disconnect(reader: Reader) {
        bbposReaderConnectionController.disconnect(reader)
    }

    /**
     * Requests the reader to encrypt the data.
     */
    override fun signData(
        data: ByteArray,
        encryptionMethod: EncryptionMethod
    ) {
        // If getBbposEncryptionMethod returns null, no settings are built and nothing goes to the
        // device, so the call returns without any error.
        getBbposEncryptionMethod(encryptionMethod)?.let {
            val encryptSettings: Hashtable<String, Any> = Hashtable()
            // Each byte becomes two hex characters, so an 8-byte input is sent as a 16-character
            // string.
            encryptSettings.put("data", with(Extensions) { data.toHexString() })
            encryptSettings.put("encryptionMethod", it)
            deviceController.encryptDataWithSettings(encryptSettings)
        }
    }

    /**
     * Both listed methods have a device mapping in getBbposEncryptionMethod, so signData sends an
     * encrypt request for either one.
     */
    override fun getEncryptionMethodsToTry(): List<EncryptionMethod> = listOf(
        EncryptionMethod.AES_CMAC,
        EncryptionMethod.MAC_ANSI_X9_19
    )

    private fun getBbposEncryptionMethod(
        encryptionMethod: EncryptionMethod
    ): BBDeviceController.EncryptionMethod? {
        // Any EncryptionMethod value other than these two maps to null.
        return when (encryptionMethod) {
            EncryptionMethod.AES_CMAC -> BBDeviceController.EncryptionMethod.AES_CMAC
            EncryptionMethod.MAC_ANSI_X9_19 -> BBDeviceController.EncryptionMethod.MAC_ANSI_X9_19
            else -> null
        }
    }

    internal companion object {
        internal const val TAG = "BbposReaderManagementController"
    }
}
