/*
 * Starts and stops card reading on a BBPOS reader and passes the other reader tasks to other
 * controllers. enableDevice turns a ReaderConfiguration into EMV start options and hands them to
 * the shared device controller. disableDevice cancels card checking unless the card status is
 * idle. Reader info requests go to the injected info controller, and connect and disconnect go to
 * the connection controller.
 */
package com.stripe.core.bbpos

import android.util.Log
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.emv.CheckCardModeConverter
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.time.Clock

internal class BbposReaderController(
    kernelInterface: CombinedKernelInterface,
    private val clock: Clock,
    private val deviceController: BbposDeviceController,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController
) : ReaderController(kernelInterface) {

    override fun enableDevice(configuration: ReaderConfiguration) {
        Log.i(TAG, "enableDevice")
        // The kernel interface gets the same EMV transaction type that goes into the start options
        // below, so both sides see the same value.
        kernelInterface.transactionType = configuration.emvTransactionType
        // The amount, the mapped goods or refund type, the clock, the EMV type and the card mode
        // converted from the enabled readers all go into one options map.
        val emvOptions = createStartEmvOptions(
            configuration.transactionAmount,
            when (configuration.transactionType) {
                ReaderConfiguration.TransactionType.GOODS -> BBDeviceController.TransactionType.GOODS
                ReaderConfiguration.TransactionType.REFUND -> BBDeviceController.TransactionType.REFUND
            },
            clock,
            configuration.emvTransactionType,
            CheckCardModeConverter.toCheckCardMode(configuration.readersEnabled)
        ).apply {
            // The map comes back from createStartEmvOptions and then gets a numeric quick chip
            // code. USE_EMV becomes 0, USE_CONFIG becomes 1 and USE_QUICKCHIP becomes 2, so a
            // USE_CONFIG setting puts 1 under "quickChipOption".
            put(
                "quickChipOption",
                when (configuration.quickChipMode) {
                    ReaderConfiguration.QuickChipOption.USE_EMV -> 0
                    ReaderConfiguration.QuickChipOption.USE_CONFIG -> 1
                    ReaderConfiguration.QuickChipOption.USE_QUICKCHIP -> 2
                }
            )
        }
        deviceController.startEmv(emvOptions)
    }

    override fun disableDevice(cardStatus: CardStatus) {
        Log.i(TAG, "disableDevice $cardStatus")
        // When the status is CARD_IDLE, no cancel call goes to the device and nothing else
        // happens.
        if (cardStatus != CardStatus.CARD_IDLE) {
            deviceController.cancelCheckCard()
        }
    }

    override fun requestReaderInfo() {
        bbposReaderInfoController.requestReaderInfo()
    }

    override fun connect(reader: Reader) {
        bbposReaderConnectionController.connect(reader)
    }

    override fun disconnect(reader: Reader) {
        bbposReaderConnectionController.disconnect(reader)
    }

    companion object {
        const val TAG = "BbposReaderController"
    }
}
