/*
 * Handles clicks for two controls of CycleRulerActivity, picking a branch from the clickType given
 * at construction. Type 0 either leaves camera or gallery mode or asks for camera permission.
 * Leaving that mode writes the activity's galleryImagePending flag and unbinds its camera
 * provider. Every other value asks for permission to read images. Permission outcomes come back
 * through a PermissionCallback whose handlers call the activity's onCameraGranted, onCameraDenied,
 * onGalleryGranted or onGalleryDenied.
 */
package com.fenvaro.dalledor1.ui.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;

import kotlin.Unit;

import request.PermissionCallback;
import request.PermissionRequester;

public final class CycleRulerClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the camera branch; any other value, negative ones included, takes the gallery
     * branch.
     */
    public final int clickType;
    public final CycleRulerActivity activity;

    public CycleRulerClickListener(CycleRulerActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                // While the preview is visible or a gallery image is pending, this click leaves
                // that mode. It resets the ruler, clears the flag, calls unbindAll() when a camera
                // provider exists, restyles the menu labels and hides the picture behind the ruler.
                if (activity.getBinding()
                        .previewView.getVisibility() == View.VISIBLE || activity.galleryImagePending) {
                    activity.getBinding().rulerView.reset();
                    activity.galleryImagePending = false;
                    ProcessCameraProvider cameraProvider = activity.cameraProvider;
                    if (cameraProvider != null) {
                        cameraProvider.unbindAll();
                    }
                    activity.applyMenuTextStyle(activity.getBinding().changeTypeTv);
                    activity.applyMenuTextStyle(activity.getBinding().cameraTv);
                    activity.applyMenuTextStyle(activity.getBinding().pictureTv);
                    activity.applyMenuTextStyle(activity.getBinding().lockTv);
                    activity.applyMenuTextStyle(activity.getBinding().saveTv);
                    activity.applyMenuTextStyle(activity.getBinding().backTv);
                    activity.getBinding().pictureTv.setVisibility(View.GONE);
                    activity.getBinding().previewView.setVisibility(View.GONE);
                    activity.getBinding().imageIv.setVisibility(View.GONE);
                } else {
                    // Reached when the preview is hidden and no gallery image is pending, so
                    // entering camera mode waits on the permission result.
                    String[] permissions = {Manifest.permission.CAMERA};
                    PermissionCallback callback = new PermissionCallback();
                    // The handlers are Kotlin function types, so each lambda returns
                    // Unit.INSTANCE; the denied handler ignores its argument.
                    callback.onGranted = () -> { activity.onCameraGranted(); return Unit.INSTANCE; };
                    callback.onDenied = denied -> { activity.onCameraDenied(); return Unit.INSTANCE; };
                    PermissionRequester.requestPermissions(activity, callback, permissions);
                }
                return;
            default:
                String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                // Android 13 (TIRAMISU) and later read images through READ_MEDIA_IMAGES, and
                // earlier releases use READ_EXTERNAL_STORAGE. For example, SDK 34 requests
                // READ_MEDIA_IMAGES and SDK 30 requests READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                }
                String[] permissions = {permission};
                PermissionCallback callback = new PermissionCallback();
                callback.onGranted = () -> { activity.onGalleryGranted(); return Unit.INSTANCE; };
                callback.onDenied = denied -> { activity.onGalleryDenied(); return Unit.INSTANCE; };
                PermissionRequester.requestPermissions(activity, callback, permissions);
                return;
        }
    }
}
