/*
 * Packs many unrelated jobs into one class: the integer kind a picks the job and mQuirk holds its
 * data, which each method casts to the type it needs. The constructors build that payload per
 * kind: a byte output stream for 21, an AtomicLong for 13, a timed pool for 17, a decoded Parcel,
 * a FloatRow grid for 4, or a checked key-array copy for 22. Calling a method whose cast does not
 * match the payload throws ClassCastException. For X448 agreement, j must store the private key in
 * mQuirk before c runs.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.app.PendingIntent
import android.location.Location
import android.os.Parcel
import android.util.Base64
import android.util.Log
import arithmetic.FieldMath
import buffers.BufferPool
import camera2quirks.Camera2QuirkRegistry
import camera2quirks.SurfaceCombinationsQuirk
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zao
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.location.zzbp
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.internal.wallet.zzac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wallet.IsReadyToPayRequest
import core.FloatRow
import core.Token
import counting.Counter
import devicequirks.DeviceQuirk
import devicequirks.DeviceQuirkRegistry
import encodable.EncodableValue
import encoders.DataEncoder
import encoders.EncoderOptions
import hashsig.ByteArrays
import hashsig.HashSigParams
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import keygen.DhKeyHelper
import keys.DhGenerationParams
import keys.DhPrivateKey
import keys.DhPublicKey
import keys.EcDomain
import keys.EcPublicKey
import keys.KeyParameter
import keys.X448PrivateKey
import keys.X448PublicKey
import kotlin.jvm.internal.k_2
import org.bouncycastle.crypto.b_2
import org.bouncycastle.crypto.t_2
import org.bouncycastle.crypto.z_2
import pooling.TimedPool
import scheduling.TaskScheduler
import units.UnitTypes
import units.UnitValues

/**
 * Both fields are var, so j can replace the payload without changing the kind a.
 */
