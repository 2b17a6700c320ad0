/*
 * Binds CameraX to the cycle ruler screen once the provider future completes. It stores the
 * provider on the activity and picks the back lens, or else the front one. It then builds the
 * preview, capture and analysis use cases, but only where they are still null, and keeps them on
 * the activity. Next it unbinds everything, rebinds those use cases to the activity's lifecycle
 * and connects the preview to the layout's PreviewView. The activity's fields are the shared
 * state, so use cases built on one run are reused by later runs. A failed bind calls startCamera
 * again a limited number of times.
 */
package com.fenvaro.dalledor1.ui.activity;

import android.view.Surface;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

public final class CameraBindRunnable implements Runnable {
    public final CycleRulerActivity activity;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    public CameraBindRunnable(CycleRulerActivity activity, ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        this.activity = activity;
        this.cameraProviderFuture = cameraProviderFuture;
    }

    @Override
    public final void run() {
        try {
            // get() blocks until the future completes; its checked InterruptedException or
            // ExecutionException reaches the outer catch and is rethrown unchanged.
            activity.cameraProvider = cameraProviderFuture.get();
            boolean hasBackCamera;
            if (activity.cameraProvider != null) {
                try {
                    // Lens availability check. An absent lens (or unreadable camera info) makes the
                    // other lens be tried next.
                    hasBackCamera = activity.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
                } catch (CameraInfoUnavailableException ignored) {
                    hasBackCamera = false;
                }
            } else {
                // Without a provider neither lens can be checked, so the front-lens test below is
                // skipped too and the result stays -999.
                hasBackCamera = false;
            }
            // -999 = no usable camera
            int lensFacing = -999;
            if (hasBackCamera) {
                lensFacing = CameraSelector.LENS_FACING_BACK;
            } else {
                if (activity.cameraProvider != null) {
                    try {
                        if (activity.cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                            lensFacing = CameraSelector.LENS_FACING_FRONT;
                        }
                    } catch (CameraInfoUnavailableException ignored) {
                    }
                }
            }
            // Stored even when it is -999, so the activity can see that no lens was found; the
            // early return then skips building and binding.
            activity.lensFacing = lensFacing;
            if (lensFacing == -999) {
                return;
            }
            // The selector is rebuilt from the chosen lens on every run, while the use cases below
            // are built only when still null and are reused across rebinds.
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
            if (activity.preview == null) {
                Preview.Builder previewBuilder = new Preview.Builder();
                previewBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3);
                previewBuilder.setTargetRotation(Surface.ROTATION_0);
                activity.preview = previewBuilder.build();
            }
            if (activity.imageCapture == null) {
                ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
                captureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
                captureBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3);
                captureBuilder.setTargetRotation(Surface.ROTATION_0);
                activity.imageCapture = captureBuilder.build();
            }
            if (activity.imageAnalysis == null) {
                ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
                analysisBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3);
                analysisBuilder.setTargetRotation(Surface.ROTATION_0);
                // Target aspect ratio and target resolution are mutually exclusive: build() throws
                // IllegalArgumentException when both are set.
                ImageAnalysis imageAnalysis = analysisBuilder.build();
                // The analyzer is attached only if the executor exists when the analysis is first
                // built; a later run reuses that instance without setting one.
                ExecutorService executorService = activity.cameraExecutor;
                if (executorService != null) {
                    // Each frame is only released; the analysis stream keeps the camera pipeline full.
                    final ImageAnalysis.Analyzer analyzer = ImageProxy::close;
                    // setAnalyzer replaces the executor and analyzer together.
                    imageAnalysis.setAnalyzer(executorService, analyzer);
                }
                activity.imageAnalysis = imageAnalysis;
            }
            ProcessCameraProvider cameraProvider = activity.cameraProvider;
            if (cameraProvider != null) {
                // Unbinding first frees the reused use cases from any earlier binding, so they can
                // be bound again with the new selector.
                cameraProvider.unbindAll();
            }
            // Drop this activity's observers from the previously bound camera before rebinding
            Camera previousCamera = activity.camera;
            if (previousCamera != null) {
                CameraInfo cameraInfo = previousCamera.getCameraInfo();
                LiveData<CameraState> cameraState = cameraInfo.getCameraState();
                cameraState.removeObservers(activity);
            }
            try {
                ProcessCameraProvider boundProvider = activity.cameraProvider;
                // The activity is the lifecycle owner, so CameraX opens and closes the camera with
                // the activity's lifecycle; all three use cases share this one binding.
                activity.camera = boundProvider != null ? boundProvider.bindToLifecycle(activity, cameraSelector, activity.preview, activity.imageCapture, activity.imageAnalysis) : null;
                Preview preview = activity.preview;
                if (preview != null) {
                    // The surface provider is set after binding and connects the preview stream to
                    // the layout's PreviewView.
                    preview.setSurfaceProvider(activity.getBinding().previewView.getSurfaceProvider());
                }
                CameraInfo boundCameraInfo = null;
                Camera boundCamera = activity.camera;
                if (boundCamera != null) {
                    boundCameraInfo = boundCamera.getCameraInfo();
                }
                // A missing camera fails here and leads to a retry below
                LiveData<CameraState> boundCameraState = boundCameraInfo.getCameraState();
                // Observing with the activity as owner ties the observer to its lifecycle; the
                // earlier removeObservers call keeps a previous camera from still reporting here.
                boundCameraState.observe(activity, activity::observeCameraState);
            } catch (Exception ignored) {
                // Each failure increments retryCount and starts the camera again while the count
                // is below 3; from 2, one more retry makes it 3, and after that the exception is
                // swallowed with no further attempt.
                if (activity.retryCount < 3) {
                    activity.retryCount++;
                    activity.startCamera();
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, including the checked exceptions from get(), leaves run() unwrapped
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to the type parameter is erased at runtime, so no ClassCastException occurs and
        // the original throwable propagates; the return type only lets callers write throw
        // rethrow(...).
        throw (T) throwable;
    }
}
