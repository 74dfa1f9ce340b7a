/*
 * GuestPubsMainImgPLZA is a (composer, Int) function. Unless it skips, it calls cta.d() and builds
 * a row modifier from size 40f, x1.q_2.f and a1.h_2.a. Then, when composer.k() is an h1.d_2, it
 * makes one aa.a_2.a icon call. The icon's modifier wraps a fresh MapContentIconClick holding the
 * context, both Boolean states, the view model and clickValue.
 */
package com.beldato.beldato.ui.map

import android.content.Context

class GuestPubsMainImgPLZA(
    val cta: l3.m_2,
    val onBackClick: () -> Unit,
    val context: Context,
    val viewPassState: h1.i1_2<Boolean>,
    val viewModel: MapViewModel,
    val showPaywallState: h1.i1_2<Boolean>,
    val clickValue: Long
) : (h1.h_2, Int) -> Unit {

    override fun invoke(composer: h1.h_2, changed: Int) {
        // Skip when nothing changed and recomposition can be skipped.
        if ((changed and 11) == 2 && composer.j()) {
            composer.D()
            return
        }
        cta.d()
        val modifier = s1.h_2.a_2.a
        val size = 40f
        // The same 40f goes to both v0.h1_2.g and v0.h1_2.k, so changing size changes both values
        // together.
        val rowModifier = androidx.compose.ui.platform.d1_2.r(
            v0.h1_2.k(v0.h1_2.g(modifier, size), size), x1.q_2.f, a1.h_2.a
        )
        val alignment = s1.a_2.a_3.h
        val arrangement = v0.c_2.e
        composer.t(693286680)
        val measurePolicy = v0.x0_2.a(arrangement, alignment, composer)
        composer.t(-1323940314)
        val density = composer.B(androidx.compose.ui.platform.w0_2.e_4) as h3.b_2
        val layoutDirection = composer.B(androidx.compose.ui.platform.w0_2.k_3) as h3.j_2
        val viewConfiguration = composer.B(androidx.compose.ui.platform.w0_2.o_3) as androidx.compose.ui.platform.m2_2
        val nodeFactory = n2.f_2.a_2.b_4
        val skippableUpdate = l2.q_2.b(rowModifier)
        if (composer.k() is h1.d_2) {
            composer.y()
            if (composer.g()) {
                composer.C(nodeFactory)
            } else {
                composer.m()
            }
            composer.A()
            androidx.compose.ui.platform.y_2.h1(composer, measurePolicy, n2.f_2.a_2.e_4)
            androidx.compose.ui.platform.y_2.h1(composer, density, n2.f_2.a_2.d_4)
            androidx.compose.ui.platform.y_2.h1(composer, layoutDirection, n2.f_2.a_2.f)
            a0.r_2.K(
                0, skippableUpdate,
                a0.k0_2.n(composer, viewConfiguration, n2.f_2.a_2.g, composer),
                composer, 2058660585, -678309503
            )
            val icon = ke.d_2.q
            val tint = x1.q_2.b
            aa.a_2.a(
                icon,
                s0.r_2.d(modifier, false, null, MapContentIconClick(context, viewPassState, viewModel, showPaywallState, clickValue), 7),
                24f, tint, composer, 3456, 0
            )
            a0.m_2.u(composer)
            return
        }
        androidx.activity.n_2.B0()
        throw NullPointerException()
    }
}
