/*
 * Builds the map screen inside a caller's ConstraintLayout. It shows a loading row or, once
 * loaded, the map in a nested ConstraintLayout, the search sheet and the pub and deal details,
 * followed by a notice panel, four confirmation dialogs and a prompt. Each layer's visibility is
 * read from the MutableState flags passed in and from MapViewModel state, so flipping those flags
 * in handlers recomposes the layout and adds or removes layers. The aliased handlers receive the
 * same flags and the NavController, which ties each dialog's buttons back to the flags that opened
 * it. Composition itself also writes view-model state: showing search clears the selected deal,
 * and the prompt step sets or resets the prompt flags on each pass.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import app.deals.map.ConfirmDialog
import app.location.LoadingScreen
import app.search.SearchScreen
// The layers' constraints and slide offsets, the search results' handlers and the dialogs'
// actions, under the names this layout gives them.
import com.beldato.beldato.ui.map.FullConstraints as LoadingConstraints
import com.beldato.beldato.ui.map.AllEdgesConstraint as MapContentConstraints
import com.beldato.beldato.ui.map.LinkStartEndConstraints as SearchConstraints
import com.beldato.beldato.ui.map.CenterConstraints as DetailsConstraints
import com.beldato.beldato.ui.map.BottomConstraints as NoticeConstraints
import com.beldato.beldato.ui.map.LinkStartEndAltConstraints as SubscriptionDialogConstraints
import com.beldato.beldato.ui.map.LinkStartEndBottomConstraints as DealLockDialogConstraints
import com.beldato.beldato.ui.map.LanguagePickerDialogScamRedInd as CouponAppliedDialogConstraints
import com.beldato.beldato.ui.map.MapProgressIndicatorMapProgressIndicatorSubSource as CouponSheetDialogConstraints
import com.beldato.beldato.ui.map.LinkEndAltConstraints as PromptConstraints
import com.beldato.beldato.ui.map.Constant1000Provider as PubInfoEnterOffset
import com.beldato.beldato.ui.map.DefaultDelayProvider as DetailsEnterOffset
import com.beldato.beldato.ui.map.IntToThousandA as DetailsExitOffset
import com.beldato.beldato.ui.map.IntToThousandB as NoticeEnterOffset
import com.beldato.beldato.ui.map.IntToThousandC as NoticeExitOffset
import com.beldato.beldato.ui.map.ThousandIntMapper as PromptEnterOffset
import com.beldato.beldato.ui.map.ThousandIntMapperAlt as PromptExitOffset
import com.beldato.beldato.ui.map.OnDealSelected as SearchSelectHandler
import com.beldato.beldato.ui.map.MapPinClickHandler as SearchSubmitHandler
import com.beldato.beldato.ui.map.PubAddressClassA as SearchCloseHandler
import com.beldato.beldato.ui.map.BottomsheetOptionsSubSource as SubscriptionPromptConfirm
import com.beldato.beldato.ui.map.ResetThreeFlagsAction as SubscriptionPromptDismiss
import com.beldato.beldato.ui.map.OpenSubscriptionOrLoginAction as DealLockConfirm
import com.beldato.beldato.ui.map.DismissFlagAction as DealLockDismiss
import com.beldato.beldato.ui.map.SubscribeOrLoginAction as CouponAppliedConfirm
import com.beldato.beldato.ui.map.BottomsheetOptionsScamIndicator as CouponAppliedDismiss
import com.beldato.beldato.ui.map.BottomsheetOptionsSubPaymentCredExp as CouponSheetConfirm
import com.beldato.beldato.ui.map.BottomsheetOptionsLoginScreen as CouponSheetDismiss

/**
 * Lays out the map screen's layers in the caller's ConstraintLayoutScope. Later children are drawn
 * above earlier ones, so the notice, dialogs and prompt sit above the map, search and details.
 */
