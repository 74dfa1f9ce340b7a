package app.core

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.util.Function
import com.google.firebase.firestore.util.Util
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.EventsServiceError
import com.mapbox.common.EventsServiceResponseCallback
import com.mapbox.common.FlushOperationResultCallback
import com.mapbox.common.location.GoogleLiveTrackingClient
import com.mapbox.common.location.LocationError
import com.mapbox.common.location.LocationServiceImpl
import com.mapbox.maps.MapProvider
import com.mapbox.maps.module.telemetry.MapTelemetryImpl
import common.FeatureGate
import common.IndexedFileFilter
import common.SettingsLoader
import common.Utility
import errorreport.ErrorReport
import events.EventSource
import instrument.ReportUtility
import integrity.IntegrityManager
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import java.io.File
import models.ModelListener
import models.ModelManager
import monitor.Monitor
import org.json.JSONArray
import safety.CrashShield
import sdk.IndexedCallback
import sdk.Sdk
import sdk.UserSettings
import suggestions.SuggestionManager
import support.IndexedComparator
import support.IndexedRunnable

/**
 * One class serves many callback interfaces. Methods that switch on kind pick their behaviour from
 * it; the others ignore it.
 */
class MultiCallback(@JvmField val kind: Int) : EventSource.Listener, FeatureGate.Callback,
    TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context>,
    Transformer<Any?, Any?>, Function<Any?, Any?>,
    GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion, Expected.Transformer<LocationError, Any?>,
    FlushOperationResultCallback, EventsServiceResponseCallback, Continuation<Any?, Any?> {

    override fun extract(context: Context): String = when (kind) {
        // Kind 9 reports the target SDK, or an empty string when there is no applicationInfo.
        // Every other kind reports a form factor, checked in priority order.
        9 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
        else -> {
            val sdkInt = Build.VERSION.SDK_INT
            if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                "tv"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                "watch"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                "auto"
            } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                "embedded"
            } else {
                ""
            }
        }
    }

    override fun run(status: EventsServiceError?) {
        MapTelemetryImpl.b(status)
    }

    override fun invoke(): Boolean = GoogleLiveTrackingClient.e()

    override fun run(value: Expected<EventsServiceError, None>) {
        MapProvider.b(value)
    }

    override operator fun invoke(error: LocationError): Any? = LocationServiceImpl.b(error)

    /**
     * Kind 11 handles crash reports. Every other kind casts to MessagingClientEventExtension, and
     * any other input throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        11 -> {
            DataTransportCrashlyticsReportSender.a(input as CrashlyticsReport?)
        }
        else -> {
            ProtoEncoderDoNotUse.encode(input as MessagingClientEventExtension)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Kind 0 turns a token result into a completed task holding only the token string,
            // while a failure forwards the original exception.
            0 -> {
                if (task.isSuccessful()) {
                    Tasks.forResult(
                        (task.getResult() as AppCheckTokenResult?)!!
                            .getToken()
                    )
                } else {
                    Tasks.forException(task.getException()!!)
                }
            }
            1 -> {
                val document: Document = task.getResult() as Document
                // A cached document can be known to exist, known to be absent (giving null), or
                // unknown; unknown fails with UNAVAILABLE.
                if (document.isFoundDocument()) {
                    document
                } else if (document.isNoDocument()) {
                    null
                } else {
                    throw FirebaseFirestoreException(
                        "Failed to get document from cache. "
                                + "(However, this document may exist on the server. "
                                + "Run again without setting source to CACHE to "
                                + "attempt to retrieve the document from the server.)",
                        FirebaseFirestoreException.Code.UNAVAILABLE
                    )
                }
            }
            2 -> {
                if (task.isSuccessful()) {
                    return task.getResult() as Void?
                }
                // Kind 2 converts gRPC status errors to Firestore exceptions, rethrows Firestore
                // exceptions unchanged and wraps anything else as UNKNOWN with the cause kept.
                var e: Exception? = task.getException()
                if (e is StatusException) {
                    e = Util.exceptionFromStatus(e.status)
                } else if (e is StatusRuntimeException) {
                    e = Util.exceptionFromStatus(e.status)
                }
                if (e is FirebaseFirestoreException) {
                    throw e
                }
                throw FirebaseFirestoreException(
                    e!!.message,
                    FirebaseFirestoreException.Code.UNKNOWN,
                    e
                )
            }
            else -> {
                val result = task.getResult() as HttpsCallableResult?

                val data: Any? = result?.getData()

                // A null result or null data yields the text "null" rather than failing.
                val resultStr = data.toString()
                Log.e("DEV", "result  process Source: $resultStr")
                return resultStr
            }
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        when (kind) {
            // Kinds 2, 4, 5 and 6 do nothing once CrashShield marks the owner class as crashing. A
            // Throwable is reported against that class instead of propagating.
            2 -> if (enabled && !CrashShield.isObjectCrashing(ModelManager::class.java)) {
                try {
                    SettingsLoader.listeners.add(ModelListener())
                    SettingsLoader.load()
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ModelManager::class.java, e)
                }
            }
            3 -> {
                if (enabled) {
                    // Setting the flag happens only on enable; disabling never clears it.
                    Sdk.featureFlag = true
                }
            }
            4 -> {
                if (enabled && !CrashShield.isObjectCrashing(IntegrityManager::class.java)) {
                    try {
                        // The inner catch swallows Exceptions from scheduling, so only Errors
                        // reach the CrashShield handler.
                        try {
                            val executor = Sdk.getExecutor()
                            executor.execute(IndexedRunnable(4))
                        } catch (e: Exception) {
                            // scheduling failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(IntegrityManager::class.java, e)
                    }
                }
            }
            5 -> if (enabled && !CrashShield.isObjectCrashing(
                    SuggestionManager::class.java
            )
            ) {
                try {
                    val runnable = IndexedRunnable(8)
                    try {
                        Sdk.getExecutor().execute(runnable)
                    } catch (e: Exception) {
                        // scheduling failures are ignored
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(
                        SuggestionManager::class.java,
                        e
                    )
                }
            }
            6 -> if (enabled && !CrashShield.isObjectCrashing(Monitor::class.java)) {
                try {
                    Monitor.enabled.set(true)
                    Monitor.start()
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(
                        Monitor::class.java,
                        e
                    )
                }
            }
            else -> if (enabled && UserSettings.isLoggingEnabled() && !Utility.isProcessingRestricted()) {
                val reportDir: File? = ReportUtility.getReportDir()
                val validReportFiles: Array<File> = if (reportDir != null) {
                    reportDir.listFiles(IndexedFileFilter(3))
                } else {
                    arrayOf()
                }
                val pairedValidReportFiles: MutableList<ErrorReport> = mutableListOf()
                for (file in validReportFiles) {
                    val validReportFile = ErrorReport(file)
                    // Reports lacking a message or a timestamp are dropped before sorting.
                    if (validReportFile.message != null && validReportFile.timestamp != null) {
                        pairedValidReportFiles.add(validReportFile)
                    }
                }
                // Sorting happens before the cap, so the entries kept are the first ones in
                // comparator order.
                pairedValidReportFiles.sortWith(IndexedComparator(3))
                val validReportsJsonArray = JSONArray()
                for (reportFile: ErrorReport in pairedValidReportFiles) {
                    validReportsJsonArray.put(reportFile)
                    // The payload stops at 1000 entries, while the callback receives the full
                    // filtered list.
                    if (validReportsJsonArray.length() == 1000) break
                }
                ReportUtility.sendReports(
                    "error_reports",
                    validReportsJsonArray,
                    IndexedCallback(
                        2,
                        pairedValidReportFiles
                    )
                )
            }
        }
    }
}
