/*
 * Bundles many small deferred jobs into one Runnable. The integer tag given at construction picks
 * a branch in run, and the untyped payload is cast to whatever that branch needs. An instance is
 * built now and run later on whatever thread or handler executes it. Most branches only forward to
 * one method of the payload. A few hold real logic: comparing two accessibility semantics
 * snapshots of a Compose view, recreating an Activity through reflection on older Android
 * releases, and building emoji font metadata. Branches share no state; each touches only its
 * payload and the static objects it calls.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View

import androidx.appcompat.widget.m1_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.t_2
import androidx.compose.ui.platform.w_2
import androidx.compose.ui.platform.y_2

import camera.CameraControl
import camera.CameraImpl
import camera.CaptureSession
import camera.SessionImpl
import camera.SurfaceTracker

import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.installations.FirebaseInstallations
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import com.stripe.android.stripe3ds2.views.InformationZoneView

import disposal.Disposer

import display.RootViews

import events.EventProcessor

import indexing.ClickTracker
import indexing.ViewIndexer
import indexing.ViewTree

import java.util.concurrent.ExecutorService

import privacy.SensitiveViews

import profiling.ProfileExecutor

import recreation.RecreateHelper
import recreation.TokenCheckTask
import recreation.UnregisterCallbacksTask

import remote.ConfigLoader
import remote.FeatureRegistry
import remote.SettingsRegistry

import safety.CrashGuard

import scheduling.DeferredCall

import semantics.ActionEntry
import semantics.SemanticsActionKeys
import semantics.SemanticsElement
import semantics.SemanticsKeys
import semantics.SemanticsLookup

import surface.ManagedSurface

import text.TextRangeValue

import tracing.TraceScope

import typeface.FontFileMapper
import typeface.TypefaceBuilder

/**
 * The tag and payload are fixed at construction and must agree with each other. Each branch casts
 * b to its own type, so a mismatched payload throws ClassCastException only when run is called,
 * not when the object is built.
 */
