/*
 * Translates between the hardware layer's set of reader types and the BBPOS controller's
 * card-check mode, in both directions, through two extension functions on one object. Each
 * direction checks seven named combinations in turn and falls back to the swipe-or-insert-or-tap
 * choice for anything else, so unmatched input maps to the widest mode instead of failing.
 */
package com.stripe.core.bbpos.emv

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.hardware.ReaderConfiguration
import java.util.EnumSet

object CheckCardModeConverter {
    /**
     * Matching uses set equality, so element order never matters, but a set with more or fewer
     * types than a named combination reaches the else branch; for example an empty set yields
     * SWIPE_OR_INSERT_OR_TAP.
     */
    fun EnumSet<ReaderConfiguration.ReaderType>.toCheckCardMode(): BBDeviceController.CheckCardMode {
        return when {
            this == ReaderConfiguration.SWIPE ->
                BBDeviceController.CheckCardMode.SWIPE

            this == ReaderConfiguration.INSERT ->
                BBDeviceController.CheckCardMode.INSERT

            this == ReaderConfiguration.TAP ->
                BBDeviceController.CheckCardMode.TAP

            this == ReaderConfiguration.SWIPE_OR_INSERT ->
                BBDeviceController.CheckCardMode.SWIPE_OR_INSERT

            this == ReaderConfiguration.SWIPE_OR_TAP ->
                BBDeviceController.CheckCardMode.SWIPE_OR_TAP

            this == ReaderConfiguration.INSERT_OR_TAP ->
                BBDeviceController.CheckCardMode.INSERT_OR_TAP

            this == ReaderConfiguration.SWIPE_OR_INSERT_OR_TAP ->
                BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP

            else ->
                BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP
        }
    }

    /**
     * This reverses the function above for the seven named modes, so those round-trip unchanged;
     * any other mode value the enum may hold maps to the full swipe, insert and tap set.
     */
    fun BBDeviceController.CheckCardMode.toReaderConfiguration(): EnumSet<ReaderConfiguration.ReaderType> {
        return when (this) {
            BBDeviceController.CheckCardMode.SWIPE ->
                ReaderConfiguration.SWIPE

            BBDeviceController.CheckCardMode.INSERT ->
                ReaderConfiguration.INSERT

            BBDeviceController.CheckCardMode.TAP ->
                ReaderConfiguration.TAP

            BBDeviceController.CheckCardMode.SWIPE_OR_INSERT ->
                ReaderConfiguration.SWIPE_OR_INSERT

            BBDeviceController.CheckCardMode.SWIPE_OR_TAP ->
                ReaderConfiguration.SWIPE_OR_TAP

            BBDeviceController.CheckCardMode.INSERT_OR_TAP ->
                ReaderConfiguration.INSERT_OR_TAP

            BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP ->
                ReaderConfiguration.SWIPE_OR_INSERT_OR_TAP

            else ->
                ReaderConfiguration.SWIPE_OR_INSERT_OR_TAP
        }
    }
}
