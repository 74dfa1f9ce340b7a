/*
 * Routes many library and startup callbacks through one class, where the constructor's kind picks
 * the branch each method runs. The main path is setFeatureEnabled. Kind 5 queues three async
 * feature checks whose callbacks are instances of kind 13, a MultiCallback and kind 14. The later
 * instances flip static flags, install the crash handler, upload stored reports or start the
 * periodic monitor. State is shared only through static holders such as ContextProvider,
 * CrashHandler and CrashShieldHandler, so the outcome depends on which kinds run and in what
 * order.
 */
package app.startup

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.n_2
import app.core.FlagSet
import app.core.MultiCallback
import bridge.BridgeSettings
import bridge.SettingsCallback
import capture.CaptureState
import checks.ValueTest
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.util.Listener
import com.google.firebase.functions.FunctionsRegistrar
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.EventsServiceError
import com.mapbox.common.EventsServiceResponseCallback
import com.mapbox.common.FlushOperationResultCallback
import com.mapbox.common.TelemetryUtilsResponseCallback
import com.mapbox.common.location.AndroidLiveTrackingClient
import com.mapbox.common.location.GoogleLiveTrackingClient
import com.mapbox.common.location.LocationError
import com.mapbox.common.location.compat.LocationEngineImpl
import com.mapbox.maps.MapProvider
import com.mapbox.maps.module.telemetry.MapTelemetryImpl
import com.stripe.readerupdate.BbposApplicator
import common.BundleBuilder
import crash.CrashHandler
import crashshield.CrashShieldHandler
import dedupe.ParameterFilter
import filtering.EventFilter
import monitor.MonitorStarter
import monitor.MonitorTask
import org.json.JSONException
import org.json.JSONObject
import platform.FeatureCheckTask
import platform.FeatureManager
import platform.FeatureManager.Feature
import platform.GateKeeperLoader
import platform.Utility
import platform.Validate
import reports.CrashShieldReport
import reports.ReportFileFilter
import sdk.ApiRequest
import sdk.ContextProvider
import sdk.HttpMethod
import sdk.LoggingBehavior
import sdk.PhotoViewModel
import sdk.ReportCallback
import sdk.RequestBatch
import sdk.RequestBatchTask
import storage.ReportFiles
import tracking.TrackingManager
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Callback shared by several registrations; [kind] selects the behaviour of each instance.
 */
