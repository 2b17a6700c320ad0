package app.store

import android.app.Activity
import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.work.y_2

import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R
import com.google.android.material.datepicker.f0_2
import com.google.android.material.datepicker.i_2

import java.util.Date
import java.util.concurrent.CountDownLatch

import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomDialog

import app.ads.AdsHelperProvider
import app.adapters.FunctionAdapter
import app.callbacks.StreamCallback
import app.camera.CaptureCallback
import app.camera.SessionState
import app.camera.StateObserver
import app.camera.StateUpdate
import app.camera.UseCaseInfo
import app.cancellation.Cancelled
import app.capture.CaptureControl
import app.capture.ImageBundle
import app.capture.RequestResolver
import app.capture.ResultListener
import app.capture.ResultListenerSet
import app.components.EventSet
import app.components.EventSlot
import app.constraints.ConstraintListener
import app.dialog.DialogEditTextBinding
import events.Event
import app.failures.CaptureFailure
import app.fonts.FontLoadListener
import app.foreground.ForegroundTask
import app.futures.ChainedFuture
import app.futures.FutureUtils
import app.imaging.CaptureStage
import app.imaging.ImageFrame
import app.imaging.ImageStage
import app.imaging.OutputStage
import app.imaging.PreviewStage
import app.imaging.ProcessResultImpl
import app.imaging.ProcessingPipeline
import app.imaging.ResultStage
import app.imaging.SurfaceStage
import app.messaging.MessageSender
import app.preview.StreamFunction
import app.resolvers.StreamResolver
import app.results.CaptureOutput
import app.tasks.ExitDialogTask
import app.tasks.ResultHolder
import app.trackers.StateTracker
import app.transport.TransportHandle
import app.transport.TransportHub
import app.views.ViewTagConfig
import app.work.WorkerTask

