// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.ota.firmware.image

/** An inclusive address range of a firmware image. */
class ImageRange(val start: Long, val end: Long) {
    val length: Long get() = end - start + 1
}

interface ImageSink {
    fun write(index: Long, data: ByteArray)
    fun flush()
}

/** Records the lowest and highest address written. */
class WriteTracker {
    private var start = Long.MAX_VALUE
    private var end = -1L

    fun record(index: Long, length: Int) {
        start = minOf(start, index)
        end = maxOf(end, index + length - 1)
    }

    fun getRange(): ImageRange = ImageRange(start, end)

    fun finish() {}
}
