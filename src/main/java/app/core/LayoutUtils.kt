/*
 * Gathers stateless static helpers next to one surface provider, which answers each request with a
 * Surface over a new SurfaceTexture of the requested size. The helpers join text pieces and
 * exception messages into StringBuilders, check arguments in pairs, read values from containers
 * and map small integer codes to names, brackets and numbers. They also measure intrinsic sizes by
 * wrapping children and running one measure policy, and they apply fragment view states to a View.
 * Every helper takes all it needs as parameters and keeps nothing between calls.
 */
package app.core

import android.graphics.SurfaceTexture
import android.os.Parcel
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.squareup.wire.ProtoAdapter
import h1.g2_2
import h1.j2_2
import h1.n2_2
import java.io.IOException

class LayoutUtils : androidx.camera.core.k_2.d_2 {

    // Answers the request with a Surface backed by a detached SurfaceTexture of the requested size.
    override fun a(request: androidx.camera.core.p_2) {
        val st = SurfaceTexture(0)
        st.setDefaultBufferSize(request.b.width, request.b.height)
        // Detaching right after creation leaves the texture bound to no GL context, so a consumer
        // can attach it to its own later.
        st.detachFromGLContext()
        val sf = Surface(st)
        request.a(sf, androidx.activity.n_2.f0(), e0.d_2(sf, st))
    }

    companion object {
        @JvmStatic
        fun describeLayer(style: LineLayer, sb: StringBuilder, arrow: String, ex: RuntimeException, suffix: String): String {
            sb.append(style.layerId)
            sb.append(arrow)
            sb.append(ex.message)
            sb.append(suffix)
            return style.layerId
        }

        @JvmStatic
        fun appendIoMessage(ex: IOException, sb: StringBuilder): String {
            sb.append(ex.message)
            return sb.toString()
        }

        @JvmStatic
        fun appendExceptionMessage(ex: Exception, sb: StringBuilder): String {
            sb.append(ex.message)
            return sb.toString()
        }

        @JvmStatic
        fun concatBoolean(tag: String, flag: Boolean): String {
            val sb = StringBuilder(tag)
            sb.append(flag)
            return sb.toString()
        }

        @JvmStatic
        fun appendWithChar(sb: StringBuilder, lps: String, ch_: Char): String {
            sb.append(lps)
            sb.append(ch_)
            return sb.toString()
        }

        @JvmStatic
        fun concatMixed(s1: String, n1: Int, s2: String, n2: Int, s3: String): StringBuilder {
            val sb = StringBuilder(s1)
            sb.append(n1); sb.append(s2); sb.append(n2); sb.append(s3)
            return sb
        }

        @JvmStatic
        fun concat3(a: String, b: String, c: String): StringBuilder {
            val sb = StringBuilder(a)
            sb.append(b); sb.append(c)
            return sb
        }

        @JvmStatic
        fun writeSizeAndIterate(set: Set<*>, parcel: Parcel): Iterator<*> {
            parcel.writeInt(set.size)
            return set.iterator()
        }

        @JvmStatic
        fun readL3Value(c: h1.i_2): l3.m_2 {
            val o = l3.m_2()
            c.H0(o)
            return o
        }

        @JvmStatic
        fun readU0Value(c: h1.i_2): u0.m_2 {
            val o = u0.m_2()
            c.H0(o)
            return o
        }

        @JvmStatic
        fun invokeAndWriteInts(ret_val: Int, fn: o1.a_2, param: j2_2, c: h1.h_2, ct: Int, ch_: Int) {
            fn.invoke(param, c, ret_val)
            c.t(ct)
            c.t(ch_)
        }

        @JvmStatic
        fun requireNonNullArgs(ti: h1.d_2?, ti1: String, ti2: n2_2?, m1: String, ti3: g2_2?, m2: String) {
            kotlin.jvm.internal.l_2.f(ti, ti1); kotlin.jvm.internal.l_2.f(ti2, m1); kotlin.jvm.internal.l_2.f(ti3, m2)
        }

        @JvmStatic
        fun requireNonNullPairs(s1: String?, a: String, s2: String?, b: String, ti: rh.h_2?, s3: String) {
            kotlin.jvm.internal.l_2.f(s1, a); kotlin.jvm.internal.l_2.f(s2, b); kotlin.jvm.internal.l_2.f(ti, s3)
        }

        @JvmStatic
        fun addBooleanEntry(flag: Boolean, tag: String, bundle: ArrayList<Any?>) {
            bundle.add(kotlin.jvm.internal.l_2.k(flag, tag))
        }

        @JvmStatic
        fun stateName(n: Int): String = when (n) {
            1 -> "UNKNOWN"
            2 -> "NONE"
            3 -> "READY"
            4 -> "FIRED"
            else -> "null"
        }

        @JvmStatic
        fun visibilityName(n: Int): String = when (n) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }

