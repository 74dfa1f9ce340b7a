/*
 * Static helpers exposed to Java callers through @JvmStatic on a Kotlin object. They cover null
 * checks on arguments, mapping small integer codes to fixed names, Compose unit conversions and a
 * single-child measure pass, string building, and small writes into lists, tables and parcels. No
 * function keeps or shares state, and none depends on another having run first, so they can be
 * called in any order. Several of them mutate a collection, builder, provider or parcel that the
 * caller passes in, while also returning a value.
 */
package app.core

import android.os.Parcel
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.y_2
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.constrain
import calc.Calculator
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.squareup.wire.internal.sanitize
import com.stripe.wirecrpc.wrapWith
import elements.Element
import entities.Entity
import foundation.ContentConstraintsModifier
import h1.h_2
import h1.j2_2
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt
import n2.f_2
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import records.Record
import reporting.Reporter

object InteropUtils {
    /**
     * Only the null checks have an effect: element and record each go through
     * Intrinsics.checkNotNullParameter, which throws when the value is null and puts the matching
     * name argument in the message.
     */
    @JvmStatic
    fun checkArguments(number: Number, element: Element?, elementName: String, record: Record?, recordName: String) {
        number.toInt()
        Intrinsics.checkNotNullParameter(element, elementName)
        Intrinsics.checkNotNullParameter(record, recordName)
    }

    /**
     * Joins the sanitize result of the whole list with the suffix into one string and appends it
     * to out, so out grows by exactly one element per call.
     */
    @JvmStatic
    fun addSanitized(values: List<String>, suffix: String, out: ArrayList<String>) {
        out.add(sanitize(values) + suffix)
    }

    /**
     * Only the codes 1 and 2 have names here; any other code throws NullPointerException instead
     * of returning a string.
     */
    @JvmStatic
    fun limitTypeName(value: Int): String {
        if (value == 1) {
            return "LIMIT_TO_FIRST"
        }
        if (value != 2) {
            throw NullPointerException()
        }
        return "LIMIT_TO_LAST"
    }

    /**
     * Codes 1 through 5 map to names. Any other code returns the four-letter text "null", not a
     * null reference, so callers comparing against null will not catch an unknown code.
     */
    @JvmStatic
    fun surfaceSizeName(value: Int): String {
        if (value == 1) {
            return "VGA"
        }
        if (value == 2) {
            return "PREVIEW"
        }
        if (value == 3) {
            return "RECORD"
        }
        if (value == 4) {
            return "MAXIMUM"
        }
        if (value == 5) {
            return "NOT_SUPPORT"
        }
        return "null"
    }

    /**
     * Codes 1 to 3 are named; every other code yields the text "null", the same way as
     * surfaceSizeName.
     */
    @JvmStatic
    fun flexibilityName(value: Int): String {
        if (value == 1) {
            return "INFLEXIBLE"
        }
        if (value == 2) {
            return "FLEXIBLE_UPPER_BOUND"
        }
        if (value == 3) {
            return "FLEXIBLE_LOWER_BOUND"
        }
        return "null"
    }

    /**
     * Only 1 and 2 are named; other codes return the text "null".
     */
    @JvmStatic
    fun directionName(value: Int): String {
        if (value == 1) {
            return "INBOUND"
        }
        if (value == 2) {
            return "OUTBOUND"
        }
        return "null"
    }

    // Zero is not a valid code; valid codes are stored one above their index.
    @JvmStatic
    fun _getCode(value: Int): Int {
        // Example: code 3 becomes index 2. Zero is the only value rejected.
        if (value == 0) {
            throw NullPointerException()
        }
        return value - 1
    }

