/*
 * Stateless helpers in a companion object. They cover int-code lookups that return a name, an enum
 * number map with a checked wrapper, and hash and field-element combinators. They also cover
 * Compose group and holder helpers, Mapbox error and log text written into a caller's
 * StringBuilder, and provider registration steps that pass a builder from one call to the next.
 * The rest are small Firestore, Moshi and collection wrappers. Several helpers mirror ones in
 * AppHelpers but take different receiver types.
 */
package app.core

import algebra.FieldElement
import android.util.Log
import androidx.compose.ui.platform.m2_2
import asn1.ObjectIdentifier
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.mapbox.bindgen.RecordUtils
import com.mapbox.maps.StyleManagerInterface
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.squareup.wire.ProtoReader
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import constraints.ConstrainedLayout
import flags.Flags
import functions.Function1
import hashing.Hasher
import node.UiNode
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import runtime.Composer
import runtime.ComposerImpl
import runtime.MapViewModel
import java.util.Arrays
import java.util.Hashtable
import java.util.LinkedHashMap

class ProtoHelpers :
  Deferred.DeferredHandler<Any> {
  override fun handle(provider: Provider<Any>) {}

  companion object {
    /**
     * Only 1 has a name; every other value gives the text "null".
     */
    @JvmStatic
    fun errorName(`object`: Int): String {
      when (`object`) {
        1 ->
          return "ERROR"
      }
      return "null"
    }

    /**
     * Code 2 is DESCENDING and code 3 is CONTAINS. Unknown values return the text "null", as in
     * cacheStrategyName and sizeModeName.
     */
    @JvmStatic
    fun sortOrderName(`object`: Int): String {
      when (`object`) {
        1 ->
          return "ASCENDING"
        3 ->
          return "CONTAINS"
        2 ->
          return "DESCENDING"
      }
      return "null"
    }

    @JvmStatic
    fun cacheStrategyName(value: Int): String {
      when (value) {
        1 ->
          return "INITIALIZE"
        2 ->
          return "RESOURCE_CACHE"
        3 ->
          return "DATA_CACHE"
        4 ->
          return "SOURCE"
        5 ->
          return "ENCODE"
        6 ->
          return "FINISHED"
      }
      return "null"
    }

    @JvmStatic
    fun sizeModeName(value: Int): String {
      when (value) {
        4 ->
          return "MATCH_PARENT"
        1 ->
          return "FIXED"
        2 ->
          return "WRAP_CONTENT"
        3 ->
          return "MATCH_CONSTRAINT"
      }
      return "null"
    }

    /**
     * Rejects 6, the value getNumber maps to -1, with IllegalArgumentException. Values outside 1
     * to 6 still throw NullPointerException from getNumber.
     */
    @JvmStatic
    fun getNumberChecked(value: Int): Int {
      if (value != 6) {
        return getNumber(value)
      }
      throw IllegalArgumentException("Can't get the number of an unknown enum value.")
    }

    /**
     * Values 1 to 5 shift down by one, so 3 gives 2, and 6 maps to -1.
     */
    @JvmStatic
    fun getNumber(value: Int): Int {
      when (value) {
        6 ->
          return -1
        5 ->
          return 4
        4 ->
          return 3
        3 ->
          return 2
        2 ->
          return 1
        1 ->
          return 0
      }
      throw NullPointerException()
    }

    /**
     * Sums object and h, mixes the sum with crc32, then adds adler32.
     */
    @JvmStatic
    fun combineHashes(
      `object`: Int,
      h: Int,
      r2Dbc: Hasher,
      crc32: Int,
      adler32: Int,
    ): Int {
      return r2Dbc.mix(`object` + h, crc32) + adler32
    }

    /**
     * Creates a builder for operator v, runs the lambda once to configure it, then builds.
     */
    @JvmStatic
    inline fun buildExpression(
      `this`: Function1<Expression.ExpressionBuilder, Unit>,
      s2: String,
      v: String,
    ): Expression {
      val builder: Expression.ExpressionBuilder =
        Expression.ExpressionBuilder(
          v,
        )
      `this`.invoke(builder)
      return builder.build()
    }

    @JvmStatic
    fun combineThree(
      ivParameterSpec: FieldElement,
      adler32: FieldElement,
      algorithm: FieldElement,
    ): FieldElement {
      // Derives from the first element, then combines with the second and third in that order.
      return ivParameterSpec.derive().combine(adler32).combine(algorithm)
    }

    @JvmStatic
    inline fun createHolder(
      `this`: ComposerImpl,
      density: m2_2,
      flag: UiNode.Setters.SetLayoutDirectionBlock,
      `object`: ComposerImpl,
    ): MapViewModel<*> {
      // Same sequence as AppHelpers.wrapWithHolder: setup and enableReuse act on this, while the
      // holder wraps object.
      androidx.compose.ui.platform.y_2.h1(
        `this`,
        density,
        flag,
      )
      `this`.enableReuse()
      return MapViewModel<Any?>(`object`)
    }

    @JvmStatic
    fun getFieldValue(
      `this`: DocumentSnapshot,
      key: String,
    ): Any? {
      // data!! throws NullPointerException when the snapshot holds no data, as for a missing
      // document. A missing key returns null.
      val data: Map<String, Any> = `this`.data!!
      return data[key]
    }

    @JvmStatic
    fun <T> fromJsonString(
      `this`: ProtoConverter,
      string: Class<T>,
      `object`: String,
    ): T {
      // A JSON null makes the !! throw NullPointerException, and malformed input throws from
      // fromJson.
      return `this`.moshi.adapter(string)
        .fromJson(`object`)!!
    }

    /**
     * Same layout as AppHelpers.appendLayerError, and appendSymbolError matches it too: the id is
     * returned and the message stays in sb.
     */
    @JvmStatic
    fun appendFillExtrusionError(
      builder: FillExtrusionLayer,
      sb: StringBuilder,
      dot: String,
      msg: RuntimeException,
      exception: String,
    ): String {
      sb.append(builder.layerId)
      sb.append(dot)
      sb.append(msg.message)
      sb.append(exception)
      return builder.layerId
    }

    @JvmStatic
    fun appendSymbolError(
      builder: SymbolLayer,
      sb: StringBuilder,
      dot: String,
      msg: RuntimeException,
      exception: String,
    ): String {
      sb.append(builder.layerId)
      sb.append(dot)
      sb.append(msg.message)
      sb.append(exception)
      return builder.layerId
    }

    @JvmStatic
    fun appendIntAndString(
      sb: StringBuilder,
      sigma: Int,
      value: String,
    ): String {
      sb.append(sigma)
      sb.append(value)
      return sb.toString()
    }

    @JvmStatic
    fun formatWithArgs(
      locale: Array<Any?>,
      stubs: Int,
      format: String,
      fileRegex: String,
    ): String {
      // copyOf resizes the arguments to stubs entries before formatting. With three arguments,
      // stubs 2 passes only the first two and stubs 4 adds one null. A negative stubs throws
      // NegativeArraySizeException.
      return String.format(format, *locale.copyOf(stubs))
    }

    @JvmStatic
    fun concatFive(
      `this`: String,
      v: String,
      `object`: String,
      provider: String,
      dot: String,
    ): StringBuilder {
      return StringBuilder(`this`)
        .append(v)
        .append(`object`)
        .append(provider)
        .append(dot)
    }

    @JvmStatic
    fun appendAndAddAlgorithm(
      sb: StringBuilder,
      paramSpec: String,
      e: String,
      message: ConfigurableProvider,
      type: String,
    ): StringBuilder {
      sb.append(paramSpec)
      sb.append(e)
      // type is registered against the text of sb after paramSpec and e are appended. The returned
      // empty builder starts the next entry.
      message.addAlgorithm(type, sb.toString())
      return StringBuilder()
    }

    @JvmStatic
    fun addAlgorithmWithParams(
      sb: StringBuilder,
      s: String,
      message: ConfigurableProvider,
      type: String,
      e: ObjectIdentifier,
    ): StringBuilder {
      sb.append(s)
      // Passes type, the identifier and the completed sb text to the three-argument addAlgorithm.
      message.addAlgorithm(type, e, sb.toString())
      return StringBuilder()
    }

    @JvmStatic
    inline fun addAlgorithmFromBuilder(
      sb: StringBuilder,
      e: ObjectIdentifier,
      message: ConfigurableProvider,
      type: String,
      provider: String,
    ): StringBuilder {
      sb.append(e)
      // The identifier's text completes sb and becomes the key for type. The returned builder
      // starts with provider.
      message.addAlgorithm(sb.toString(), type)
      return StringBuilder(provider)
    }

    @JvmStatic
    fun newLinkedMap(
      `this`: ProtoReader,
      o: String,
    ): LinkedHashMap<Any?, Any?> {
      return LinkedHashMap<Any?, Any?>()
    }

    @JvmStatic
    fun finishBuilder(
      `this`: ConstrainedLayout,
    ): ConstrainedLayout.Result {
      `this`.prepare()
      return `this`.result()
    }

    @JvmStatic
    fun parseIdentifier(`this`: String): ObjectIdentifier {
      // Returns whatever intern gives back, which need not be the object just built.
      return ObjectIdentifier(`this`)
        .intern()
    }

    @JvmStatic
    fun requireNonNull(
      `this`: Int,
      key: String,
    ) {
      // The value 0 is treated as the null case. For example, key "name" with 0 throws with a
      // message built from "name" and " must not be null", while any non-zero value returns.
      if (`this` == 0) {
        throw NullPointerException(Strings.concat(key, " must not be null"))
      }
    }

    @JvmStatic
    fun logStyleProperty(
      `this`: StyleManagerInterface,
      layerId: String,
      propId: String,
      builder: StringBuilder,
      tag: String,
    ) {
      builder.append(
        `this`.getStyleLayerProperty(layerId, propId),
      )
      // Logs at error level. builder keeps the appended property value after the call.
      Log.e(
        tag,
        builder.toString(),
      )
    }

    @JvmStatic
    fun drainHandler(h: Composer) {
      // Closes two groups, a node, then two more groups, in that order, so the caller's open calls
      // must nest to match.
      h.endReplaceableGroup()
      h.endReplaceableGroup()
      h.endNode()
      h.endReplaceableGroup()
      h.endReplaceableGroup()
    }

    @JvmStatic
    fun throwUnsupported(
      e: Any?,
      id: Int,
      states: Int,
      i: Int,
    ) {
      throw NullPointerException()
    }

    @JvmStatic
    fun appendFieldToString(
      msg: String,
      builder: StringBuilder,
      name: String,
    ) {
      builder.append(RecordUtils.fieldToString(msg))
      builder.append(name)
    }

    @JvmStatic
    fun getBooleanOrThrow(
      i: Flags.Reader,
      `object`: Int,
      j: String,
    ): Boolean {
      // Throws NullPointerException when the reader returns null for object.
      return i.getBoolean(`object`)!!
    }

    @JvmStatic
    fun sortedKeys(`this`: Hashtable<*, *>): Array<Any?> {
      // Takes a snapshot of the keys, then sorts them in natural order. The keys must be mutually
      // Comparable, or Arrays.sort throws ClassCastException. An empty table gives an empty array.
      val keys: Array<Any?> = `this`.keys.toTypedArray()
      Arrays.sort(keys)
      return keys
    }

    @JvmStatic
    fun keyMaterialName(value: Int): String {
      when (value) {
        1 ->
          return "UNKNOWN_KEYMATERIAL"
        2 ->
          return "SYMMETRIC"
        3 ->
          return "ASYMMETRIC_PRIVATE"
        4 ->
          return "ASYMMETRIC_PUBLIC"
        5 ->
          return "REMOTE"
        6 ->
          return "UNRECOGNIZED"
      }
      // Unlike errorName and the other name lookups above, an unknown value here throws instead of
      // returning "null".
      throw NullPointerException()
    }
  }
}