        @JvmStatic
        fun enumToNumber(ch_: Int): Int {
            if (ch_ == 6) throw IllegalArgumentException("Can't get the number of an unknown enum value.")
            return codeToIndex(ch_)
        }

        @JvmStatic
        fun mapIndexToCode(n: Int): Int = when (n) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 0
        }

        @JvmStatic
        fun removeItem(cv: a0.p1_2, o: a0.d_2): Boolean = cv.a().B(o)

        @JvmStatic
        fun addItem(cv: a0.p1_2, item: s.f0_2) {
            cv.a().z(item)
        }

        @JvmStatic
        fun getIntDefaultMinusOne(c: a0.x0_2): Int =
            c.d(a0.x0_2.g, -1) as Int

        @JvmStatic
        fun getIntValue(c: a0.x0_2): Int =
            c.b(a0.x0_2.e) as Int

        @JvmStatic
        fun getIntDefaultZero(c: a0.x0_2): Int =
            c.d(a0.x0_2.f, 0) as Int

        @JvmStatic
        fun getItemSet(cv: a0.p1_2): Set<*> =
            cv.a().c()

        @JvmStatic
        fun minIntrinsicHeight(mp: l2.b0_2, s: l2.l_2, ti: List<*>, p: Int): Int {
            val list = ArrayList<l2.g>(ti.size)
            for (i in ti.indices) {
                list.add(l2.g(ti.get(i) as l2.k_2, 2, 2))
            }
            val cons = kotlin.jvm.internal.k_2.b(p, 0, 13)
            return mp.measure_3p2s80s(l2.m_2(s, s.layoutDirection), list, cons).height
        }

        @JvmStatic
        fun minIntrinsicWidth(mp: l2.b0_2, s: l2.l_2, ti: List<*>, p: Int): Int {
            val list = ArrayList<l2.g>(ti.size)
            for (i in ti.indices) {
                list.add(l2.g(ti.get(i) as l2.k_2, 2, 1))
            }
            val cons = kotlin.jvm.internal.k_2.b(0, p, 7)
            return mp.measure_3p2s80s(l2.m_2(s, s.layoutDirection), list, cons).a()
        }

        @JvmStatic
        fun maxIntrinsicHeight(mp: l2.b0_2, s: l2.l_2, ti: List<*>, p: Int): Int {
            val list = ArrayList<l2.g>(ti.size)
            for (i in ti.indices) {
                list.add(l2.g(ti.get(i) as l2.k_2, 1, 2))
            }
            val cons = kotlin.jvm.internal.k_2.b(p, 0, 13)
            return mp.measure_3p2s80s(l2.m_2(s, s.layoutDirection), list, cons).height
        }

        @JvmStatic
        fun maxIntrinsicWidth(mp: l2.b0_2, s: l2.l_2, ti: List<*>, p: Int): Int {
            val list = ArrayList<l2.g>(ti.size)
            for (i in ti.indices) {
                list.add(l2.g(ti.get(i) as l2.k_2, 1, 1))
            }
            val cons = kotlin.jvm.internal.k_2.b(0, p, 7)
            return mp.measure_3p2s80s(l2.m_2(s, s.layoutDirection), list, cons).a()
        }

        @JvmStatic
        fun getValue(cv: a0.p1_2, k: a0.l0_2.a_2): Any? = cv.a().b(k)

        @JvmStatic
        fun applyVisibility(state: Int, view: View) {
            when (when (state) { 0 -> throw NullPointerException(); else -> state - 1 }) {
                0 ->  {
                    val parent = view.parent as ViewGroup?
                    if (parent != null) {
                        if (androidx.fragment.app.y_2.J(2)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $parent")
                        }
                        parent.removeView(view)
                    }
                }
                1 ->  {
                    if (androidx.fragment.app.y_2.J(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
                    }
                    view.visibility = 0
                }
                2 ->  {
                    if (androidx.fragment.app.y_2.J(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
                    }
                    view.visibility = 8
                }
                3 ->  {
                    if (androidx.fragment.app.y_2.J(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
                    }
                    view.visibility = 4
                }
            }
        }

        @JvmStatic
        fun mapVisibility(state: Int): Int = when (state) {
            0 -> 2
            4 -> 4
            8 -> 3
            else -> throw IllegalArgumentException(a0.g.o("Unknown visibility ", state))
        }

        @JvmStatic
        fun resolveVisibilityState(view: View): Int {
            // A visible view with zero alpha counts as state 4, the same as INVISIBLE.
            if (view.alpha == 0.0f && view.visibility == 0) return 4
            return mapVisibility(view.visibility)
        }

        @JvmStatic
        fun openBracket(format: Int): Char {
            return when (format) {
                1 -> '{'
                2 -> '['
                3 -> '{'
                4 -> '['
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isTrueForCode(code: Int): Boolean {
            // True for 18 to 25 and for 44 to 48, false for 1 to 17 and for 26 to 43; every other
            // code throws NullPointerException.
            return when (code) {
                in 1..17 -> false
                in 18..25 -> true
                in 26..43 -> false
                in 44..47 -> true
                48 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun closeBracket(format: Int): Char {
            return when (format) {
                1 -> '}'
                2 -> ']'
                3 -> '}'
                4 -> ']'
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun codeToLong(format: Int): Long {
            // Codes 1 to 5 become 0 to 4 as Long, so 3 gives 2.
            return when (format) {
                1 -> 0L
                2 -> 1L
                3 -> 2L
                4 -> 3L
                5 -> 4L
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun grantTypeString(grantType: Int): String {
            return when (grantType) {
                1 -> "refresh_token"
                2 -> "authorization_code"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun codeToIndex(format: Int): Int {
            return when (format) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> -1
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun scaleWithOffset(a: Int, w: Int, slopPx: Int, byteCount: Int): Int = a * w / slopPx + byteCount

        @JvmStatic
        fun measureWithOffset(h: Int, width: Int, codec: aj.u_2, maskedValue: Int, cumulative: Int): Int =
            codec.i(h + width, maskedValue) + cumulative

        @JvmStatic
        fun encodedSizeWithOffset(lprev: Long, proto: ProtoAdapter<in Long>, lnext: Int, estimatedSize: Int): Int =
            proto.encodedSizeWithTag(lnext, lprev) + estimatedSize

        @JvmStatic
        fun hashWithSeed(self: List<*>, origIndex: Int, pos: Int): Int =
            (self.hashCode() + origIndex) * pos

        @JvmStatic
        fun getAsDouble(obj: JsonElement, key: String): Double? {
            // Parses the element's string form, so a non-numeric value throws
            // NumberFormatException, and the returned Double is never null.
            val asString = obj.asString
            kotlin.jvm.internal.l_2.e(asString, key)
            return java.lang.Double.parseDouble(asString)
        }
    }
}
