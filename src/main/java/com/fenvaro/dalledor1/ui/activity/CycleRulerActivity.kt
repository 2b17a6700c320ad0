/*
 * Builds its binding by hand from activity_cycle_ruler, then wires up the ruler, the menu labels
 * and the camera and gallery buttons. onCameraGranted switches the screen to picture mode and
 * binds a live preview through the provider future. onGalleryGranted opens a picker, and the
 * picked photo unbinds the camera and takes the preview's place; the two Denied methods only show
 * a toast. The camera provider and the single-thread executor last for the whole activity and are
 * released in onDestroy.
 */
package com.fenvaro.dalledor1.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.RulerLayoutListener
import app.ui.binding.CameraRulerBinding
import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.base.BaseActivity
import com.fenvaro.ruler.rounded.RoundedRulerView
import com.fenvaro.strings4bubblelevel1.R as StringR
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.ui.CycleRulerClickListener as MenuClickListener

/**
 * The protractor: a RoundedRulerView over an optional background (live camera preview, a frozen
 * frame or a gallery photo). Opened with the extras rulerType, scaleValue, rulerStyle and imagePath
 * it shows a saved record, locked, until "edit" is tapped (RulerLayoutListener).
 */
class CycleRulerActivity : BaseActivity<CameraRulerBinding>() {

    /** True while a frozen camera frame or a gallery photo stands in for the live preview. */
    @JvmField var galleryImagePending = false
    /**
     * Null until a bind has happened; every use here goes through ?., so unbinding before the
     * camera is ready does nothing.
     */
    @JvmField var cameraProvider: ProcessCameraProvider? = null
    @JvmField var lensFacing = CameraSelector.LENS_FACING_BACK
    @JvmField var preview: Preview? = null
    @JvmField var imageCapture: ImageCapture? = null
    @JvmField var imageAnalysis: ImageAnalysis? = null
    @JvmField var cameraExecutor: ExecutorService? = null
    @JvmField var camera: Camera? = null
    /**
     * Counts error rebinds over the activity's whole life and is never reset here, so after three
     * failures retrying stops for good.
     */
    @JvmField var retryCount = 0
    /** The gallery photo behind the ruler, kept so a saved record can store it. */
    @JvmField var capturedBitmap: Bitmap? = null

    /**
     * Registered in a property initializer, which runs while the activity is constructed; androidx
     * requires registration before the activity is started.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onGalleryResult)

    override fun createBinding(): CameraRulerBinding {
        val view = layoutInflater.inflate(R.layout.activity_cycle_ruler, null, false)
        return CameraRulerBinding(
            view as ConstraintLayout,
            find<AppCompatTextView>(view, R.id.back_tv),
            find<AppCompatTextView>(view, R.id.camera_tv),
            find<PreviewView>(view, R.id.camera_view),
            find<AppCompatTextView>(view, R.id.change_type_tv),
            find<AppCompatTextView>(view, R.id.empty_tv),
            find<AppCompatImageView>(view, R.id.image_iv),
            find<AppCompatTextView>(view, R.id.lock_tv),
            find<AppCompatTextView>(view, R.id.picture_tv),
            find<RoundedRulerView>(view, R.id.rounded_ruler_view),
            find<FrameLayout>(view, R.id.ruler_layout),
            find<AppCompatTextView>(view, R.id.save_tv),
            find<AppCompatTextView>(view, R.id.scale_tv),
        )
    }

    /**
     * Fails at once with the resource name of the missing view.
     */
    private fun <T : View> find(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun initViews() {
        // The records list refreshes when this screen returns OK.
        setResult(RESULT_OK, Intent())
        // A global layout listener is called on every layout pass of the tree while it is
        // registered, so it sees the ruler's measured size.
        binding.rulerView.viewTreeObserver.addOnGlobalLayoutListener(RulerLayoutListener(binding.rulerView, this))
        // Formatted with the default locale, so the decimal separator follows the device; a
        // reading of 12.34 shows as 12.3°.
        binding.rulerView.setOnScaleValueListener { binding.scaleTv.text = String.format("%.1f°", it) }
        // One background thread, shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun setListeners() {
        // MenuClickListener is app.ui's CycleRulerClickListener, which takes a mode: 0 change
        // type, 1 lock, 2 save, 3 back.
        binding.changeTypeTv.setOnClickListener(MenuClickListener(this, 0))
        binding.lockTv.setOnClickListener(MenuClickListener(this, 1))
        binding.saveTv.setOnClickListener(MenuClickListener(this, 2))
        binding.backTv.setOnClickListener(MenuClickListener(this, 3))
        // Because of the alias, this plain name resolves to the CycleRulerClickListener of this
        // package: 0 for the camera button, 1 for the picture button.
        binding.cameraTv.setOnClickListener(CycleRulerClickListener(this, 0))
        binding.pictureTv.setOnClickListener(CycleRulerClickListener(this, 1))
    }

    /** Binds the camera once its provider is ready (CameraBindRunnable). */
    fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the future completes, so the binding code may
        // touch views.
        future.addListener(CameraBindRunnable(this, future), ContextCompat.getMainExecutor(this))
    }

