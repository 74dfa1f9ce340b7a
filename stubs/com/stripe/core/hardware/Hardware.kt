// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.hardware

import java.util.EnumSet

class Reader

class ReaderConfiguration {
    enum class ReaderType { SWIPE, INSERT, TAP }

    companion object {
        val SWIPE: EnumSet<ReaderType> = EnumSet.of(ReaderType.SWIPE)
        val INSERT: EnumSet<ReaderType> = EnumSet.of(ReaderType.INSERT)
        val TAP: EnumSet<ReaderType> = EnumSet.of(ReaderType.TAP)
        val SWIPE_OR_INSERT: EnumSet<ReaderType> = EnumSet.of(ReaderType.SWIPE, ReaderType.INSERT)
        val SWIPE_OR_TAP: EnumSet<ReaderType> = EnumSet.of(ReaderType.SWIPE, ReaderType.TAP)
        val INSERT_OR_TAP: EnumSet<ReaderType> = EnumSet.of(ReaderType.INSERT, ReaderType.TAP)
        val SWIPE_OR_INSERT_OR_TAP: EnumSet<ReaderType> = EnumSet.allOf(ReaderType::class.java)
    }
}

interface ReaderInfoController {
    fun requestReaderInfo()
}

abstract class ReaderController {
    abstract fun enable(configuration: ReaderConfiguration)
    abstract fun disable()
    abstract fun connect(reader: Reader)
    abstract fun disconnect(reader: Reader)
}

abstract class ReaderManagementController {
    enum class EncryptionMethod { AES_CMAC, MAC_ANSI_X9_19 }

    abstract fun requestReaderInfo()
    abstract fun connect(reader: Reader)
    abstract fun disconnect(reader: Reader)
    abstract fun signData(data: ByteArray, encryptionMethod: EncryptionMethod)
    abstract fun getEncryptionMethodsToTry(): List<EncryptionMethod>
}

interface DiscoveryController {
    fun discover(readerClasses: Any, connectionType: Any)
}

interface ReaderConnectionController
