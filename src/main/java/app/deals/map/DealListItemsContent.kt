/*
 * Renders one entry of the deal list for each index, drawing the deal at that index through
 * DealItem.render. In the index-0 entry, when viewModel.isFilteredToDate() is true, that deal is
 * preceded by a card for each grouped contest that has no entry in gpsService.allDeals. Each card
 * is built as nested row and column layouts directly on the composer, and shows the contest's
 * image, a label, its name, an optional date range and its visited-bar progress. A card carries a
 * MapFitDealAction for its contest. Each deal gets a DealClickHandler2 and a DealSelectHandler2
 * bound to it, all fed from the constructor's view model, dialog flags, map reference, context and
 * density.
 */
package app.deals.map

import app.core.b2_2
import android.content.Context
import android.graphics.Color
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.w0_2
import com.mapbox.maps.MapView
import com.beldato.beldato.ui.map.MapViewModel
import d1.s5_2
import d1.v2_2
import s0.l1_2
import v0.h1_2
import v0.x0_2
import app.model.Bar
import app.theme.CardShadow
import ui.theme.AppFonts

/**
 * One instance serves every index. deals is indexed directly with the index passed in, and
 * dirtyFlags is repacked into the flag word given to DealItem.render.
 */
class DealListItemsContent(
        private val deals: List<Bar>,
        private val viewModel: MapViewModel,
        private val openNeedsLoginDialog: h1.i1_2<Boolean>,
        private val openNeedsPurchaseDialog: h1.i1_2<Boolean>,
        private val openNeedsUpgradeDialog: h1.i1_2<Boolean>,
        private val dirtyFlags: Int,
        private val mapRef: h1.i1_2<MapView?>,
        private val context: Context,
        private val density: h3.b_2
) : Function4<w0.f_2, Int, h1.h_2, Int, Unit> {
    override fun invoke(lazyItemScope: w0.f_2, index: Int, composer: h1.h_2, changed: Int) {
        var dirty = changed
        // Bits 1-3 (mask 0xe) of changed belong to lazyItemScope. Only when the caller left them
        // at zero is composer.I called, and its answer adds 4 for true or 2 for false to changed.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.I(lazyItemScope)) 4 else 2) or changed
        }
        // Bits 4-6 (mask 0x70) are handled the same way for index, adding 32 or 16 from
        // composer.d. With changed = 0 and both answers false, dirty ends as 2 | 16 = 18.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Mask 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 needs exactly bits 1, 4 and 7
        // among them. Bit 7 can only come from the caller: changed = 128 with both answers false
        // gives 2 | 16 | 128 = 146, and composer.j() then decides the branch.
        if ((dirty and 0x2db) == 146 && composer.j()) {
            composer.D()
        } else {
            val deal = deals[index]
            // The contest cards are emitted only inside the index-0 entry, so they come before the
            // first deal instead of forming list entries of their own.
            if (index == 0 && viewModel.isFilteredToDate()) {
                // Above the first deal, a card for each grouped contest that is missing from the deals
                for (contest in viewModel.gpsService.groupedDeals.items) {
                    // allDeals is looked up by contest id. A contest with any non-null entry there
                    // gets no card, and with no grouped items nothing is drawn.
                    if (viewModel.gpsService.allDeals[contest.id] == null) {
                        // contest.color must be hex digits without the '#', so "1E88E5" becomes
                        // "#1E88E5". Color.parseColor throws IllegalArgumentException on text it
                        // cannot parse, and that exception leaves invoke.
                        val backgroundColor = androidx.activity.n_2.f(Color.parseColor("#${contest.color}"))
                        val baseModifier = s1.h_2.a_2.a
                        val vertical = 16f
                        val horizontal = 24f
                        val paddedModifier = ke.d_2.S1(baseModifier, horizontal, vertical, horizontal, vertical)
                        val fitAction = MapFitDealAction(viewModel, contest, mapRef, context, density)
                        val clickableModifier = s0.r_2.d(paddedModifier, false, null, fitAction, 7)

                        // Outer row
                        composer.t(693286680)
                        val rowArrangement = v0.c_2.a
                        val topAlignment = s1.a_2.a_3.g
                        val rowPolicy = x0_2.a(rowArrangement, topAlignment, composer)
                        composer.t(-1323940314)
                        // The three local keys are kept in variables because every nested layout
                        // below passes them to composer.B again. Each result is cast, and a
                        // mismatch throws ClassCastException.
                        val densityLocal = w0_2.e_4
                        val rowDensity = composer.B(densityLocal) as h3.b_2
                        val layoutDirectionLocal = w0_2.k_3
                        val rowLayoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                        val viewConfigurationLocal = w0_2.o_3
                        val rowViewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                        val nodeFactory = n2.f_2.a_2.b_4
                        val rowContent = l2.q_2.b(clickableModifier)
                        // The same guard comes before each of the four layouts. A composer.k()
                        // result that is not an h1.d_2 leads to n_2.B0(), then to a
                        // NullPointerException if that call returns.
                        if (composer.k() !is h1.d_2) {
                            androidx.activity.n_2.B0()
                            throw NullPointerException()
                        }
                        composer.y()
                        if (composer.g()) {
                            composer.C(nodeFactory)
                        } else {
                            composer.m()
                        }
                        composer.A()
                        val setMeasurePolicy = n2.f_2.a_2.e_4
                        // Settings go in a fixed order: measure policy, density, layout direction,
                        // then view configuration. The outer row applies them call by call, while
                        // each inner layout passes all four pairs to one b2_2.m call.
                        androidx.compose.ui.platform.y_2.h1(composer, rowPolicy, setMeasurePolicy)
                        val setDensity = n2.f_2.a_2.d_4
                        androidx.compose.ui.platform.y_2.h1(composer, rowDensity, setDensity)
                        val setLayoutDirection = n2.f_2.a_2.f
                        androidx.compose.ui.platform.y_2.h1(composer, rowLayoutDirection, setLayoutDirection)
                        val setViewConfiguration = n2.f_2.a_2.g
                        a0.r_2.K(0, rowContent, a0.k0_2.n(composer, rowViewConfiguration, setViewConfiguration, composer), composer,
                                2058660585, -678309503)

                        // Card row with the contest colour as background
                        val gap = 8f
                        // gap (8) is the first of the four floats here, in the text column and
                        // before the label. The progress bar puts it third, with 11 instead of 14.
                        val cardSizeModifier = h1_2.g(h1_2.f(ke.d_2.T1(baseModifier, gap, 0.0F, 0.0F, 0.0F, 14)), 100f)
                        val shadowElevation = CardShadow.elevation
                        val cornerRadius = 10f
                        // cornerRadius builds two shapes, one for the shadow call with
                        // CardShadow's elevation and colour and one with the contest colour. The
                        // image reuses cornerRadius as its first and fourth values.
                        val cardModifier = d1_2.r(androidx.activity.n_2.s1(cardSizeModifier, shadowElevation, a1.h_2.c(cornerRadius), false,
                                CardShadow.color, 12), backgroundColor, a1.h_2.c(cornerRadius))
                        composer.t(693286680)
                        val cardPolicy = x0_2.a(rowArrangement, topAlignment, composer)
                        composer.t(-1323940314)
                        val cardDensity = composer.B(densityLocal) as h3.b_2
                        val cardLayoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                        val cardViewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                        val cardContent = l2.q_2.b(cardModifier)
                        if (composer.k() !is h1.d_2) {
                            androidx.activity.n_2.B0()
                            throw NullPointerException()
                        }
                        composer.y()
                        if (composer.g()) {
                            composer.C(nodeFactory)
                        } else {
                            composer.m()
                        }
                        a0.r_2.K(0, cardContent, b2_2.m(composer, composer, cardPolicy, setMeasurePolicy, composer, cardDensity, setDensity,
                                composer, cardLayoutDirection, setLayoutDirection, composer, cardViewConfiguration, setViewConfiguration,
                                composer), composer, 2058660585, -678309503)

                        // Contest image
                        val imagePainter = kotlin.jvm.internal.k_2.X(contest.image, composer)
                        val contentScale = l2.f_2.a_2.a
                        l1_2.a(imagePainter, null,
                                h1_2.c(androidx.compose.ui.platform.y_2.F(h1_2.e(baseModifier, 0.5F),
                                a1.h_2.e(cornerRadius, 0.0F, 0.0F, cornerRadius, 6))), null, contentScale, 0.0F, null, composer, 24624, 104)

                        // Text column
                        val columnModifier = h1_2.c(h1_2.f(ke.d_2.T1(baseModifier, gap, 0.0F, 0.0F, 0.0F, 14)))
                        val columnArrangement = v0.c_2.f
                        composer.t(-483455358)
                        val columnPolicy = v0.m_2.a(columnArrangement, s1.a_2.a_3.j, composer)
                        composer.t(-1323940314)
                        val columnDensity = composer.B(densityLocal) as h3.b_2
                        val columnLayoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                        val columnViewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                        val columnContent = l2.q_2.b(columnModifier)
                        if (composer.k() !is h1.d_2) {
                            androidx.activity.n_2.B0()
                            throw NullPointerException()
                        }
                        composer.y()
                        if (composer.g()) {
                            composer.C(nodeFactory)
                        } else {
                            composer.m()
                        }
                        a0.r_2.K(0, columnContent, b2_2.m(composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity,
                                setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                                setViewConfiguration, composer), composer, 2058660585, -1163856341)

                        // Header row with icon and label
                        val headerModifier = h1_2.e(baseModifier, 1.0F)
                        val headerPolicy = a0.k0_2.y(composer, 693286680, rowArrangement, s1.a_2.a_3.h, composer, -1323940314)
                        val headerDensity = composer.B(densityLocal) as h3.b_2
                        val headerLayoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                        val headerViewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                        val headerContent = l2.q_2.b(headerModifier)
                        if (composer.k() !is h1.d_2) {
                            androidx.activity.n_2.B0()
                            throw NullPointerException()
                        }
                        composer.y()
                        if (composer.g()) {
                            composer.C(nodeFactory)
                        } else {
                            composer.m()
                        }
                        a0.r_2.K(0, headerContent, b2_2.m(composer, composer, headerPolicy, setMeasurePolicy, composer, headerDensity,
                                setDensity, composer, headerLayoutDirection, setLayoutDirection, composer, headerViewConfiguration,
                                setViewConfiguration, composer), composer, 2058660585, -678309503)
                        val icon = ke.d_2.v
                        val textColor = x1.q_2.f
                        aa.a_2.a(icon, null, vertical, textColor, composer, 3456, 2)
                        val fontFamily = AppFonts.fontFamily
                        val labelFontSize = kotlin.jvm.internal.k_2.A(12)
                        val fontWeight = y2.x_2.h
                        val labelStyle = t2.x_2(textColor, labelFontSize, fontWeight, null, fontFamily, 0L, null, null, 0L, 262104)
                        s5_2.b("JOURNEY", ke.d_2.T1(baseModifier, gap, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, labelStyle, composer, 54, 0, 65532)
                        a0.m_2.u(composer)

                        // Contest name
                        s5_2.b(contest.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                t2.x_2(textColor, 0L, fontWeight, null, fontFamily, 0L, null, null, 0L, 262106), composer, 0, 0, 65534)

                        // Date range, only when the contest has an end date
                        composer.t(1448026623)
                        val endDate = contest.endDate
                        if (endDate != null) {
                            // If endDate's toString gives the text null, the range is empty but
                            // still passed to the text call. Otherwise the start uses the pattern
                            // " MMM d" with its leading space, and a missing startDate makes the
                            // text start with " - ".
                            val dateRange = if (endDate.toString() != "null") {
                                val startDate = contest.startDate
                                StringBuilder().append(if (startDate != null) a0.n_2.Q0(startDate, " MMM d") else "").append(" - ")
                                        .append(a0.n_2.Q0(endDate, "MMM d, yyyy")).toString()
                            } else {
                                ""
                            }
                            val dateFontSize = kotlin.jvm.internal.k_2.A(12)
                            s5_2.b(dateRange, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    t2.x_2(textColor, dateFontSize, null, null, fontFamily, 0L, null, null, 0L, 262108), composer, 0, 0, 65534)
                        }
                        composer.H()

                        // Progress: visited bars out of all bars of the contest
                        val trackColor = x1.q_2.c(x1.q_2.b, 0.25F)
                        val contestId = contest.id
                        // visitedCount is a Float, so the division below is floating point: 3
                        // visited bars out of 12 gives 0.25.
                        val visitedCount = viewModel.gpsService.visitedBars(contestId).size.toFloat()
                        // barCount is null when findContest returns null or its bars are null, and
                        // the !! then throws NullPointerException. A contest with 0 bars gives NaN
                        // or Infinity instead.
                        val barCount = viewModel.gpsService.findContest(contestId)?.bars?.size
                        v2_2.b(visitedCount / barCount!!, ke.d_2.T1(baseModifier, 0.0F, 0.0F, gap, 0.0F, 11), textColor, trackColor,
                                composer, 3504, 0)

                        // Close column, card row and outer row
                        composer.H()
                        composer.H()
                        composer.p()
                        composer.H()
                        composer.H()
                        composer.H()
                        composer.H()
                        composer.p()
                        composer.H()
                        composer.H()
                        composer.H()
                        composer.H()
                        composer.p()
                        composer.H()
                        composer.H()
                    }
                }
            }

            // Both handlers are made per item and capture this item's deal. selectedState
            // therefore gets that deal whichever Bar they are later invoked with.
            val onDealClicked = DealClickHandler2(viewModel, deal, openNeedsLoginDialog, openNeedsPurchaseDialog, openNeedsUpgradeDialog)
            // DealSelectHandler2 passes the Bar it is invoked with to showCityOnMap, while the
            // selection still comes from the captured deal.
            val onDealSelected = DealSelectHandler2(viewModel, deal, mapRef, context)
            val flags = dirtyFlags
            // The word moves three-bit groups of the dirtyFlags field, not of dirty: bits 22-24 go
            // to 7-9, bits 19-21 to 10-12 and bits 16-18 to 13-15, all OR'd with 0x1b0048. For
            // dirtyFlags = 1 shl 22 the result is 0x1b00c8.
            DealItem.render(deal, viewModel, openNeedsLoginDialog, openNeedsPurchaseDialog, openNeedsUpgradeDialog, false, null,
                    onDealClicked, onDealSelected, composer,
                    ((flags shr 15) and 0x380) or 0x1b0048 or ((flags shr 9) and 0x1c00) or ((flags shr 3) and 0xe000))
        }
    }
}
