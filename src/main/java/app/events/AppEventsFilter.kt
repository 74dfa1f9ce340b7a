package app.events

import app.core.n_2
import android.content.Context
import e8.a_2
import k7.v_2
import app.events.d_2
import z7.g0_2

object AppEventsFilter {
    @JvmField
    val purchaseEvents: Set<String> = n_2.A0(arrayOf("fb_mobile_purchase", "StartTrial", "Subscribe"))

    /**
     * Returns true only when v_2.f(v_2.a()) and g0_2.x() are both false and the d_2 lookup
     * returned non-null. Any Throwable is passed to a_2.a and yields false.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        if (a_2.b(AppEventsFilter::class.java)) {
            return false
        }
        var enabled = false
        try {
            if (!v_2.f(v_2.a()) && !g0_2.x()) {
                var available: Boolean
                if (!a_2.b(d_2::class.java)) {
                    try {
                        // The lookup result is computed once and cached
                        if (d_2.b == null) {
                            val context: Context = v_2.a()
                            d_2.b = d_2.a.a(context) != null
                        }
                        // A null cache counts as unavailable.
                        available = d_2.b ?: false
                    } catch (e: Throwable) {
                        a_2.a(d_2::class.java, e)
                        // A throwing lookup leaves d_2.b unset, so the next call tries the lookup
                        // again.
                        available = false
                    }
                } else {
                    available = false
                }
                if (available) {
                    enabled = true
                }
            }
            return enabled
        } catch (e: Throwable) {
            a_2.a(AppEventsFilter::class.java, e)
            return false
        }
    }
}
