/*
 * Groups static helpers in a companion object beside a Function implementation that reads column 0
 * of a Cursor row as a long. The helpers fall into a few kinds: mappings from small 1-based
 * integer codes to names or booleans, string-builder appends, and thin arithmetic wrappers around
 * size computations. A further kind applies node properties through composers in a fixed order.
 * The companion has no fields, so each helper works only on its arguments and the objects they
 * reach.
 */
package app.core

import android.database.Cursor
import android.hardware.usb.UsbDevice
import android.net.Uri
import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.w0_2
import androidx.compose.ui.platform.y_2
import com.google.firebase.firestore.util.Function
import com.mapbox.bindgen.RecordUtils
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.squareup.wire.ProtoAdapter
import composition.NodeComposer
import composition.NodeComposerImpl
import composition.NodeUpdater
import kotlin.jvm.internal.l_2
import measure.MeasureRule
import node.UiNode.Setters.SetDensityBlock
import node.UiNode.Setters.SetLayoutDirectionBlock
import node.UiNode.Setters.SetMeasureRuleBlock
import node.UiNode.Setters.SetViewConfigBlock
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import sizing.SizeComputer
import units.DensityInfo
import units.DirectionInfo
import java.util.regex.Matcher

/**
 * Shared helpers. As a [Function] it reads the first column of a cursor row as a long.
 */
class SqlUtils : Function<Any?, Any?> {

    /**
     * The cursor must already be positioned on a row. The boxed long is returned as Any? to fit
     * the generic Function signature.
     */
    override fun apply(o: Any?): Any? {
        return (o as Cursor).getLong(0)
    }

