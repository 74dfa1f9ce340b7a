/*
 * Adapts one object to many library callback interfaces by pairing an integer tag with a target
 * object; each interface method casts the target to the type it needs and forwards the call. Where
 * one interface has several uses, such as activity results, future completers and task
 * continuations, the tag picks the branch. Tag and target must therefore be chosen together when
 * the instance is built, or the casts fail at run time. The largest branches turn a downloaded
 * model file into tensors and rule files, and turn Firestore query results into deals, contests
 * and bars held in app state objects. Several branches reach private fields and methods of library
 * classes by reflection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.os.Bundle
import android.util.Log
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.LiveDataObservable
import com.facebook.appevents.internal.FileDownloadTask
import androidx.lifecycle.Observer
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import android.content.Intent
import androidx.camera.camera2.interop.Camera2CameraControl
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.maps.model.LatLng
import com.google.common.base.Optional
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.SnapshotCompleteCallback
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener
import com.beldato.beldato.MainActivity
import com.beldato.beldato.ui.map.MapViewModel
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.payments.PaymentFlowResult
import com.stripe.android.payments.StripeBrowserLauncherActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel
import com.stripe.android.payments.paymentlauncher.PaymentResult
import androidx.camera.core.imagecapture.RequestWithCallback
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient
import com.stripe.core.hardware.reactive.management.ReaderManagementHandler
import com.stripe.core.restclient.RestClient
import com.stripe.stripeterminal.dagger.MainlandModule
import app.deal.DealManager
import app.deal.JourneyStore
import io.branch.referral.BranchError
import io.branch.referral.Branch
import com.facebook.appevents.ml.ModelManager
import androidx.camera.core.impl.utils.futures.Futures
import app.geo.GeoPoint
import app.model.Bar
import app.model.BarOrder
import app.model.Contest
import app.model.Coordinates
import okhttp3.Call
import okhttp3.EventListener
import java.util.concurrent.atomic.AtomicReference
import com.facebook.appevents.ml.Utils
import com.facebook.appevents.ml.MTensor
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.ml.Model
import app.core.GeoUtils
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

/**
 * tag is read only by the multi-use methods and ignored by the rest; target is cast to whatever
 * the called method needs, so a mismatched pair throws ClassCastException on first use.
 */
