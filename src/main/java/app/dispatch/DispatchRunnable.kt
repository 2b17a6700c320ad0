/*
 * Executes one of many unrelated deferred actions, chosen by the integer kind and applied to an
 * untyped target that each branch casts to the type it expects. A kind paired with a target of
 * another type ends in a ClassCastException when run() executes. The longer branches live in
 * private helpers: result fan-out, a timed task loop, pending-item resubmission and emoji font
 * loading. No state is held here beyond the pair; every lock taken belongs to the target or to a
 * class-level lock.
 */
package app.dispatch

import android.app.Activity
import android.app.ActivityManager
import android.os.HandlerThread
import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.activity.n_2
import androidx.activity.p_2
import androidx.concurrent.futures.b_2
import androidx.emoji2.text.u_2
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h0_2
import com.airbnb.lottie.c0_2
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.h_2
import com.google.firebase.installations.local.PersistedInstallation
import callbacks.CallbackRunnable
import common.AdsHelperProvider
import controls.ToggleController
import deferred.DeferredResult
import deferred.Refresher
import emoji.MetadataRepo
import gifts.GiftConstants
import gifts.GiftItem
import gifts.GiftLoader
import holders.HolderUtils
import holders.ValueHolder
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import listeners.ListenerHolder
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import registry.ListenerRegistry
import scheduling.TimedTaskQueue
import session.PendingRequest
import session.RequestSession
import sheets.SideSheetSettler
import storage.InstallationStore
import tasks.PendingQueue
import tasks.RunnableTask
import tasks.Throttler
import typeface.TypefaceCompat

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Fixes the kind at 14, so run() calls runTask() on the task; the result argument is not
     * stored.
     */
    constructor(task: RunnableTask, result: DeferredResult) : this(task, 14)
    /**
     * The exception becomes the target, so the given kind alone decides which branch casts it.
     */
    constructor(owner: Any, exception: Exception, kind: Int) : this(exception, kind)

    /**
     * Does nothing when d is null; otherwise a non-null value goes to every listener in a, and a
     * null value passes b to c instead.
     */
    private fun notifyResults() {
        @Suppress("UNCHECKED_CAST")
        val task = target as c0_2<Any?>
        val result = task.d
        if (result != null) {
            val value = result.a
            if (value != null) {
                // The lock is the task object itself, so listener delivery is serialized with any
                // other code that locks the task.
                synchronized(task) {
                    // Iterate over a copy so listeners may unregister themselves.
                    for (listener in ArrayList(task.a)) {
                        listener.onResult(value)
                    }
                }
            } else {
                task.c(result.b)
            }
        }
    }

    /**
     * Each pass runs the due tasks and gets back the wait until the next one: -1 ends the loop, 0
     * loops again at once, and a positive value blocks. For example, 2,500,000 ns splits into ms =
     * 2 and nanos = 500,000, which keeps the nanosecond argument within 0..999,999 as Object.wait
     * requires.
     */
    private fun awaitNanos() {
        val queue = target as TimedTaskQueue
        while (true) {
            val waitTime = queue.runDueTasks(java.lang.System.nanoTime())
            if (waitTime == -1L) break
            if (waitTime > 0L) {
                val ms = waitTime / 1000000L
                val nanos = waitTime - ms * 1000000L
                // wait() needs the queue's monitor, so other code can notify on the queue to end
                // the sleep early.
                synchronized(queue) {
                    try {
                        (queue as java.lang.Object).wait(ms, nanos.toInt())
                    } catch (e: java.lang.InterruptedException) { /* ignore */
                    }
                }
            }
        }
    }

    /**
     * Under the queue lock, clears the scheduled future and resubmits the single parked item if
     * there is one.
     */
    private fun clearPending() {
        val queue = target as PendingQueue
        synchronized(queue.lock) {
            queue.scheduledFuture = null
            val c = queue.pendingItem
            if (c != null) {
                // Cleared before submit so the slot is already empty if submit stores a new item.
                queue.pendingItem = null
                queue.submit(c)
            }
        }
    }

    private fun loadEmojiFont() {
        val loader = target as u_2
        // Leaves without fetching when there is no callback P to report to.
        synchronized(loader.L) {
            if (loader.P == null) {
                return
            }
        }

        try {
            val fontResult = loader.d()
            val failureCode = fontResult.resultCode
            if (failureCode == 2) {
                synchronized(loader.L) {
                }
            }
            // A nonzero code is thrown so the catch below reports it through onFailed like any
            // other failure.
            if (failureCode != 0) {
                throw RuntimeException(
                    ("fetchFonts result is not OK. ($failureCode)")
                )
            }

            // Each beginSection is paired with an endSection in a finally, so the nested trace
            // sections close even when opening the font or reading the metadata throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val fontsFromResult = TypefaceCompat.impl.createFromFontInfo(loader.I, arrayOf(fontResult), 0)
                val buffer = AdsHelperProvider.mapFontFile(loader.I, fontResult.uri)
                if (buffer == null || fontsFromResult == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(fontsFromResult, AdsHelperProvider.readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // P is read again under L, so a callback cleared meanwhile is skipped by the safe
            // call.
            synchronized(loader.L) {
                loader.P?.onLoaded(metadataRepo)
            }

            // a() is called after both success and failure.
            loader.a()
        } catch (throwable: Throwable) {
            synchronized(loader.L) {
                loader.P?.onFailed(throwable)
            }
            loader.a()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Two locks guard the read-modify-write of the persisted entry: the class-level
                // lock within the process and the store lock across processes, which is released
                // in finally and may be null.
                val r = target as InstallationRegistrar
                val installationEntry = synchronized(InstallationRegistrar.lock) {
                    val app = r.app
                    app.checkNotDeleted()
                    val processLock = InstallationStore.acquire(app.applicationContext)
                    try {
                        var entry = r.store.readEntry()
                        val status = entry.registrationStatus
                        // Only an entry that was never generated or that is awaiting migration
                        // gets a new FID; it is saved as UNREGISTERED, and any other status is
                        // returned unchanged.
                        if (status == PersistedInstallation.RegistrationStatus.NOT_GENERATED ||
                            status == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
                        ) {
                            val fid = r.createFid(entry)
                            val store = r.store
                            val builder = entry.toBuilder()
                            builder.fid = fid
                            builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.UNREGISTERED)
                            entry = builder.build()
                            store.insertOrUpdate(entry)
                        }
                        entry
                    } finally {
                        processLock?.releaseAndClose()
                    }
                }

                // The cache update and the background registration run after both locks are
                // released.
                r.updateCacheFid(installationEntry)
                r.backgroundExecutor.execute(RegistrationTask(r, 0))
            }

            1 -> (target as ComponentActivity).invalidateMenu()
            2 -> {
                // J runs at most once; nulling it afterwards makes a repeated dispatch a no-op.
                val pr = target as n_2
                val right = pr.J
                if (right != null) {
                    right.run()
                    pr.J = null
                }
            }

            3 -> p_2.a(target as p_2)
            4 -> loadEmojiFont()
            5 -> {
                val tracker = target as h0_2
                if (tracker.J == 0) {
                    tracker.K = true
                    tracker.N.e(Lifecycle.Event.ON_PAUSE)
                }
                if (tracker.I == 0 && tracker.K) {
                    tracker.N.e(Lifecycle.Event.ON_STOP)
                    tracker.L = true
                }
            }

            6 -> {
                val v = target as GiftSwitchView
                // An empty list loads nothing. An index past the end wraps to 0, e.g. index 3 with
                // three items loads item 0; the index is not advanced here.
                if (v.giftItems.isNotEmpty()) {
                    if (v.currentIndex >= v.giftItems.size) {
                        v.currentIndex = 0
                    }
                    val giftItem: GiftItem = v.giftItems[v.currentIndex]

                    GiftLoader.load(
                        giftItem.key,
                        GiftConstants.basePath + v.giftItems[v.currentIndex].path,
                        CallbackRunnable(v, giftItem),
                    )
                }
            }

            7 -> notifyResults()
            8 -> (target as ToggleController).update(true)
            9 -> (target as com.google.android.material.textfield.c_2).t(true)
            10 -> {
                val h = target as h_2
                // The popup state is read once so the value passed to t and the value stored in m
                // always match.
                val popupShowing: Boolean = h.h.isPopupShowing

                h.t(popupShowing)
                h.m = popupShowing
            }

            11 -> (target as TextInputLayout).L.requestLayout()
            12 -> awaitNanos()
            13 -> (target as Refresher).refresh()
            14 -> (target as RunnableTask).runTask()
            15 -> {
                @Suppress("UNCHECKED_CAST")
                for (request in target as LinkedHashSet<PendingRequest>) {
                    request.onClosed(request)
                }
            }

            16 -> {
                val waiter = target as PendingRequest
                waiter.onSessionFinished(waiter)
            }

            17 -> {
                RequestSession.finish(target as RequestSession)
            }

            18 -> (target as Throttler).flush()
            19 -> HolderUtils.release((target as ValueHolder).value)
            20 -> {
                val holder = target as ListenerHolder
                val callback = CallbackRunnable(holder, 20)
                (holder.registry as ListenerRegistry).post(callback)
            }

            21 -> {
                // The violation is rethrown on whichever thread runs this.
                throw target as Violation
            }

            22 -> {
                val helper = target as AdsHelper
                // Returns when ads cannot be shown or showing on resume is off. A refresh, if
                // needed, still lets the show go ahead, but skipNextShow consumes exactly one
                // show.
                if (!helper.canShowAds() || !helper.showOnResume) return

                if (helper.needsRefresh) {
                    AdsHelper.refreshAds(helper)
                }
                if (helper.skipNextShow) {
                    helper.skipNextShow = false
                    return
                }
                val weakActivity = helper.currentActivityRef ?: return
                val activity = weakActivity.get() as Activity? ?: return
                // isInstance also matches subclasses of an excluded activity class.
                for (cls in helper.excludedActivities) {
                    if (cls.isInstance(activity)) {
                        return
                    }
                }
                // Only show when this activity is the top activity of the running task.
                var isTopBackground = false
                val currentActivityClass: Class<out Activity> = activity.javaClass
                // Any exception here, such as an empty task list or a null topActivity, leaves
                // isTopBackground false, so no ad is shown.
                try {
                    val am = activity.getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager
                    val taskList = am.getRunningTasks(1)
                    val taskInfo = taskList[0]
                    isTopBackground =
                        taskInfo.topActivity!!.className == currentActivityClass.name
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (isTopBackground) {
                    AdsHelper.showAd(helper, activity)
                }
            }

            23 -> {
                val s = target as SideSheetSettler
                // Cleared first so continueSettlingToState can post this settler again.
                s.isPosted = false
                val b = s.behavior as SideSheetBehavior<*>
                val dragHelper = b.Q
                // With no drag helper, settling counts as finished.
                val isSettling = dragHelper != null && dragHelper.continueSettling()
                if (isSettling) {
                    // Still settling, reschedule the state change.
                    s.continueSettlingToState(s.targetState)
                } else if (b.P == 2) {
                    // Settling has ended while still in the settling state; apply the target state.
                    b.x(s.targetState)
                }
            }

            24 -> {
                val r = target as b_2
                r.a(null)
            }

            25 -> clearPending()
            26 -> {
                (target as ExecutorService).shutdown()
            }

            27 -> {
                val c = target as androidx.camera.core.c_2
                c.b()
            }

            28 -> {
                val ht = target as HandlerThread
                // Messages already due are still delivered before the looper stops.
                ht.quitSafely()
            }

            else -> {
                // Any kind outside 0..28 lands here, requires an Exception target and always ends
                // by throwing NullPointerException.
                val e = target as Exception
                e.message
                e.cause
                throw NullPointerException()
            }
        }
    }
}