    /** A closed camera with an error is bound again, at most three times in all. */
    fun observeCameraState(state: CameraState) {
        // Any state that carries an error counts, not only a closed camera; once retryCount
        // reaches 3, errors are ignored.
        if (state.error != null && retryCount < 3) {
            retryCount++
            startCamera()
        }
    }

    /** The menu labels' look without a picture behind them. */
    fun applyMenuTextStyle(view: AppCompatTextView) {
        view.setTextColor(ContextCompat.getColor(this, R.color.rl_menu_fuck_text))
        // A zero radius with a transparent colour removes the shadow that picture mode sets.
        view.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
    }

    /** The menu labels' look over a camera picture: white with a shadow. */
    private fun applyPictureTextStyle(view: AppCompatTextView) {
        view.setTextColor(Color.WHITE)
        view.setShadowLayer(4f, 1f, 1f, Color.BLACK)
    }

    /** Camera permission granted: the live preview goes behind a see-through ruler. */
    fun onCameraGranted() {
        binding.previewView.visibility = View.VISIBLE
        // The preview and the image view take turns: the frozen frame or gallery photo is hidden
        // whenever the live preview shows.
        binding.imageIv.visibility = View.GONE
        binding.pictureTv.visibility = View.VISIBLE
        binding.rulerView.applyTransparentStyle()
        listOf(binding.changeTypeTv, binding.cameraTv, binding.pictureTv, binding.lockTv,
            binding.saveTv, binding.backTv).forEach(::applyPictureTextStyle)
        startCamera()
    }

    fun onCameraDenied() {
        Toast.makeText(this, getString(StringR.string.permission_camera), Toast.LENGTH_SHORT).show()
    }

    fun onGalleryGranted() {
        galleryLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    fun onGalleryDenied() {
        Toast.makeText(this, getString(StringR.string.permission_read_storage), Toast.LENGTH_SHORT).show()
    }

    /** The picked photo replaces the live preview behind the ruler. */
    private fun onGalleryResult(result: ActivityResult) {
        // A cancelled pick comes back without data and leaves the screen as it was.
        val uri = result.data?.data ?: return
        // An unreadable stream or an undecodable file also returns early; the bitmap is decoded at
        // full size.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        capturedBitmap = bitmap
        galleryImagePending = true
        // Releases the camera while the photo is shown.
        cameraProvider?.unbindAll()
        binding.previewView.visibility = View.GONE
        binding.imageIv.setImageBitmap(bitmap)
        binding.imageIv.visibility = View.VISIBLE
        binding.rulerView.applyTransparentStyle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds before shutting down the executor; both calls tolerate a camera that was never
        // started.
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdown()
    }
}
