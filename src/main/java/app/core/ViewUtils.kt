/*
 * Holds static helpers in a companion object beside a ComponentRegistrarProcessor that hands back
 * a registrar's own component list. Most helpers are string-builder appends and joins, small
 * integer-code mappings and size arithmetic. Two carry real branching: merging two foreground
 * styles with a brush alpha fallback, and turning a capture's flash state into Exif Flash and
 * LightSource attributes. The companion has no fields, so every helper depends only on its
 * arguments and the objects they touch.
 */
package app.core

import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import camera.FlashStates
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.gson.JsonObject
import com.mapbox.bindgen.RecordUtils
import com.mapbox.maps.extension.style.layers.generated.LocationIndicatorLayer
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.internal.Internal
import com.stripe.wirecrpc.wrapWith
import composition.NodeComposerImpl
import containers.SizedContainer
import exif.ExifRecord
import http.HeaderSet
import kotlin.jvm.internal.l_2
import logging.Logger
import measure.LayoutResult
import measure.MeasureContext
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import semantics.SemanticsConfig
import sizing.SizeEstimator
import textstyle.AlphaFallback
import textstyle.BrushStyle
import textstyle.ForegroundStyle
import textstyle.SelfFallback
import viewmodel.CreationData
import java.util.Hashtable

/**
 * Shared helpers. As a [ComponentRegistrarProcessor] it returns a registrar's components unchanged.
 */
