/*
 * Lays out a bar's redemption history screen in a ConstraintLayout: a black top bar with a back
 * control, the selected bar's round image, a HISTORY header, a list of past redemptions, a fading
 * search caption and an optional rating overlay. Everything shown is read from HistoryViewModel
 * state and the caller's MutableStates, so the screen recomposes when they change. Tapping a row
 * writes its deal into searchText, which shows the caption. The back control unwinds these layers
 * one at a time before it leaves the screen.
 */
package photo

import android.graphics.Color.parseColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.beldato.beldato.ui.map.MapViewModel
import app.components.BackTopBar as BackButton
import style.ShadowDefaults.contentScale as profileContentScale
import style.ShadowDefaults.elevation as profileElevation
import style.ShadowDefaults.color as profileShadowColor
import ui.rating.rating

@Composable
fun HistoryContent(
    viewModel: HistoryViewModel,
    listState: LazyListState,
    searchText: MutableState<String>,
    isLoading: MutableState<Boolean>,
    navigator: NavHostController,
    mapState: MapViewModel?
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
        ) {
        // One reference per constrained child; each is attached once below through constrainAs.
        val (backButton, barImage, historyList, historyHeader, searchInfo, loading) = createRefs()

        // Back Button
        Row(
            modifier = Modifier
                .constrainAs(backButton) {
                    top.linkTo(parent.top)
                }
                .background(Color.Black)
                .height(80.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton {
                // Back closes the newest layer first: the rating overlay if open, then a non-empty
                // search caption, and pops the navigation stack only when both are clear. With
                // loading true and a search set, three presses close the overlay, clear the
                // search, then navigate back.
                when {
                    isLoading.value -> isLoading.value = false
                    searchText.value != "" -> searchText.value = ""
                    else -> navigator.popBackStack()
                }
            }
        }

        // Bar image
        val imageUrl = viewModel.selectedBar.value?.imgUrl
        // Coil loads imageUrl asynchronously and redraws the Image when it arrives; imageUrl is
        // null while selectedBar is null.
        val painter = rememberAsyncImagePainter(imageUrl)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .height(125.dp)
                .width(125.dp)
                .constrainAs(barImage) {
                    // Linking both start and end to the parent centers the image horizontally,
                    // directly under the black bar.
                    top.linkTo(backButton.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .shadow(profileElevation, CircleShape, spotColor = profileShadowColor)
                .background(Color.White),
            contentScale = profileContentScale
        )

        // Title with divider
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .constrainAs(historyHeader) {
                    // Pinned to the start only, so the header sits at the left edge below the
                    // image, pushed down by its 16 dp top padding.
                    top.linkTo(barImage.bottom)
                    start.linkTo(parent.start)
                }
        ) {
            Text(
                text = "HISTORY",
                modifier = Modifier,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The divider appears only once history has entries, so an empty or not yet loaded
            // list shows just the title.
            if(viewModel.history.value.isNotEmpty()) {
                Spacer(modifier = Modifier
                    .padding(top = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color(parseColor("#EEEEEE")))
                )
            }
        }

        // History list
        LazyColumn(
            modifier = Modifier
                .constrainAs(historyList) {
                    // Only the top is constrained, so the list starts under the header and keeps
                    // its natural height.
                    top.linkTo(historyHeader.bottom)
                },
            state = listState
        ) {
            // Each row shows the bar name, but a tap copies the redemption's deal text, not its
            // name, into searchText.
            items(viewModel.history.value) { redemption ->
                Text(
                    text = redemption.barName,
                    modifier = Modifier
                        .clickable { searchText.value = redemption.deal }
                )
            }
        }

        // Shown whenever searchText is non-empty; only the entry fades in over 500 ms, while the
        // exit keeps AnimatedVisibility's default transition.
        AnimatedVisibility(
            visible = searchText.value != "",
            modifier = Modifier
                .constrainAs(searchInfo) {
                    bottom.linkTo(parent.bottom)
                },
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 500
                )
            )
        ) {
            Text(text = searchText.value)
        }

        //Isloading
        if(isLoading.value){
            // Declared last so it draws over the other children, filling the screen from the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(loading) {
                        top.linkTo(parent.top)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Requires selectedBar and mapState to be non-null whenever isLoading is true, or
                // the !! throws; the trailing lambda closes the overlay by clearing isLoading.
                rating(navigator, viewModel.selectedBar.value!!, mapState!!) {
                    isLoading.value = false
                }
            }
        }
    }
}