class TaggedCallback(@JvmField val tag: Int, @JvmField val target: Any) :
    ActivityResultCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>, FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>, AnalyticsEventLogger, Deferred.DeferredHandler<Any>,
    SnapshotCompleteCallback, QueryFeaturesCallback, Branch.BranchReferralInitListener,
    ThreeDS2WebViewClient.OnHtmlSubmitListener, Observer<LiveDataObservable.Result<Any?>>, RestClient.BaseUrlProvider,
    EventListener.Factory, Continuation<Any?, Any?> {

    override fun onActivityResult(result: Any?) {
        // Tags 0, 10 and 18 to 23 are matched explicitly; any other tag treats the target as a
        // payment sheet callback.
        when (tag) {
            // The State's current value is read at call time, so a lambda swapped in after
            // registration still receives the result.
            0 -> (target as State<(Any?) -> Unit>).value.invoke(result)
            10 -> (target as (ActivityResult) -> Unit).invoke(result as ActivityResult)
            18 -> (target as GooglePayLauncher.ResultCallback).onResult(result as GooglePayLauncher.Result)
            19 -> (target as GooglePayPaymentMethodLauncher.ResultCallback).onResult(result as GooglePayPaymentMethodLauncher.Result)
            20 -> (target as StripeBrowserLauncherActivity).finish()
            // -1 is Activity.RESULT_OK; the flow result is copied into the Intent extras as a
            // Bundle before the activity closes.
            21 -> (target as Stripe3ds2TransactionActivity).run { setResult(-1, Intent().putExtras((result as PaymentFlowResult.Unvalidated).toBundle())); finish() }
            22 -> (target as PaymentLauncher.PaymentResultCallback).onPaymentResult(result as PaymentResult)
            23 -> (target as PaymentLauncherViewModel).onPaymentFlowResult(result as PaymentFlowResult.Unvalidated)
            else -> (target as PaymentSheetResultCallback).onPaymentSheetResult(result as PaymentSheetResult)
        }
    }

    /**
     * The result must be an Optional, or the cast throws before anything is forwarded.
     */
    fun accept(result: Any?) {
        ReaderManagementHandler.a(target as ReaderManagementHandler, result as Optional<*>)
    }

    /**
     * Parses the downloaded file into named float tensors, renames them through the Model's key
     * mapping, builds a Model, then gets or loads each rule entry in the target list. Any
     * failure along the way leaves the entries untouched.
     */
    override fun onComplete(file: File) {
        // The target is the list of handlers waiting on this download, and all of them receive the
        // same built Model.
        val slaves = target as List<ModelManager.TaskHandler>

        // Layout: 4-byte little-endian header length, a JSON header mapping names to shapes, then float data
        val weights: HashMap<String, MTensor>? = run parse@{
            // While CrashShieldHandler marks Utils as crashing, parsing is skipped and nothing
            // downstream runs.
            if (CrashShieldHandler.isObjectCrashing(Utils::class.java)) return@parse null
            try {
                val stream: InputStream = FileInputStream(file)
                // available() sizes the buffer for the whole file, and readFully then fills
                // exactly that many bytes.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Fewer than 4 bytes cannot even hold the header length.
                if (available < 4) return@parse null
                val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val headerLength = headerBuffer.int
                // A header length of 20 puts the first tensor's data at byte 24; a file shorter
                // than that yields null.
                var offset = headerLength + 4
                if (available < offset) return@parse null
                val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                val names = header.names()
                val count = names.length()
                val keys = arrayOfNulls<String>(count)
                for (i in 0 until count) {
                    keys[i] = names.getString(i)
                }
                if (count > 1) {
                    // Tensor blocks are read back to back in sorted name order, so the file must
                    // store them in that order; sorting removes any dependence on JSON key order.
                    Arrays.sort(keys)
                }
                val result = HashMap<String, MTensor>()
                for (key in keys) {
                    if (key == null) continue
                    val shapeArray = header.getJSONArray(key)
                    val shape = IntArray(shapeArray.length())
                    // size is the product of the dimensions: shape [2, 3] gives 6 floats, which is
                    // 24 bytes.
                    var size = 1
                    for (i in shape.indices) {
                        shape[i] = shapeArray.getInt(i)
                        size *= shape[i]
                    }
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // Continuing the example, that tensor spans bytes 24 to 48; if it runs past
                    // the end of the file, the whole map is discarded, not just that tensor.
                    if (end > available) return@parse null
                    val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = MTensor(shape)
                    // Floats are decoded little-endian straight into the tensor's data array.
                    dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                    result[key] = tensor
                    offset = end
                }
                result
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, Utils::class.java)
                null
            }
        }

        val renamedWeights: HashMap<String, MTensor>? = run rename@{
            if (weights == null) return@rename null
            val result = HashMap<String, MTensor>()
            // The rename table is built only while Model is not marked as crashing.
            val keyMapping: Map<String, String>? = if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                try {
                    mapOf("embedding.weight" to "embed.weight", "dense1.weight" to "fc1.weight", "dense2.weight" to "fc2.weight", "dense3.weight" to "fc3.weight", "dense1.bias" to "fc1.bias", "dense2.bias" to "fc2.bias", "dense3.bias" to "fc3.bias")
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, Model::class.java)
                    null
                }
            } else {
                null
            }
            // Names found in the table are replaced and the rest pass through: dense1.weight
            // becomes fc1.weight, while an unlisted name keeps its own.
            for ((name, tensor) in weights) {
                var key = name
                if (keyMapping!!.containsKey(name)) {
                    key = keyMapping[name] ?: return@rename null
                }
                result[key] = tensor
            }
            result
        }

        // If building the Model throws, no rule entry is processed.
        val ruleStore: Model? = if (renamedWeights != null) {
            try {
                // Model.build is given the file itself; the parsed and renamed maps only decide
                // whether it runs.
                Model.build(file)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (ruleStore != null) {
            for (slave in slaves) {
                // A handler with useCase A and versionId 2 looks for A_2_rule in the ML directory.
                val fileName = "${slave.useCase}_${slave.versionId}_rule"
                // Every path ends in this callback, which stores the shared Model and the rule
                // file on the handler.
                val callback = FileDownloadTask.Callback { slave.model = ruleStore; slave.ruleFile = it }
                val ruleFile = File(Utils.getMlDir(), fileName)
                val downloadUri = slave.ruleUri
                // A download starts only when a URI is known and the file is not already on disk.
                // The download task receives the callback, so the loop moves on without waiting.
                if (downloadUri != null && !ruleFile.exists()) {
                    FileDownloadTask(downloadUri, ruleFile, callback).execute()
                    continue
                }
                // With no URI, or with a file already on disk, the callback runs at once with the
                // local path, whether or not that file exists.
                callback.onComplete(ruleFile)
            }
        }
    }

    /**
     * Every call gets the same listener instance, so any state it keeps is shared across all calls
     * made through this factory.
     */
    override fun create(call: Call): EventListener = target as EventListener

    /**
     * The returned string is the label CallbackToFutureAdapter attaches to its future for
     * debugging. Each branch wires the completer to a different source that finishes it later; any
     * tag not listed stores it in the target's mNextFrameCompleter reference.
     */
    override fun attachCompleter(completionToken: CallbackToFutureAdapter.Completer<Any?>): Any? = when (tag) {
        1 -> {
            val sessionManager = target as Camera2CameraControlImpl
            // Futures.propagate completes the completer with the outcome of the session update
            // future.
            Futures.propagate(sessionManager.updateSessionConfigAsync(), completionToken as CallbackToFutureAdapter.Completer<Void>)
            "updateSessionConfigAsync"
        }
        2 -> {
            // The completer is written into the target's private mCompleter field, so the target's
            // own code completes it later.
            target.javaClass.getDeclaredField("mCompleter").apply { isAccessible = true }.set(target, completionToken)
            "waitFor3AResult"
        }
        4 -> {
            val captureSession = target as Camera2CameraControl
            // As with tag 1, the outcome of clearing the request options is forwarded into the
            // completer.
            Futures.propagate(captureSession.clearCaptureRequestOptions(), completionToken as CallbackToFutureAdapter.Completer<Void>)
            "clearCaptureRequestOptions"
        }
        5 -> {
            // The completer goes into the private mCompleteCompleter field declared on
            // RequestWithCallback.
            RequestWithCallback::class.java.getDeclaredField("mCompleteCompleter").apply { isAccessible = true }.set(target as RequestWithCallback, completionToken)
            "RequestCompleteFuture"
        }
        6 -> {
            val func = target as ListenableFuture<*>
            // Success and failure are copied into the completer on whichever thread completes
            // func. Nothing here passes cancellation of the adapter's future back to func.
            Futures.addCallback(func as ListenableFuture<Any?>, object : FutureCallback<Any?> {
                override fun onSuccess(result: Any?) { completionToken.set(result) }
                override fun onFailure(t: Throwable) { completionToken.setException(t) }
            }, CameraXExecutors.directExecutor())
            "nonCancellationPropagating[$func]"
        }
        else -> {
            (target.javaClass.getDeclaredField("mNextFrameCompleter").apply { isAccessible = true }.get(target) as AtomicReference<Any?>).set(completionToken)
            "textureViewImpl_waitForNextFrame"
        }
    }

    /**
     * Runs when Branch session setup ends. With no error, only the keys coupon and bar are copied
     * from the link data into the activity's state, and each is also logged as a branch_link
     * analytics event; other keys are ignored.
     */
    override fun onInitFinished(it: JSONObject?, props: BranchError?) {
        val activity: MainActivity = target as MainActivity
        // This logs on every call and prints null as the message when there was no error.
        Log.e(activity.logTag, "${props?.message}: ")

        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

        if (props == null) {
            val keys = (it?.keys())
            keys?.forEach { it2 ->
                if (it2 == "coupon") {
                    // coupon must be a non-null String here, while bar may also be null.
                    activity.coupon.value = (it?.get(it2)) as String
                    firebaseAnalytics.logEvent("branch_link", bundleOf(
                        "coupon" to activity.coupon.value
                    ))
                    Log.e(activity.logTag, "$it2: ")
                }
                if (it2 == "bar") {
                    activity.bar.value = (it?.get(it2)) as String?
                    firebaseAnalytics.logEvent("branch_link", bundleOf(
                        "bar" to activity.bar.value
                    ))
                    Log.e(activity.logTag, "$it2: ")
                }
            }
        } else {
            Log.e(activity.logTag, props.message)
        }

        Log.e("AppDebug", "linkProps: $it")
    }

    override fun onChanged(event: LiveDataObservable.Result<Any?>) {
        // The private generated lambda behind LiveDataObservable's internal observer is invoked by
        // reflection, with the target as receiver and the event as argument.
        LiveDataObservable::class.java.getDeclaredMethod("lambda\$enableInternalObserver\$4", LiveDataObservable.Result::class.java).apply { isAccessible = true }.invoke(target as LiveDataObservable<*>, event)
    }

    override fun execute(): Any? {
        // As a SynchronizationGuard critical section, the metrics load runs inside whatever the
        // guard holds.
        val collectedMetrics = (target as ClientHealthMetricsStore).loadClientMetrics()
        return collectedMetrics
    }

    override fun getBaseUrl() = MainlandModule.a(target as String)

    override fun handle(t: Provider<Any>) {
        FirebaseAuthCredentialsProvider.P3(target as FirebaseAuthCredentialsProvider, t)
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        (target as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, bundle)
    }

    override fun onHtmlSubmit(html: String?) {
        // A private static method of ChallengeZoneWebView is called by reflection, hence the null
        // receiver, with the view and the submitted HTML as arguments.
        ChallengeZoneWebView::class.java.getDeclaredMethod("_init_\$lambda\$0", ChallengeZoneWebView::class.java, String::class.java).apply { isAccessible = true }.invoke(null, target as ChallengeZoneWebView, html)
    }

    override fun run(it: Expected<*, *>) {
        // Tag 15 routes the result to the snapshotter; any other tag routes it to the puck
        // listener.
        if (this.tag == 15) {
            Snapshotter.a(target as Snapshotter, it)
        } else {
            LocationComponentPluginImpl.b(target as PuckLocatedAtPointListener, it)
        }
    }

    /**
     * Each tag handles one kind of Task, and the returned value becomes the result of the
     * continuation's own task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (this.tag) {
            0 -> {
                if (task.isSuccessful) {
                    val report = task.result as CrashlyticsReportWithSessionId
                    Logger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId, null)
                    val reportFile: File = report.reportFile
                    // The report file is deleted only after a successful enqueue, so a failed
                    // enqueue leaves it on disk.
                    if (reportFile.delete()) {
                        Logger.getLogger().d("Deleted report file: " + reportFile.path, null)
                    } else {
                        Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    true
                } else {
                    Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.exception)
                    false
                }
            }
            1 -> {
                (target as CountDownLatch).countDown()
                null
            }
            2 -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    // trySetResult and trySetException ignore a second completion instead of
                    // throwing, so a source that was already completed elsewhere keeps its first
                    // outcome.
                    source.trySetResult(task.result)
                } else {
                    val exception = task.exception
                    Objects.requireNonNull(exception)
                    source.trySetException(exception!!)
                }
                null
            }
            3 -> {
                val reference = target as DocumentReference
                // Reading result throws if the task failed, so a failure propagates instead of
                // returning the reference.
                task.result
                reference
            }
            4 -> {
                val dealManager = target as DealManager
                for (document in (task.result as QuerySnapshot).documents) {
                    // Missing fields fall back to 0 or the empty string.
                    val dt = (document.get("timestamp") ?: 0L) as Long?
                    val barImgUrl = (document.get("barImgUrl") ?: "") as String
                    val barName = (document.get("barName") ?: "") as String
                    val deal = (document.get("deal") ?: "") as String
                    val userImgUrl = (document.get("userImgUrl") ?: "") as String
                    val barId = (document.get("barId") ?: "") as String

                    val latestDealTimes = dealManager.redeemedTimes
                    val check = latestDealTimes[barId]
                    // Only the latest redemption per bar is kept: with 100 stored, a document at
                    // 90 is skipped and one at 120 replaces it.
                    if (check != null && check >= (dt ?: 0L)) continue
                    latestDealTimes[barId] = dt!!
                }
                // Both flags are set only after every document has been merged.
                dealManager.redeemedReady.value = true
                dealManager.dataLoaded.value = true
                Unit
            }
            5 -> {
                val journeyStore = target as JourneyStore
                if (task.isSuccessful) {
                    val result = task.result as Iterable<QueryDocumentSnapshot>
                    result.map { snapshot ->
                        val bars = snapshot?.data?.get("bars") as List<*>
                        val barOrders = ArrayList<BarOrder>()
                        bars.map { item ->
                            val bar = item as HashMap<*, *>
                            val barId = bar["bar_id"] as String
                            val order = bar["order"] as Long
                            barOrders.add(BarOrder(order, barId))
                        }
                        val barIds = ArrayList<String>()
                        // barIds keeps the order in which the bars appear in the document.
                        for (barOrder in barOrders) {
                            barIds.add(barOrder.barId)
                        }
                        // Missing fields fall back to defaults, with colour defaulting to 000000.
                        val color = (snapshot.data.get("color") ?: "000000") as String
                        val description = (snapshot.data.get("description") ?: "") as String
                        val endDate = snapshot.data.get("end_date") as Long?
                        val imgUrl = (snapshot.data.get("img_url") ?: "") as String
                        val isActive = (snapshot.data.get("is_active") ?: false) as Boolean
                        val officialRules = (snapshot.data.get("official_rules") ?: "") as String
                        val prizeDetails = (snapshot.data.get("prize_details") ?: "") as String
                        val startDate = snapshot.data.get("start_date") as Long?
                        val title = (snapshot.data.get("title") ?: "") as String
                        val contest = Contest(snapshot.id, barIds, barOrders, color, description, startDate, imgUrl, isActive, officialRules, prizeDetails, endDate, title)

                        // Only active contests that have not ended yet are kept
                        val currentTimeMillis = System.currentTimeMillis()
                        val contestEnd = contest.endTime
                        if ((contestEnd == null || contestEnd > currentTimeMillis) && contest.active) {
                            journeyStore.journeys.add(contest)
                        }
                    }
                    // The index is rebuilt once after all contests are added, and the loaded flags
                    // are set only afterwards, so observers of those flags see the full list.
                    journeyStore.rebuildJourneyIndex()
                    journeyStore.journeysLoaded.value = true
                    journeyStore.sharedViewModel.value.dataLoaded.value = true
                    Unit
                } else {
                    Log.e("DataManager", "get journeys error = ${task.exception?.localizedMessage}")
                }
            }
            6 -> {
                val navController = target as NavController
                if (task.isSuccessful) {
                    Log.e("AppDebug", "all functions passed on Register, go to Setup Screen")
                    // Navigation happens only after the update task succeeded.
                    navController.navigate("setup_screen")
                    Unit
                } else {
                    // On failure the screen only logs, and the user stays where they are.
                    Log.e("RegisterScreen", "Update Failed... Try Again")
                }
            }
            else -> {
                val mapViewModel = target as MapViewModel
                if (task.isSuccessful) {
                    for (doc in (task.result as QuerySnapshot).documents) {
                        val center = doc.data!!.get("center") as HashMap<*, *>
                        // Going through toString accepts a coordinate stored as any numeric type.
                        val latitude = (center["latitude"] ?: 0.0).toString().toDouble()
                        val longitude = (center["longitude"] ?: 0.0).toString().toDouble()
                        val coordinates = Coordinates(latitude, longitude)
                        // Without a known user location, distance is measured from latitude 0,
                        // longitude 0.
                        val userLocation = mapViewModel.mapState.getUserLocation().value as LatLng?
                        val userLatitude = userLocation?.latitude ?: 0.0
                        val userLocation1 = mapViewModel.mapState.getUserLocation().value as LatLng?
                        val userLongitude = userLocation1?.longitude ?: 0.0
                        val userPoint = GeoPoint(userLatitude, userLongitude)
                        // Metres to miles, truncated to one decimal
                        val miles = GeoUtils.distanceBetween(GeoPoint(latitude, longitude), userPoint) * 0.000621371
                        // 5000 metres gives 3.106855 miles, which becomes 31 after scaling by 10
                        // and truncating, so 3.1.
                        val distance = (miles * 10).toInt() / 10.0

                        // The bar's city field is filled from the same name field as name.
                        val site = (doc.get("name") ?: "") as String
                        val name = (doc.get("name") ?: "") as String
                        val searchName = (doc.get("search_name") ?: "") as String

                        val c = Bar(
                            isPublic = false,
                            name = name,
                            coordinates = coordinates,
                            city = site,
                            distance = distance,
                            search_name = searchName
                        )

                        // The stored search name drops every "."
                        val parts = c.search_name?.split(".")
                        // For example, joe.s.bar becomes joesbar, and a null search name becomes
                        // empty.
                        var joined = ""
                        if (parts != null) {
                            for (part in parts) {
                                joined += part
                            }
                        }
                        c.search_name = joined
                        // Bars are appended without any check for entries already in the list.
                        mapViewModel.cityList.add(c)
                    }
                }
                // A failed task adds nothing and returns Unit.
                Unit
            }
        }
    }
}