    /**
     * Asks the spec how long an animation from these values lasts, then reads the velocity at that
     * duration, which gives the velocity at the point where the animation finishes.
     */
    @JvmStatic
    fun <V : AnimationVector> endVelocity(
        spec: VectorizedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return spec.getVelocityFromNanos(
            spec.getDurationNanos(initialValue, targetValue, initialVelocity),
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    @JvmStatic
    fun measureWithContentConstraints(
        modifier: ContentConstraintsModifier,
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The modifier proposes constraints; when enforceIncoming is set, the incoming ones clamp
        // them, so the child is never measured outside what the parent allows.
        val contentConstraints = with(modifier) { measureScope.calculateContentConstraints(measurable, constraints) }
        val placeable = measurable.measure(
            if (modifier.enforceIncoming) constraints.constrain(contentConstraints) else contentConstraints
        )
        val width = placeable.width
        val height = placeable.height
        // The layout takes exactly the child's measured size and places it at the origin with no
        // alignment lines. Because child and layout are the same width, placeRelative puts it at 0
        // in both layout directions.
        return measureScope.layout(width, height, emptyMap()) {
            placeable.placeRelative(0, 0)
        }
    }

    /**
     * Example: 10.dp at density 2.5 gives 25.0 px, which rounds to 25. Both positive and negative
     * infinity give Int.MAX_VALUE.
     */
    @JvmStatic
    fun roundToPx(dp: Dp, density: Density): Int {
        val px = with(density) { dp.toPx() }
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    /**
     * An empty Modifier on the right is dropped so no CombinedModifier wraps it. Otherwise
     * modifier becomes the outer element and other the inner one.
     */
    @JvmStatic
    fun thenModifier(modifier: Modifier, other: Modifier): Modifier {
        return if (other !== Modifier) CombinedModifier(modifier, other) else modifier
    }

    /**
     * Each dimension is divided by density. Example: 300 x 150 px at density 2 gives 150 x 75 dp.
     * The Unspecified size is carried over as DpSize.Unspecified rather than being converted.
     */
    @JvmStatic
    fun convertSizeToDpSize(size: Size, density: Density): DpSize {
        return if (size != Size.Unspecified) {
            DpSize(with(density) { size.width.toDp() }, with(density) { size.height.toDp() })
        } else {
            DpSize.Unspecified
        }
    }

    /**
     * Any unit other than Sp, Em included, throws IllegalStateException through error(). Example:
     * 14.sp with fontScale 1.5 and density 2 gives 14 * 1.5 * 2 = 42 px.
     */
    @JvmStatic
    fun spToPx(size: TextUnit, density: Density): Float {
        val sizeUnit = size.type
        if (sizeUnit != TextUnitType.Sp) {
            error("Only Sp can convert to Px")
        } else {
            val sizeValue = size.value
            val scaled = density.fontScale * sizeValue
            return density.density * scaled
        }
    }

    /**
     * This is the reverse of convertSizeToDpSize. Example: 20 x 10 dp at density 3 gives 60 x 30
     * px, and Unspecified maps to Size.Unspecified.
     */
    @JvmStatic
    fun convertDpSizeToSize(size: DpSize, density: Density): Size {
        return if (size != DpSize.Unspecified) {
            Size(with(density) { size.width.toPx() }, with(density) { size.height.toPx() })
        } else {
            Size.Unspecified
        }
    }

    @JvmStatic
    fun isFourOrSix(value: Int): Boolean {
        return value == 6 || value == 4
    }

    /**
     * Shifts value so origin becomes zero, scales it, then adds offset. Example: value 5, origin
     * 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun rescale(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    /**
     * The three ints are summed with Int arithmetic before the call, so a large sum wraps
     * silently. offset is added after calculate returns.
     */
    @JvmStatic
    fun sumAndCalculate(first: Int, second: Int, third: Int, calculator: Calculator, argument: Int, offset: Int): Int {
        return calculator.calculate(first + second + third, argument) + offset
    }

    /**
     * Both the addition and the multiplication use Int arithmetic and wrap on overflow. The result
     * therefore depends on String.hashCode staying stable, which the JVM defines.
     */
    @JvmStatic
    fun hashWithOffset(text: String, offset: Int, multiplier: Int): Int {
        return (text.hashCode() + offset) * multiplier
    }

    /**
     * locale is only null-checked and plays no other part. The value is upper-cased with
     * upperCaseLocale, oldChar is replaced by newChar, and the result must match a Visibility
     * constant name exactly or valueOf fails.
     */
    @JvmStatic
    fun visibilityOf(
        locale: Locale?,
        localeName: String,
        value: String,
        upperCaseLocale: Locale,
        valueName: String,
        oldChar: Char,
        newChar: Char
    ): Visibility {
        Intrinsics.checkNotNullExpressionValue(locale, localeName)
        val upperCased = value.uppercase(upperCaseLocale)
        Intrinsics.checkNotNullExpressionValue(upperCased, valueName)
        return Visibility.valueOf(upperCased.replace(oldChar, newChar))
    }

    @JvmStatic
    fun updateLayoutNode(
        composer: h_2,
        updaterComposer: h_2,
        measurePolicyComposer: h_2,
        measurePolicy: MeasurePolicy,
        densityComposer: h_2,
        density: Density,
        layoutDirectionComposer: h_2,
        layoutDirection: LayoutDirection,
        viewConfigurationComposer: h_2,
        viewConfiguration: ViewConfiguration,
        skippableComposer: h_2,
        resultComposer: h_2
    ): j2_2 {
        // The four layout inputs are passed between composer.A() and composer.c(), each together
        // with a different f_2.a_2 member. The returned value comes from resultComposer, not from
        // composer.
        composer.A()
        y_2.N(updaterComposer)
        y_2.h1(measurePolicyComposer, measurePolicy, f_2.a_2.d())
        y_2.h1(densityComposer, density, f_2.a_2.b())
        y_2.h1(layoutDirectionComposer, layoutDirection, f_2.a_2.c())
        y_2.h1(viewConfigurationComposer, viewConfiguration, f_2.a_2.e())
        composer.c()
        j2_2.b(skippableComposer)
        return j2_2.a(resultComposer)
    }

    /**
     * capacity only presizes the buffer, so the returned text always equals value.
     */
    @JvmStatic
    fun buildChecked(capacity: Int, value: String, expressionName: String): String {
        val text = StringBuilder(capacity).append(value).toString()
        Intrinsics.checkNotNullExpressionValue(text, expressionName)
        return text
    }

    /**
     * Writes the id, separator, exception message and suffix into the caller's builder; a null
     * message appends the text "null". The return value is the bare layer id, not the built text.
     */
    @JvmStatic
    fun appendLayerError(
        layer: RasterLayer,
        builder: StringBuilder,
        separator: String,
        exception: RuntimeException,
        suffix: String
    ): String {
        builder.append(layer.layerId)
        builder.append(separator)
        builder.append(exception.message)
        builder.append(suffix)
        return layer.layerId
    }

    /**
     * Example: ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
     */
    @JvmStatic
    fun concatNumbers(prefix: String, first: Int, middle: String, second: Int, suffix: String): String {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
    }

    /**
     * The report is written to the sink before wrapping, so it happens even when wrapWith fails
     * afterwards.
     */
    @JvmStatic
    fun reportAndWrap(message: String, sink: Reporter.Sink, tag: String, value: String, wrapper: String): String {
        sink.write(tag, message.toString())
        return value.wrapWith(wrapper)
    }

    @JvmStatic
    fun concat(prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    /**
     * The entity is appended through its toString.
     */
    @JvmStatic
    fun concatWith(prefix: String, entity: Entity, suffix: String): String {
        return StringBuilder(prefix).append(entity).append(suffix).toString()
    }

    /**
     * Appends to the caller's builder and returns all of its contents, including anything already
     * in it before the call.
     */
    @JvmStatic
    fun appendLongAndChar(builder: StringBuilder, value: Long, character: Char): String {
        builder.append(value)
        builder.append(character)
        return builder.toString()
    }

    /**
     * Registers the algorithm on the provider as a side effect. The returned string is unrelated
     * to that registration.
     */
    @JvmStatic
    fun addAlgorithmAndConcat(
        provider: ConfigurableProvider,
        key: String,
        className: String,
        first: String,
        second: String
    ): String {
        provider.addAlgorithm(key, className)
        return first + second
    }

    /**
     * Returns a read-only map with a single entry.
     */
    @JvmStatic
    fun singletonMap(key: String, value: String): Map<String, String> {
        return mapOf(Pair(key, value))
    }

    @JvmStatic
    fun throwNull() {
        throw NullPointerException()
    }

    /**
     * Example: value 7 with suffix "px" adds "7px" to out.
     */
    @JvmStatic
    fun addNumberWithSuffix(value: Int, suffix: String, out: ArrayList<String>) {
        out.add(Integer.valueOf(value).toString() + suffix)
    }

    @JvmStatic
    fun putFour(
        firstValue: Int,
        table: Hashtable<String, Int>,
        firstKey: String,
        secondValue: Int,
        secondKey: String,
        thirdValue: Int,
        thirdKey: String,
        fourthValue: Int,
        fourthKey: String
    ) {
        // Entries are put in argument order, so when two keys are equal the later value replaces
        // the earlier one.
        table.put(firstKey, firstValue)
        table.put(secondKey, secondValue)
        table.put(thirdKey, thirdValue)
        table.put(fourthKey, fourthValue)
    }

    /**
     * Readers must read two ints in the same order. A null second throws only after first has
     * already been written.
     */
    @JvmStatic
    fun writeTwoInts(parcel: Parcel, first: Int, second: Int?) {
        parcel.writeInt(first)
        parcel.writeInt(second!!)
    }
}
