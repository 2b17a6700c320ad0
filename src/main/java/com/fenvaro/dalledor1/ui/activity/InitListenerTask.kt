/*
 * A suspend block that must start on the main thread, because it reads and changes views both
 * before and after withContext. Only the MediaStore insert and the JPEG write move to the IO
 * dispatcher; the toast and the preview restore run back on the caller's dispatcher.
 */
package com.fenvaro.dalledor1.ui.activity

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.fenvaro.strings4bubblelevel1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * "Save picture": draws the ruler area (background picture and protractor) into a bitmap on the
 * main thread, writes it as a JPEG into the shared Pictures collection (MediaStore) on the IO
 * dispatcher, then shows a toast. A live preview is frozen into the image view for the drawing
 * ([froze] records that) and restarted afterwards.
 */
class InitListenerTask(
    private val activity: CycleRulerActivity,
    private val froze: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        // A PreviewView's surface does not draw into a software canvas: show its frame instead.
        if (binding.previewView.visibility == View.VISIBLE) {
            // Set before the camera is unbound, so the closing callback knows to bind it again.
            froze.element = true
            binding.imageIv.setImageBitmap(binding.previewView.bitmap)
            binding.imageIv.visibility = View.VISIBLE
            binding.previewView.visibility = View.GONE
            activity.cameraProvider?.unbindAll()
        }
        val area = binding.rulerLayout
        // Sizes are raised to at least 1 because createBitmap rejects a zero size, which an
        // unmeasured layout reports.
        val bitmap = Bitmap.createBitmap(area.width.coerceAtLeast(1), area.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        area.draw(Canvas(bitmap))
        val saved = withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                // The current millisecond keeps names apart between saves.
                put(MediaStore.Images.Media.DISPLAY_NAME, "protractor_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // RELATIVE_PATH exists only from Android 10 (Q); older versions get no folder
                    // hint.
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            val resolver = activity.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // True only when the row was inserted, the stream opened and compress reported
            // success; a null at any step gives false.
            uri != null && resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            } == true
        }
        if (saved) {
            Toast.makeText(activity, activity.getString(R.string.text_save_success_tip), Toast.LENGTH_SHORT).show()
        }
        // The preview is restored whether or not the save worked.
        DialogDismissCallback(froze, activity).invoke()
    }
}
