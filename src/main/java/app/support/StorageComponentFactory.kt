/*
 * Acts as a Firebase ComponentFactory and a datatransport TransportScheduleCallback, with a
 * companion of unrelated static helpers. The create method hands its container to
 * StorageRegistrar.a, and onSchedule ignores the exception it receives. The helpers map small
 * integer codes to names, extend a caller-supplied StringBuilder, register entries on a Bouncy
 * Castle ConfigurableProvider, and convert an animation spec's delay plus duration to nanoseconds.
 */
package app.support

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.storage.StorageRegistrar
import androidx.compose.runtime.Composer as i_2
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.asn1.ASN1ObjectIdentifier as o_2

class StorageComponentFactory : TransportScheduleCallback, ComponentFactory<Any> {
    companion object {
        @JvmStatic
        fun newValues(): IntArray {
            // Entry i holds i + 1, giving 1 through 18.
            return IntArray(18) { it + 1 }
        }

        @JvmStatic
        fun <V : AnimationVector> durationNanos(spec: VectorizedDurationBasedAnimationSpec<V>, initialValue: V, targetValue: V, initialVelocity: V?): Long {
            val delay = spec.delayMillis
            // Milliseconds become nanoseconds here: a delay of 100 plus a duration of 300 gives
            // 400 * 1,000,000 = 400,000,000.
            return (delay + spec.durationMillis) * 1_000_000L
        }

        @JvmStatic
        fun connectorName(i: Int): String {
            // Code 1 gives "and" and 2 gives "or"; any other value throws NullPointerException.
            return if (i == 1) "and" else if (i != 2) throw NullPointerException() else "or"
        }

        @JvmStatic
        fun appendChar(builder: StringBuilder, s1: String?, c: Char): String {
            // The builder is mutated, so its existing text stays in front: builder "x" with s1
            // "ab" and c ';' returns "xab;" and keeps that text.
            builder.append(s1)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun setFlags(composer: i_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
            composer.changed(first)
            composer.changed(second)
            composer.changed(third)
            composer.changed(fourth)
        }

        @JvmStatic
        fun registerAlgorithm(builder: StringBuilder, part1: String?, part2: String?, provider: ConfigurableProvider, name: String?) {
            builder.append(part1)
            builder.append(part2)
            // The built text, which is the builder's prior content plus part1 and part2, is
            // registered as the value under the key name.
            provider.addAlgorithm(name, builder.toString())
        }

        @JvmStatic
        fun registerAlgorithmWithObject(builder: StringBuilder, obj: o_2?, provider: ConfigurableProvider, s1: String?) {
            builder.append(obj)
            // Here the roles are reversed: the built text is the key and s1 is the value.
            provider.addAlgorithm(builder.toString(), s1)
        }

        @JvmStatic
        fun measurePolicyName(i: Int): String {
            // Codes outside 1 to 3 yield the string "null", not a null reference; the status
            // helpers below follow the same rule.
            return if (i == 1) "InMeasureBlock" else if (i == 2) "InLayoutBlock" else if (i == 3) "NotUsed" else "null"
        }

        @JvmStatic
        fun documentStatusName(i: Int): String {
            return if (i == 1) "INVALID" else if (i == 2) "FOUND_DOCUMENT" else if (i == 3) "NO_DOCUMENT" else if (i == 4) "UNKNOWN_DOCUMENT" else "null"
        }

        @JvmStatic
        fun migrationStatusName(i: Int): String {
            return if (i == 1) "ATTEMPT_MIGRATION" else if (i == 2) "NOT_GENERATED" else if (i == 3) "UNREGISTERED" else if (i == 4) "REGISTERED" else if (i == 5) "REGISTER_ERROR" else "null"
        }

        @JvmStatic
        fun configStatusName(i: Int): String {
            return if (i == 1) "OK" else if (i == 2) "BAD_CONFIG" else "null"
        }
    }

    override fun onSchedule(e: Exception?) {
    }

    override fun create(container: ComponentContainer): Any {
        return StorageRegistrar.a(container)
    }
}
