/*
 * Runs the launch screen, which takes one of two paths chosen by a stored preference. On first use
 * it shows a terms panel with start and exit buttons. Start saves the preference, swaps in a
 * loading bar and requests a consent-info update handled by ConsentUpdateHandler. On later
 * launches it shows the loading bar and a countdown at once, and on the first window focus it
 * requests consent and preloads ads. The countdown is cancelled in onPause and restarted in
 * onResume, while the companion's launchNext picks which ad, if any, accompanies the move to
 * MainActivity.
 */
package net.fenvaro.android.xmlparser.activity

import ads.AdsHelperProvider
import ads.ConsentResultListener
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import callback.ConsentCallback
import com.fenvaro.dalledor1.ui.activity.MainActivity
import common.ConsentUtils
import androidx.core.content.ContextCompat
import config.AdsConfig
import consent.ConsentFailureHandler
import app.consent.ConsentUpdateHandler
import launch.LaunchCountdownTimer
import kotlin.jvm.internal.Ref.BooleanRef
import links.TermsLinkListener
import net.fenvaro.android.xmlparser.utils.TermsTextUtils
import net.fenvaro.promotionsdk.R

/**
 * Subclasses supply only openPrivacyPolicy; the lifecycle, focus and result overrides are final,
 * so the launch sequence stays fixed.
 */
