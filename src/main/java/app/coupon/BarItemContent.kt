/*
 * Builds one row of a lazy list of Redeemed entries. invoke receives the item scope and a row
 * index, reads the entry at that index, and emits a clickable padded column. The column holds a
 * constrained layout followed by a thin divider. A tap runs ItemClickAction with the row's entry,
 * the bar and the view model. The row content, ItemConstraintContent, gets the favorite and
 * expanded states given at construction, so every row built by one instance shares them. It also
 * gets a measure policy and a callback derived from three values kept across passes.
 */
package app.coupon

import android.graphics.Color
import androidx.activity.n_2
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.w0_2
import app.core.AppHelpers
import app.core.LayoutUtils
import app.model.Redeemed
import h1.Applier
import h1.Composer
import h1.MutableState
import h3.Density
import h3.LayoutDirection
import ke.BundleBuilder
import l2.ComposableLambdaFactory
import l2.MeasurePolicy
import l3.ConstrainedLayout
import l3.SemanticsConfig
import n2.ComposeNode
import s0.r_2
import s1.Alignment
import s1.Modifier
import v0.Arrangement
import v0.BoxHelper
import v0.ColumnHelper
import w0.LazyItemScope

/**
 * items is indexed directly by the row index, so every index passed to invoke must lie within its
 * bounds.
 */
class BarItemContent(
    private val items: List<Any?>,
    private val bar: Redeemed,
    private val viewModel: DealsViewModel,
    private val favorite: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>
) : ce.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        boxScope: LazyItemScope,
        index: Int,
        sourceInformationState: Composer,
        sourceInformation: Int
    ): Unit {
        // Skip recomposition when neither the scope nor the index changed
        val extra: Int = if ((sourceInformation and 14) == 0) {
            (if (sourceInformationState.I(boxScope)) 4 else 2) or sourceInformation
        } else sourceInformation
        val dirty: Int = if ((sourceInformation and 112) == 0) extra or (if (sourceInformationState.d(index)) 32 else 16) else extra
        // Only the else branch reads items, so a skipped pass never touches the list.
        if ((dirty and 731) == 146 && sourceInformationState.j()) {
            sourceInformationState.D()
        } else {
            // The cast throws ClassCastException if the entry at this index is not a Redeemed, so
            // items must hold only Redeemed values.
            val data = items[index] as Redeemed
            val modifier = Modifier
            val verticalPadding = 8f
            // The padding call is nested inside the click wrapper, and the click action captures
            // this row's entry together with the shared bar and view model.
            val itemModifier = r_2.d(BoxHelper.f(BundleBuilder.T1(modifier, 0f, verticalPadding, 0f, 0f, 13)), false, null, ItemClickAction(data, bar, viewModel), 7)
            sourceInformationState.t(-483455358)
            val composableLambda2 = ColumnHelper.a(Arrangement.c, Alignment.j, sourceInformationState)
            sourceInformationState.t(-1323940314)
            val density = sourceInformationState.B(w0_2.e_4) as Density
            val layoutDirection = sourceInformationState.B(w0_2.k_3) as LayoutDirection
            val viewConfiguration2 = sourceInformationState.B(w0_2.o_3) as ViewConfiguration
            val modifierNode = ComposeNode.b_4
            val composed = ComposableLambdaFactory.b(itemModifier)
            val applier = sourceInformationState.k()
            if (applier !is Applier<*>) n_2.B0()
            sourceInformationState.y()
            if (sourceInformationState.g()) sourceInformationState.C(modifierNode) else sourceInformationState.m()
            sourceInformationState.A()
            // These three writes store the column's policy, the density and the layout direction
            // on the node under the matching ComposeNode keys; the view configuration goes in
            // through the call below.
            androidx.compose.ui.platform.y_2.h1(sourceInformationState, composableLambda2, ComposeNode.e_4)
            androidx.compose.ui.platform.y_2.h1(sourceInformationState, density, ComposeNode.d_4)
            androidx.compose.ui.platform.y_2.h1(sourceInformationState, layoutDirection, ComposeNode.f)
            LayoutUtils.K(0, composed, (AppHelpers.n(sourceInformationState, viewConfiguration2, ComposeNode.g, sourceInformationState)), sourceInformationState, 2058660585, -1163856341)
            val horizontalPadding = 16f
            // The 16f horizontal value is passed in the first and third slots and zero in the
            // other two.
            val modifier2 = BoxHelper.f(BundleBuilder.T1(modifier, horizontalPadding, 0f, horizontalPadding, 0f, 10))
            sourceInformationState.t(-270267587)
            sourceInformationState.t(-3687241)
            var rememberedConfig = sourceInformationState.u()
            val empty = Composer.a
            // The slot read returns Composer.a on the first pass, so the config is created and
            // stored once and read back on later passes; the two blocks below follow the same
            // read-compare-store steps.
            if (rememberedConfig == empty) {
                rememberedConfig = SemanticsConfig()
                sourceInformationState.n(rememberedConfig)
            }
            sourceInformationState.H()
            val semanticsConfig = rememberedConfig as SemanticsConfig
            sourceInformationState.t(-3687241)
            var rememberedLayout = sourceInformationState.u()
            if (rememberedLayout == empty) {
                rememberedLayout = ConstrainedLayout()
                sourceInformationState.n(rememberedLayout)
            }
            sourceInformationState.H()
            val lazyListScopeImpl = rememberedLayout as ConstrainedLayout
            sourceInformationState.t(-3687241)
            var rememberedState = sourceInformationState.u()
            if (rememberedState == empty) {
                rememberedState = n_2.T0(false)
                sourceInformationState.n(rememberedState)
            }
            sourceInformationState.H()
            // The returned pair supplies the layout's measure policy and a callback handed to the
            // row content.
            val pair = androidx.compose.ui.platform.y_2.b1(lazyListScopeImpl, rememberedState as MutableState<Boolean>, semanticsConfig, sourceInformationState)
            val measurePolicy = pair.a as MeasurePolicy
            val function0 = pair.b as ce.Function0<Unit>
            ComposableLambdaFactory.a(
                n_2.p1(modifier2, false, LayoutSemantics(semanticsConfig)),
                n_2.U(sourceInformationState, -819894182, ItemConstraintContent(lazyListScopeImpl, function0, data, sourceInformationState, favorite, expanded)),
                measurePolicy, sourceInformationState, 48, 0
            )
            sourceInformationState.H()
            // Divider below the item
            androidx.compose.ui.platform.y_2.d(d1_2.s(BoxHelper.f(BoxHelper.g(BundleBuilder.T1(modifier, 0f, verticalPadding, 0f, 0f, 13), 1)), n_2.f(Color.parseColor("#EEEEEE"))), sourceInformationState, 0)
            sourceInformationState.H()
            sourceInformationState.H()
            sourceInformationState.p()
            sourceInformationState.H()
            sourceInformationState.H()
        }
        return Unit
    }
}
