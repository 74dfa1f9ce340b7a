/*
 * Stateless helpers in a companion object, plus a task continuation that turns a Firebase ID-token
 * fetch into a nullable token string. The helpers cover int-to-name and int-to-endpoint lookups,
 * Compose intrinsic measurement through a layout modifier, small hash mixers, and StringBuilder
 * glue for error text and for registering entries on a BouncyCastle provider. The builder helpers
 * work on the StringBuilder the caller passes in. Some of them return a fresh builder for the next
 * step of a chain. Setup of Compose groups and holders is left open for the caller to finish.
 */
package app.core

import androidx.compose.ui.platform.m2_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.squareup.wire.ProtoReader
import coroutine.Callback
import dispatch.DispatchTarget
import dispatch.Dispatcher
import foundation.Arrangement
import foundation.ColumnLayout
import functions.Function1
import hashing.Hasher
import layout.DefaultIntrinsicMeasurable
import layout.IntrinsicMeasurable
import layout.IntrinsicMeasureScope
import layout.IntrinsicsMeasureScope
import layout.LayoutModifier
import layout.MeasurePolicy
import node.UiNode
import numbers.LongHash
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import asn1.ObjectIdentifier
import reflect.PropertyRef
import runtime.Composer
import runtime.MapViewModel
import styles.StyleEntry
import text.TextKeys
import timing.Threshold
import ui.Alignment2
import ui.Modifier

/**
 * Used as a Task continuation: when the token task completes, then runs, and its return value or
 * thrown exception becomes the result of the continued task.
 */
class AppHelpers : Continuation<GetTokenResult, String?> {
  // Yields the ID token, or null when no user is signed in.
  override fun then(task: Task<GetTokenResult>): String? {
    if (task.isSuccessful) {
      return task.getResult().getToken()
    } else {
      // An absent user becomes null, and any other exception is rethrown so the continued task
      // fails. A failed task that carries no exception, such as a cancelled one, makes the !!
      // throw NullPointerException instead.
      val exception = task.getException()
      if (exception is FirebaseNoSignedInUserException) {
        return null
      } else {
        throw exception!!
      }
    }
  }

