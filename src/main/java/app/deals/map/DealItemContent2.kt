/*
 * Draws one indexed list entry from a fixed set of inputs captured at construction. The item at
 * the given index is looked up in items, and when the index is 0 a contest header is drawn first.
 * The header stacks an icon row, a JOURNEY label, the deal's title and date range, a card tinted
 * with the contest color holding its image, a completed count and a progress bar, then the
 * description, optional prize details and rules, and a Participating Locations heading. Each entry
 * then finds the matching bar among the view model's deals by id and passes it to
 * BarDetails.showBarDetails, with the shared state holders and click handlers.
 */
package app.deals.map

import app.core.b2_2
import android.content.Context
import android.graphics.Color
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.w0_2
import androidx.compose.ui.platform.y_2
import app.model.BarOrder
import app.model.Contest
import com.beldato.beldato.ui.map.MapViewModel
import d1.s5_2
import d1.v2_2
import fb.DealsViewModel
import h1.i1_2
import ui.theme.AppFonts
import s0.l1_2
import app.theme.ColorPalette
import v0.h1_2
import v0.x0_2

/**
 * Holds every input as a read-only field set once in init, so invoke can run again for each index
 * without new arguments.
 */
class DealItemContent2(items: List<BarOrder>, deal: Contest?, viewModel: DealsViewModel, dealSelector: MapViewModel, expandedState: i1_2<Boolean>, pinnedState: i1_2<Boolean>, scrollState: i1_2<Boolean>, favoriteState: i1_2<Boolean>, changedFlags: Int, listState: i1_2<Boolean>, context: Context, horizontalPadding: Float, verticalPadding: Float, bodyStyle: t2.x_2, headingStyle: t2.x_2) : (w0.f_2, Int, h1.h_2, Int) -> Unit {
    
    /**
     * Indexed directly by invoke, so the caller must not report more entries than items holds.
     */
    private val items: List<BarOrder>;
    
    private val deal: Contest?;
    
    private val viewModel: DealsViewModel;
    
    private val dealSelector: MapViewModel;
    
    private val expandedState: i1_2<Boolean>;
    
    private val pinnedState: i1_2<Boolean>;
    
    private val scrollState: i1_2<Boolean>;
    
    private val favoriteState: i1_2<Boolean>;
    
    /**
     * Read only when building the flags passed to showBarDetails, where chosen bit ranges are
     * copied or shifted.
     */
    private val changedFlags: Int;
    
    private val listState: i1_2<Boolean>;
    
    private val context: Context;
    
    /**
     * Passed to S1 together with gap for the description, prize details and official rules text
     * blocks, as is verticalPadding below.
     */
    private val horizontalPadding: Float;
    
    private val verticalPadding: Float;
    
    /**
     * Styles the description, prize and rules bodies, while headingStyle styles their headings and
     * the Participating Locations heading.
     */
    private val bodyStyle: t2.x_2;
    
    private val headingStyle: t2.x_2;
    
    init {
        this.items = items;
        this.deal = deal;
        this.viewModel = viewModel;
        this.dealSelector = dealSelector;
        this.expandedState = expandedState;
        this.pinnedState = pinnedState;
        this.scrollState = scrollState;
        this.favoriteState = favoriteState;
        this.changedFlags = changedFlags;
        this.listState = listState;
        this.context = context;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.bodyStyle = bodyStyle;
        this.headingStyle = headingStyle;
    }
    