class ExtraSupportedSurfaceCombinationsContainer(var a: Int, var mQuirk: Any?) :
    DataEncoder, RemoteCall<Api.Client, Any?>, Counter, z_2, b_2, t_2 {

    companion object {
        /**
         * Kind-21 container around a new ByteArrayOutputStream, the buffer that e, f, h and s use.
         */
        @JvmStatic
        fun i(): ExtraSupportedSurfaceCombinationsContainer {
            return ExtraSupportedSurfaceCombinationsContainer(21)
        }
    }

    /**
     * The token is ignored and the payload starts as null.
     */
    constructor(i: Int, k0: Token?) : this(i, null as Any?)
    /**
     * Kinds not listed, such as 8, 9 or 10, get the SurfaceCombinationsQuirk registry entry.
     */
    constructor(i: Int) : this(
        i,
        when (i) {
            2 -> DeviceQuirkRegistry.get(DeviceQuirk::class.java)
            13 -> AtomicLong()
            17 -> TimedPool(TaskScheduler.DEFAULT, TimeUnit.MINUTES)
            21 -> ByteArrayOutputStream()
            else -> Camera2QuirkRegistry.get(SurfaceCombinationsQuirk::class.java)
        },
    )

    // Any kind other than 15 carries a Base64-encoded Parcel
    constructor(mQuirk: String, i: Int) : this(
        i,
        if (i != 15) {
            Parcel.obtain().also { parcel ->
                val bs = Base64.decode(mQuirk, 0)
                parcel.unmarshall(bs, 0, bs.size)
                // unmarshall leaves the read position at the end, so it is reset to 0; otherwise m
                // and n would find no data.
                parcel.setDataPosition(0)
            }
        } else {
            mQuirk
        },
    )
    /**
     * Kind 4 holds an i-by-i1 grid: (3, 2) gives three FloatRow objects built with 2, addressed by
     * o, p and r as [row][column].
     */
    constructor(i: Int, i1: Int) : this(4, Array(i) { FloatRow(i1) })
    /**
     * Goes through the TimedPool constructor, so the result is kind 17.
     */
    constructor(timeUnit: TimeUnit) : this(TimedPool(TaskScheduler.DEFAULT, timeUnit))
    /**
     * Checks run in order: params present, no null entry, exactly params.elementCount arrays, each
     * params.elementLength bytes. With elementCount 2 and elementLength 32, two 32-byte arrays
     * pass and a 31-byte entry throws wrong publicKey format.
     */
    constructor(params: HashSigParams?, bs: Array<ByteArray?>?) : this(
        22,
        run {
            if (params == null) {
                throw NullPointerException("params == null")
            }
            if (ByteArrays.hasNullElements(bs)) {
                throw NullPointerException("publicKey byte array == null")
            }
            if (bs!!.size != params.elementCount) {
                throw IllegalArgumentException("wrong publicKey size")
            }
            for (index in bs.indices) {
                if (bs[index]!!.size != params.elementLength) {
                    throw IllegalArgumentException("wrong publicKey format")
                }
            }
            // The deep copy keeps later changes to the caller's arrays out of the stored key.
            ByteArrays.deepCopy(bs)
        },
    )
    constructor(mQuirk: TimedPool?) : this(17, mQuirk)

    /**
     * Copies the stream into file through a pooled 65536-byte buffer; true only when the copy
     * reaches end of stream, false after an IOException, including failure to open the file.
     */
    override fun a(o: Any, file: File, options: EncoderOptions): Boolean {
        val stream = o as InputStream
        val pool = mQuirk as BufferPool
        var success = false
        var bs = pool.get(65536, ByteArray::class.java)
        try {
            val out = FileOutputStream(file)
            out.use {
                var read = stream.read(bs)
                // Only the count actually read is written, so a short last chunk writes no stale
                // buffer bytes.
                while (read != -1) {
                    out.write(bs, 0, read)
                    read = stream.read(bs)
                }
            }
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // The buffer returns to the pool on every path, even when a non-IO exception
            // propagates.
            pool.put(bs)
        }
        return success
    }

    /**
     * Kinds 9 and 10 pass o on to the client call; kind 8 sets its result itself once the parcel
     * is sent.
     */
    override fun accept(client: Api.Client, o: TaskCompletionSource<Any?>) {
        when (a) {
            8 -> {
                val telemetry = mQuirk as TelemetryData?
                val serviceClient = client as zap
                zao.a
                val service = serviceClient.service as zai
                val parcel = service.zaa()
                zac.a
                // A leading int, 0 for absent and 1 for present, tells the reader whether
                // telemetry follows.
                if (telemetry == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    telemetry.writeToParcel(parcel, 0)
                }
                service.zad(parcel)
                o.setResult(null)
            }
            9 -> {
                val location = mQuirk as Location?
                val locationClient = client as zzda
                zzbp.zzb
                locationClient.zzz(location, o)
            }
            10 -> {
                val pendingIntent = mQuirk as PendingIntent?
                val locationClient = client as zzda
                zzbp.zzb
                locationClient.zzD(pendingIntent, o)
            }
            else -> {
                val request = mQuirk as IsReadyToPayRequest?
                (client as zzac).zzs(request, o)
            }
        }
    }

    /**
     * Builds a Diffie-Hellman pair: private value x from DhKeyHelper, public value generator^x mod
     * modulus; the random source must be a SecureRandom or the cast throws.
     */
    override fun b(): CamcorderProfileResolutionValidator {
        val one = DhKeyHelper.ONE
        val keyParams = mQuirk as DhGenerationParams
        val params = keyParams.parameters
        val privateValue = DhKeyHelper.generatePrivateValue(keyParams.random as SecureRandom, params)
        val publicValue = params.generator.modPow(privateValue, params.modulus)
        return CamcorderProfileResolutionValidator(DhPublicKey(publicValue, params), 7, DhPrivateKey(privateValue, params))
    }

    /**
     * Writes a 56-byte X448 shared secret at outputOffset from the stored private key and the peer
     * key; only the peer encoding's first 56 bytes are used.
     */
    override fun c(publicKey: KeyParameter, output: ByteArray, outputOffset: Int) {
        val sk = mQuirk as X448PrivateKey
        val key = publicKey as X448PublicKey
        val bs = ByteArray(56)
        System.arraycopy(key.encoded, 0, bs, 0, 56)

        // Private scalar as little-endian words, clamped
        val s = IntArray(14)
        for (i in 0..13) {
            // Bytes i*4 to i*4+3 fill s[i] from low to high; the top byte needs no mask because
            // shl 24 drops its sign bits.
            var ii = (sk.encoded[i * 4 + 0].toInt() and 255)
            ii = ii or ((sk.encoded[i * 4 + 0 + 1].toInt() and 255) shl 8)
            ii = ii or ((sk.encoded[i * 4 + 2].toInt() and 255) shl 0x10)
            s[i] = ii or (sk.encoded[(i * 4 + 3)].toInt() shl 0x18)
        }
        // Setting bit 447 fixes the ladder length; the two cleared low bits are handled by the
        // doublings after the loop.
        s[0] = (s[0] and 3.inv())
        s[13] = (s[13] or 0x80000000.toInt())

        val u = IntArray(16)
        FieldMath.decode(bs, u)

        // The input point sits in (x2, z2) and the identity in (x3, z3), as if the forced bit 447
        // were already taken.
        val x2 = IntArray(16)
        FieldMath.copy(0, 0, u, x2)

        val z2 = IntArray(16)
        z2[0] = 1

        val x3 = IntArray(16)
        x3[0] = 1

        val z3 = IntArray(16)
        val t1 = IntArray(16)
        val t2 = IntArray(16)

        // bit holds the previously read scalar bit, so the pairs are exchanged only when
        // consecutive bits differ.
        var j = 447
        var bit = 1
        var swap: Int

        // Montgomery ladder over the scalar bits, highest first, with constant-time swaps
        while (true) {
            // Each pass first applies the step for the bit read in the pass before: a differential
            // add into (x3, z3) and a doubling of (x2, z2).
            FieldMath.add(x3, z3, t1)
            FieldMath.subtract(x3, z3, x3)
            FieldMath.add(x2, z2, z3)
            FieldMath.subtract(x2, z2, x2)
            FieldMath.multiply(t1, x2, t1)
            FieldMath.multiply(x3, z3, x3)
            FieldMath.square(z3, z3)
            FieldMath.square(x2, x2)
            FieldMath.subtract(z3, x2, t2)
            FieldMath.multiplyByInt(39082, t2, z2)
            FieldMath.add(z2, x2, z2)
            FieldMath.multiply(z2, t2, z2)
            FieldMath.multiply(x2, z3, x2)
            FieldMath.subtract(t1, x3, z3)
            FieldMath.add(t1, x3, x3)
            FieldMath.square(x3, x3)
            FieldMath.square(z3, z3)
            FieldMath.multiply(z3, u, z3)
            j -= 1
            swap = (s[j ushr 5] ushr (j and 0x1f)) and 1
            // mask is -1 when bit and swap differ and 0 when they agree, so the XOR loops exchange
            // or keep the pairs with the same work; bit 1 and swap 0 give -1.
            val mask = 0 - (bit xor swap)
            for (i in 0..15) {
                val t = (x2[i] xor x3[i]) and mask
                x2[i] = x2[i] xor t
                x3[i] = x3[i] xor t
            }
            for (i in 0..15) {
                val t = (z2[i] xor z3[i]) and mask
                z2[i] = z2[i] xor t
                z3[i] = z3[i] xor t
            }
            bit = swap
            // The last pass reads bit 1, cleared by clamping, so its swap only settles the result
            // into (x2, z2).
            if (j < 2) {
                break
            }
        }

        // The two lowest (cleared) scalar bits are point doublings
        for (i in 0..1) {
            val sum = IntArray(16)
            val diff = IntArray(16)
            FieldMath.add(x2, z2, sum)
            FieldMath.subtract(x2, z2, diff)
            FieldMath.square(sum, sum)
            FieldMath.square(diff, diff)
            FieldMath.multiply(sum, diff, x2)
            FieldMath.subtract(sum, diff, sum)
            FieldMath.multiplyByInt(39082, sum, z2)
            FieldMath.add(z2, diff, z2)
            FieldMath.multiply(z2, sum, z2)
        }
        // Dividing x2 by z2 gives the affine coordinate that is encoded.
        FieldMath.invert(z2, z2)
        FieldMath.multiply(x2, z2, x2)
        FieldMath.reduce(x2, 1)
        FieldMath.reduce(x2, -1)
        FieldMath.encode(outputOffset, output, x2)

        // The OR is zero only when all 56 bytes are zero; that result throws after already being
        // written to output.
        var zb = 0
        for (i in 0..55) {
            zb = zb or output[outputOffset + i].toInt()
        }
        if (zb == 0) {
            throw IllegalStateException("X448 agreement failed")
        }
    }

    override fun d() {
        (mQuirk as AtomicLong).getAndAdd(1L)
    }

    fun e(): ByteArray {
        return (mQuirk as ByteArrayOutputStream).toByteArray()
    }

    /**
     * Any failure, including the declared IOException, is rethrown as RuntimeException with the
     * same message.
     */
    fun f(key: EncodableValue) {
        try {
            (mQuirk as ByteArrayOutputStream).write(key.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * A null argument fails at !! inside the try, so it also surfaces as RuntimeException.
     */
    fun h(bs: ByteArray?) {
        try {
            (mQuirk as ByteArrayOutputStream).write(bs!!)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * A key of another type throws before mQuirk changes.
     */
    override fun j(privateKey: KeyParameter) {
        mQuirk = privateKey as X448PrivateKey
    }

    fun k(): Int {
        return (mQuirk as Parcel).dataAvail()
    }

    /**
     * Format 0 is rejected; 2 or 3 read ceil(fieldSize/8)+1 bytes, 33 for a 256-bit field; 4, 6 or
     * 7 read twice the coordinate length plus one, 65 there. End of stream gives -1 and reaches
     * the final throw.
     */
    @Throws(IOException::class)
    override fun l(stream: ByteArrayInputStream): KeyParameter {
        val format = stream.read()
        if (format == 0x00) {
            throw IOException("Sender's public key invalid.")
        }
        val domain = mQuirk as EcDomain
        if (format == 0x02 || format == 0x03) {
            val size = (domain.curve.fieldSize() + 7) / 8 + 1
            val bs = ByteArray(size)
            // The format byte stays first so decodePoint receives the whole encoding.
            bs[0] = format.toByte()
            k_2.S(stream, bs, 1, bs.size - 1)
            return EcPublicKey(domain.curve.decodePoint(bs), domain)
        } else if (format == 0x04 || format == 0x06 || format == 0x07) {
            val size = (domain.curve.fieldSize() + 7) / 8 * 2 + 1
            val bs = ByteArray(size)
            bs[0] = format.toByte()
            k_2.S(stream, bs, 1, bs.size - 1)
            return EcPublicKey(domain.curve.decodePoint(bs), domain)
        }
        throw IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(format, 16))
    }

    fun m(): Float {
        return (mQuirk as Parcel).readFloat()
    }

    /**
     * Reads a flag byte, then a float only for flag 1 or 2, which map to 0x100000000 and
     * 0x200000000; any other flag returns UnitValues.UNSPECIFIED and leaves the float unread.
     */
    fun n(): Long {
        val type = when ((mQuirk as Parcel).readByte().toInt()) {
            1 -> 0x100000000L
            2 -> 0x200000000L
            else -> 0L
        }
        return if (UnitTypes.equal(type, 0L)) UnitValues.UNSPECIFIED else k_2.M(m(), type)
    }

    /**
     * A null entry fails at !!.
     */
    fun o(i: Int, i1: Int): Float {
        return ((mQuirk as Array<FloatRow>)[i].values as Array<Float?>)[i1]!!
    }

    fun p(i: Int): FloatRow {
        return (mQuirk as Array<FloatRow>)[i]
    }

    /**
     * Matches the 56 bytes c writes.
     */
    override fun q(): Int {
        return 56
    }

    fun r(f: Float, i: Int, i1: Int) {
        ((mQuirk as Array<FloatRow>)[i].values as Array<Float>)[i1] = f
    }

    /**
     * write keeps only the low 8 bits, so each shift emits one byte big-endian: 0x01020304 becomes
     * 01 02 03 04.
     */
    fun s(i: Int) {
        val out = mQuirk as ByteArrayOutputStream
        out.write(i ushr 0x18)
        out.write(i ushr 0x10)
        out.write(i ushr 8)
        out.write(i)
    }

    /**
     * Kind 15 keeps its constructor string as the payload.
     */
    override fun toString(): String {
        return when (a) {
            15 -> mQuirk as String
            else -> super.toString()
        }
    }
}
