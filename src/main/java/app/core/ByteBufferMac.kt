/*
 * Keeps one untyped buffer and one integer, and each constructor gives them a different role that
 * only some methods expect. As a GMAC-style MAC, the buffer is an ij.n_2 and offset is the tag
 * size in bits, driven by init, update, doFinal and reset; as a keyed tag computer, offset is the
 * key and output length for computeMac and computeTag. As a reader, a ByteArray is walked by the
 * offset cursor through readU32, readBlock, skipBlock and readBigInteger. It can also be an int
 * stack, a float vector or a single-image capture bundle. A method used outside its role fails at
 * its cast.
 */
package app.core

import com.google.common.util.concurrent.ListenableFuture
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections

open class ByteBufferMac : a0.y0_2, org.bouncycastle.crypto.u_2 {
    @JvmField
    var buffer: Any? = null
    @JvmField
    var offset = 0

    /**
     * The object made from random becomes the buffer, and offset is the exact key length
     * computeMac will demand.
     */
    constructor(offset: Int, random: SecureRandom) {
        this.buffer = org.bouncycastle.crypto.k_2.b(random)
        this.offset = offset
    }

    /**
     * Exactly one capture id is reported: the stored offset.
     */
    override fun a(): List<Int> = Collections.singletonList(this.offset)

    override fun b(captureId: Int): ListenableFuture<*> {
        // Only the one id this bundle holds is accepted; any other id gets its exception returned
        // through the future, not thrown.
        if (captureId != this.offset) {
            val exception = IllegalArgumentException("Capture id does not exist in the bundle")
            return d0.i_2.a_2<androidx.camera.core.h_2>(exception)
        }
        return d0.f_2.e(this.buffer as androidx.camera.core.h_2)
    }

    /**
     * The key must be exactly offset bytes and the data exactly 32 bytes, and the tag byte is
     * fixed at 3; with offset 32, a 32-byte key and 32-byte data give a 32-byte result.
     */
    fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
        if (key.size != this.offset) {
            throw IllegalArgumentException("wrong key length")
        }
        if (data.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return computeTag(key, 3, data)
    }

    /**
     * Feeds a header built from tagByte and offset, then the key, then the data, and finishes into
     * an offset-sized array; unlike computeMac, nothing checks the input lengths here.
     */
    fun computeTag(key: ByteArray, tagByte: Int, data: ByteArray): ByteArray {
        val header = uk.v_2.i(tagByte, this.offset)

        val mac = this.buffer as org.bouncycastle.crypto.p_2
        mac.update(header, 0, header.size)

        (this.buffer as org.bouncycastle.crypto.p_2).update(key, 0, key.size)
        (this.buffer as org.bouncycastle.crypto.p_2).update(data, 0, data.size)

        val size = this.offset
        val output = ByteArray(size)

        val computedSize = this.offset
        val mac2 = this.buffer as org.bouncycastle.crypto.p_2

        // An e0_2 is finished through c with the wanted length; any other object is finished by
        // doFinal, writing from index 0.
        if (mac2 is org.bouncycastle.crypto.e0_2) {
            mac2.c(0, computedSize, output)
        } else {
            mac2.doFinal(output, 0)
        }

        return output
    }

    /**
     * The library's r_2 is rethrown as IllegalStateException carrying its text, so callers only
     * see an unchecked exception.
     */
    override fun doFinal(out: ByteArray, outOff: Int): Int {
        try {
            return (this.buffer as ij.n_2).doFinal(out, outOff)
        } catch (err: org.bouncycastle.crypto.r_2) {
            throw IllegalStateException(err.toString())
        }
    }

    /**
     * The count drops first and then that slot is read: after pushing 5 and 7, offset is 2, and
     * popInt returns 7 and leaves offset 1.
     */
    fun popInt(): Int {
        this.offset--
        val arrayIndex = this.offset

        return (this.buffer as IntArray)[arrayIndex]
    }