class b_2(@JvmField val a_5: Int, @JvmField val b: Any?) : Runnable {
    override fun run() {
        // Dispatch is by tag alone. No branch returns a value, and exceptions escape run unless a
        // branch catches them itself.
        when (a_5) {
            0 -> {
                (b as ComponentActivity).invalidateMenu()
            }
            1 -> {
                (b as OnBackPressedDispatcher).c()
            }
            2 -> {
                (b as m1_2).a()
            }
            3 -> {
                (b as CameraControl).runPending()
            }
            4 -> {
                // A reopen cancelled after it was scheduled does nothing. Otherwise it retries
                // opening the camera, taking the forced path only when the callback's
                // shouldForceOpen says so.
                val reopen = b as CameraImpl.StateCallback.ScheduledReopen
                if (!reopen.cancelled) {
                    n_2.N(null, reopen.callback.camera.state == 6)
                    if (reopen.callback.shouldForceOpen()) {
                        reopen.callback.camera.tryForceOpen(true)
                    } else {
                        reopen.callback.camera.tryOpen(true)
                    }
                }
            }
            5 -> {
                // Every session in the set is told it finished, in the set's insertion order. An
                // empty set does nothing.
                for (session in b as LinkedHashSet<CaptureSession>) {
                    session.callback().onFinished(session)
                }
            }
            6 -> {
                // Drops this surface from the shared set of held surfaces. Removing one that is
                // not present changes nothing.
                SurfaceTracker.heldSurfaces.remove(b as ManagedSurface)
            }
            7 -> {
                val session = b as SessionImpl
                session.finishSession(session)
            }
            8 -> {
                (b as ExecutorService).shutdown()
            }
            9 -> {
                // pending is cleared before execute, so execute sees the call as no longer queued.
                val call = b as DeferredCall
                call.pending = null
                call.execute()
            }
            10 -> {
                (b as ListenableFuture<*>).cancel(true)
            }
            12 -> {
                (b as Disposer).dispose()
            }
            13 -> {
                // Replays a held-back hover event. The flag is cleared first, and the stored event
                // must still have masked action 10 (hover exit, per the message) before G
                // dispatches it. Otherwise run throws.
                val view = b as AndroidComposeView
                view.m0 = false
                val event = view.g0!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.G(event)
            }
            14 -> {
                val delegate = b as t_2
                val a = delegate.a
                a.a(true)
                delegate.v(a.semanticsOwner.rootNode(), delegate.r)
                // Compares the current semantics nodes with the snapshot taken on the last pass
                // (previousNodes) and queues accessibility events for what changed.
                val currentSemanticsNodes = delegate.g()
                val scrollScopes = delegate.u
                // A copy of last pass's scroll scopes is kept so a scope can be reused by node id.
                // The live list is emptied and refilled during this pass.
                val previousScopes = ArrayList(scrollScopes)
                scrollScopes.clear()
                val previousNodes = delegate.q

                // Only nodes present both now and in the previous snapshot are compared. A node
                // seen for the first time gets no per-property events here.
                for (id in currentSemanticsNodes.keys) {
                    val nodeId1 = id.toInt()
                    val f1 = previousNodes[nodeId1]
                    if (f1 != null) {
                        val semanticsNode = currentSemanticsNodes[nodeId1]?.a!!
                        val semanticsConfiguration1 = semanticsNode.unmergedConfig
                        val oldConfig = f1.a
                        // Set by keys that need only a generic content-change event. One such
                        // event is sent per node at the end, however many keys changed.
                        var propertyChanged = false

                        for (entry in semanticsConfiguration1) {
                            val key = entry.key
                            var newScope = false
                            // Each scroll-range key gives the node exactly one scope in the live
                            // list. An old scope found by id is reused; otherwise a new one is
                            // made, and the key is then treated as changed even if its value is
                            // equal.
                            if (key == SemanticsKeys.horizontalScrollRange || key == SemanticsKeys.verticalScrollRange) {
                                var scope = y_2.X(nodeId1, previousScopes)
                                if (scope == null) {
                                    scope = b2_2(nodeId1, scrollScopes)
                                    newScope = true
                                }
                                scrollScopes.add(scope)
                            }

                            // A key is handled only when its scope is new or its value differs
                            // from the old config's value. A key absent from the old config
                            // compares against null, so it counts as changed.
                            if (newScope || entry.value != SemanticsLookup.getOrNull(oldConfig, key)) {
                                when {
                                    key == SemanticsKeys.paneTitle -> {
                                        val title = entry.value as String
                                        // A changed pane title is reported only if the old config
                                        // already had one. A title that newly appears is reported
                                        // by the pane pass further down.
                                        if (oldConfig.contains(SemanticsKeys.paneTitle)) {
                                            delegate.t(nodeId1, 8, title)
                                        }
                                    }
                                    key == SemanticsKeys.stateDescription || key == SemanticsKeys.toggleState -> {
                                        t_2.s(delegate, delegate.p(nodeId1), 2048, 64, 8)
                                        t_2.s(delegate, delegate.p(nodeId1), 2048, 0, 8)
                                    }
                                    key == SemanticsKeys.progressRange -> {
                                        t_2.s(delegate, delegate.p(nodeId1), 2048, 64, 8)
                                        t_2.s(delegate, delegate.p(nodeId1), 2048, 0, 8)
                                    }
                                    key == SemanticsKeys.selected -> {
                                        val role = SemanticsLookup.getOrNull(semanticsNode.config(), SemanticsKeys.role)
                                        // For a node whose role value is 4, becoming selected
                                        // sends one event carrying the merged node's first
                                        // description and text. Becoming unselected sends only the
                                        // generic event. Nodes with any other role get the same
                                        // pair of events as a state change.
                                        if (role != null && role.value == 4) {
                                            if (SemanticsLookup.getOrNull(semanticsNode.config(), SemanticsKeys.selected) == true) {
                                                val event = delegate.c(delegate.p(nodeId1), 4)
                                                // A merged view of the node is built so that the
                                                // description and text include those of its merged
                                                // children.
                                                val mergedNode = SemanticsElement(semanticsNode.source, true)
                                                val descriptions = SemanticsLookup.getOrNull(mergedNode.config(), SemanticsKeys.contentDescription)
                                                val description = if (descriptions != null) n_2.j0(descriptions) else null
                                                val texts = SemanticsLookup.getOrNull(mergedNode.config(), SemanticsKeys.text)
                                                val label = if (texts != null) n_2.j0(texts) else null
                                                if (description != null) {
                                                    event.contentDescription = description
                                                }
                                                if (label != null) {
                                                    event.text.add(label)
                                                }
                                                delegate.q(event)
                                            } else {
                                                t_2.s(delegate, delegate.p(nodeId1), 2048, 0, 8)
                                            }
                                        } else {
                                            t_2.s(delegate, delegate.p(nodeId1), 2048, 64, 8)
                                            t_2.s(delegate, delegate.p(nodeId1), 2048, 0, 8)
                                        }
                                    }
                                    key == SemanticsKeys.contentDescription -> {
                                        delegate.r(delegate.p(nodeId1), 2048, 4, entry.value as List<String>)
                                    }
                                    key == SemanticsKeys.editableText -> {
                                        // Nodes that pass y_2.E0 get a detailed text-change event.
                                        // Any other node gets only a generic event.
                                        if (y_2.E0(semanticsNode)) {
                                            val before: CharSequence = t_2.i(oldConfig) ?: ""
                                            val after: CharSequence = t_2.i(semanticsConfiguration1) ?: ""
                                            val beforeLength = before.length
                                            val afterLength = after.length
                                            // The edit is located by trimming the common prefix
                                            // and then the common suffix. Example: "abc" to "abXc"
                                            // gives shorter 3 and start 2. The suffix check
                                            // compares 'c' with 'c', so suffix is 1. That gives
                                            // removed 3-1-2=0 and added 4-1-2=1, at index 2.
                                            val shorter = if (beforeLength > afterLength) afterLength else beforeLength
                                            // length of the common prefix
                                            var start = 0
                                            while (start < shorter && before[start] == after[start]) {
                                                start++
                                            }
                                            // length of the common suffix, not overlapping the prefix
                                            var suffix = 0
                                            // Limiting the suffix to shorter - start stops it
                                            // overlapping the prefix. Example: "aa" to "aaa" gives
                                            // start 2 and a suffix limit of 0, so removed is 0 and
                                            // added is 1. Without the limit the counts could go
                                            // negative.
                                            while (suffix < shorter - start &&
                                                    before[beforeLength - 1 - suffix] == after[afterLength - 1 - suffix]) {
                                                suffix++
                                            }
                                            val removedCount = beforeLength - suffix - start
                                            val addedCount = afterLength - suffix - start
                                            val event = delegate.c(delegate.p(nodeId1), 16)
                                            event.fromIndex = start
                                            event.removedCount = removedCount
                                            event.addedCount = addedCount
                                            event.beforeText = before
                                            event.text.add(t_2.y(after))
                                            delegate.q(event)
                                        } else {
                                            t_2.s(delegate, delegate.p(nodeId1), 2048, 2, 8)
                                        }
                                    }
                                    key == SemanticsKeys.textSelection -> {
                                        // When the node has no styled text, or that text has no
                                        // plain string, the selection event carries an empty
                                        // string of length 0.
                                        var selectedText = ""
                                        val styled = t_2.i(semanticsConfiguration1)
                                        if (styled != null) {
                                            val plain = styled.text
                                            if (plain != null) {
                                                selectedText = plain
                                            }
                                        }
                                        val range = semanticsConfiguration1.get(SemanticsKeys.textSelection)
                                        val sourceId = delegate.p(nodeId1)
                                        // The selection range is a Long with its start in the high
                                        // 32 bits. The end is read through TextRangeValue.end.
                                        val packed = range.packed
                                        delegate.q(delegate.d(sourceId, (packed shr 32).toInt(), TextRangeValue.end(packed),
                                                selectedText.length, t_2.y(selectedText) as String))
                                        delegate.u(semanticsNode.id)
                                    }
                                    key == SemanticsKeys.horizontalScrollRange || key == SemanticsKeys.verticalScrollRange -> {
                                        delegate.k(semanticsNode.layoutNode)
                                        // The scope must exist here, because the scroll-key step
                                        // above added it to scrollScopes in this same loop
                                        // iteration.
                                        val scope = y_2.X(nodeId1, scrollScopes)!!
                                        scope.e = SemanticsLookup.getOrNull(semanticsConfiguration1, SemanticsKeys.horizontalScrollRange)
                                        scope.f = SemanticsLookup.getOrNull(semanticsConfiguration1, SemanticsKeys.verticalScrollRange)
                                        // Both ranges are refreshed from the new config. Only a
                                        // scope that passes isValid gets its reads observed, so
                                        // later changes run w_2 for that scope.
                                        if (scope.isValid()) {
                                            val snapshotObserver = delegate.a.snapshotObserver
                                            val onChanged = w_2(delegate, scope)
                                            snapshotObserver.observeReads(scope, delegate.v, onChanged)
                                        }
                                    }
                                    key == SemanticsKeys.focused -> {
                                        // Gaining focus sends a separate event before the generic
                                        // one. Losing focus sends only the generic one.
                                        if (entry.value as Boolean) {
                                            delegate.q(delegate.c(delegate.p(semanticsNode.id), 8))
                                        }
                                        t_2.s(delegate, delegate.p(semanticsNode.id), 2048, 0, 8)
                                    }
                                    key == SemanticsActionKeys.customActions -> {
                                        val newActions = semanticsConfiguration1.get(SemanticsActionKeys.customActions)
                                        val oldActions = SemanticsLookup.getOrNull(oldConfig, SemanticsActionKeys.customActions)
                                        // If the old config had no custom actions, a change is
                                        // recorded only when the new list is non-empty.
                                        if (oldActions != null) {
                                            // each action contributes a null entry, so only emptiness is compared
                                            val newLabels = LinkedHashSet<Any?>()
                                            for (i in 0 until newActions.size) {
                                                newLabels.add(null)
                                            }
                                            val oldLabels = LinkedHashSet<Any?>()
                                            for (i in 0 until oldActions.size) {
                                                oldLabels.add(null)
                                            }
                                            propertyChanged = !(newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels))
                                        } else if (!newActions.isEmpty()) {
                                            propertyChanged = true
                                        }
                                    }
                                    // Action entries count as equal when they are the same object,
                                    // or when they share a label and either both callbacks are
                                    // null or both are non-null. The callbacks themselves are
                                    // never compared, so swapping one non-null lambda for another
                                    // is no change.
                                    entry.value is ActionEntry -> {
                                        val action = entry.value as ActionEntry
                                        val previous = SemanticsLookup.getOrNull(oldConfig, key)
                                        val same = if (action === previous) {
                                            true
                                        } else if (previous is ActionEntry && action.label == previous.label) {
                                            val previousCallback = previous.action
                                            val currentCallback = action.action
                                            (currentCallback != null || previousCallback == null) &&
                                                    (currentCallback == null || previousCallback != null)
                                        } else {
                                            false
                                        }
                                        propertyChanged = !same
                                    }
                                    else -> {
                                        // Any other key whose value differs marks the node as
                                        // changed.
                                        propertyChanged = true
                                    }
                                }
                            }
                        }

                        // a property that disappeared also counts as a change
                        if (!propertyChanged) {
                            // Runs only when nothing has been found yet; the first removed key is
                            // enough.
                            for (oldEntry in oldConfig) {
                                if (!semanticsNode.config().contains(oldEntry.key)) {
                                    propertyChanged = true
                                    break
                                }
                            }
                        }

                        // At most one generic event per node, covering every generic change found
                        // above.
                        if (propertyChanged) {
                            t_2.s(delegate, delegate.p(nodeId1), 2048, 0, 8)
                        }
                    }
                }

                // Each tracked pane id whose node is gone, or no longer has a pane title, is
                // untracked and reported to t with type 32. The title comes from the previous
                // snapshot and is null when that node had none.
                val paneIds = delegate.p
                val paneIterator = paneIds.IdIterator()
                while (paneIterator.hasNext()) {
                    val id = paneIterator.next() as Int
                    val node = delegate.g()[id]?.a
                    if (node != null && node.config().contains(SemanticsKeys.paneTitle)) {
                        continue
                    }
                    paneIds.remove(id)
                    val previousConfig = previousNodes[id]?.a
                    val title = if (previousConfig != null) {
                        SemanticsLookup.getOrNull(previousConfig, SemanticsKeys.paneTitle)
                    } else {
                        null
                    }
                    delegate.t(id, 32, title)
                }

                // The snapshot is rebuilt from scratch. paneIds.add returns true only for an id
                // not already tracked, so a pane that stays open is reported with type 16 only on
                // the pass where it first appears.
                previousNodes.clear()
                for (entry in delegate.g().entries) {
                    val semanticsConfiguration = entry.value.a.config()

                    if (semanticsConfiguration.contains(SemanticsKeys.paneTitle) && paneIds.add(entry.key)) {
                        delegate.t(entry.key, 16, entry.value.a.unmergedConfig.get(SemanticsKeys.paneTitle))
                    }

                    previousNodes.put(entry.key, t_2.f_2(entry.value.a, delegate.g()))
                }
                // The root's snapshot is stored too, ready for the next pass to compare against.
                delegate.r = t_2.f_2(a.semanticsOwner.rootNode(), delegate.g())
                delegate.s = false
            }
            15 -> {
                val activity = b as Activity
                // A finishing activity is never recreated.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = false
                    // API 28 and above always use the plain recreate.
                    if (sdk >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // API 26 and 27 need the reflected relaunch method. When it is
                        // unavailable, or both stop methods are, reflection is skipped and the
                        // plain recreate below runs.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        if (!(needsRelaunch && relaunchMethod == null ||
                                        RecreateHelper.stopMethod == null && RecreateHelper.stopMethodLegacy == null)) {
                            // Any failure here is swallowed and recreated stays false, so the
                            // plain recreate below still runs. The same happens when the token or
                            // the main thread object reads as null.
                            try {
                                val token = RecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = RecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        // The lifecycle callbacks are registered and the token
                                        // check is posted before relaunching. Unregistering is
                                        // posted in finally, so it is queued even if invoke
                                        // throws.
                                        val callbacks = RecreateHelper.LifecycleCheckCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        RecreateHelper.mainHandler.post(TokenCheckTask(callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod!!.invoke(activityThread,
                                                        token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            RecreateHelper.mainHandler.post(UnregisterCallbacksTask(application, callbacks))
                                        }
                                        recreated = true
                                    }
                                }
                            } catch (t: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            16 -> {
                val loader = b as androidx.emoji2.text.k_2.b_2
                // The load is abandoned when no callback h is set. Reads and calls on h always
                // take the lock d, because h can change from another thread.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val result = loader.d()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any non-zero result code fails the load. The catch below passes the failure
                    // to the callback.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // The trace sections are nested, and each end sits in a finally, so begin and
                    // end stay balanced even when building fails.
                    val repo = try {
                        TraceScope.Api.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.impl.createFromFonts(loader.a, arrayOf(result), 0)
                        val buffer = FontFileMapper.mapFile(loader.a, result.uri)
                        // A missing mapped buffer or typeface counts as a failure, reported like
                        // any other error.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceScope.Api.begin("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.m_2(typeface, androidx.emoji2.text.l_2.a(buffer))
                        } finally {
                            TraceScope.Api.end()
                        }
                    } finally {
                        TraceScope.Api.end()
                    }

                    // The callback is read again under the lock and may have been cleared
                    // meanwhile, hence the safe call.
                    synchronized(loader.d) {
                        loader.h?.b(repo)
                    }

                    // b runs after both success and failure, so it always follows a load that got
                    // past the first check.
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }

                    loader.b()
                }
            }
            17 -> {
                androidx.profileinstaller.b_2.b(b as Context, ProfileExecutor(2), androidx.profileinstaller.b_2.a, false)
            }
            18 -> {
                b as androidx.room.m_2
                throw NullPointerException()
            }
            19 -> {
                val processor = b as EventProcessor
                // When CrashGuard reports EventProcessor as blocked, nothing runs. Any throwable
                // from process is handed to CrashGuard and does not escape run.
                if (!CrashGuard.isBlocked(EventProcessor::class.java)) {
                    try {
                        processor.process()
                    } catch (t: Throwable) {
                        CrashGuard.handle(EventProcessor::class.java, t)
                    }
                }
            }
            20 -> {
                val indexer = b as ViewIndexer
                if (!CrashGuard.isBlocked(ViewIndexer::class.java)) {
                    try {
                        try {
                            // activityRef is read twice. If either the root view or the activity
                            // is null, nothing is indexed.
                            val activityRef = indexer.activityRef
                            val rootView = RootViews.find(activityRef.get())
                            val activity = activityRef.get()

                            if (rootView != null && activity != null) {
                                // Sensitive views are skipped. Only views whose text is 1 to 300
                                // characters long get a click tracker, tagged with the activity's
                                // local class name.
                                for (potentialCodelessButton in ViewTree.collectViews(rootView)) {
                                    if (SensitiveViews.isSensitive(potentialCodelessButton))
                                        continue

                                    val label = ViewTree.textOf(potentialCodelessButton)
                                    if (label.isNotEmpty() && label.length <= 300) {
                                        ClickTracker.Companion.attach(potentialCodelessButton, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // ordinary failures while indexing are ignored
                        }
                    } catch (t: Throwable) {
                        // Ordinary Exceptions were already swallowed by the inner catch, so only
                        // Errors and other non-Exception throwables reach CrashGuard.
                        CrashGuard.handle(ViewIndexer::class.java, t)
                    }
                }
            }
            21 -> {
                // Loads the configuration through the loader's static entry, with the loader
                // passed as the argument.
                ConfigLoader.load(b as ConfigLoader)
            }
            22 -> {
                (b as FeatureRegistry.Callback).onFeaturesReady()
            }
            23 -> {
                (b as SettingsRegistry.Callback).onSettingsReady()
            }
            24 -> {
                (b as ListenerRegistration).remove()
            }
            25 -> {
                // Hands the instance to the static helper a, which performs the deferred work for
                // it.
                FirebaseInstallations.a(b as FirebaseInstallations)
            }
            26 -> {
                // Passes the plugin to its own static helper a.
                GesturesPluginImpl.a(b as GesturesPluginImpl)
            }
            else -> {
                // Any tag without its own branch ends here, so its payload must be a View or the
                // cast throws.
                InformationZoneView.a(b as View)
            }
        }
    }
}
