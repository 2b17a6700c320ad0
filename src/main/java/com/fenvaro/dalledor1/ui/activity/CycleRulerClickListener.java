package com.fenvaro.dalledor1.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

import kotlin.Unit;

import request.PermissionRequester;

import request.PermissionCallback;

/**
 * One listener class serves two buttons. clickType 0 toggles the camera overlay; any other value
 * opens the gallery flow.
 */
public final class CycleRulerClickListener implements View.OnClickListener {

    public final int clickType;
    public final CycleRulerActivity activity;

    public CycleRulerClickListener(CycleRulerActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CycleRulerActivity activity = this.activity;
        switch (clickType) {
            case 0:
                int index = CycleRulerActivity.defaultIndex;

                // While the preview is visible or a gallery image is pending, this click leaves
                // that mode. It resets the ruler, clears the flag, calls unbindAll() when a camera
                // provider exists, restyles the menu labels and hides the picture behind the ruler.
                if (activity.getBinding()
                        .previewView.getVisibility() == View.VISIBLE || activity.galleryImagePending) {
                    activity.getBinding().rulerView.reset();
                    activity.galleryImagePending = false;
                    androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = activity.cameraProvider;
                    if (cameraProvider != null) {
                        cameraProvider.unbindAll();
                    }
                    AppCompatTextView changeTypeView = activity.getBinding().changeTypeTv;
                    activity.applyMenuTextStyle(changeTypeView);
                    AppCompatTextView cameraView = activity.getBinding().cameraTv;
                    activity.applyMenuTextStyle(cameraView);
                    AppCompatTextView pictureView = activity.getBinding().pictureTv;
                    activity.applyMenuTextStyle(pictureView);
                    AppCompatTextView lockView = activity.getBinding().lockTv;
                    activity.applyMenuTextStyle(lockView);
                    AppCompatTextView saveView = activity.getBinding().saveTv;
                    activity.applyMenuTextStyle(saveView);
                    AppCompatTextView backView = activity.getBinding().backTv;
                    activity.applyMenuTextStyle(backView);
                    activity.getBinding().pictureTv.setVisibility(View.GONE);
                    activity.getBinding().previewView.setVisibility(View.GONE);
                    activity.getBinding().imageIv.setVisibility(View.GONE);
                } else {
                    // Otherwise the camera permission is requested. The activity's granted or
                    // denied callback decides what follows.
                    String[] permissions = {"android.permission.CAMERA"};
                    PermissionCallback callback = new PermissionCallback();
                    callback.onGranted = () -> { activity.onCameraGranted(); return Unit.INSTANCE; };
                    callback.onDenied = denied -> { activity.onCameraDenied(); return Unit.INSTANCE; };
                    PermissionRequester.requestPermissions(activity, callback, Arrays.copyOf(permissions, permissions.length));
                }
                return;
            default:
                int galleryIndex = CycleRulerActivity.defaultIndex;
                String permission = "android.permission.READ_EXTERNAL_STORAGE";
                // From API 33, image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    permission = "android.permission.READ_MEDIA_IMAGES";
                }
                String[] permissions = {permission};
                PermissionCallback callback = new PermissionCallback();
                callback.onGranted = () -> { activity.onGalleryGranted(); return Unit.INSTANCE; };
                callback.onDenied = denied -> { activity.onGalleryDenied(); return Unit.INSTANCE; };
                PermissionRequester.requestPermissions(activity, callback, Arrays.copyOf(permissions, permissions.length));
                return;
        }
    }
}