    /**
     * A full array doubles before the write: with 10 slots and offset 10, the array grows to 20
     * and the value lands at index 10.
     */
    fun pushInt(value: Int) {
        val currentSize = this.offset

        val bufferCapacity = (this.buffer as IntArray).size

        if (currentSize >= bufferCapacity) {
            val bufferSize = bufferCapacity * 2
            val newBuffer = Arrays.copyOf(this.buffer as IntArray, bufferSize)
            this.buffer = newBuffer
        }

        val targetIndex = this.offset++

        (this.buffer as IntArray)[targetIndex] = value
    }

    /**
     * Reads a 4-byte length, checks that many bytes remain, and then reads them as an unsigned
     * magnitude (signum 1), so a single byte 0xFF gives 255, not -1.
     */
    fun readBigInteger(): BigInteger {
        val length = readU32()
        val currentPosition = this.offset

        val bufferLength = (this.buffer as ByteArray).size
        if (currentPosition + length > bufferLength) {
            throw IllegalArgumentException("not enough data for big num")
        }
        this.offset += length

        val rawBytes = fl.a_2.l(currentPosition, this.offset, this.buffer as ByteArray)
        return BigInteger(1, rawBytes)
    }

    override fun getAlgorithmName(): String {
        val baseAlgorithmName = (this.buffer as ij.n_2).a.algorithmName
        return "$baseAlgorithmName-GMAC"
    }

    /**
     * offset is in bits here, so 128 reports 16 bytes.
     */
    override fun getMacSize(): Int {
        return this.offset / 8
    }

    /**
     * For bytes 00 00 00 02 A B at cursor 0, the result is A B and the cursor ends at 6. A zero
     * length returns an empty array, with the cursor left just after the prefix.
     */
    fun readBlock(): ByteArray {
        val length = readU32()

        if (length == 0) {
            return ByteArray(0)
        }

        val startIndex = this.offset
        val endIndex = startIndex + length
        val bufferSize = (this.buffer as ByteArray).size

        if (startIndex > bufferSize - length) {
            throw IllegalArgumentException("not enough data for block")
        }

        this.offset = endIndex
        return fl.a_2.l(startIndex, this.offset, this.buffer as ByteArray)
    }

    /**
     * Combines the next four bytes most significant first, masking each with 0xFF to drop sign
     * extension; 00 00 01 02 gives 258. A first byte of 0x80 or more gives a negative Int.
     */
    fun readU32(): Int {
        var pos = this.offset

        val buf = (this.buffer as ByteArray).size
        if (pos > buf - 4) {
            throw IllegalArgumentException("4 bytes for U32 exceeds buffer.")
        }
        val bufArr = this.buffer as ByteArray
        val b1 = bufArr[pos++].toInt() and 0xFF
        val val1 = b1 shl 24

        val b2 = bufArr[pos++].toInt() and 0xFF
        val val2 = val1 or (b2 shl 16)

        val b3 = bufArr[pos++].toInt() and 0xFF
        val val3 = val2 or (b3 shl 8)

        val b4 = bufArr[pos++].toInt() and 0xFF

        this.offset = pos
        return val3 or b4
    }

    /**
     * Only lj.z0_2 parameters are accepted. Its b, the current offset and its a go into lj.a_2 in
     * that order, and the buffer is initialised with the result and true.
     */
    override fun init(params: org.bouncycastle.crypto.h_2) {
        val param = params

        if (param !is lj.z0_2) {
            throw IllegalArgumentException("GMAC requires ParametersWithIV")
        }

        val cipherKey = param.a
        val keyParameter = param.b as lj.v0_2

        val macSize = this.offset
        val gcmParams = lj.a_2(keyParameter, macSize, cipherKey, null)

        val mac = this.buffer as ij.n_2
        mac.init(true, gcmParams)
    }

    /**
     * Same bounds check and cursor move as readBlock, but nothing is copied.
     */
    fun skipBlock() {
        val length = readU32()

        val startIndex = this.offset
        val endIndex = startIndex + length
        val bufferSize = (this.buffer as ByteArray).size

        if (startIndex > bufferSize - length) {
            throw IllegalArgumentException("not enough data for block")
        }

        this.offset = endIndex
    }

