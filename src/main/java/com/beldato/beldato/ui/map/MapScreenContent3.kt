/*
 * Lays out the map screen's overlay controls inside a caller-supplied ConstraintLayoutScope: a
 * loading view, a tappable search row at the top, style, action and location buttons on the right,
 * a bar carousel and a search-this-area button along the bottom, a new-bar banner, a dark pass
 * card and a user sheet. Almost every visibility choice and text is read from MapViewModel state,
 * so changes to those values drive recomposition. The MutableState parameters are mostly passed on
 * to child composables, which read or write them. Vertical placement starts from the search row:
 * the loading row, the banner and the style button link below it, and the action buttons link
 * below the style button.
 */
package com.beldato.beldato.ui.map

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import app.icon.FaIcon as FontIcon
import ui.theme.AppFonts
import icons.AppIcons
import app.deals.map.ProfileScreen as MapSearchBar
import style.ShadowDefaults
import app.theme.ColorPalette

// Recomposed only with the ConstraintLayout content that calls it, which resets the scope's
// references first (a recomposition of its own would make new references).
@NonRestartableComposable
@Composable
fun MapScreenContent3(
    constraints: ConstraintLayoutScope,
    onListItemClick: () -> Unit,
    viewModel: MapViewModel,
    pendingUserState: MutableState<Boolean>,
    isLocationGranted: String,
    context: Context,
    isScrolling: NavController,
    listHeight: State<Size>,
    pendingTracking: MutableState<Boolean>,
    barCache: MutableState<Boolean>,
    animDurationMs: Long,
    hasAdjustedOnPlaceInfo: MutableState<Boolean>,
    pendingSelectedBar: MutableState<Int>,
    mapState: LazyListState,
    locationPendingSaver: MutableState<Boolean>,
    hasShownPermissionDialog: MutableState<Boolean>
) {
    // constrainAs, createRefs and parent are members of ConstraintLayoutScope, so every child
    // below must be built inside this receiver block.
    with(constraints) {
        // Each destructured reference is meant to be bound by one child through constrainAs. Links
        // such as colShowMinimizePG4.bottom resolve to whichever composable bound that reference.
        val (col4ItemsSection4, col3ItemsSection4, map4Section4, card1SearchView4, col1SearchView4, colShowMinimizePG4, txt2GamePG4, global4VModel) = createRefs()
        val movingOverlayRef = createRef()
        val sheetRef = createRef()

        // Loading row sits full width just below the search row. Its content is composed only
        // while isLoading is true, so otherwise the row is empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(col4ItemsSection4) { top.linkTo(colShowMinimizePG4.bottom) }
        ) {
            if (viewModel.isLoading.value) {
                // The factory runs once when the view enters composition and gets the Compose
                // context as `it`. The view is dropped when isLoading turns false and the if
                // leaves composition.
                AndroidView(factory = { viewModel.createLoadingView(it) }, modifier = Modifier)
            }
        }

        // Fixed 60 dp row pinned to the parent top; it is the anchor the loading row, banner and
        // style button link under. A tap passes the context and the isLocationGranted string to
        // onSearchClick.
        Row(
            modifier = Modifier
                .clickable { viewModel.onSearchClick(context, isLocationGranted) }
                .height(60.dp)
                .constrainAs(colShowMinimizePG4) { top.linkTo(parent.top) }
        ) {
            // pendingUserState handed here is the same state that later picks the sheet's height
            // and shows UserSheet.
            MapSearchBar(Modifier.fillMaxHeight(), pendingUserState, isScrolling)
        }

        // Lifted higher while the bottom card has no height yet.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(card1SearchView4) {
                    end.linkTo(parent.end)
                    // Linking the bottom to the pass card's top keeps the button above the card.
                    // With listHeight height 0f the padding is 85 dp, otherwise 20 dp.
                    bottom.linkTo(txt2GamePG4.top)
                }
                .padding(end = 16.dp, bottom = if (listHeight.value.height == 0f) 85.dp else 20.dp)
                .shadow(elevation = ShadowDefaults.elevation, shape = CircleShape, spotColor = ShadowDefaults.color)
        ) {
            MyLocationButton(context, pendingTracking, viewModel, barCache, animDurationMs)
        }

        // Chained below the style button's reference; ConstraintLayout resolves references
        // regardless of the order children are declared.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 30.dp, end = 16.dp)
                .constrainAs(map4Section4) {
                    top.linkTo(col3ItemsSection4.bottom)
                    end.linkTo(parent.end)
                }
        ) {
            MapActionButtons(viewModel)
        }

        // Style button goes directly under the search row at the right edge, with a circular
        // shadow.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(col3ItemsSection4) {
                    top.linkTo(colShowMinimizePG4.bottom)
                    end.linkTo(parent.end)
                }
                .padding(top = 30.dp, end = 16.dp)
                .shadow(elevation = ShadowDefaults.elevation, shape = CircleShape, spotColor = ShadowDefaults.color)
        ) {
            MapStyleButton(viewModel, hasAdjustedOnPlaceInfo)
        }

        // Full-height column aligned to the parent bottom, so the carousel sits at the bottom
        // edge. Example: zoom 9.4 hides it and zoom 10.0 shows it, if the map is ready and nothing
        // is selected. The lambda `{ it }` starts the slide one full height below.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .constrainAs(col1SearchView4) { bottom.linkTo(parent.bottom) }
        ) {
            // Shown only when zoomed in far enough and no bar is selected.
            AnimatedVisibility(
                visible = viewModel.isReady.value &&
                    viewModel.cameraState.zoom.value.toDouble() > 9.5 &&
                    viewModel.barState.selectedBar.value == null,
                enter = slideInVertically(animationSpec = tween(500)) { it }
            ) {
                // mapState is held by the caller, so the list position it carries outlives the
                // carousel leaving composition while hidden.
                BarCarousel(pendingSelectedBar, mapState, viewModel, locationPendingSaver, hasShownPermissionDialog)
            }
        }

        // && short-circuits, so shouldShowBar and the first-entry lookup run only after
        // hasNewBars() and showNewBarBanner are both true. The first value of newBars, in
        // iteration order, supplies both the id checked here and the name shown.
        if (viewModel.hasNewBars() && viewModel.showNewBarBanner.value &&
            viewModel.shouldShowBar(viewModel.barState.newBars.values.toList()[0].id)
        ) {
            // Banner hangs 30 dp below the search row, 50 dp tall, on 80% opaque black;
            // RoundedCornerShape(5) rounds the corners by 5 percent of the size.
            Row(
                modifier = Modifier
                    .constrainAs(global4VModel) { top.linkTo(colShowMinimizePG4.bottom) }
                    .clickable { viewModel.onNewBarBannerClick() }
                    .padding(top = 30.dp)
                    .height(50.dp)
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(5)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                FontIcon(AppIcons.bannerLeading, Modifier.padding(start = 16.dp, end = 16.dp), 16.dp, Color.White)
                Text(
                    text = "New: ",
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold, fontFamily = AppFonts.RobotoCondensed),
                )
                // Same first entry as in the condition; the values list is rebuilt on each
                // composition.
                Text(
                    text = viewModel.barState.newBars.values.toList()[0].name,
                    style = TextStyle(color = Color.White, fontFamily = AppFonts.RobotoCondensed),
                )
                FontIcon(AppIcons.bannerTrailing, Modifier.padding(start = 16.dp, end = 16.dp), 18.dp, Color.White)
            }
        }

        // Reading isMoving into a local subscribes this column, so it recomposes whenever the
        // camera starts or stops moving.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .constrainAs(movingOverlayRef) { bottom.linkTo(parent.bottom) }
        ) {
            // Moving the camera drops the current selection.
            val isCameraMoving = viewModel.cameraState.isMoving.value
            // SideEffect runs after every successful composition of this column. Example: the
            // camera starts moving, recomposition runs, selectedBar becomes null, and the
            // carousel's no-selection condition becomes true.
            SideEffect {
                if (isCameraMoving) {
                    viewModel.barState.selectedBar.value = null
                }
            }
            // Uses the same isMoving state, so the button slides in from below only while the
            // camera is moving.
            AnimatedVisibility(
                visible = viewModel.cameraState.isMoving.value,
                enter = slideInVertically(animationSpec = tween(500)) { it }
            ) {
                SearchThisAreaButton(viewModel)
            }
        }

        // Bottom-aligned black container; wrapContentHeight makes its height that of the inner
        // card.
        Column(
            modifier = Modifier
                .constrainAs(txt2GamePG4) { bottom.linkTo(parent.bottom) }
                .wrapContentHeight()
                .background(Color.Black)
        ) {
            // listHeight's float width and height are used directly as dp. Example: 360 by 120
            // gives a 360 dp by 120 dp card, and 0 height collapses it.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // With the key Unit the gesture coroutine is never restarted, so it keeps
                        // the values captured at first composition; the MutableState arguments
                        // still read current values.
                        detectPassCardGestures(hasShownPermissionDialog, viewModel, locationPendingSaver, context)
                    }
                    .clickable { onPassCardClick(hasShownPermissionDialog, locationPendingSaver, viewModel) }
                    .size(listHeight.value.width.dp, listHeight.value.height.dp)
                    .background(Color.Black),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Lock icon shows when no Firebase user is signed in or searchVisible is
                    // false. The text colours below use the exact opposite test. currentUser is
                    // not Compose state, so a sign-in change on its own does not recompose this
                    // row.
                    if (FirebaseAuth.getInstance().currentUser == null || !viewModel.searchVisible.value) {
                        FontIcon(AppIcons.locked, Modifier.padding(end = 4.dp), 18.dp, ColorPalette.silver())
                    }

                    // With no selected city the deal text is an empty string.
                    val dealText = viewModel.selectedCity.value?.deal ?: ""

                    Text(
                        dealText,
                        style = TextStyle(
                            color = if (FirebaseAuth.getInstance().currentUser != null && viewModel.searchVisible.value) {
                                // Accent colour only when a user is signed in and searchVisible is
                                // true; silver otherwise.
                                ColorPalette.accent()
                            } else {
                                ColorPalette.silver()
                            },
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.RobotoCondensed,
                            letterSpacing = 2.sp,
                            textAlign = TextAlign.Center
                        ),
                    )
                }

                // Name also falls back to an empty string and is capped at two lines.
                val barName = viewModel.selectedCity.value?.name ?: ""

                Text(
                    barName,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    maxLines = 2,
                    style = TextStyle(
                        color = if (FirebaseAuth.getInstance().currentUser != null && viewModel.searchVisible.value) {
                            Color.White
                        } else {
                            ColorPalette.silver()
                        },
                        fontSize = 20.sp,
                        fontFamily = AppFonts.RobotoCondensed,
                        textAlign = TextAlign.Center
                    ),
                )
                FontIcon(AppIcons.passBadge, Modifier.padding(bottom = 16.dp), 25.dp, ColorPalette.accent())
            }
        }

        // The sheet takes the full height while the user panel is open.
        val sheetModifier = if (pendingUserState.value) {
            // Sheet gesture handling is attached only while the user panel is open.
            Modifier
                .pointerInput(Unit) { detectSheetGestures(isLocationGranted, pendingUserState) }
                .constrainAs(sheetRef) { bottom.linkTo(parent.bottom) }
                .fillMaxHeight()
                .fillMaxWidth()
        } else {
            // While closed, the container takes 80% of the available height.
            Modifier
                .constrainAs(sheetRef) { bottom.linkTo(parent.bottom) }
                .fillMaxHeight(0.8f)
                .fillMaxWidth()
        }
        Column(modifier = sheetModifier) {
            // Enters sliding in from the right by its full width and exits sliding down by its
            // full height, each over 500 ms.
            AnimatedVisibility(
                visible = pendingUserState.value,
                modifier = Modifier.fillMaxSize(),
                enter = slideInHorizontally(animationSpec = tween(500)) { it },
                exit = slideOutVertically(animationSpec = tween(500)) { it },
                label = ""
            ) {
                UserSheet(pendingUserState, isScrolling, viewModel)
            }
        }
    }
}
