/*
 * Turns each reader info request into one getDeviceInfo call on the shared device controller and
 * logs it under the class's simple name.
 */
package com.stripe.core.bbpos

import android.util.Log
import com.stripe.core.hardware.ReaderInfoController

internal class BbposReaderInfoController(
    private val deviceController: BbposDeviceController
) : ReaderInfoController {
    override fun requestReaderInfo() {
        Log.i(TAG, "requestReaderInfo")
        deviceController.getDeviceInfo()
    }

    companion object {
        private val TAG = BbposReaderInfoController::class.simpleName
    }
}