class ViewUtils : ComponentRegistrarProcessor {

    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        // The list is returned exactly as the registrar provides it, with no filtering or
        // wrapping.
        return registrar.components
    }

    companion object {
        @JvmStatic
        fun addSanitizedWithSuffix(value: String, suffix: String?, list: ArrayList<Any?>) {
            // Internal.sanitize runs on value before l_2.k combines it with suffix. The combined
            // result is then appended to list.
            list.add(l_2.k(Internal.sanitize(value), suffix))
        }

        @JvmStatic
        fun appendAndRegister(builder: StringBuilder, s1: String?, provider: ConfigurableProvider, key: String?) {
            // The builder keeps s1 after the call. Its entire text, not only s1, becomes the class
            // name registered under key.
            builder.append(s1)
            provider.addAlgorithm(key, builder.toString())
        }

        @JvmStatic
        fun joinThree(s1: String, s2: String?, s3: String?): String {
            return StringBuilder(s1).append(s2).append(s3).toString()
        }

        @JvmStatic
        fun varianceName(i: Int): String {
            // For example, 2 gives IN, and codes outside 1 to 3 give the text null.
            return when (i) {
                1 -> "INVARIANT"
                2 -> "IN"
                3 -> "OUT"
                else -> "null"
            }
        }

        @JvmStatic
        fun <T : ViewModel> createViewModel(
            factory: ViewModelProvider.Factory?,
            modelClass: Class<T>,
            extras: CreationData
        ): T {
            // factory must be non-null, or the !! check throws NullPointerException before create
            // runs.
            return factory!!.create(modelClass)
        }

        @JvmStatic
        fun newLayoutResult(
            width: Int,
            height: Int,
            scope: MeasureContext?,
            alignmentLines: Map<*, *>,
            placementBlock: Function1<*, *>
        ): LayoutResult {
            // scope must be non-null, or the !! check throws before the result is built.
            return LayoutResult(width, height, scope!!, alignmentLines, placementBlock)
        }

        /** Merges [other] over [style], keeping this style's alpha when two brush styles meet. */
        @JvmStatic
        fun mergeForeground(style: ForegroundStyle, other: ForegroundStyle): ForegroundStyle {
            var result = style
            val otherIsBrush = other is BrushStyle
            // When both styles are brushes, the result takes other's brush and other's alpha.
            // AlphaFallback(result) is used only when that alpha is NaN, so an alpha of 0.5 gives
            // BrushStyle(other.brush, 0.5).
            if (otherIsBrush && result is BrushStyle) {
                val brushStyle = other as BrushStyle
                val alpha = other.alpha
                val fallback: () -> Float = AlphaFallback(result)
                val merged = if (alpha.isNaN()) fallback.invoke() else alpha
                val brush = brushStyle.brush
                result = BrushStyle(brush, merged)
            } else if (otherIsBrush && result !is BrushStyle) {
                result = other
            } else if (otherIsBrush || result !is BrushStyle) {
                result = other.takeOrElse(SelfFallback(result))
            }
            return result
        }

        /** Writes the flash state of [capture] as Exif "Flash" (and "LightSource" when fired). */
        @JvmStatic
        fun applyFlashState(capture: CaptureInfo, builder: ExifRecord.Builder) {
            // State 1 writes no attributes.
            val state = capture.flashState
            if (state != 1) {
                // FlashStates.ordinalOf maps the raw state to a case. Case 1 writes Flash 32, case
                // 2 writes 0 and case 3 writes 1; any other case logs a warning with the state's
                // name and writes nothing.
                val ordinal = FlashStates.ordinalOf(state)
                val flash: Int
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            Logger.warn("ExifData", "Unknown flash state: " + StateNames.flashStateName(state))
                            return
                        }
                        flash = 1
                    } else {
                        flash = 0
                    }
                } else {
                    flash = 32
                }
                // Only an odd Flash value, here 1 from case 3, also sets LightSource to 4. For
                // example, 32 and 1 is 0, so LightSource is skipped.
                val fired = flash and 1
                val attributes = builder.attributes
                if (fired == 1) {
                    builder.setAttribute("LightSource", 4.toString(), attributes)
                }
                // Both attributes are written against the same attributes object, which is read
                // from the builder before either write.
                builder.setAttribute("Flash", flash.toString(), attributes)
            }
        }

        @JvmStatic
        fun styleOrElse(style: ForegroundStyle, other: Function0<*>): ForegroundStyle {
            // Unspecified is detected by equality with the singleton. other is invoked only in
            // that case, and its result must be a ForegroundStyle or the cast throws.
            return if (style == ForegroundStyle.Unspecified.INSTANCE) other.invoke() as ForegroundStyle else style
        }

        @JvmStatic
        fun directionSign(i: Int): Int {
            // 1 gives +1 and 2 gives -1. Other codes throw NullPointerException.
            return when (i) {
                1 -> 1
                2 -> -1
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun sumOfFour(i: Int, j: Int, k: Int, l: Int): Int {
            return i + j + k + l
        }

        @JvmStatic
        fun sumAndEstimate(i: Int, j: Int, k: Int, estimator: SizeEstimator, extra: Int): Int {
            // As in sumAndCompute, the three values are summed before the estimator is called, but
            // no offset is added.
            return estimator.estimate(i + j + k, extra)
        }

        @JvmStatic
        fun readStringInto(parcel: Parcel, set: LinkedHashSet<Any?>, i: Int, j: Int): Int {
            // Reads one string from the parcel and advances its position. A duplicate leaves the
            // set unchanged, and the return value is just i + j.
            set.add(parcel.readString())
            return i + j
        }

        @JvmStatic
        fun scaledHash(map: Map<*, *>, offset: Int, factor: Int): Int {
            // For example, a map hash of 10 with offset 1 and factor 31 gives 341. Large values
            // wrap around as Int arithmetic.
            return (map.hashCode() + offset) * factor
        }

        @JvmStatic
        fun encodedBoolSizePlus(value: Boolean, adapter: ProtoAdapter<Boolean>, tag: Int, extra: Int): Int {
            return adapter.encodedSizeWithTag(tag, value) + extra
        }

        @JvmStatic
        fun putAndReturn(value: Int, table: Hashtable<Any?, Any?>, key: Char?, result: Char): Char? {
            // A null key makes Hashtable.put throw NullPointerException. Otherwise the previous
            // value is dropped and result is returned unchanged.
            table.put(key, value)
            return result
        }

        @JvmStatic
        fun withCapacity(capacity: Int, s1: String?, i: Int): String {
            // capacity only presizes the builder. The text is s1 followed by i, so ab and 7 give
            // ab7.
            return StringBuilder(capacity).append(s1).append(i).toString()
        }

        @JvmStatic
        fun appendLocationLayerError(
            layer: LocationIndicatorLayer,
            builder: StringBuilder,
            separator: String?,
            e: RuntimeException,
            suffix: String?
        ): String {
            // The builder ends up holding id, separator, message and suffix. Only the layer id is
            // returned, as in the fill-layer helper in SqlUtils.
            builder.append(layer.layerId)
            builder.append(separator)
            builder.append(e.message as Any?)
            builder.append(suffix)
            return layer.layerId
        }

        @JvmStatic
        fun appendIntTo(s1: String, i: Int): String {
            return StringBuilder(s1).append(i).toString()
        }

        @JvmStatic
        fun joinWithInt(s1: String, i: Int, s2: String?): String {
            return StringBuilder(s1).append(i).append(s2).toString()
        }

        @JvmStatic
        fun joinWithFragment(s1: String, fragment: Fragment?, s2: String?): String {
            // A null fragment appends the text null.
            return StringBuilder(s1).append(fragment).append(s2).toString()
        }

        @JvmStatic
        fun addHeaderAndWrap(
            value: String,
            headers: HeaderSet.Builder,
            name: String,
            text: String,
            wrapper: String
        ): String {
            // value is added under name in headers. The returned string comes only from wrapping
            // text with wrapper and does not contain value.
            headers.add(name, value.toString())
            return text.wrapWith(wrapper)
        }

        @JvmStatic
        fun concatTwo(s1: String, s2: String?): String {
            return s1 + s2
        }

        @JvmStatic
        fun concatThree(s1: String, s2: String?, s3: String?): String {
            return s1 + s2 + s3
        }

        @JvmStatic
        fun joinWithTable(s1: String, table: Hashtable<*, *>?): String {
            // A null table appends the text null. Otherwise the table's own toString is used.
            return StringBuilder(s1).append(table).toString()
        }

        @JvmStatic
        fun appendSize(container: SizedContainer, builder: StringBuilder): String {
            // The size is appended as a number, and the builder's full text is returned.
            builder.append(container.size())
            return builder.toString()
        }

        @JvmStatic
        fun appendRegisterAndStart(
            builder: StringBuilder,
            s1: String?,
            provider: ConfigurableProvider,
            className: String?,
            prefix: String
        ): StringBuilder {
            // Here the builder's full text becomes the algorithm key and className its value, the
            // reverse of appendAndRegister. The returned builder starts fresh from prefix.
            builder.append(s1)
            provider.addAlgorithm(builder.toString(), className)
            return StringBuilder(prefix)
        }

        @JvmStatic
        fun newSemanticsConfig(composer: NodeComposerImpl): SemanticsConfig {
            // A new config is created on each call and filled by composer before it is returned.
            val config = SemanticsConfig()
            composer.populateSemantics(config)
            return config
        }

        @JvmStatic
        fun appendDoubleField(value: Double, builder: StringBuilder, suffix: String?) {
            // The field string for value goes into builder, followed by suffix, as in
            // SqlUtils.appendLongField for longs.
            builder.append(RecordUtils.fieldToString(value))
            builder.append(suffix)
        }

        @JvmStatic
        fun addDoubleProperty(value: Double, json: JsonObject, name: String?) {
            // The double is stored as a number property under name.
            json.addProperty(name, value)
        }
    }
}