class TaskRunner(@JvmField val task: Any?,
                 @JvmField val params: Any?,
                 @JvmField val state: Int
) : Runnable {

    // state selects which deferred action runs on the captured task and params
    override fun run() {
        // state picks the case, and task and params are cast to that case's types; a mismatched
        // pairing throws ClassCastException.
        when (state) {
            0 -> {
                params as DialogEditTextBinding
                with(task as AppCompatEditText) {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    // Caret goes to the end of the text, or to 0 when text is null.
                    setSelection(text?.length ?: 0)
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                        toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
                        showSoftInput(params.inputView, 0)
                    }
                }
            }
            1 -> {
                task as i_2
                val inputTextLayout = task.I
                val resources = inputTextLayout.context.resources
                val dateString = resources.getString(R.string.mtrl_picker_invalid_format)
                val dateHint = resources.getString(R.string.mtrl_picker_invalid_format_use)
                val example = resources.getString(R.string.mtrl_picker_invalid_format_example)

                // Spaces become non-breaking (U+00A0) so the rejected input and the example are
                // not wrapped mid-value.
                val invalidDate = String.format(dateHint, (params as String).replace(' ', '\u00A0'))
                val exampleText = String.format(example, task.K.format(Date(f0_2.h().timeInMillis)).replace(' ', '\u00A0'))
                // The error has three lines: the format message, the rejected input, then an
                // example date.
                inputTextLayout.error = dateString + "\n" + invalidDate + "\n" + exampleText
                task.a()
            }
            2 -> {
                task as EventSlot<Any?>
                val e = params as Event<Any?>
                // A second provide throws here, before anything is stored.
                if (task.event != EventSlot.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Listener is taken and cleared and the event stored in one locked step; dispatch
                // then happens outside the lock.
                val listener = synchronized(task) {
                    val current = task.listener
                    task.listener = null
                    task.event = e
                    current
                }
                listener.dispatch(e)
            }
            3 -> {
                task as EventSet<Any?>
                val e = params as Event<Any?>
                synchronized(task) {
                    // While values is null, events queue in pending; afterwards each event's value
                    // is added directly.
                    if (task.values == null) {
                        task.pending.add(e)
                    } else {
                        task.values.add(e.get())
                    }
                }
            }
            4 -> {
                val callbackSet = (task as CaptureControl).callbackSet
                val callbacks = callbackSet.callbacks as HashSet<Any?>
                val callback = params as CaptureCallback
                // Removed from both the callback set and the executor map so neither keeps a
                // reference.
                callbacks.remove(callback)
                (callbackSet.executors as ArrayMap<Any?, Any?>).remove(callback)
            }
            5 -> {
                task as CaptureControl
                // The id is taken before the future is built so the resolver carries it.
                val requestId = task.nextRequestId()
                val future = com.bumptech.glide.c_2.s(RequestResolver(task, requestId, 0))
                FutureUtils.propagate(true, future, params as androidx.concurrent.futures.b_2<Void?>?, y_2.l())
            }
            6 -> {
                task as CaptureCallback
                task.onResult(params as ResultHolder)
            }
            7 -> {
                task as CaptureCallback
                val failure = params as CaptureFailure
                task.onError(failure)
            }
            8 -> {
                task as ResultListenerSet
                params as TotalCaptureResult
                // Listeners returning true are collected and removed after the loop, so the set is
                // not modified while iterating.
                val removalListeners = HashSet<ResultListener>()
                val listeners = task.listeners as HashSet<ResultListener>
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val request = iterator.next()
                    if (request.onCaptureResult(params)) {
                        removalListeners.add(request)
                    }
                }
                if (!removalListeners.isEmpty()) {
                    listeners.removeAll(removalListeners)
                }

            }
            9 -> {
                task as Surface
                // The Surface is released before the SurfaceTexture behind it.
                task.release()
                params as SurfaceTexture
                params.release()
            }
            10 -> {
                val useCases = params as List<*>
                task as androidx.camera.camera2.internal.i_2
                val control = task.O
                // finishUpdate runs even when v throws.
                try {
                    task.v(useCases as ArrayList<*>)
                } finally {
                    control.finishUpdate()
                }
            }
            11 -> {
                task as androidx.camera.camera2.internal.i_2
                val useCaseId = params as String
                task.f("Use case " + useCaseId + " INACTIVE")
                val attachInfo = task.I.attachInfo
                // The entry is dropped only when it is also not attached; attached use cases keep
                // it with active false.
                if (attachInfo.containsKey(useCaseId)) {
                    val info = attachInfo[useCaseId] as UseCaseInfo
                    info.active = false
                    if (!info.attached) {
                        attachInfo.remove(useCaseId)
                    }
                }
                task.y()
            }
            12 -> {
                (task as JobInfoSchedulerService).run {
                    val jobId = JobInfoSchedulerService.I
                    // false asks JobScheduler not to reschedule this job.
                    jobFinished(params as JobParameters, false)
                }
            }
            13 -> {
                task as ViewTagConfig
                val systemClickableViews = params as Array<View>
                // -1 disables a tag. If both ids are equal, the clear pass runs second and leaves
                // null.
                if (task.timeTagId != -1) {
                    for (view in systemClickableViews) {
                        // nanoTime is monotonic, so later comparisons are unaffected by wall-clock
                        // changes.
                        view.setTag(task.timeTagId, System.nanoTime())
                    }
                }
                if (task.clearTagId != -1) {
                    for (view in systemClickableViews) {
                        view.setTag(task.clearTagId, null)
                    }
                }
            }
            14 -> {
                task as WorkerTask
                val future = params as z7.a_2<*>
                // When the worker's result is cancelled, the given future is cancelled too, with
                // interruption allowed.
                if (task.resultFuture.I is Cancelled) {
                    future.cancel(true)
                }
            }
            15 -> {
                AdsHelper.i(task as AdsHelper, params as Activity)
            }
            16 -> {
                task as ExitDialogTask
                val application = params as Application
                // The dialog call runs only when exit data exists for this application.
                if (AdsHelperProvider.get(application).exitData != null) {
                    val exitBottomDialog = task.target as ExitBottomDialog
                    exitBottomDialog.h(application)
                }
            }
            17 -> {
                CaptureStage.handle(task as CaptureStage, params as SessionState)
            }
            18 -> {
                task as ProcessingPipeline
                val image = params as ImageFrame
                // closed is read under the lock. The processing flag is still reset and
                // onProcessed still called when closed.
                val closed = synchronized(task.lock) { task.closed }
                if (!closed) {
                    val size = Size(image.width, image.height)
                    // pendingCapture must be non-null here. It is set to null below, so each
                    // pending capture is consumed once.
                    task.pendingCapture!!
                    // Only the first stage id key is used.
                    val captureId = task.pendingCapture.captureInfo().stageIds.keys.iterator().next() as String
                    val captureStageId = task.pendingCapture.captureInfo().stageIds[captureId] as Int
                    val imageProxy = ProcessResultImpl(image, size, task.pendingCapture)
                    task.pendingCapture = null
                    val result = ImageBundle(listOf(captureStageId), captureId)
                    result.addImage(imageProxy)
                    // Exceptions from process are caught so the processing flag is still reset
                    // afterwards.
                    try {
                        task.processor.process(result)
                    } catch (e: Exception) {
                        e.message
                        com.bumptech.glide.d_2.C("CaptureProcessorPipeline")
                    }
                }
                synchronized(task.lock) { task.processing = false }
                task.onProcessed()
            }
            19 -> {
                task as ImageStage
                task.close()
                (params as ImageStage?)?.close()
            }
            20 -> {
                PreviewStage.handle(task as PreviewStage, params as SessionState)
            }
            21 -> {
                task as ResultStage
                task.accept(params as CaptureOutput?)
            }
            22 -> {
                task as SurfaceStage
                task.close()
                (params as androidx.concurrent.futures.b_2<Void?>?)?.a(null)
            }
            23 -> {
                OutputStage.handle(task as OutputStage, params as SessionState?)
            }
            24 -> {
                task as MessageSender
                val FcmTransport = Priority.HIGHEST
                val mFcmTransport = task.transport
                // transport must be a TransportHandle or this throws before the upload.
                val google = (mFcmTransport as? TransportHandle) ?: throw IllegalArgumentException("Expected instance of TransportImpl.")
                val event = google.destination.withPriority(FcmTransport)
                // countDown comes last, so a waiting thread resumes only after upload has been
                // called.
                TransportHub.getInstance().uploader.upload(event, 1)
                (params as CountDownLatch).countDown()
            }
            25 -> {
                task as ResultHolder
                (task.value as androidx.lifecycle.b0_2<*>).i(params as StateObserver)
            }
            26 -> {
                task as StateObserver
                // Updates are ignored once the observer is inactive.
                if (task.active.get()) {
                    val update = params as StateUpdate
                    val observer = task.target as androidx.camera.view.a_2
                    val cameraState = update.state as CameraInternal.State
                    // Closing and released states reset to IDLE and cancel any stream future.
                    // Opening states start one stream chain.
                    if (cameraState != CameraInternal.State.CLOSING && cameraState != CameraInternal.State.CLOSED
                        && cameraState != CameraInternal.State.RELEASING && cameraState != CameraInternal.State.RELEASED) {
                        if ((cameraState == CameraInternal.State.OPENING || cameraState == CameraInternal.State.OPEN
                                    || cameraState == CameraInternal.State.PENDING_OPEN) && !observer.f) {
                            observer.a(PreviewView.StreamState.IDLE)
                            val list = ArrayList<Any?>()
                            val cameraInfo = observer.a
                            val chain = ChainedFuture.from(com.bumptech.glide.c_2.s(StreamResolver(observer, cameraInfo, list, 6)))
                            val firstFunction = StreamFunction(observer)
                            val firstExecutor = y_2.l()
                            val transformed = FutureUtils.transform(chain, firstFunction, firstExecutor)
                            val secondFunction = StreamFunction(observer)
                            val secondExecutor = y_2.l()
                            val streamFuture = FutureUtils.transform(transformed, FunctionAdapter(secondFunction, 18), secondExecutor)
                            observer.e = streamFuture
                            FutureUtils.addCallback(streamFuture, StreamCallback(observer, list, cameraInfo, 11), y_2.l())
                            observer.f = true
                        }
                    } else {
                        observer.a(PreviewView.StreamState.IDLE)
                        if (observer.f) {
                            observer.f = false
                            val future = observer.e
                            if (future != null) {
                                // cancel(false) does not interrupt a running step.
                                future.cancel(false)
                                observer.e = null
                            }
                        }
                    }
                }

            }
            27 -> {
                task as FontLoadListener
                task.onFontRetrieved(params as Typeface?)
            }
            28 -> {
                task as List<*>
                val tracker = params as StateTracker<*>
                for (listener in task as List<ConstraintListener<Any?>>) {
                    // State is read for each listener, so each gets the value current at its turn.
                    val currentState = tracker.state
                    listener.currentValue = currentState
                    listener.updateCallback(listener.callback, currentState)
                }
            }
            else -> {
                // Default branch: any state outside 0 to 28 lands here.
                task as ForegroundTask
                params as androidx.work.impl.utils.futures.b_2<Any?>
                // Foreground info is forwarded unless the future was cancelled, in which case
                // params is cancelled instead.
                if (task.future.I !is Cancelled) {
                    params.k(task.worker.getForegroundInfoAsync())
                } else {
                    params.cancel(true)
                }
            }
        }
    }
}