abstract class AbstractLaunchActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * These views are assigned only on the terms-panel path of onCreate; onClick uses
     * containerLayout, and it can only be reached through buttons that exist on that path.
     */
    lateinit var containerLayout: RelativeLayout
    lateinit var startButton: Button
    lateinit var exitButton: Button
    lateinit var termsContentText: TextView
    lateinit var termsScrollView: ScrollView

    /**
     * Null means no countdown is running; onPause clears it so onResume can tell that a restart is
     * needed.
     */
    @JvmField
    var splashTimer: LaunchCountdownTimer? = null

    /**
     * Set only on the loading path, so the pause and resume handling of the timer is skipped while
     * the terms panel is showing.
     */
    @JvmField
    var waitingForTimer = false
    /**
     * The first countdown lasts 5000 ms; a countdown restarted after a pause uses resumeDelay
     * instead.
     */
    @JvmField
    var splashDuration = 5000L
    @JvmField
    val resumeDelay = 200L
    var showSplash = false
    /**
     * Makes sure requestConsent runs at most once, on the first focus gain of the loading path.
     */
    var consentRequested = false
    @JvmField
    var consentFlowStarted: Boolean = false

    companion object {
        @JvmStatic
        fun canShowAd(activity: AbstractLaunchActivity, includeAppOpenAd: Boolean): Boolean {
            if (!includeAppOpenAd) {
                return AdsHelperProvider.getInstance(activity.application).canShowInterstitialAd(activity)
            }
            return AdsHelperProvider.getInstance(activity.application).isAdLoaded(100) || AdsHelperProvider.getInstance(activity.application).canShowInterstitialAd(
                activity
            )
        }

        /**
         * 检测并开启广告
         *
         * @param activity AbstractLaunchActivity
         */
        @JvmStatic
        fun launchNext(activity: AbstractLaunchActivity) {
            // MainActivity is started first in every branch. An interstitial is shown before
            // finish(), an app-open ad after finish(), and when neither is ready the screen simply
            // moves on.
            if (AdsHelperProvider.getInstance(activity.application).canShowInterstitialAd(activity)) {
                activity.openMainActivity()
                AdsHelperProvider.getInstance(activity.application).showInterstitialAd(activity)
                activity.finish()
            } else if (AdsHelperProvider.getInstance(activity.application).isAdLoaded(100)) {
                activity.openMainActivity()
                activity.finish()
                AdsHelperProvider.getInstance(activity.application).showAppOpenAd(activity)
            } else {
                activity.openMainActivity()
                activity.finish()
            }
        }

    }

    abstract fun openPrivacyPolicy()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Lays the content out behind a transparent navigation bar; from API 28 it also extends
        // into display-cutout areas on the short edges.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }

        // The default is true, so the terms panel appears until the start button writes false.
        showSplash =
            getSharedPreferences("music_share_date", MODE_PRIVATE).getBoolean("is_splash_show_again", true)
        if (showSplash) {
            setContentView(R.layout.activity_launcher)
            containerLayout = findViewById(R.id.container_layout)!!
            termsScrollView = findViewById(R.id.term_of_service_scroll_view)!!
            termsContentText = findViewById(R.id.term_of_service_content_text_view)!!
            startButton = findViewById(R.id.start_button)!!
            exitButton = findViewById(R.id.exit_button)!!
            TermsTextUtils.bindTermsOfService(TermsLinkListener(this, 10), termsContentText)
            // Posted so the scroll runs after layout, keeping the terms text at the top even if
            // binding it moved the scroll position.
            termsScrollView.post { termsScrollView.scrollTo(0, 0) }
            startButton.setOnClickListener(this)
            exitButton.setOnClickListener(this)
            // The slide-in animation runs only if the layout did not already make the container
            // visible.
            if (containerLayout.visibility != View.VISIBLE) {
                containerLayout.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate)
                containerLayout.startAnimation(animation)
            }
        } else {
            showLoadingView()
            // waitingForTimer is set here, so a pause before the countdown ends cancels it and the
            // next resume restarts it.
            startCountDown(splashDuration)
            waitingForTimer = true
        }
    }

    /**
     * The consent request is sent with two result listeners, but canRequestAds is checked right
     * away against the current consent state rather than waiting for the result.
     */
    fun requestConsent() {
        // 调用AdsHelper的请求方法
        val adsHelper = AdsHelperProvider.getInstance(application)
        val params = ConsentUtils.createConsentRequestParams(adsHelper.application)
        adsHelper.consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentResultListener(23),
            ConsentResultListener(24)
        )
        if (adsHelper.canRequestAds()) {
            AdsHelperProvider.getInstance(application).initializeAds()
            consentFlowStarted = true
            // An interstitial load starts only if none is loaded or loading, which avoids a
            // duplicate request; the app-open ad is requested each time.
            if (!adsHelper.isAdLoaded(100) && !adsHelper.isAdLoading()) {
                adsHelper.loadInterstitialAd(this)
            }

            adsHelper.loadAppOpenAd()
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied on every focus gain because the system can show the bars again, for
            // example after a dialog or a swipe.
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            (View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
        }
        // On the loading path the first focus gain triggers the consent request; consentRequested
        // then blocks later focus changes, and on the terms path the start button makes the
        // request instead.
        if (!showSplash && !consentRequested) {
            requestConsent()
            consentRequested = true
        }
    }

    fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Passing 0, 0 suppresses the transition animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Replaces the whole content view with an indeterminate horizontal bar. FrameLayout params are
     * used, so the gravity and margins pin it above the bottom edge, inset on both sides.
     */
    fun showLoadingView() {
        val progressBar =
            ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.promotion_launch_loading_tint_color)
        )
        progressBar.isIndeterminate = true
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height)
        )
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom)
        val marginHorizontal =
            resources.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal)
        layoutParams.marginStart = marginHorizontal
        layoutParams.marginEnd = marginHorizontal
        setContentView(progressBar, layoutParams)
    }

    fun startCountDown(millisInFuture: Long) {
        // The timer is stored so onPause and onDestroy can cancel it.
        splashTimer = LaunchCountdownTimer(this, millisInFuture)
        splashTimer!!.start()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code moves on to MainActivity; any other result
        // leaves the launch screen in place.
        if (requestCode == 4369) {
            if (resultCode == RESULT_OK) {
                openMainActivity()
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.start_button) {
            // Disabling the button stops a second tap from starting another consent request.
            v.isClickable = false
            getSharedPreferences("music_share_date", MODE_PRIVATE).edit()
                .putBoolean("is_splash_show_again", false)
                .apply()
            containerLayout.visibility = View.GONE
            showLoadingView()
            val adsHelper = AdsHelperProvider.getInstance(application)
            val callback = ConsentCallback(this)
            // A new BooleanRef starts as false, and an AdsConfig application also sets it to
            // false; ConsentUpdateHandler shows the consent form only while it is false.
            val mainlandStoreRef = BooleanRef()
            val adsApplication = adsHelper.application
            if (adsApplication is AdsConfig) {
                mainlandStoreRef.element = false
            }
            val params = ConsentUtils.createConsentRequestParams(adsApplication)
            val updateHandler = ConsentUpdateHandler(adsHelper, mainlandStoreRef, this, callback)
            val failureHandler = ConsentFailureHandler(callback, 1)
            adsHelper.consentInformation.requestConsentInfoUpdate(this, params, updateHandler, failureHandler)
        } else if (v.id == R.id.exit_button) {
            finish()
            // The activity is finished first, then the shared ads helper is released.
            AdsHelperProvider.getInstance(application).release()
        }
    }

    final override fun onResume() {
        super.onResume()
        // Restarts only a countdown that onPause cancelled. For example, leaving 3 s into the 5000
        // ms countdown and returning gives a fresh 200 ms countdown, not the remaining 2 s. On the
        // first resume after onCreate the timer is still set, so nothing restarts.
        if (waitingForTimer && splashTimer == null) {
            startCountDown(resumeDelay)
        }
    }

    final override fun onPause() {
        super.onPause()
        if (waitingForTimer && splashTimer != null) {
            splashTimer!!.cancel()
            splashTimer = null
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cancels any remaining countdown whatever the path, so it cannot fire after the activity
        // is gone.
        splashTimer?.cancel()
    }
}