    override fun invoke(itemScope: w0.f_2, index: Int, composer: h1.h_2, changed: Int) {
        // For the itemScope slot (bits 0xe of changed): if the caller left it unset, dirty becomes
        // changed or-ed with 4 when composer.I(itemScope) is true, else with 2. For example,
        // changed 0 with a true result gives dirty 4.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.I(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Same for index in bits 0x70: 32 when composer.d(index) is true, else 16. With changed 0
        // and both checks false, dirty is 2 or 16 = 18.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // The body is skipped only when dirty masked with 0x2db equals exactly 146 (bits 2, 16 and
        // 128 set, the other mask bits clear) and composer.j() returns true. Any other pattern
        // draws the entry, such as 18 from the example above, since 18 and 0x2db is 18.
        if ((dirty and 0x2db) != 146 || !composer.j()) {
            // Read before the header so that the bar lookup at the end uses this entry's id. An
            // index outside items throws here.
            val barOrder = this.items[index]
            // Only the first entry carries the contest header. Later entries show just their bar.
            if (index == 0) {
                // Header shown above the first item
                val modifier = s1.h_2.a_2.a
                // gap (16) is reused below for the title's top value, the card's side values and
                // the S1 text blocks.
                val gap = 16f
                val headerModifier = h1_2.f(ke.d_2.T1(modifier, 20f, 30f, gap, 0f, 8))
                val rowArrangement = v0.c_2.e
                composer.t(693286680)
                val headerPolicy = x0_2.a(rowArrangement, s1.a_2.a_3.g, composer)
                composer.t(-1323940314)
                // These three composition locals are read again through the same keys for each row
                // and column below.
                val densityLocal = w0_2.e_4
                val density = composer.B(densityLocal) as h3.b_2
                val layoutDirectionLocal = w0_2.k_3
                val layoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                val viewConfigurationLocal = w0_2.o_3
                val viewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                val nodeFactory = n2.f_2.a_2.b_4
                val headerContent = l2.q_2.b(headerModifier)
                // Each layout block here stops with a NullPointerException, after n_2.B0() runs,
                // when composer.k() is not an h1.d_2. The same guard repeats for the journey row,
                // the card and the details column.
                if (composer.k() !is h1.d_2) {
                    androidx.activity.n_2.B0()
                    throw NullPointerException()
                }
                composer.y()
                // composer.g() chooses between C(nodeFactory) and m(), and the same choice is made
                // before every later block.
                if (composer.g()) {
                    composer.C(nodeFactory)
                } else {
                    composer.m()
                }
                composer.A()
                val setMeasurePolicy = n2.f_2.a_2.e_4
                y_2.h1(composer, headerPolicy, setMeasurePolicy)
                val setDensity = n2.f_2.a_2.d_4
                y_2.h1(composer, density, setDensity)
                val setLayoutDirection = n2.f_2.a_2.f
                y_2.h1(composer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = n2.f_2.a_2.g
                a0.r_2.K(0, headerContent, a0.k0_2.n(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503)
                val headerIcon = ke.d_2.b
                // iconColor and iconSize are shared by both icons in the header.
                val iconColor = ColorPalette.primary
                val iconSize = 26f
                // Tapping this icon runs HeaderIconClickHandler, built from the view model,
                // favoriteState, listState and context.
                aa.a_2.a(headerIcon, s0.r_2.d(modifier, false, null, HeaderIconClickHandler(viewModel, favoriteState, listState, context), 7), iconSize, iconColor, composer, 3456, 0)

                val journeyRowModifier = h1_2.f(ke.d_2.T1(modifier, 0f, 0f, 35f, 0f, 9))
                val centerVertically = s1.a_2.a_3.h
                composer.t(693286680)
                val journeyPolicy = x0_2.a(rowArrangement, centerVertically, composer)
                composer.t(-1323940314)
                val journeyDensity = composer.B(densityLocal) as h3.b_2
                val journeyLayoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                val journeyViewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                val journeyContent = l2.q_2.b(journeyRowModifier)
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
                a0.r_2.K(0, journeyContent, b2_2.m(composer, composer, journeyPolicy, setMeasurePolicy, composer, journeyDensity, setDensity, composer, journeyLayoutDirection, setLayoutDirection, composer, journeyViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503)
                // Unlike the first icon, this one gets a null modifier, so no click handler is
                // passed for it.
                aa.a_2.a(ke.d_2.v, null, iconSize, iconColor, composer, 3456, 2)
                val boldWeight = y2.x_2.h
                val fontFamily = AppFonts.fontFamily
                val journeySize = kotlin.jvm.internal.k_2.A(18)
                val letterSpacing = kotlin.jvm.internal.k_2.A(1)
                // The JOURNEY label reuses iconColor, so the text and both icons share the
                // palette's primary color.
                val journeyStyle = t2.x_2(iconColor, journeySize, boldWeight, null, fontFamily, letterSpacing, null, null, 0L, 261976)
                val smallGap = 8f
                s5_2.b("JOURNEY", ke.d_2.T1(modifier, smallGap, 0f, 0f, 0f, 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, journeyStyle, composer, 54, 0, 65532)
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

                val contest = deal
                // A null deal still emits the title text, as an empty string.
                val title = contest?.title ?: ""
                val titleSize = kotlin.jvm.internal.k_2.A(26)
                val titleStyle = t2.x_2(0L, titleSize, boldWeight, null, fontFamily, 0L, null, e3.h_2(3), 0L, 245721)
                val fullWidth = h1_2.e(modifier, 1f)
                val bottomGap = 18f
                s5_2.b(title, ke.d_2.T1(fullWidth, 0f, gap, 0f, bottomGap, 5), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                // Without an end date, an empty text with a bottom value of 2f takes the place of
                // the date line, which uses bottomGap (18). The two branches pass different keys
                // to t().
                if (contest?.endDate != null) {
                    composer.t(316359180)
                    val dates = if (contest?.endDate != null) {
                        val startDate = contest.startDate
                        val endDate = contest.endDate
                        // The start date shows the full month name and day; the end date shows the
                        // short month, day and year. A null start is appended as empty text, and a
                        // null end is still appended, which StringBuilder writes as the text "null".
                        StringBuilder()
                            .append(if (startDate != null) a0.n_2.Q0(startDate, "MMMM d") else "")
                            .append(" - ")
                            .append(if (endDate != null) a0.n_2.Q0(endDate, "MMM d, yyyy") else null)
                            .toString()
                    } else {
                        ""
                    }
                    val dateWeight = y2.x_2.f
                    val dateSize = kotlin.jvm.internal.k_2.A(16)
                    val dateStyle = t2.x_2(0L, dateSize, dateWeight, null, fontFamily, 0L, null, e3.h_2(3), 0L, 245721)
                    s5_2.b(dates, ke.d_2.T1(h1_2.e(modifier, 1f), 0f, smallGap, 0f, bottomGap, 5), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, 48, 0, 65532)
                    composer.H()
                } else {
                    composer.t(316360031)
                    s5_2.b("", ke.d_2.T1(h1_2.e(modifier, 1f), 0f, smallGap, 0f, 2f, 5), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068)
                    composer.H()
                }

                // Contest card with image and progress
                val cardPadding = ke.d_2.T1(modifier, gap, 0f, gap, bottomGap, 2)
                // contest.color is prefixed with '#', so it must hold only hex digits. For
                // example, FF5722 becomes #FF5722 for Color.parseColor, which accepts #RRGGBB or
                // #AARRGGBB.
                val cardColor = androidx.activity.n_2.f(Color.parseColor(StringBuilder("#").append(contest?.color).toString()))
                val corner = 10f
                val cardModifier = d1_2.r(cardPadding, cardColor, a1.h_2.c(corner))
                val startAlignment = s1.a_2.a_3.k
                composer.t(-483455358)
                val columnArrangement = v0.c_2.c
                val cardPolicy = v0.m_2.a(columnArrangement, startAlignment, composer)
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
                a0.r_2.K(0, cardContent, b2_2.m(composer, composer, cardPolicy, setMeasurePolicy, composer, cardDensity, setDensity, composer, cardLayoutDirection, setLayoutDirection, composer, cardViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341)
                val imageUrl = contest?.imageUrl
                val painter = kotlin.jvm.internal.k_2.X(imageUrl, composer)
                val contentScale = l2.f_2.a_2.a
                l1_2.a(painter, null, y_2.F(h1_2.f(h1_2.g(modifier, 150f)), a1.h_2.e(corner, corner, 0f, 0f, 12)), null, contentScale, 0f, null, composer, 24624, 104)
                val contestId = contest?.id
                // The label joins the size of getCompletedBars for this contest with the number of
                // its bar orders. For example, 3 and 5 give "3/5 Completed".
                val completedText = StringBuilder()
                    .append(viewModel.getCompletedBars(contestId!!).size)
                    .append('/')
                    .append(contest!!.barOrders.size)
                    .append(" Completed")
                    .toString()
                val white = x1.q_2.f
                val completedStyle = t2.x_2(white, kotlin.jvm.internal.k_2.A(11), null, null, fontFamily, 0L, null, null, 0L, 262108)
                s5_2.b(completedText, ke.d_2.T1(modifier, 0f, smallGap, 0f, 0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, completedStyle, composer, 48, 0, 65532)
                val trackColor = x1.q_2.c(x1.q_2.b, 0.25f)
                // The progress value divides the size of getCompletedOrders, a different call from
                // the label's getCompletedBars, by the bar order count. For example, 3 of 4 gives
                // 0.75. The division is in floats, so an empty barOrders list yields NaN or
                // Infinity rather than throwing.
                val completedCount = viewModel.getCompletedOrders(contest.id).size.toFloat()
                val orderCount = contest.barOrders.size
                v2_2.b(completedCount / orderCount, ke.d_2.T1(modifier, 0f, smallGap, 0f, smallGap, 5), white, trackColor, composer, 3504, 0)
                composer.H()
                composer.H()
                composer.p()
                composer.H()
                composer.H()

                // Description, prize details and rules
                composer.t(-483455358)
                val detailsPolicy = v0.m_2.a(columnArrangement, startAlignment, composer)
                composer.t(-1323940314)
                val detailsDensity = composer.B(densityLocal) as h3.b_2
                val detailsLayoutDirection = composer.B(layoutDirectionLocal) as h3.j_2
                val detailsViewConfiguration = composer.B(viewConfigurationLocal) as m2_2
                // This column takes the plain modifier with no padding of its own. The spacing
                // comes from each text's S1 or T1 values.
                val detailsContent = l2.q_2.b(modifier)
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
                a0.r_2.K(0, detailsContent, b2_2.m(composer, composer, detailsPolicy, setMeasurePolicy, composer, detailsDensity, setDensity, composer, detailsLayoutDirection, setLayoutDirection, composer, detailsViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341)
                val description = contest.description ?: ""
                s5_2.b(description, ke.d_2.S1(modifier, gap, horizontalPadding, gap, verticalPadding), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65532)
                composer.t(-2111200531)
                val prizeDetails = contest.prizeDetails
                // isNullOrEmpty hides both the heading and the body for null or "" values.
                // Whitespace-only text is still shown.
                if (!prizeDetails.isNullOrEmpty()) {
                    s5_2.b("Prize Details", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 6, 0, 65534)
                    s5_2.b(prizeDetails, ke.d_2.S1(modifier, gap, horizontalPadding, gap, verticalPadding), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65532)
                }
                composer.H()
                composer.t(-2111199705)
                val officialRules = contest.officialRules
                // Same rule as prize details: the heading and body appear together or not at all.
                if (!officialRules.isNullOrEmpty()) {
                    s5_2.b("Official Rules", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 6, 0, 65534)
                    s5_2.b(officialRules, ke.d_2.S1(modifier, gap, horizontalPadding, gap, verticalPadding), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65532)
                }
                composer.H()
                // This heading appears whether or not any bar matches in the lookup below.
                s5_2.b("Participating Locations", ke.d_2.T1(modifier, 0f, 0f, 0f, 24f, 7), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
                y_2.d(d1_2.s(h1_2.g(h1_2.e(modifier, 1f), 1f), androidx.activity.n_2.f(Color.parseColor("#EEEEEE"))), composer, 0)
                composer.H()
                composer.H()
                composer.p()
                composer.H()
                composer.H()
            }
            // Scans the manager's deals in order and takes the first one whose id equals this
            // item's id. With no match, nothing is drawn for the entry beyond the header on index
            // 0.
            val bar = viewModel.getDealsFromManager().values.find { it.id == barOrder.id }
            if (bar != null) {
                // showBarDetails gets a literal true plus flags built from changedFlags. Bits
                // 0x380, 0x1c00 and 0xe000 are copied as they are, bits 0x70000 are shifted left
                // by 3 into 0x380000, and 0x30048 is always set. For example, changedFlags 0x10080
                // gives 0x80000 | 0x80 | 0x30048 = 0xB00C8.
                BarDetails.showBarDetails(bar, dealSelector, expandedState, pinnedState, scrollState, true, favoriteState, DealClickHandler(viewModel, favoriteState, dealSelector, listState, context, expandedState, pinnedState, scrollState), DealSelectHandler(viewModel, dealSelector, listState, context), composer, ((changedFlags shl 3) and 0x380000) or (changedFlags and 0x380) or 0x30048 or (changedFlags and 0x1c00) or (changedFlags and 0xe000));
            }
        } else {
            // Reached only when the check on dirty and composer.j() chose to skip the body.
            composer.D()
        }
    }
}
