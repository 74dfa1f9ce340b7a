/*
 * As a task continuation, logs a journey_redemption analytics event with the journey and bar ids,
 * then tells the view model half a second later that the journey was redeemed.
 */
package app.deal

import android.os.Handler
import androidx.core.os.bundleOf
import app.model.Bar
import app.model.Contest as Journey
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.beldato.beldato.ui.map.MapViewModel

class JourneyRedemptionLogger<T>(
    private val journey: Journey,
    private val bar: Bar,
    private val viewModel: MapViewModel,
) : Continuation<T, Boolean> {

    override fun then(task: Task<T>): Boolean {
        val bundle = bundleOf(
            "journey_id" to journey.id,
            "bar_id" to bar.id,
        )
        viewModel.analytics.logEvent("journey_redemption", bundle)
        // The task's result is not read. The returned Boolean comes from postDelayed, which is
        // true when the callback was queued.
        return Handler().postDelayed({ viewModel.onJourneyRedeemed(journey) }, 500L)
    }
}
