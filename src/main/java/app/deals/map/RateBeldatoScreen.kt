/*
 * Shows a prompt with a close icon, a question and two ring buttons, thumbs-down and thumbs-up,
 * and ties the thumbs-up path to the Play in-app review. A ReviewManager is kept across
 * recompositions, and until a ReviewInfo arrives a review request is issued whose listener stores
 * the result in remembered state. Each thumbs button logs a user_feedback analytics event before
 * calling close, and thumbs-down also sets feedBackVis. Thumbs-up counts as a choice only once
 * ReviewInfo is loaded, and then the review flow starts after close(true).
 */
package app.deals.map

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import app.theme.ColorPalette
import ui.theme.AppFonts
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.icon.FaIcon
import app.icon.FaIcons
import kotlinx.coroutines.launch

/**
 * Prompt asking whether the user enjoys Beldato. close receives true when a thumbs choice was
 * recorded and false when dismissed without one.
 */
@Composable
fun RateBeldato(
    rateBeldatoVis: MutableState<Boolean>,
    modifier: Modifier,
    close: (Boolean) -> Unit,
    feedBackVis: MutableState<Boolean>
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val analytics = FirebaseAnalytics.getInstance(context)

    val reviewInfoState = remember { mutableStateOf<ReviewInfo?>(null) }
    // Created once for this composition, from the application context when present and otherwise
    // from the composition's own context.
    val reviewManagerState = remember {
        val contextApp = context.applicationContext ?: context
        mutableStateOf<ReviewManager?>(ReviewManagerFactory.create(contextApp))
    }

    // Runs on each composition while no ReviewInfo is held, so a new request goes out every
    // recomposition until one succeeds; storing a result recomposes, and then this branch is
    // skipped.
    if (reviewInfoState.value == null) {
        val reviewManagerRequestReviewFlow = reviewManagerState.value?.requestReviewFlow()
        if (null != reviewManagerRequestReviewFlow) {
            // Remembered with fixed keys, so the same listener instance is reused across
            // recompositions.
            val onComplete: (Task<ReviewInfo>) -> Unit = remember(reviewInfoState, "RateBeldatoView") {
                { task ->
                    if (task.isSuccessful) {
                        // Writing the state recomposes the screen and enables the review path of
                        // the thumbs-up button.
                        reviewInfoState.value = task.result
                    } else {
                        // On failure the error is only logged, reviewInfoState stays null, the
                        // next composition requests again, and thumbs-up keeps closing with false.
                        FirebaseCrashlytics
                            .getInstance()
                            .log("Rate Beldato Request Review Flow error = ${task.exception?.localizedMessage}")
                        Log.e("RateBeldatoView", "review manager error = ${task.exception}")
                    }
                }
            }
            reviewManagerRequestReviewFlow.addOnCompleteListener(onComplete)
        }
    }

    // The empty click handler keeps taps from reaching the content behind this view
    ConstraintLayout(modifier = modifier.clickable { }) {
        // topRing is the close icon, mainContent is the question text, and bottomRings is the row
        // holding both thumbs buttons.
        val (topRing, mainContent, bottomRings) = createRefs()

        // Close icon at the top-start corner; tapping it calls close(false) because no choice was
        // made.
        FaIcon(
            faIcon = FaIcons.Times,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .constrainAs(topRing) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .clickable { close(false) },
            tint = ColorPalette.goldAccent
        )

        Text(
            text = "Are you enjoying\nBeldato?",
            modifier = Modifier
                .padding(top = 48.dp)
                .constrainAs(mainContent) {
                    // Linked to both parent top and bottom, the padded text is centered
                    // vertically, and the 48 dp top padding puts the visible text below that
                    // center.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            style = TextStyle(
                color = Color.White,
                fontSize = 36.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppFonts.RobotoCondensed,
                textAlign = TextAlign.Center
            )
        )

        Row(
            modifier = Modifier
                .constrainAs(bottomRings) {
                    // The row is vertically centered and placed between the question's end and the
                    // parent's end; wrapContentWidth centers the buttons within the width
                    // fillMaxWidth gives it.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(mainContent.end)
                }
                .fillMaxWidth()
                .wrapContentWidth()
        ) {
            Row(
                modifier = Modifier
                    .size(120.dp, 120.dp)
                    .border(10.dp, ColorPalette.goldAccent, CircleShape)
                    .clickable {
                        // Logs thumbs_up as false with the signed-in user's uid, or an empty
                        // string when no user is signed in.
                        analytics.logEvent(
                            "user_feedback",
                            bundleOf(
                                "thumbs_up" to false,
                                "user_id" to (FirebaseAuth.getInstance().currentUser?.uid ?: "")
                            )
                        )
                        // Set before close(true), so the feedback view is already flagged when the
                        // caller handles the close.
                        feedBackVis.value = true
                        close(true)
                    }
            ) {
                FaIcon(
                    faIcon = FaIcons.ThumbsDown,
                    size = 72.dp,
                    tint = Color.White
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Row(
                modifier = Modifier
                    .size(120.dp, 120.dp)
                    .border(10.dp, ColorPalette.goldAccent, CircleShape)
                    .clickable {
                        // Thumbs-up counts only when a ReviewInfo is loaded; otherwise nothing is
                        // logged and the prompt closes with false, as for a dismissal.
                        if (reviewInfoState.value != null) {
                            analytics.logEvent(
                                "user_feedback",
                                bundleOf(
                                    "thumbs_up" to true,
                                    "user_id" to (FirebaseAuth.getInstance().currentUser?.uid ?: "")
                                )
                            )
                            // close runs before the review flow; the coroutine reads the state
                            // again and skips the flow when the ReviewInfo is missing or the
                            // context is not an Activity.
                            close(true)
                            // Show the in-app review flow
                            coroutineScope.launch {
                                val reviewInfo = reviewInfoState.value
                                val activity = context as? Activity
                                if (reviewInfo != null && activity != null) {
                                    // The returned Task is not observed, so the outcome of the
                                    // review flow is not reported here.
                                    reviewManagerState.value?.launchReviewFlow(activity, reviewInfo)
                                }
                            }
                        } else {
                            close(false)
                        }
                    }
            ) {
                FaIcon(
                    faIcon = FaIcons.ThumbsUp,
                    size = 72.dp,
                    tint = Color.White
                )
            }
        }
    }
}
