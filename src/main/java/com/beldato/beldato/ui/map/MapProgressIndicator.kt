/*
 * MapProgressIndicatorSubSource has the same shape as GuestPubsMainImgPLZA, with two differences.
 * Its MapProgressIndicatorClick(viewModel) is attached to the 40f row modifier rather than to the
 * icon. Its aa.a_2.a call gets ke.d_2.y_3 with the plain modifier. loading.d() runs only after the
 * skip check passes.
 */
package com.beldato.beldato.ui.map

class MapProgressIndicatorSubSource(
    val loading: l3.m_2,
    val onClick: () -> Unit,
    val viewModel: MapViewModel
) : (h1.h_2, Int) -> Unit {

    override fun invoke(composer: h1.h_2, changed: Int) {
        // Skip when nothing changed and recomposition can be skipped.
        if ((changed and 11) == 2 && composer.j()) {
            composer.D()
            return
        }
        loading.d()
        val modifier = s1.h_2.a_2.a
        val size = 40f
        // Each pass that gets past the skip check builds a new MapProgressIndicatorClick holding
        // only viewModel. The row modifier carries it into l2.q_2.b below.
        val rowModifier = s0.r_2.d(
            androidx.compose.ui.platform.d1_2.r(v0.h1_2.k(v0.h1_2.g(modifier, size), size), x1.q_2.f, a1.h_2.a),
            false, null, MapProgressIndicatorClick(viewModel), 7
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
            aa.a_2.a(ke.d_2.y_3, modifier, 24f, x1.q_2.b, composer, 3504, 0)
            a0.m_2.u(composer)
            return
        }
        // This is reached only when composer.k() is not an h1.d_2. B0() is called and a
        // NullPointerException follows, so no row is emitted.
        androidx.activity.n_2.B0()
        throw NullPointerException()
    }
}
