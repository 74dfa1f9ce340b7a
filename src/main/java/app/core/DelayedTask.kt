/*
 * A Runnable that carries one of two jobs, chosen by the constructor through kind. Kind 0 fails a
 * launcher request and cancels its future if the future is still pending. Kind 1 updates the
 * session for an activity event. It reads and replaces the shared ActivityTracker.currentSession,
 * logs activation and deactivation through SessionLogger, and saves the session at the end.
 */
package app.core

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import futures.FutureAdapter
import sdk.Sdk
import settings.AppSettings
import settings.SettingsManager
import tracking.ActivityTracker
import tracking.SessionInfo
import tracking.SessionLogger
import java.util.concurrent.TimeoutException

class DelayedTask : Runnable {
  /**
   * target, subject and timestamp change meaning with kind. For kind 0 they are the request, the
   * future and the value shown in the timeout message. For kind 1 they are the context, the event
   * text and the event time.
   */
  val target: Any

  val subject: Any

  val timestamp: Long

  val kind: Int

  constructor(
    `object`: ListenableFuture<*>,
    scale: FutureAdapter.LauncherRequest,
    value: Long,
  ) {
    this.subject = `object`
    this.target = scale
    this.timestamp = value
    kind = 0
  }

  constructor(
    state: Long,
    `object`: Context,
    value: String,
  ) {
    this.timestamp = state
    this.subject = value
    this.target = `object`
    kind = 1
  }

  override fun run() {
    when (kind) {
      0 -> {
        // Fails the pending request when the future has not completed in time.
        val realFuture: ListenableFuture<*> = subject as ListenableFuture<*>
        val excTask: FutureAdapter.LauncherRequest = target as FutureAdapter.LauncherRequest
        // The request is failed before the future is cancelled, and the cancel allows
        // interruption. A future that is already done is left alone.
        if (!realFuture.isDone()) {
          excTask.setException(
            TimeoutException(
              "Cannot complete surfaceList within $timestamp",
            ),
          )
          realFuture.cancel(true)
        }
      }
      else -> {
        // Starts, extends or rolls over the current session for the resumed activity.
        val eventValues: String = subject as String
        val timeNow: Long = timestamp
        val appContext: Context = target as Context
        val resumeTime: Long? = ActivityTracker.currentSession?.lastEventTime
        if (ActivityTracker.currentSession == null) {
          ActivityTracker.currentSession =
            SessionInfo(
              timeNow,
              null,
            )
          val canonicalName: String = ActivityTracker.appId
          SessionLogger.logActivation(
            eventValues,
            canonicalName,
            appContext,
          )
        } else if (resumeTime != null) {
          val timeSinceResumeInMs: Long = timeNow - resumeTime
          var timeout: Int
          // The timeout is in seconds from the app's settings, or 60 when no settings are found.
          val appMen: AppSettings? = SettingsManager.querySettings(Sdk.getApplicationId())
          if (appMen != null) {
            timeout = appMen.sessionTimeoutSeconds
          } else {
            timeout = 60
          }
          // With a 60 s timeout, a last event at 10,000 ms and now at 75,000 ms, the gap of 65,000
          // exceeds 60,000 and the session rolls over. A 5,000 ms gap only counts an interruption,
          // and a gap of 1,000 ms or less changes nothing here.
          if (timeSinceResumeInMs > timeout * 1000) {
            SessionLogger.logDeactivation(
              eventValues,
              ActivityTracker.currentSession,
              ActivityTracker.appId,
            )
            val canonicalName: String = ActivityTracker.appId
            SessionLogger.logActivation(
              eventValues,
              canonicalName,
              appContext,
            )
            ActivityTracker.currentSession =
              SessionInfo(
                timeNow,
                null,
              )
          } else if (timeSinceResumeInMs > 1000) {
            ActivityTracker.currentSession?.let { it.interruptionCount++ }
          }
        }
        // This runs on every path, including for a session whose lastEventTime is null, so the
        // stored time always moves to this event before saving.
        ActivityTracker.currentSession?.lastEventTime = timeNow
        ActivityTracker.currentSession?.save()
      }
    }
  }
}
