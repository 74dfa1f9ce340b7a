/*
 * Implements the hardware layer's kernel controller by forwarding each card-transaction step to a
 * BBPOS device controller that is fetched lazily. Every method is synchronized on this instance,
 * so calls from different threads reach the device one at a time. Cancelling depends on the
 * current transaction phase, and account types are translated to their BBPOS equivalents. PIN
 * entry and session start build their arguments locally before the device call.
 */
package com.stripe.core.bbpos.emv

import android.graphics.Rect
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.BbposAccountType
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.AccountType
import com.stripe.core.hardware.emv.Phase
import dagger.Lazy as a_2
import java.util.Hashtable

/**
 * The device controller comes from a lazy provider and is fetched with get on each call, so it is
 * only resolved at the first kernel operation.
 */
class KernelController(
    private val deviceController: a_2<BbposDeviceController>
) : com.stripe.core.hardware.emv.KernelController {

    companion object {
        /**
         * These two numbers are combined in startSession into the string passed to initSession.
         */
        private const val SHOPIFY_SESSION_TOKEN_1 = 3164773023L
        private const val SHOPIFY_SESSION_TOKEN_2 = 1689864296
    }

    @Synchronized
    override fun cancel(currentPhase: Phase) {
        // Each phase maps to the device call that ends it: final confirmation is declined with
        // false, and AUTH sends a null online result instead of a TLV string. Other phases return
        // without touching the device.
        when (currentPhase) {
            Phase.APPLICATION_SELECTION -> deviceController.get().cancelSelectApplication()
            Phase.PIN -> deviceController.get().cancelPinEntry()
            Phase.FINAL_CONFIRMATION -> deviceController.get().sendFinalConfirmResult(false)
            Phase.AUTH -> deviceController.get().sendOnlineProcessResult(null)
            else -> {
                // no cancelation for these phases
            }
        }
    }

    @Synchronized
    override fun checkforInsertedCard() {
        // Requests a single insert-only card check, with checkCardTimeout set to 1.
        Hashtable<String, Any>().apply {
            put("checkCardMode", BBDeviceController.CheckCardMode.INSERT)
            put("checkCardTimeout", 1)

            deviceController.get().checkCard(this)
        }
    }

    @Synchronized
    override fun selectAccountType(accountType: AccountType) {
        // The when has no else, so a new AccountType value stops compilation until it is mapped
        // here; CHECKING becomes CHEQUE and SAVINGS becomes SAVING.
        deviceController.get().selectAccountType(
            when (accountType) {
                AccountType.DEFAULT -> BbposAccountType.DEFAULT
                AccountType.CHECKING -> BbposAccountType.CHEQUE
                AccountType.SAVINGS -> BbposAccountType.SAVING
                AccountType.CREDIT -> BbposAccountType.CREDIT
            }
        )
    }

    @Synchronized
    override fun selectApplication(position: Int) {
        // The position is passed through unchanged, with no range check here.
        deviceController.get().selectApplication(position)
    }

    @Synchronized
    override fun sendAuthResponse(tlvBlob: String) {
        // The TLV string is forwarded as given; cancel sends null through this same device call.
        deviceController.get().sendOnlineProcessResult(tlvBlob)
    }

    @Synchronized
    override fun sendConfirmation(confirmed: Boolean) {
        deviceController.get().sendFinalConfirmResult(confirmed)
    }

    @Synchronized
    override fun startPinEntry() {
        // Screen areas of the PIN pad buttons.
        val buttonLocations: Hashtable<String, Rect> = linkedMapOf(
            "key1" to Rect(8, 648, 224, 760),
            "key2" to Rect(240, 648, 478, 760),
            "key3" to Rect(494, 648, 712, 760),
            "key4" to Rect(8, 776, 224, 888),
            "key5" to Rect(240, 776, 478, 888),
            "key6" to Rect(494, 776, 712, 888),
            "key7" to Rect(8, 904, 224, 1016),
            "key8" to Rect(240, 904, 478, 1016),
            "key9" to Rect(494, 904, 712, 1016),
            "key0" to Rect(8, 1032, 712, 1144),
            "cancel" to Rect(8, 1160, 224, 1272),
            "backspace" to Rect(240, 1160, 478, 1272),
            "enter" to Rect(494, 1160, 712, 1272),
        ).let { Hashtable(it) }
        deviceController.get().setPinPadButtons(buttonLocations)
    }

    @Synchronized
    override fun startSession(reader: Reader) {
        // Each constant is written as lowercase hexadecimal without padding, and the second
        // constant's text comes first in the joined token.
        val xA = SHOPIFY_SESSION_TOKEN_1.toString(16)
        val xB = SHOPIFY_SESSION_TOKEN_2.toString(16)
        val token = "$xB$xA"
        deviceController.get().initSession(token)
    }
}