    /**
     * Sums the products of the first offset components, so other needs at least that many; (1, 2)
     * with (3, 4) gives 3 + 8 = 11.
     */
    fun dotProduct(other: ByteBufferMac): Float {
        var sum = 0.0f
        val limit = this.offset

        for (i in 0 until limit) {
            val thisComponent = (this.buffer as Array<Float>)[i]

            val otherComponent = (other.buffer as Array<Float>)[i]

            val product = otherComponent * thisComponent

            sum += product
        }
        return sum
    }

    override fun reset() {
        (this.buffer as ij.n_2).h(true)
    }

    /**
     * Stores the byte at position v of the 16-byte array u. Once v reaches 16, the full block goes
     * with o through af.t_2.N3 and b.i, v returns to 0, and w grows by 16.
     */
    override fun update(input: Byte) {
        val ctx = this.buffer as ij.n_2
        ctx.c()
        val buf = ctx.u
        val bufOff = ctx.v
        buf[bufOff] = input
        ctx.v = bufOff + 1
        if (ctx.v == 16) {
            val tmp = ctx.o
            af.t_2.N3(tmp, buf)
            ctx.b.i(tmp)
            ctx.v = 0
            ctx.w += 16L
        }
    }

    /**
     * A wrapped ij.n_2 gets a 128-bit tag, so getMacSize reports 16.
     */
    constructor(mac: ij.n_2) {
        this.buffer = mac
        this.offset = 128
    }

    /**
     * A null digest is rejected before anything is built, and blockSize becomes the key length and
     * output size.
     */
    constructor(digest: xh.o_2?, blockSize: Int) {
        if (digest == null) {
            throw NullPointerException("digest == null")
        }
        val mac = uk.f_2.a(digest)
        this.buffer = mac
        this.offset = blockSize
    }

    /**
     * Reader over magic, starting at position 0.
     */
    constructor(magic: ByteArray) {
        this.offset = 0
        this.buffer = magic
    }

    /**
     * param1 must begin with every byte of param and be at least as long; reading then starts
     * right after them, so a 4-byte magic leaves the cursor at 4.
     */
    constructor(param: ByteArray, param1: ByteArray) {
        this.offset = 0
        this.buffer = param1

        for (i in param.indices) {
            val expected = param[i]

            val actual = param1[i]

            if (expected != actual) {
                throw IllegalArgumentException("magic-number incorrect")
            }
        }

        this.offset = this.offset + param.size
    }

    override fun update(input: ByteArray, inOff: Int, len: Int) {
        val net = this.buffer as ij.n_2

        net.a(inOff, len, input)
    }

    /**
     * Any variant but 3 gives an empty 10-slot stack with offset 0; variant 3 stores
     * l7.n_2.SUCCESS instead.
     */
    constructor(variant: Int, extra: Int) {
        if (variant != 3) {
            buffer = IntArray(10)
            return
        }
        buffer = l7.n_2.SUCCESS
    }

    /**
     * The capture id comes from the image info's tag under tagBundleKey. A missing info or a
     * missing tag throws, so a built bundle always holds both an image and its id.
     */
    constructor(image: androidx.camera.core.h_2, tagBundleKey: String) {
        val imageInfo = image.C0()
        if (imageInfo != null) {
            val tagInt = imageInfo.b().a(tagBundleKey) as Int?
            if (tagInt != null) {
                this.offset = tagInt
                this.buffer = image
            } else {
                throw IllegalArgumentException("ImageProxy has no associated tag")
            }
        } else {
            throw IllegalArgumentException("ImageProxy has no associated ImageInfo")
        }
    }

    /**
     * Zero-filled vector whose dimension is the count that dotProduct iterates over.
     */
    constructor(dimension: Int) {
        this.offset = dimension
        val arr = Array<Float?>(dimension) { 0.0f }
        this.buffer = arr
    }
}
