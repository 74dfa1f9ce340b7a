/*
 * Implements many single-method callback interfaces from several SDKs in one class, so a single
 * instance can be registered wherever any of them is expected. The kind value fixed at
 * construction picks which branch runs inside extract, apply, then and onCompleted. The remaining
 * methods ignore kind and forward to one static call each. A caller therefore has to construct the
 * instance with the kind that matches the role it is registered for; the object holds no other
 * state.
 */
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
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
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
import com.facebook.internal.FeatureManager
import java.io.FilenameFilter
import com.facebook.appevents.AppEventsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import android.text.Editable
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.appevents.aam.MetadataIndexer
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import java.io.File
import com.facebook.GraphRequest
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.iap.InAppPurchaseManager
import org.json.JSONArray
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import org.json.JSONException

/**
 * kind is read-only after construction, so an instance keeps one behavior for its whole life.
 */
class MultiCallback(@JvmField val kind: Int) : FeatureManager.Callback,
    TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context>,
    Transformer<Any?, Any?>, Function<Any?, Any?>,
    GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion, Expected.Transformer<LocationError, Any?>,
    FlushOperationResultCallback, EventsServiceResponseCallback, Continuation<Any?, Any?> {

    /**
     * Kind 9 returns the app's target SDK as text, or an empty string if applicationInfo is null.
     * Every other kind reports the device form factor. Features are checked in the order tv,
     * watch, automotive, embedded, the first match wins, and embedded is only checked on API 26
     * and above. With no match the result is an empty string.
     */
    override fun extract(context: Context): String = when (kind) {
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

    /**
     * A null text counts as length 0.
     */
    override fun countLength(text: Editable?): Int = text?.length ?: 0

    /**
     * This overload and the one below are told apart only by parameter type, and each passes its
     * argument on unchanged.
     */
    override fun run(status: EventsServiceError?) {
        MapTelemetryImpl.b(status)
    }

    override fun invoke(): Boolean = GoogleLiveTrackingClient.e()

    override fun run(value: Expected<EventsServiceError, None>) {
        MapProvider.b(value)
    }

    override operator fun invoke(error: LocationError): Any? = LocationServiceImpl.b(error)

    /**
     * Kind 11 serialises a crash report to JSON and returns its UTF-8 bytes. Every other kind
     * encodes a messaging event extension. An input of the wrong type throws ClassCastException at
     * the cast.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        11 -> {
            CrashlyticsReportJsonTransform().reportToJson(input as CrashlyticsReport).toByteArray(Charsets.UTF_8)
        }
        else -> {
            ProtoEncoderDoNotUse.encode(input as MessagingClientEventExtension)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Turns a token-result task into a new completed task that holds only the token
            // string. On failure it builds a failed task carrying the same exception.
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
                // getResult throws when the task failed, so that failure propagates before the
                // document checks run. A document confirmed absent gives null, and any other state
                // raises UNAVAILABLE.
                val document: Document = task.getResult() as Document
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
            // On success the result is returned as a null-typed Void, so callers get no value
            // back.
            2 -> {
                if (task.isSuccessful()) {
                    return task.getResult() as Void?
                }
                var e: Exception? = task.getException()
                // Both gRPC exception types carry a status and are converted separately through
                // Util.exceptionFromStatus.
                if (e is StatusException) {
                    e = Util.exceptionFromStatus(e.status)
                } else if (e is StatusRuntimeException) {
                    e = Util.exceptionFromStatus(e.status)
                }
                // Firestore exceptions are rethrown as they are. Anything else is wrapped with
                // Code.UNKNOWN and keeps the original exception as the cause.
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
                // A null result or null data becomes the text "null" through toString. The caller
                // receives the string form of the data rather than the data object, and each call
                // logs it at error level.
                val result = task.getResult() as HttpsCallableResult?

                val data: Any? = result?.getData()

                val resultStr = data.toString()
                Log.e("DEV", "result  process Source: $resultStr")
                return resultStr
            }
        }
    }

    /**
     * When enabled is false, nothing happens for any kind.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            // Kinds 2, 4, 5 and 6 do nothing once CrashShieldHandler marks the owner class as crashing. A
            // Throwable is reported against that class instead of propagating.
            2 -> if (enabled && !CrashShieldHandler.isObjectCrashing(AppEventsManager::class.java)) {
                try {
                    AppEventsManager.start()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AppEventsManager::class.java)
                }
            }
            3 -> {
                if (enabled) {
                    // The flag is only ever set to true here; a false callback leaves it as it
                    // was.
                    FacebookSdk.hasCustomTabsPrefetching = true
                }
            }
            4 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
                    try {
                        // The enable call runs later on the SDK executor, so this method returns
                        // before it executes, and a failure inside that runnable is not caught
                        // here. Only Throwables that are not Exceptions reach the outer handler.
                        try {
                            val executor = FacebookSdk.getExecutor()
                            executor.execute { MetadataIndexer.enable() }
                        } catch (e: Exception) {
                            // scheduling failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, MetadataIndexer::class.java)
                    }
                }
            }
            5 -> if (enabled && !CrashShieldHandler.isObjectCrashing(
                    ModelManager::class.java
            )
            ) {
                try {
                    // Scheduled the same way as kind 4: it runs later on the SDK executor, and an
                    // Exception while scheduling is dropped.
                    val runnable = Runnable { ModelManager.enable() }
                    try {
                        FacebookSdk.getExecutor().execute(runnable)
                    } catch (e: Exception) {
                        // scheduling failures are ignored
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(
                        e,
                        ModelManager::class.java
                    )
                }
            }
            // Unlike kinds 4 and 5, auto-logging is enabled synchronously on the calling thread.
            6 -> if (enabled && !CrashShieldHandler.isObjectCrashing(InAppPurchaseManager::class.java)) {
                try {
                    InAppPurchaseManager.enableAutoLogging()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(
                        e,
                        InAppPurchaseManager::class.java
                    )
                }
            }
            else -> if (enabled && FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted) {
                val reportDir: File? = InstrumentUtility.getInstrumentReportDir()
                // A missing report directory is treated as having no reports.
                val validReportFiles: Array<File> = if (reportDir != null) {
                    // Only names of the form error_log_ followed by digits and then json are kept,
                    // for example error_log_1700.json.
                    reportDir.listFiles(FilenameFilter { _, name -> name.matches(Regex("^error_log_[0-9]+.json$")) })
                } else {
                    arrayOf()
                }
                val pairedValidReportFiles: MutableList<ErrorReportData> = mutableListOf()
                for (file in validReportFiles) {
                    val validReportFile = ErrorReportData(file)
                    // Invalid report files are skipped but left on disk.
                    if (validReportFile.isValid) {
                        pairedValidReportFiles.add(validReportFile)
                    }
                }
                // The order comes from ErrorReportData.compareTo, so the cap below keeps whichever
                // reports sort first.
                pairedValidReportFiles.sortWith { o1, o2 -> o1.compareTo(o2) }
                val validReportsJsonArray = JSONArray()
                for (reportFile: ErrorReportData in pairedValidReportFiles) {
                    validReportsJsonArray.put(reportFile)
                    // The check runs after each put, so the array never holds more than 1000
                    // reports.
                    if (validReportsJsonArray.length() == 1000) break
                }
                InstrumentUtility.sendReports(
                    "error_reports",
                    validReportsJsonArray,
                    GraphRequest.Callback { response ->
                        try {
                            // Files are cleared only when the response has no error and its
                            // success field is true. A JSONException from reading that field is
                            // swallowed, which leaves the files in place to be tried again later.
                            if (response.error == null && response.jsonObject?.getBoolean("success") == true) pairedValidReportFiles.forEach { it.clear() }
                        } catch (e: JSONException) { }
                    }
                )
            }
        }
    }
}