// Recomposed only with the ConstraintLayout content that calls it, which resets the scope's
// references first (a recomposition of its own would make new references).
@NonRestartableComposable
@Composable
fun MapScreenContent2(
    mapState: ConstraintLayoutScope,
    onDismissCallback: () -> Unit,
    mapViewModel: MapViewModel,
    showSheet: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    isSubscribed: MutableState<Boolean>,
    showDealLock: MutableState<Boolean>,
    showSubscriptionPrompt: MutableState<Boolean>,
    showCouponApplied: MutableState<Boolean>,
    couponApplied: MutableState<Boolean>,
    showCouponSheet: MutableState<Boolean>,
    searchActive: MutableState<Boolean>,
    context: Context,
    navigator: NavController,
    animationState: State<*>,
    showFilters: MutableState<Boolean>,
    filterActive: MutableState<Boolean>,
    mapReady: MutableState<Int>,
    listState: LazyListState,
    keyboardController: SoftwareKeyboardController?,
    selectedTab: MutableState<Boolean>,
    configuration: Configuration,
    dismissed: MutableState<Boolean>
) {
    // createRefs and constrainAs come from ConstraintLayoutScope here. All eleven references are
    // created on every pass, even those whose layer is not drawn this time.
    with(mapState) {
        // The loading row constrains dialogRef; each dialog below has its own reference.
        val (contentRef, dialogRef, searchRef, pubInfoRef, subscriptionDialogRef, detailsRef, noticeRef, promptRef,
            dealLockDialogRef, couponAppliedDialogRef, couponSheetDialogRef) =
            createRefs()
        // While loading, the loading row replaces only the map, search and details. The notice and
        // dialogs after the if/else are still checked, and the prompt is held back by its own
        // loading test.
        if (mapViewModel.screenState.isLoading.value) {
            // LoadingConstraints places the row through dialogRef, the only reference the loading
            // branch uses.
            Row(modifier = Modifier.constrainAs(dialogRef, LoadingConstraints)) {
                LoadingScreen()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White)
                    .constrainAs(contentRef, MapContentConstraints)
            ) {
                // The map gets a ConstraintLayout of its own, so MapScreenContent3 receives that
                // inner scope as this and its references stay apart from the ones created here.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                        // The card size passed on is recomputed on each pass by passCardSize from
                        // animationState and the view model.
                        MapScreenContent3(
                            this, {},
                            mapViewModel,
                            searchActive,
                            "MapScreen",
                            context,
                            navigator,
                            passCardSize(animationState, mapViewModel),
                            showFilters,
                            filterActive,
                            4000L,
                            showSheet,
                            mapReady,
                            listState,
                            showSubscriptionPrompt,
                            showDealLock
                        )
                    }
                }
            }
            // Search is composed after the map column, so it is drawn over the map while showSheet
            // is true.
            if (showSheet.value) {
                // Opening the search clears the current deal selection
                mapViewModel.selection.selectedDeal.value = null
                Column(modifier = Modifier.fillMaxSize().constrainAs(searchRef, SearchConstraints)) {
                    // All three handlers share showSheet, the keyboard controller, the context and
                    // the view model.
                    SearchScreen(
                        navigator,
                        searchActive,
                        showSheet,
                        SearchSelectHandler(context, showSheet, keyboardController, mapViewModel),
                        SearchSubmitHandler(context, showSheet, keyboardController, mapViewModel),
                        SearchCloseHandler(context, showSheet, keyboardController, mapViewModel)
                    )
                }
            }
            // Visible only when showPubInfo is set and a pub is selected. It slides in over 500 ms
            // with an offset from PubInfoEnterOffset but leaves with a 10 ms fade, so it
            // disappears almost at once.
            AnimatedVisibility(
                visible = mapViewModel.showPubInfo.value && mapViewModel.selectedPub.value != null,
                enter = slideInVertically(tween(500), PubInfoEnterOffset),
                exit = fadeOut(tween(10))
            ) {
                // No constrainAs is applied here; the parent scope and pubInfoRef go to
                // PubDetailsAnimatedContent, and its result is invoked with this
                // AnimatedVisibilityScope.
                PubDetailsAnimatedContent(mapState, pubInfoRef, navigator, mapViewModel)(this)
            }
            // Because showing search nulls selectedDeal, the details panel slides out whenever the
            // search sheet is open.
            AnimatedVisibility(
                visible = mapViewModel.selection.selectedDeal.value != null,
                modifier = Modifier.constrainAs(detailsRef, DetailsConstraints),
                enter = slideInVertically(tween(500), DetailsEnterOffset),
                exit = slideOutVertically(tween(500), DetailsExitOffset)
            ) {
                // Receives showDealLock and showSubscriptionPrompt, the same flags that open the
                // two subscription dialogs below.
                MapAnimatedContent(selectedTab, configuration, mapViewModel, showDealLock, showSubscriptionPrompt)
            }
        }
        // Sits outside the if/else, so the notice can slide in even while the loading row is
        // shown.
        AnimatedVisibility(
            visible = mapViewModel.notice.isVisible.value,
            modifier = Modifier.constrainAs(noticeRef, NoticeConstraints),
            enter = slideInVertically(tween(500), NoticeEnterOffset),
            exit = slideOutVertically(tween(500), NoticeExitOffset)
        ) {
            // ShowPubPanelAnimated returns content that is then invoked with this
            // AnimatedVisibilityScope.
            ShowPubPanelAnimated(mapViewModel)(this)
        }
        // && binds tighter than ||, so this reads (no active subscription and a non-empty query
        // and not subscribed) or showDealLock. For example, with showDealLock true the dialog
        // shows even when hasActiveSubscription is true. With showDealLock false, a query of "pub"
        // shows it only when both subscription checks are false.
        if (!mapViewModel.hasActiveSubscription.value && searchQuery.value != "" && !isSubscribed.value ||
            showDealLock.value
        ) {
            Row(modifier = Modifier.constrainAs(subscriptionDialogRef, SubscriptionDialogConstraints)) {
                // Confirm gets showSubscriptionPrompt, isSubscribed and the navigator; dismiss
                // gets showSubscriptionPrompt, isSubscribed and showDealLock.
                ConfirmDialog(
                    title = "Wait!",
                    message = "To be able to see this deal, you need an active subscription. Do you want to sign up so you can unlock all BarPerks deals?",
                    confirmButtonText = "Sign Up",
                    onConfirm = SubscriptionPromptConfirm(showSubscriptionPrompt, isSubscribed, navigator),
                    onDismiss = SubscriptionPromptDismiss(showSubscriptionPrompt, isSubscribed, showDealLock)
                )
            }
        }
        // Same text as the dialog above but driven by showSubscriptionPrompt alone. If both
        // conditions hold, both dialogs are composed and this later one is drawn over the first.
        if (showSubscriptionPrompt.value) {
            Row(modifier = Modifier.constrainAs(dealLockDialogRef, DealLockDialogConstraints)) {
                // Both handlers get only showSubscriptionPrompt, plus the navigator for confirm.
                ConfirmDialog(
                    title = "Wait!",
                    message = "To be able to see this deal, you need an active subscription. Do you want to sign up so you can unlock all BarPerks deals?",
                    confirmButtonText = "Sign Up",
                    onConfirm = DealLockConfirm(showSubscriptionPrompt, navigator),
                    onDismiss = DealLockDismiss(showSubscriptionPrompt)
                )
            }
        }
        // Shown only when showCouponApplied is set, couponApplied is still false and accountId
        // equals the empty string. Both handlers get the two coupon flags.
        if (showCouponApplied.value && !couponApplied.value && mapViewModel.accountId.value == "") {
            Row(modifier = Modifier.constrainAs(couponAppliedDialogRef, CouponAppliedDialogConstraints)) {
                ConfirmDialog(
                    title = "Coupon Applied",
                    message = "You'll see the coupon code applied when you get to the \"Choose a plan screen\"",
                    confirmButtonText = "Sign Up",
                    onConfirm = CouponAppliedConfirm(showCouponApplied, couponApplied, navigator),
                    onDismiss = CouponAppliedDismiss(showCouponApplied, couponApplied)
                )
            }
        }
        // Differs from the dialog above in its triggering flag, showCouponSheet, and its message.
        if (showCouponSheet.value && !couponApplied.value && mapViewModel.accountId.value == "") {
            Row(modifier = Modifier.constrainAs(couponSheetDialogRef, CouponSheetDialogConstraints)) {
                // The confirm handler receives couponApplied and the navigator but not
                // showCouponSheet; dismiss receives both flags.
                ConfirmDialog(
                    title = "Coupon Applied",
                    message = "Sign up and you’ll see the coupon code applied when you get to the “Choose a plan” screen.",
                    confirmButtonText = "Sign Up",
                    onConfirm = CouponSheetConfirm(couponApplied, navigator),
                    onDismiss = CouponSheetDismiss(showCouponSheet, couponApplied)
                )
            }
        }
        // The prompt is offered at exactly one or five entries; otherwise its flags are reset
        val promptVisible = when {
            // With a null currentUser the safe call yields null, so a single redemption with no
            // user or no opt-in answer gives true.
            mapViewModel.redemptions.size == 1 && mapViewModel.currentUser.value?.optedIn == null -> {
                // Written on each composition pass that takes this branch, so showPrompt follows
                // the redemption count rather than being set once.
                mapViewModel.screenState.showPrompt.value = true
                true
            }
            // At five redemptions, optedIn false or null (including a null currentUser) prompts
            // again; only optedIn == true skips it.
            mapViewModel.redemptions.size == 5 && mapViewModel.currentUser.value?.optedIn != true -> {
                mapViewModel.screenState.showPrompt.value = true
                true
            }
            else -> {
                // Clearing promptDismissed here means a dismissal lasts only while the count stays
                // at one or five. A count going from one to two and later to five shows the prompt
                // again.
                mapViewModel.screenState.promptDismissed.value = false
                mapViewModel.screenState.showPrompt.value = false
                false
            }
        }
        // Besides the count rule, the prompt stays hidden after a dismissal, during loading and
        // while the pub info panel is open. For example, five redemptions, optedIn false, not
        // dismissed, not loading and no pub info slides it in.
        AnimatedVisibility(
            visible = promptVisible && !mapViewModel.screenState.promptDismissed.value &&
                !mapViewModel.screenState.isLoading.value && !mapViewModel.showPubInfo.value,
            modifier = Modifier.constrainAs(promptRef, PromptConstraints),
            enter = slideInVertically(tween(500), PromptEnterOffset),
            exit = slideOutVertically(tween(500), PromptExitOffset)
        ) {
            // The dismissed flag goes to AnimatedMapContent, whose returned content is invoked
            // with this AnimatedVisibilityScope, as for the notice and pub panels.
            AnimatedMapContent(dismissed, mapViewModel)(this)
        }
    }
}
