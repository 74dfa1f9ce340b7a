/*
 * Builds the app's animated navigation graph by mapping each route string to a screen composable.
 * A stored flag picks the start destination: until it is true the user lands on
 * location_permission, and after that directly on map_screen. Routes with a path segment declare
 * it as a string argument and read it from their back stack entry. payment_screen instead reads
 * its inputs from the previous entry's saved state. The caller's drawer state, Google Pay
 * launcher, payment view model and coupon and bar states are passed down, so the screens that use
 * them share one instance each.
 */
package app.navigation

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.account.LoginScreen
import app.account.RegisterScreen
import app.account.SetupScreen
import app.account.WebViewScreen
import app.history.HistoryScreen
import app.model.Plan
import app.payment2.PaymentScreen
import app.payment2.PaymentViewModel
import app.navdrawer.LoginScreenRecomposer as PolicyWebViewScreen
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.beldato.beldato.ui.map.MapScreen
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavHost(
    drawerState: DrawerState,
    navController: NavHostController,
    launcher: GooglePayPaymentMethodLauncher,
    viewModelPay: PaymentViewModel,
    coupon: MutableState<String>,
    bar: MutableState<String?>
) {
    val context = LocalContext.current
    // The preferences file and the boolean key have the same name. The flag is read directly on
    // each composition rather than observed, so writing it does not by itself cause a
    // recomposition.
    val preferences = context.getSharedPreferences(
        "loc_screen_shown",
        Context.MODE_PRIVATE
    )
    // A missing key counts as false, so a first launch starts on location_permission.
    val locScreenShown = preferences.getBoolean(
        "loc_screen_shown",
        false
    )

    // Goes to the map whether or not the permission was granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        navController.navigate("map_screen")
    }
    AnimatedNavHost(
        navController = navController,
        startDestination = if (locScreenShown) "map_screen" else
            "location_permission",
    ) {
        // This route gets the preferences and the permission launcher, whose result callback above
        // navigates to map_screen.
        composable("location_permission") {
            PreferenceToggleRoute(preferences, permissionLauncher)(this, it)
        }
        composable(
            "forgot_screen",
        ) {
            InfoRoute(navController)(this, it)
        }
        composable(
            "login_screen",
        ) {
            LoginScreen(navController)
        }
        composable(
            "register_screen",
        ) {
            RegisterScreen(navController)
        }
        composable(
            "setup_screen",
        ) {
            SetupScreen(navController)
        }

        // If the entry has no arguments bundle, the !! throws. A missing value is turned into the
        // text "null" by toString before it reaches HistoryScreen.
        composable(
            "history_screen/{back}",
            arguments = listOf(navArgument("back",
                StringNavArgument))
        )
        { navBackStackEntry ->
            val arg = navBackStackEntry.arguments!!.getString("back").toString()
            HistoryScreen(navController,
                drawerState,
                arg)
        }
        // Entering slides in from a 5000-pixel offset over 250 ms, while popping back to it fades
        // in over 5 ms.
        composable(
            "details_screen",
            enterTransition = SlowFadeTransition,
            popEnterTransition = InstantFadeTransition
        ) {
            // This route draws nothing.
        }

        composable(
            "web_view_screen",
        ) {
            WebViewScreen(navController, drawerState)
        }
        composable(
            "payment_screen",

            ) {
            // The plan is stored under "plan" on the previous back stack entry. When it is absent,
            // the let block is skipped and the route draws nothing.
            val passedData =
                navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.getSerializable("plan")
            passedData?.let {
                // Both flags are cleared each time this entry enters composition with a plan,
                // before PaymentScreen is drawn; recompositions leave them alone.
                remember {
                    viewModelPay.couponValid.value = false
                    viewModelPay.paymentCompleted.value = false
                    true
                }
                // The plan is read again and cast to Plan, so a value of any other type throws
                // ClassCastException.
                val serializableExtra =
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.getSerializable("plan") as Plan

                // The previous entry must also hold a "coupon" string, or the !! throws.
                // "dealtext" may be absent and is then passed as null.
                PaymentScreen(navController,
                    serializableExtra,
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.getString("coupon")!!,
                    launcher,
                    viewModelPay,
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.getString("dealtext"))

            }
        }

        // Leaving the map fades it out over 4000 ms.
        composable(
            "map_screen",
            exitTransition = FadeInTransition,

            ) {
            MapScreen(navController,
                bar,
                coupon
            )
        }

        // This draws the same MapScreen as the plain route. The details segment is declared as a
        // string but is not read in this block.
        composable(
            "map_screen/{details}",
            arguments = listOf(navArgument("details",
                IdNavArgument))
            ,

            ) {
            MapScreen(navController,
                bar,
                coupon
            )
        }
        // The url argument must be present, or the !! throws. It is passed on unchanged along with
        // the drawer state.
        composable(
            "policy_web_view/{url}",
            arguments = listOf(navArgument("url",
                DetailsNavArgument))
        ) { navBackStackEntry ->
            val arg = navBackStackEntry.arguments!!.getString("url")!!

            PolicyWebViewScreen(navController,
                arg,
                drawerState)

        }
        composable(
            "mahonis_web_view/{url}",
            arguments = listOf(navArgument("url",
                UrlNavArgument))
        ) {
            WebViewRoute(navController)(this, it)

        }

        composable("start_subscription") {
            StringArgRoute(navController, coupon)(this, it)

        }

        composable(
            "photo_screen",

            ) {
            ShiftedArgRoute(navController, drawerState)(this, it)
        }
        composable(
            "cheers_screen",

            ) {
            ArgRoute(navController, drawerState)(this, it)

        }
        composable(
            "profile_screen",
            enterTransition = EnterTransitionSpec,
            popEnterTransition = ExitTransitionSpec
        ) {
            ScreenArgRoute(navController, drawerState)(this, it)


        }

        // This route gets the same launcher and view model as payment_screen, plus the shared
        // coupon state.
        composable(
            "subscription_status_screen",
        ) {
            GooglePayRoute(navController, launcher, viewModelPay, coupon)(this, it)
        }
        composable(
            "unsubscribe_screen",
        ) {
            PlainRoute(navController)(this, it)
        }

        composable("lets_go_screen") {
            SubtextRoute(navController, coupon)(this, it)
        }
        composable("login_register_screen") {

            VersionRoute(navController)(this, it)
        }

    }
}