class StartupHook(val kind: Int) :
    ComponentFactory<Any>,
    CaptureState.Transition.Guard,
    FeatureManager.Callback,
    LibraryVersionComponent.VersionExtractor<Context>,
    ImmutableSortedMap.Builder.KeyTranslator<Any, Any>,
    Listener<User>,
    Expected.Transformer<Any, Any>,
    Expected.Action<Any>,
    FlushOperationResultCallback,
    EventsServiceResponseCallback,
    TelemetryUtilsResponseCallback,
    ValueTest {

    /**
     * Kind 3 needs only active, while every other kind needs both ready and active, so an entry
     * with ready false and active true passes only for kind 3.
     */
    fun allows(entry: FlagSet.Entry): Boolean =
        when (kind) {
            3 -> entry.active
            else -> entry.ready && entry.active
        }

    /**
     * Each kind reacts to one feature result, and any kind without a branch, such as 14, falls to
     * startPeriodicTask. Kinds 6, 7, 9, 10 and 11 act only on true and never clear what they set.
     */
    override fun setFeatureEnabled(enabled: Boolean) {
        when (kind) {
            5 -> {
                // Nothing is queued when the result is false or PhotoViewModel reports disabled.
                // The three loads start without waiting on each other, so their callbacks can
                // finish in any order.
                if (enabled && PhotoViewModel.isEnabled()) {
                    GateKeeperLoader
                        .loadAsync(
                            FeatureCheckTask(
                                StartupHook(
                                    13,
                                ),
                                Feature.CrashReport,
                            ),
                        )
                    GateKeeperLoader
                        .loadAsync(
                            FeatureCheckTask(
                                MultiCallback(7),
                                Feature.ErrorReport,
                            ),
                        )
                    // Kind 14 has no branch of its own, so this check ends in startPeriodicTask.
                    GateKeeperLoader
                        .loadAsync(
                            FeatureCheckTask(
                                StartupHook(
                                    14,
                                ),
                                Feature.AnrReport,
                            ),
                        )
                }
            }

            6 -> {
                if (enabled) {
                    ContextProvider.primaryGateEnabled = true
                }
            }

            7 -> {
                if (enabled) {
                    ContextProvider.secondaryGateEnabled = true
                }
            }

            9 -> {
                if (enabled) {
                    // The crashing check comes first, so a class already marked as crashing is
                    // left alone. The flag is set before initialize, so it stays true if
                    // initialize throws.
                    if (!CrashShieldHandler.isObjectCrashing(EventFilter::class.java)) {
                        try {
                            EventFilter.enabled = true
                            EventFilter.initialize()
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(EventFilter::class.java, e)
                        }
                    }
                }
            }

            10 -> {
                if (enabled) {
                    // Same guard and order as kind 9, applied to ParameterFilter.
                    if (!CrashShieldHandler.isObjectCrashing(ParameterFilter::class.java)) {
                        try {
                            ParameterFilter.enabled = true
                            ParameterFilter.initialize()
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(ParameterFilter::class.java, e)
                        }
                    }
                }
            }

            11 -> {
                if (enabled) {
                    val tag = BridgeSettings.tag
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        // Builds a GET to the application id followed by /cloudbridge_settings,
                        // with the reply going to a new SettingsCallback. Nothing is sent until
                        // executeAsync is reached.
                        val request = ApiRequest(
                            null,
                            ContextProvider.applicationId() + "/cloudbridge_settings",
                            null,
                            HttpMethod.GET,
                            SettingsCallback(),
                            32,
                        )
                        tag as String
                        ContextProvider.isLoggingEnabled(behavior)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        tag as String
                        n_2.x1(e)
                        ContextProvider.isLoggingEnabled(behavior)
                    }
                }
            }

            // Kind 12 is the only branch that also acts on false: the shared flag follows each
            // result, with both writes behind the same crashing guard.
            12 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(TrackingManager::class.java)) {
                        try {
                            TrackingManager.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(TrackingManager::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShieldHandler.isObjectCrashing(TrackingManager::class.java)) {
                        try {
                            TrackingManager.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(TrackingManager::class.java, e)
                        }
                    }
                }
            }

            13 -> {
                if (enabled) {
                    // Holding CrashHandler.lock makes the stored-report send and the check-and-set
                    // of instance one step, so concurrent enables install at most one handler.
                    synchronized(CrashHandler.lock) {
                        if (PhotoViewModel.isEnabled()) {
                            CrashHandler.Reports.sendStored()
                        }
                        // A repeated enable only logs a warning, and the existing handler stays in
                        // place.
                        if (CrashHandler.instance != null) {
                            Log.w("d8.a", "Already enabled!")
                        } else {
                            // The handler being replaced is passed to the new one before the new
                            // one becomes the default.
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(previousHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // This upload runs outside the lock and only when CrashShield is on.
                    // CrashShieldHandler.enabled is still set when PhotoViewModel or
                    // Utility.isRestricted stops the upload.
                    if (FeatureManager.isEnabled(Feature.CrashShield)) {
                        BundleBuilder.crashShieldActive = true
                        if (PhotoViewModel.isEnabled() && !Utility.isRestricted()) {
                            val directory = ReportFiles.getDirectory()
                            // A null directory, or listFiles returning null on an I/O error or for
                            // a non-directory, both give an empty array, so the loop does nothing.
                            val files: Array<File> = if (directory == null) {
                                emptyArray()
                            } else {
                                directory.listFiles(ReportFileFilter(0)) ?: emptyArray()
                            }
                            val requests = ArrayList<ApiRequest>()
                            for (file in files) {
                                val report = CrashShieldReport(file)
                                // Each valid report becomes one POST to applicationId/instruments
                                // with a crash_shield field holding the report text. Invalid files
                                // and reports whose JSON put fails are dropped. For example, three
                                // files with two valid give two requests.
                                if (report.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", ContextProvider.applicationId())
                                        requests.add(ApiRequest.newPostRequest(null, path, json, ReportCallback(1, report)))
                                    } catch (e: JSONException) {
                                        // A report that cannot be serialised is skipped
                                    }
                                }
                            }
                            // All requests go out as a single batch on ContextProvider's executor.
                            // When the list is empty, nothing is sent.
                            if (requests.isNotEmpty()) {
                                val batch = RequestBatch(requests)
                                Validate.notEmpty(batch)
                                RequestBatchTask(batch).executeOnExecutor(ContextProvider.executor())
                            }
                        }
                        CrashShieldHandler.enabled = true
                    }
                    FeatureManager.isEnabled(Feature.ThreadCheck)
                }
            }

            else -> startPeriodicTask(enabled)
        }
    }

    /**
     * Kinds 0, 1 and 2 each have their own factory, and every other kind falls through to the last
     * one.
     */
    override fun create(container: ComponentContainer): Any =
        when (kind) {
            0 -> FirestoreRegistrar.a(container)
            1 -> FunctionsRegistrar.b(container)
            2 -> DefaultHeartBeatController.a(container)
            else -> DefaultUserAgentPublisher.a(container)
        }

    override fun extract(context: Context): String =
        when (kind) {
            15 -> {
                val applicationInfo = context.applicationInfo
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a
                // null applicationInfo yield an empty string. A minSdkVersion of 21 returns "21".
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                    applicationInfo.minSdkVersion.toString()
                } else {
                    ""
                }
            }

            else -> FirebaseCommonRegistrar.a(context)
        }

    /**
     * The value is cast to LocationError, so any other type throws ClassCastException. Kind 19
     * picks the first target and every other kind picks the second.
     */
    override fun invoke(value: Any): Any = when (kind) {
        19 -> AndroidLiveTrackingClient.c(value as LocationError)
        else -> GoogleLiveTrackingClient.g(value as LocationError)
    }

    override fun onValue(user: User?) {
        user as Any? as String?
    }

    override fun run(expected: Expected<String, None>) {
        MapProvider.a(expected)
    }

    override fun test(value: Any?) = BbposApplicator.b(value)

    /**
     * Kind 23 goes to the first handler, and every other kind goes to the second.
     */
    override fun run(error: EventsServiceError) {
        when (kind) {
            23 -> MapTelemetryImpl.a(error)
            else -> MapTelemetryImpl.c(error)
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a LocationError.
     */
    override fun run(value: Any) {
        LocationEngineImpl.d(value as LocationError)
    }

    companion object {
        /**
         * Starts the monitor at most once per process. False is ignored, so this never stops the
         * monitor, and later true calls return at the started check.
         */
        private fun startPeriodicTask(enabled: Boolean) {
            if (!enabled) {
                return
            }
            synchronized(MonitorStarter::class.java) {
                if (CrashShieldHandler.isObjectCrashing(MonitorStarter::class.java)) {
                    return
                }
                try {
                    // getAndSet marks the monitor as started before any work, so if sending
                    // reports or scheduling throws, the flag stays true and the start is not
                    // retried.
                    if (MonitorStarter.started.getAndSet(true)) {
                        return
                    }
                    if (PhotoViewModel.isEnabled()) {
                        MonitorStarter.sendPendingReports()
                    }
                    if (!CrashShieldHandler.isObjectCrashing(MonitorTask::class.java)) {
                        try {
                            // The first run is immediate, with a delay of 0, and then runs every
                            // 500 ms at a fixed rate. A throw here is recorded under MonitorTask,
                            // while the outer catch records under MonitorStarter.
                            MonitorTask.scheduler.scheduleAtFixedRate(MonitorTask.checkTask, 0L, 500L, TimeUnit.MILLISECONDS)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(MonitorTask::class.java, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(MonitorStarter::class.java, e)
                }
            }
        }
    }
}
