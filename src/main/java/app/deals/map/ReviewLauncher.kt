/*
 * Starts the Play in-app review flow from stored state; it does nothing without a manager, and
 * needs an Activity context and non-null review info.
 */
package app.deals.map

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewLauncher(
    private val context: Context,
    private val reviewManagerState: MutableState<ReviewManager?>,
    private val reviewInfoState: MutableState<ReviewInfo?>
) {
    suspend fun launch() {
        reviewManagerState.value?.launchReviewFlow(context as Activity, reviewInfoState.value!!)
    }
}
