/*
 * Renders the search screen: a top bar, a rounded text field, and below it either recent cities
 * and recent bars when the field is empty or the live match list when it holds text. Each
 * keystroke filters the Bar values from vm.dealManager by name and vm.cityList by searchName, then
 * rebuilds vm.barList with matching bars first and matching cities after. On every resume the
 * recent maps are cleared and, for a signed-in user, refilled from Firestore and loadRecentCities.
 * All list state lives in the view model, so the composable keeps only the query text, two scroll
 * states and a logging flag. Taps on rows go to the locClicked, barClicked and cityClicked
 * callbacks supplied by the caller.
 */
package app.search

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.model.Bar
import app.model.RecentEntry
import app.search.BarSearchViewModel as SearchBarViewModel
import app.search.DistanceComparator as RecentCityComparator
import app.search.ResultComparator as RecentBarComparator
import style.ShadowDefaults as Shadows
import app.core.GeoUtils as SessionManager
import app.theme.ColorPalette
import app.deals.map.ProfileScreen as TopBar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.beldato.beldato.ui.map.OnLifecycleEvent
import java.util.Locale
import ui.theme.AppFonts

/**
 * The opt-in is needed for LocalSoftwareKeyboardController, which this Compose API marks as
 * experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchScreen(
    nav: NavController?,
    drawerState: MutableState<Boolean>,
    searchVisible: MutableState<Boolean>,
    locClicked: (Bar) -> Unit,
    barClicked: (Bar) -> Unit,
    cityClicked: (Bar) -> Unit
) {
    val recentCitiesState = rememberLazyListState()
    // This one state backs both the recent-bars column and the results column, so the scroll
    // position carries over when the view switches between them.
    val resultsState = rememberLazyListState()
    // The query text decides which branch renders below the field: empty shows the recent
    // sections, anything else shows vm.barList.
    val searchBarState = remember { mutableStateOf("") }
    val softKeyboardController = LocalSoftwareKeyboardController.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the lists
    // survive recomposition and are shared by every read in this screen.
    val vm: SearchBarViewModel = viewModel()
    val ctx = LocalContext.current

    // Reload the user's subscriptions and recent bars every time the screen resumes
    OnLifecycleEvent { owner, event ->
        if (event === Lifecycle.Event.ON_RESUME) {
            // Both recent maps are emptied before reloading; for a signed-out user they stay
            // empty, so the recent sections render no rows.
            vm.favoriteBars.clear()
            vm.recentEntries.clear()
            if (FirebaseAuth.getInstance().currentUser != null) {
                if (FirebaseAuth.getInstance().currentUser != null) {
                    // The fetched subscription documents are not read here; a successful fetch
                    // only triggers vm.listenRedemptions().
                    FirebaseFirestore.getInstance().collection("users")
                        .document(FirebaseAuth.getInstance().uid.toString() + "")
                        .collection("subscriptions").get()
                        .addOnSuccessListener { result ->
                            vm.listenRedemptions()
                        }
                }
                if (FirebaseAuth.getInstance().currentUser != null) {
                    // continueWith runs whether the query succeeds or fails, so the recent bars
                    // (RecentLoadContinuation, mode 0) are read once the query settles.
                    FirebaseFirestore.getInstance().collection("users")
                        .document(FirebaseAuth.getInstance().uid!!)
                        .collection("recentBars").get().continueWith { task ->
                            RecentLoadContinuation(vm, 0).then(task)
                        }
                }
                // Runs right after the two queries are started, not after they finish, so recent
                // cities may arrive before or after the recent bars.
                vm.loadRecentCities()
            }
        }
    }

    // The screen view is logged only once
    val tracked = remember { mutableStateOf(false) }
    // remember keeps the flag across recompositions, so the screen view is logged once each time
    // this composable enters composition, not on every redraw.
    if (!tracked.value) {
        SessionManager.logScreen(ctx, "Search", "SearchScreen")
        tracked.value = true
    }

    // The column fills the whole screen so the results list below the field can take the remaining
    // height.
    val colModifier = Modifier.fillMaxSize().background(ColorPalette.screenBackground)
    Column(modifier = colModifier, verticalArrangement = Arrangement.Top) {
        Row {
            TopBar(Modifier, drawerState, nav)
        }
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            TextField(
                value = searchBarState.value,
                onValueChange = { txt ->
                    searchBarState.value = txt
                    if (searchBarState.value != "") {
                        // The filter runs synchronously inside this callback; when isLoading is
                        // already true the keystroke skips filtering and vm.barList keeps its
                        // previous contents.
                        if (!vm.isLoading.value) {
                            vm.isLoading.value = true
                            // Example: "  Blue Moon " becomes "blue moon", which matches a bar
                            // named "The Blue Moon Tap" because both sides are lowercased with
                            // Locale.ROOT before contains.
                            val cleaned = searchBarState.value.trim().lowercase(Locale.ROOT).trim()
                            // The temporary maps are cleared so matches from the previous query do
                            // not carry into this one.
                            vm.searchBarList.clear()
                            vm.searchCityList.clear()
                            vm.dealManager.value.getDealsManager().values.forEach { bar ->
                                if ((bar.name?.lowercase(Locale.ROOT)?.contains(cleaned.lowercase(Locale.ROOT)) == true)
                                ) {
                                    // Keyed by bar id, so two deals for the same bar collapse into
                                    // one entry; a bar with a null id throws here.
                                    vm.searchBarList[bar.id!!] = bar
                                }
                            }
                            // City entries are matched against searchName without lowercasing that
                            // side, so only the query is normalised here.
                            vm.cityList.values.forEach { bar ->
                                if (bar.searchName?.contains(cleaned) == true) {
                                    // Keyed by name, so two cities with the same name keep only
                                    // the last one seen; a null name throws.
                                    vm.searchCityList[bar.name!!] = bar
                                }
                            }
                            // isLoading is released before barList is rebuilt, so the next
                            // keystroke can filter again.
                            vm.isLoading.value = false
                            vm.barList.clear()
                            // Bars are added first, ordered by BarRankComparator, so they always
                            // sit above the city matches added next.
                            vm.barList.addAll(vm.searchBarList.values.sortedWith(BarRankComparator<Bar>()))
                            // Cities follow the bars, ordered by BarScoreComparator; the combined
                            // list is what the results column renders.
                            vm.barList.addAll(vm.searchCityList.values.sortedWith(BarScoreComparator<Bar>()))
                            Log.e(vm.tag, "final search = " + vm.barList.size + "")
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(50))
                    .background(Color.White)
                    .shadow(
                        elevation = Shadows.elevation,
                        shape = RoundedCornerShape(50),
                        spotColor = Shadows.color
                    )
                    .border(1.dp, ColorPalette.accent, RoundedCornerShape(50)),
                label = {
                    Text(text = "Search")
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = "clear text",
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clickable {
                                // Emptying the text switches the body back to the recent sections
                                // on the next composition.
                                searchBarState.value = ""
                                // Setting searchVisible to false lets the caller hide the whole
                                // search screen.
                                searchVisible.value = false
                                softKeyboardController?.hide()
                            },
                        tint = Color.Black
                    )
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    softKeyboardController?.hide()
                }),
                shape = RoundedCornerShape(50),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    disabledTextColor = Color.Transparent,
                    backgroundColor = ColorPalette.searchFieldBackground,
                    cursorColor = ColorPalette.accent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
        // An empty query shows the recent cities and recent bars; vm.barList is ignored in this
        // branch even if it still holds earlier results.
        if (searchBarState.value.isEmpty()) {
            Text(
                text = "Recent Cities",
                style = TextStyle(
                    fontFamily = AppFonts.robotoCondensed,
                    fontSize = 16.sp,
                    color = Color.Black
                ),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    bottom = 24.dp
                )
            )
            // Recent cities are read from vm.recentEntries and sorted by RecentCityComparator,
            // then reversed, so they display in the opposite of that comparator's order.
            LazyRow(
                modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 8.dp),
                state = recentCitiesState,
                content = {
                    val recentCities = vm.recentEntries.values.toList()
                        .sortedWith(RecentCityComparator<RecentEntry>()).reversed()
                    items(recentCities) { city ->
                        ResultItemRenderer(
                            result = city,
                            keyboardController = softKeyboardController,
                            clickCity = cityClicked
                        )
                    }
                }
            )
            Text(
                text = "Recent Bars & Breweries",
                style = TextStyle(
                    fontFamily = AppFonts.robotoCondensed,
                    fontSize = 16.sp,
                    color = Color.Black
                ),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp
                )
            )
            // Recent bars come from vm.favoriteBars, sorted with RecentBarComparator and reversed
            // in the same way as the cities row.
            LazyColumn(
                modifier = Modifier,
                state = resultsState,
                content = {
                    val recentBars = vm.favoriteBars.values.toList()
                        .sortedWith(RecentBarComparator()).reversed()
                    items(recentBars) { bar ->
                        ResultListContent(
                            bar,
                            softKeyboardController,
                            vm = vm,
                            clickCity = cityClicked,
                            clickBar = barClicked,
                            clickLocation = locClicked
                        )
                    }
                }
            )
        } else {
            // Every row reports the same null content type through NullReturningFunction, so
            // Compose may reuse any row's composition for any other, bar or city alike.
            LazyColumn(
                modifier = Modifier,
                state = resultsState,
                content = {
                    items(vm.barList, contentType = NullReturningFunction) { bar ->
                        ResultListContent(
                            bar,
                            softKeyboardController,
                            vm = vm,
                            clickCity = cityClicked,
                            clickBar = barClicked,
                            clickLocation = locClicked
                        )
                    }
                }
            )
        }
    }
}