    companion object {
        @JvmStatic
        fun appendLongField(value: Long, builder: StringBuilder, suffix: String?) {
            // RecordUtils turns the long into its field string before the suffix is appended. The
            // builder is changed in place and nothing is returned.
            builder.append(RecordUtils.fieldToString(value))
            builder.append(suffix)
        }

        @JvmStatic
        fun branchConfigKey(i: Int): String {
            // Codes 1 to 6 map to configuration key names. Any other code, zero included, throws
            // NullPointerException.
            return when (i) {
                1 -> "branchKey"
                2 -> "testKey"
                3 -> "liveKey"
                4 -> "useTestInstance"
                5 -> "enableFacebookLinkCheck"
                6 -> "enableLogging"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun lifecycleImpactName(i: Int): String {
            // Unknown codes, including 0, yield the four-letter text null rather than a null
            // reference. The other name mappers below behave the same way.
            return when (i) {
                1 -> "NONE"
                2 -> "ADDING"
                3 -> "REMOVING"
                else -> "null"
            }
        }

        @JvmStatic
        fun relationName(i: Int): String {
            return when (i) {
                1 -> "SUPERTYPE"
                2 -> "COMMON"
                else -> "null"
            }
        }

        @JvmStatic
        fun layoutStateName(i: Int): String {
            // Codes 1 to 5 name layout states in order, so 3 gives LayingOut.
            return when (i) {
                1 -> "Measuring"
                2 -> "LookaheadMeasuring"
                3 -> "LayingOut"
                4 -> "LookaheadLayingOut"
                5 -> "Idle"
                else -> "null"
            }
        }

        @JvmStatic
        fun documentStateName(i: Int): String {
            // For example, 2 gives HAS_COMMITTED_MUTATIONS, and anything outside 1 to 3 gives the
            // text null.
            return when (i) {
                1 -> "HAS_LOCAL_MUTATIONS"
                2 -> "HAS_COMMITTED_MUTATIONS"
                3 -> "SYNCED"
                else -> "null"
            }
        }

        @JvmStatic
        fun getIntOption(option: ConfigOption): Int {
            // Reads ConfigOption.intKey with default 0. The cast throws ClassCastException if the
            // stored value is not an Int.
            return option.get(ConfigOption.intKey, 0) as Int
        }

        @JvmStatic
        fun getBoolOption(option: ConfigOption): Boolean {
            // Reads ConfigOption.boolKey with default false, with the same cast rule as
            // getIntOption.
            return option.get(ConfigOption.boolKey, false) as Boolean
        }

        /** Returns 1..4 unchanged; any other value is rejected. */
        @JvmStatic
        fun checkedOrdinal(i: Int): Int {
            // Rejected values such as 0 or 5 surface as NullPointerException, not as
            // IllegalArgumentException.
            return when (i) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isAtLeastFour(i: Int): Boolean {
            // Accepts 1 to 5 and is true for 4 and 5. A value of 0 or 6 throws
            // NullPointerException.
            return when (i) {
                1 -> false
                2 -> false
                3 -> false
                4 -> true
                5 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isEvenState(i: Int): Boolean {
            // Accepts 1 to 4 only and is true for 2 and 4. Over that range it is the negation of
            // isOddState.
            return when (i) {
                1 -> false
                2 -> true
                3 -> false
                4 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isAtLeastThree(i: Int): Boolean {
            // True for 3 and 4 over the range 1 to 4. For every accepted code it is the negation
            // of isAtMostTwo.
            return when (i) {
                1 -> false
                2 -> false
                3 -> true
                4 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isAtMostTwo(i: Int): Boolean {
            return when (i) {
                1 -> true
                2 -> true
                3 -> false
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isOddState(i: Int): Boolean {
            return when (i) {
                1 -> true
                2 -> false
                3 -> true
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun parseFloatGroup(matcher: Matcher, group: Int, message: String?): Float {
            // The matcher must already have matched, or group throws IllegalStateException. The
            // group text and message pass through l_2.e before parsing, and text that is not a
            // float makes parseFloat throw NumberFormatException.
            val value = matcher.group(group)
            l_2.e(value, message)
            return java.lang.Float.parseFloat(value)
        }

        @JvmStatic
        fun sumAndCompute(i: Int, j: Int, k: Int, computer: SizeComputer, extra: Int, offset: Int): Int {
            // The three values are summed before the computer sees them, and offset is added
            // afterwards. For example, 1, 2, 3 with offset 4 returns compute(6, extra) + 4.
            return computer.compute(i + j + k, extra) + offset
        }

        @JvmStatic
        fun encodedSizeWithTagPlus(value: Int, adapter: ProtoAdapter<Int>, tag: Int, extra: Int): Int {
            // The result is the tagged encoded size of value with extra added unchanged.
            return adapter.encodedSizeWithTag(tag, value) + extra
        }

        @JvmStatic
        fun newExpressionBuilder(
            expressions: Array<Expression>?,
            message: String?,
            operator: String
        ): Expression.ExpressionBuilder {
            // expressions and message go to l_2.f first. Only operator is used to build the
            // returned builder.
            l_2.f(expressions, message)
            return Expression.ExpressionBuilder(operator)
        }

        /** Applies the measure rule, density, direction and view configuration to the current node. */
        @JvmStatic
        fun applyNodeUpdates(
            composer: NodeComposer,
            measureComposer: NodeComposer,
            measureRule: MeasureRule,
            setMeasureRule: SetMeasureRuleBlock,
            densityComposer: NodeComposer,
            density: DensityInfo,
            setDensity: SetDensityBlock,
            directionComposer: NodeComposer,
            direction: DirectionInfo,
            setDirection: SetLayoutDirectionBlock,
            configComposer: NodeComposer,
            viewConfiguration: m2_2,
            setViewConfiguration: SetViewConfigBlock,
            updaterComposer: NodeComposer
        ): NodeUpdater<Any?> {
            // The four updates are bracketed by beginNodeUpdate and endNodeUpdate on composer.
            // They run in the fixed order measure rule, density, direction, view configuration,
            // and each passes through y_2.h1 with its own composer, value and setter block.
            composer.beginNodeUpdate()
            y_2.h1(measureComposer, measureRule, setMeasureRule)
            y_2.h1(densityComposer, density, setDensity)
            y_2.h1(directionComposer, direction, setDirection)
            y_2.h1(configComposer, viewConfiguration, setViewConfiguration)
            composer.endNodeUpdate()
            // The returned updater wraps updaterComposer rather than composer.
            return NodeUpdater<Any?>(updaterComposer)
        }

        @JvmStatic
        fun applyComposerImplUpdates(
            measureComposer: NodeComposerImpl,
            measureRule: MeasureRule,
            setMeasureRule: SetMeasureRuleBlock,
            densityComposer: NodeComposerImpl,
            density: DensityInfo,
            setDensity: SetDensityBlock,
            directionComposer: NodeComposerImpl,
            direction: DirectionInfo,
            setDirection: SetLayoutDirectionBlock,
            configComposer: NodeComposerImpl,
            viewConfiguration: m2_2,
            setViewConfiguration: SetViewConfigBlock,
            updaterComposer: NodeComposerImpl
        ): NodeUpdater<Any?> {
            // Unlike applyNodeUpdates, there is no begin call here. After the same four updates,
            // finishNodeUpdate is called on measureComposer.
            y_2.h1(measureComposer, measureRule, setMeasureRule)
            y_2.h1(densityComposer, density, setDensity)
            y_2.h1(directionComposer, direction, setDirection)
            y_2.h1(configComposer, viewConfiguration, setViewConfiguration)
            measureComposer.finishNodeUpdate()
            return NodeUpdater<Any?>(updaterComposer)
        }

        @JvmStatic
        fun consumeAfterGroup(composer: NodeComposer, key: Int): Any? {
            // The group started with key is not ended here. consumeLocal receives the result of
            // w0_2.c() while that group is open.
            composer.startGroup(key)
            return composer.consumeLocal(w0_2.c())
        }

        @JvmStatic
        fun appendDeviceId(device: UsbDevice, builder: StringBuilder, suffix: String?): String {
            // Appends the numeric device id, then suffix. It returns the builder's whole text,
            // including anything the builder held before.
            builder.append(device.deviceId)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendFillLayerError(
            layer: FillLayer,
            builder: StringBuilder,
            separator: String?,
            e: RuntimeException,
            suffix: String?
        ): String {
            // The builder receives layer id, separator, exception message and suffix, and a null
            // message appends the text null. Only the layer id is returned, not the built text.
            builder.append(layer.layerId)
            builder.append(separator)
            builder.append(e.message as Any?)
            builder.append(suffix)
            return layer.layerId
        }

        @JvmStatic
        fun concatUri(prefix: String, uri: Uri?): String {
            // A null uri appends the text null, so prefix uri= with a null uri gives uri=null.
            return StringBuilder(prefix).append(uri).toString()
        }

        @JvmStatic
        fun appendWithChar(builder: StringBuilder, value: Any?, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendPair(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun builderWithInt(prefix: String, i: Int, suffix: String?): StringBuilder {
            // The builder itself is returned so more text can follow. For example, prefix a, 3 and
            // suffix b build a3b.
            return StringBuilder(prefix).append(i).append(suffix)
        }

        @JvmStatic
        fun addAlgorithmAndStartBuilder(
            provider: ConfigurableProvider,
            key: String?,
            className: String?,
            prefix: String
        ): StringBuilder {
            // The algorithm is registered before a fresh builder is made from prefix. That builder
            // holds no link to the registration.
            provider.addAlgorithm(key, className)
            return StringBuilder(prefix)
        }

        @JvmStatic
        fun singletonMap(key: String, map: Map<*, *>): Map<String, Map<*, *>> {
            // The result is a map with the single entry key to map.
            return mapOf(Pair(key, map))
        }

        @JvmStatic
        fun throwForClass(i: Int, j: Int, type: Class<*>?) {
            // Throws NullPointerException whatever the arguments, so it never returns normally.
            throw NullPointerException()
        }

        /** Throws the parameter-is-null exception for [name] when [flag] is 0. */
        @JvmStatic
        fun throwIfParameterNull(flag: Int, name: String?) {
            // A non-zero flag returns without effect. When the exception is thrown, its message
            // comes from l_2.i(name), and l_2.j receives l_2's class name together with the
            // exception.
            if (flag == 0) {
                val e = NullPointerException(l_2.i(name))
                l_2.j(l_2::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun addLongWithSuffix(value: Long, suffix: String?, list: ArrayList<Any?>) {
            // The element added to list is whatever l_2.k builds from value and suffix.
            list.add(l_2.k(value, suffix))
        }
    }
}