  companion object {
    /**
     * Wraps value as a property named propName and sets it on symbolLayer. The suppression allows
     * calls to members that are otherwise hidden outside their module.
     */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun applyExpressionProperty(
      expression: Expression,
      message: String,
      propName: String,
      value: Expression,
      symbolLayer: SymbolLayer,
    ) {
      val propertyValue: PropertyValue<*> = PropertyValue<Any>(propName, value)
      symbolLayer.setProperty(propertyValue)
    }

    /**
     * Throws NullPointerException whatever check holds, so a call never returns normally.
     */
    @JvmStatic
    fun fail(check: Any?) {
      throw NullPointerException()
    }

    /**
     * With both configs null it returns the shared EMPTY instance. Otherwise it starts from a copy
     * of dataHeaders, or a new builder, and inserts every urlHeaders option with its own priority,
     * so urlHeaders entries go in after the dataHeaders ones. How a name present in both is
     * treated is decided by insert.
     */
    @JvmStatic
    fun buildRequestOptions(
      urlHeaders: Config?,
      dataHeaders: Config?,
    ): ImmutableConfig {
      if (urlHeaders == null && dataHeaders == null) {
        return ImmutableConfig.EMPTY
      }
      val builder: MutableConfig =
        if (dataHeaders != null) MutableConfig.copyOf(dataHeaders) else MutableConfig.create()
      if (urlHeaders != null) {
        for (name in urlHeaders.listOptions()) {
          builder.insert(name, urlHeaders.getPriority(name), urlHeaders.getValue(name))
        }
      }
      return ImmutableConfig.from(builder)
    }

    /**
     * Values 1 to 4 have names. Any other value, and the same holds for messageName below, returns
     * the four-letter text "null" rather than a null reference.
     */
    @JvmStatic
    fun imageFormatName(value: Int): String {
      when (value) {
        1 ->
          return "PRIV"
        2 ->
          return "YUV"
        3 ->
          return "JPEG"
        4 ->
          return "RAW"
      }
      return "null"
    }

    @JvmStatic
    fun messageName(value: Int): String {
      when (value) {
        1 ->
          return "INITIALIZE"
        2 ->
          return "SWITCH_TO_SOURCE_SERVICE"
        3 ->
          return "DECODE_DATA"
      }
      return "null"
    }

    @JvmStatic
    inline fun anyMatch(
      `this`: Modifier.Element,
      predicate: Function1<Modifier.Element, Boolean>,
    ): Boolean {
      return predicate.invoke(`this`) as Boolean
    }

    @JvmStatic
    fun readString(`this`: SubscriptionViewModel, key: String): String {
      return `this`.resolve(TextKeys.PRIMARY, key)
    }

    /**
     * The test is inclusive: with a threshold value of 500, a delta of 500 returns true and 499
     * returns false.
     */
    @JvmStatic
    fun isAtLeast(`this`: Threshold, delta: Long): Boolean {
      return delta >= `this`.value()
    }

    /**
     * Measures through the modifier, using a wrapper over list and a constraint built from w, and
     * reports the measured height. The four intrinsic helpers share this shape. The wrapper's
     * first flag is 2 for the max variants and 1 for the min variants, and its second flag is 2
     * for height and 1 for width. Height variants pass w as the first constraint argument together
     * with 13, while width variants pass h as the second together with 7.
     */
    @JvmStatic
    fun maxIntrinsicHeight(
      `this`: LayoutModifier,
      measurables: IntrinsicMeasureScope,
      list: IntrinsicMeasurable,
      w: Int,
    ): Int {
      val wrapper: DefaultIntrinsicMeasurable = DefaultIntrinsicMeasurable(list, 2, 2)
      val constraints: Long = kotlin.jvm.internal.k_2.b(w, 0, 13)
      return (`this`
        .measure(
          IntrinsicsMeasureScope(measurables, measurables.layoutDirection),
          wrapper,
          constraints,
        )
        .height)
    }

    @JvmStatic
    fun maxIntrinsicWidth(
      `this`: LayoutModifier,
      measurables: IntrinsicMeasureScope,
      list: IntrinsicMeasurable,
      h: Int,
    ): Int {
      val wrapper: DefaultIntrinsicMeasurable = DefaultIntrinsicMeasurable(list, 2, 1)
      val constraints: Long = kotlin.jvm.internal.k_2.b(0, h, 7)
      return (`this`
        .measure(
          IntrinsicsMeasureScope(measurables, measurables.layoutDirection),
          wrapper,
          constraints,
        )
        .width)
    }

    @JvmStatic
    fun minIntrinsicHeight(
      `this`: LayoutModifier,
      measurables: IntrinsicMeasureScope,
      list: IntrinsicMeasurable,
      w: Int,
    ): Int {
      val wrapper: DefaultIntrinsicMeasurable = DefaultIntrinsicMeasurable(list, 1, 2)
      val constraints: Long = kotlin.jvm.internal.k_2.b(w, 0, 13)
      return (`this`
        .measure(
          IntrinsicsMeasureScope(measurables, measurables.layoutDirection),
          wrapper,
          constraints,
        )
        .height)
    }

    @JvmStatic
    fun minIntrinsicWidth(
      `this`: LayoutModifier,
      measurables: IntrinsicMeasureScope,
      list: IntrinsicMeasurable,
      h: Int,
    ): Int {
      val wrapper: DefaultIntrinsicMeasurable = DefaultIntrinsicMeasurable(list, 1, 1)
      val constraints: Long = kotlin.jvm.internal.k_2.b(0, h, 7)
      return (`this`
        .measure(
          IntrinsicsMeasureScope(measurables, measurables.layoutDirection),
          wrapper,
          constraints,
        )
        .width)
    }

    /**
     * Hands block to the dispatcher with target Main and returns whatever dispatch returns.
     */
    @JvmStatic
    fun withMainDispatcher(`this`: Dispatcher, block: Callback<*>): Any? {
      return `this`.dispatch(
        DispatchTarget.Main,
        block,
      )
    }

    /**
     * Maps request codes 1 to 17 onto API paths. Codes 13 and 14 use v2 paths, and only code 7
     * keeps a trailing slash. A code outside 1 to 17 throws NullPointerException rather than
     * returning a default.
     */
    @JvmStatic
    fun endpointPath(type: Int): String {
      when (type) {
        4 ->
          return "v1/install"
        3 ->
          return "v1/app-link-settings"
        17 ->
          return "v1/qr-code"
        12 ->
          return "v1/content-events"
        11 ->
          return "v1/logout"
        10 ->
          return "v1/profile"
        13 ->
          return "v2/event/standard"
        14 ->
          return "v2/event/custom"
        15 ->
          return "v1/cpid"
        16 ->
          return "v1/cpid/latd"
        5 ->
          return "v1/close"
        7 ->
          return "v1/credits/"
        8 ->
          return "v1/credithistory"
        6 ->
          return "v1/open"
        9 ->
          return "v1/event"
        1 ->
          return "v1/redeem"
        2 ->
          return "v1/url"
      }
      throw NullPointerException()
    }

    /**
     * Adds other to the raw IEEE bit pattern of the float, then multiplies by h, with Int overflow
     * wrapping. For example, 0.0f with other 5 and h 31 gives 155. Because toBits keeps the sign
     * bit, 0.0f and -0.0f hash differently.
     */
    @JvmStatic
    fun hashFloat(
      `this`: Float,
      other: Int,
      h: Int,
    ): Int {
      return (`this`.toBits() + other) * h
    }

    /**
     * Sums this, a and h, mixes the sum with x through the Hasher, then adds m.
     */
    @JvmStatic
    fun hashIndex(
      a: Int,
      `this`: Int,
      h: Int,
      t: Hasher,
      x: Int,
      m: Int,
    ): Int {
      return t.mix(`this` + a + h, x) + m
    }

    @JvmStatic
    fun hashLong(
      `this`: Long,
      other: Int,
      h: Int,
    ): Int {
      return (LongHash.hash(`this`) + other) * h
    }

    /**
     * Plain Long arithmetic with wrapping overflow: the inputs 2, 3, 4, 5 give 2*3+4+5 = 15.
     */
    @JvmStatic
    fun combineLongs(
      `this`: Long,
      a: Long,
      other: Long,
      h: Long,
    ): Long {
      return `this` * a + other + h
    }

    /**
     * Runs the platform setup on this with density and flag, then enables reuse on this. The
     * returned holder wraps object, which is not the composer that was set up.
     */
    @JvmStatic
    inline fun wrapWithHolder(
      `this`: Composer,
      density: m2_2,
      flag: UiNode.Setters.SetLayoutDirectionBlock,
      `object`: Composer,
    ): MapViewModel<*> {
      androidx.compose.ui.platform.y_2.h1(
        `this`,
        density,
        flag,
      )
      `this`.enableReusing()
      return MapViewModel<Any?>(`object`)
    }

    @JvmStatic
    fun appendExceptionLabel(
      holder: RecyclerView,
      sb: StringBuilder,
    ): String {
      sb.append(holder.exceptionLabel())
      return sb.toString()
    }

    /**
     * Writes layer id, dot, exception message and trailing text into sb; a null message appends
     * the text "null". Returns the layer id rather than the built text, so the caller reads the
     * message from sb.
     */
    @JvmStatic
    fun appendLayerError(
      e: CircleLayer,
      sb: StringBuilder,
      dot: String,
      msg: RuntimeException,
      exception: String,
    ): String {
      sb.append(e.layerId)
      sb.append(dot)
      sb.append(msg.message)
      sb.append(exception)
      return e.layerId
    }

    @JvmStatic
    fun appendException(
      `object`: Exception,
      sb: StringBuilder,
    ): String {
      sb.append(`object`.toString())
      return sb.toString()
    }

    @JvmStatic
    fun concatFour(
      `this`: String,
      pad: Int,
      type: String,
      packet: Int,
    ): String {
      return StringBuilder(`this`)
        .append(pad)
        .append(type)
        .append(packet)
        .toString()
    }

    @JvmStatic
    fun appendFloatChar(
      sb: StringBuilder,
      h: Float,
      m: Char,
    ): String {
      sb.append(h)
      sb.append(m)
      return sb.toString()
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    @JvmStatic
    fun concatPair(
      `this`: String,
      sb: String,
    ): StringBuilder {
      return StringBuilder().append(`this`).append(sb)
    }

    /**
     * Finishes the current entry: type completes sb, and payload is registered as the key with the
     * full sb text as its value. A new builder seeded with s is returned for the next entry.
     */
    @JvmStatic
    fun addAlgorithmAndAppend(
      sb: StringBuilder,
      type: String,
      message: ConfigurableProvider,
      payload: String,
      s: String,
    ): StringBuilder {
      sb.append(type)
      message.addAlgorithm(payload, sb.toString())
      return StringBuilder().append(s)
    }

    /**
     * The identifier's toString text completes sb, and that text becomes the key mapped to s. The
     * returned builder starts with s2.
     */
    @JvmStatic
    inline fun addEncodedAlgorithm(
      sb: StringBuilder,
      e: ObjectIdentifier,
      message: ConfigurableProvider,
      s: String,
      s2: String,
    ): StringBuilder {
      sb.append(e)
      message.addAlgorithm(sb.toString(), s)
      return StringBuilder().append(s2)
    }

    @JvmStatic
    fun newListFrom(
      `this`: ProtoReader,
      item: String,
    ): ArrayList<Any?> {
      return ArrayList<Any?>()
    }

    @JvmStatic
    fun makeFunctionReference(
      msg: Class<*>,
      `object`: String,
      item: String,
      message: Int,
    ): PropertyRef<*> {
      return kotlin.jvm.internal.b0_2.b(
        kotlin.jvm.internal.p_2(
          msg,
          `object`,
          item,
          message,
        ),
      )
    }

    /**
     * Opens a group keyed by canvas, builds the column measure policy, then opens a second group
     * keyed by state. It returns with both groups still open, so the caller must end both.
     */
    @JvmStatic
    fun layoutWithTokens(
      paint: Composer,
      canvas: Int,
      halign: Arrangement.HorizontalAlignment,
      valign: Alignment2.Horizontal,
      id: Composer,
      state: Int,
    ): MeasurePolicy {
      paint.startReplaceableGroup(canvas)
      val policy: MeasurePolicy = ColumnLayout.measurePolicy(halign, valign, id)
      paint.startReplaceableGroup(state)
      return policy
    }

    /**
     * Stores StyleEntry(h, i) under ds, replacing any earlier value for that key.
     */
    @JvmStatic
    fun putStyleEntry(
      h: Int,
      i: String,
      map: HashMap<String, Any>,
      ds: String,
    ) {
      map[ds] = StyleEntry(h, i)
    }
  }
}
