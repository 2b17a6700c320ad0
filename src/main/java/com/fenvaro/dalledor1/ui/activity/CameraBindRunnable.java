package com.fenvaro.dalledor1.ui.activity;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import app.ui.binding.CameraRulerBinding;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import p.b0_2;
import p.j_2;
import p.m_2;
import p.o_2;

import q.d0_2;
import q.k0_2;
import q.v_2;
import q.w_2;
import q.z_2;

import u2.t_2;

/**
 * Resolves the camera provider future, picks a lens and binds preview, capture and analysis to the
 * activity's lifecycle.
 */
public final class CameraBindRunnable implements Runnable {
    public final CycleRulerActivity activity;
    public final z7.a_2 cameraProviderFuture;

    public CameraBindRunnable(CycleRulerActivity cycleRulerActivity, t.b_2 listenableFuture) {
        this.activity = cycleRulerActivity;
        this.cameraProviderFuture = listenableFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            CycleRulerActivity cycleRulerActivity = this.activity;
            Future cameraProviderFuture = this.cameraProviderFuture;
            // get() blocks until the future completes. A failed future's exception escapes through
            // the outer catch.
            cycleRulerActivity.cameraProvider = (androidx.camera.lifecycle.d_2) cameraProviderFuture.get();
            boolean hasBackCamera;
            if (cycleRulerActivity.cameraProvider != null) {
                try {
                    // Lens availability check. An IllegalArgumentException marks this lens as
                    // absent, and the other lens is tried next.
                    m_2.c.d(cycleRulerActivity.cameraProvider.d.a.g());
                    hasBackCamera = true;
                } catch (IllegalArgumentException ignored) {
                    hasBackCamera = false;
                }
            } else {
                hasBackCamera = false;
            }
            // 1 = back camera, 0 = front camera, -999 = no usable camera
            int lensFacing = -999;
            if (hasBackCamera) {
                lensFacing = 1;
            } else {
                if (cycleRulerActivity.cameraProvider != null) {
                    try {
                        m_2.b.d(cycleRulerActivity.cameraProvider.d.a.g());
                        lensFacing = 0;
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
            cycleRulerActivity.lensFacing = lensFacing;
            // When neither lens passes its check, nothing is bound and retryCount is left
            // unchanged.
            if (lensFacing == -999) {
                return;
            }
            final LinkedHashSet filters = new LinkedHashSet();
            int selectedLensFacing = cycleRulerActivity.lensFacing;
            final d0_2 lensFilter = new d0_2();
            lensFilter.a = selectedLensFacing;
            filters.add(lensFilter);
            m_2 cameraSelector = new m_2();
            cameraSelector.a = filters;
            // Each use case is built only once and reused on later runs, so a retry binds the same
            // instances again.
            if (cycleRulerActivity.preview == null) {
                i.a_2 previewBuilder = new i.a_2(3);
                previewBuilder.b.i(z_2.m, 0);
                previewBuilder.b.i(z_2.n, 0);
                previewBuilder.b.i(z_2.o, 0);
                cycleRulerActivity.preview = previewBuilder.c();
            }
            if (cycleRulerActivity.imageCapture == null) {
                o_2 captureBuilder = new o_2(1);
                captureBuilder.a.i(w_2.J, 1);
                captureBuilder.a.i(z_2.m, 0);
                captureBuilder.a.i(z_2.n, 0);
                cycleRulerActivity.imageCapture = captureBuilder.c();
            }
            if (cycleRulerActivity.imageAnalysis == null) {
                i.a_2 analysisBuilder = new i.a_2(2);
                analysisBuilder.b.i(z_2.m, 0);
                analysisBuilder.b.i(z_2.n, 0);
                k0_2 analysisOptions = analysisBuilder.b;
                // Target aspect ratio and target resolution are mutually exclusive. A lookup that
                // throws IllegalArgumentException is treated as an unset option.
                Object aspectRatio = null;
                try {
                    aspectRatio = analysisOptions.s(z_2.m);
                } catch (IllegalArgumentException ignored) {
                }
                if (aspectRatio != null) {
                    Object targetResolution = null;
                    try {
                        targetResolution = analysisOptions.s(z_2.p);
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (targetResolution != null) {
                        throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                    }
                }
                b0_2 imageAnalysis = new b0_2(new v_2(k0_2.a(analysisBuilder.b)));
                ExecutorService executorService = cycleRulerActivity.cameraExecutor;
                // Without an executor, the analysis use case is still bound but has no analyzer
                // attached.
                if (executorService != null) {
                    final t_2 analyzer = new t_2(CycleRulerActivity$bindCameraUseCases$1$1$1.INSTANCE);
                    // The executor and analyzer change under the use case's lock so they are
                    // replaced together. j() runs only when no analyzer was set before.
                    synchronized (imageAnalysis.k) {
                        imageAnalysis.j.h(executorService, new ad.g_2(analyzer, 24));
                        if (imageAnalysis.l == null) {
                            imageAnalysis.j();
                        }
                        imageAnalysis.l = analyzer;
                    }
                }
                cycleRulerActivity.imageAnalysis = imageAnalysis;
            }
            androidx.camera.lifecycle.d_2 cameraProvider = cycleRulerActivity.cameraProvider;
            if (cameraProvider != null) {
                cameraProvider.b();
            }
            // Drop this activity's observers from the previously bound camera before rebinding
            j_2 previousCamera = cycleRulerActivity.camera;
            if (previousCamera != null) {
                j.m_2 cameraInfo = previousCamera.c();
                y_2 cameraState = cameraInfo.e;
                y_2.a("removeObservers");
                Iterator iterator = cameraState.b.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (((x_2) entry.getValue()).e(cycleRulerActivity)) {
                        cameraState.i((c0_2) entry.getKey());
                    }
                }
            }
            try {
                androidx.camera.lifecycle.d_2 boundProvider = cycleRulerActivity.cameraProvider;
                cycleRulerActivity.camera = boundProvider != null ? boundProvider.a(cycleRulerActivity, cameraSelector, cycleRulerActivity.preview, cycleRulerActivity.imageCapture, cycleRulerActivity.imageAnalysis) : null;
                androidx.camera.core.e_2 preview = cycleRulerActivity.preview;
                if (preview != null) {
                    // Set after binding and on every run, so a reused preview always targets the
                    // current view's surface.
                    preview.z(((CameraRulerBinding) cycleRulerActivity.getBinding()).previewView.getSurfaceProvider());
                }
                j.m_2 boundCameraInfo = null;
                j_2 boundCamera = cycleRulerActivity.camera;
                if (boundCamera != null) {
                    boundCameraInfo = boundCamera.c();
                }
                // A missing camera fails here and leads to a retry below
                y_2 boundCameraState = boundCameraInfo.e;
                CycleRulerActivity$observeCameraState$1 observeCameraState = new CycleRulerActivity$observeCameraState$1(cycleRulerActivity);
                boundCameraState.e(cycleRulerActivity, new r0_2(observeCameraState, 1));
            } catch (Exception ignored) {
                // At most three retries. retryCount is not reset here, so after the third failure
                // the camera stays unbound.
                if (cycleRulerActivity.retryCount < 3) {
                    cycleRulerActivity.retryCount++;
                    cycleRulerActivity.startCamera();
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from get(), such as InterruptedException or ExecutionException,
            // leave run() unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
