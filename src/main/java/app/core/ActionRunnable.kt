/*
 * Runs one deferred job per instance: the constructor captures three untyped arguments and an
 * action code, and run() casts the arguments to the types that code expects before doing the job.
 * Code 0 swaps a live-data observer, and code 1 records a one-time install ping in shared
 * preferences. Codes 2 and 3 finish an auth request through a handler, and any other code passes
 * the three arguments to FirestoreClient. Arguments that do not match the chosen code's expected
 * types make run() throw ClassCastException.
 */
package app.core

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.core.FirestoreClient
import guard.CrashGuard
import login.AuthClient
import login.ExtrasHandler
import login.RequestHandler
import ondevice.InstallPingManager
import ondevice.RemoteEventSender
import sdk.ProviderException
import sdk.ServiceException

/**
 * Runnable that performs one of several actions, chosen by [actionCode],
 * on the three captured arguments.
 */
class ActionRunnable(
    @JvmField val instanceA: Any?,
    @JvmField val instanceB: Any?,
    @JvmField val instanceC: Any?,
    @JvmField val actionCode: Int
) : Runnable {

    override fun run() {
        val code = actionCode
        val third = instanceC
        val second = instanceB
        val first = instanceA
        when (code) {
            0 -> {
                val binder = first as ObserverBinder
                // previous may be null, for example on the first bind. It is removed before next
                // is added, so the live data never holds both observers at once.
                val previous = second as ObserverBinder.BoundObserver?
                val next = third as ObserverBinder.BoundObserver
                val liveData = binder.liveData
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(next)
            }

            1 -> {
                val context = first as Context
                val preferencesName = second as String
                val applicationId = third as String
                val manager = InstallPingManager.INSTANCE
                // While CrashGuard reports InstallPingManager as crashing, the whole ping is
                // skipped. Any throwable raised inside is handed to CrashGuard instead of
                // propagating out of run().
                if (!CrashGuard.isCrashing(InstallPingManager::class.java)) {
                    try {
                        val sharedPreferences = context.getSharedPreferences(preferencesName, 0)
                        // The key embeds the application id, so each id keeps its own timestamp.
                        // For example, id 42 uses the key pingForOnDevice42.
                        val pingKey = "pingForOnDevice$applicationId"
                        // Send the install event only once per application id.
                        if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                            val sender = RemoteEventSender.INSTANCE
                            if (!CrashGuard.isCrashing(RemoteEventSender::class.java)) {
                                try {
                                    RemoteEventSender.INSTANCE.sendEvents(
                                        RemoteEventSender.EventType.MOBILE_APP_INSTALL,
                                        applicationId,
                                        emptyList<Any?>()
                                    )
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(RemoteEventSender::class.java, e)
                                }
                            }
                            // The timestamp is written after the inner try/catch, so it is stored
                            // even when sending was skipped or threw. Later runs for that id then
                            // skip the event.
                            val editor = sharedPreferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(InstallPingManager::class.java, e)
                    }
                }
            }

            2 -> {
                val handler = first as RequestHandler
                val request = second as AuthClient.Request
                val values = third as Bundle
                // On success the same bundle goes to onComplete with a null error. A
                // ProviderException instead completes with null values and the exception.
                try {
                    handler.prepareResult(values, request)
                    handler.onComplete(request, values, null)
                } catch (e: ProviderException) {
                    handler.onComplete(request, null, e)
                }
            }

            3 -> {
                val handler = first as ExtrasHandler
                val request = second as AuthClient.Request
                val extras = third as Bundle
                try {
                    handler.prepareExtras(extras, request)
                    handler.onSuccess(extras, request)
                } catch (e: ServiceException) {
                    // A ServiceException carries a structured request error whose type, message
                    // and code are forwarded, with the code turned into a string. A plain
                    // ProviderException forwards only its message, with null type and code.
                    val error = e.requestError
                    handler.onError(request, error.errorType, error.errorMessage, error.errorCode.toString())
                } catch (e: ProviderException) {
                    handler.onError(request, null, e.message, null)
                }
            }

            else -> FirestoreClient.d(
                first as FirestoreClient,
                second as List<*>,
                third as TaskCompletionSource<*>
            )
        }
    }
}
