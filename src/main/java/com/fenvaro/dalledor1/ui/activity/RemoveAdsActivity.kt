/*
 * Screen that promotes a paid edition. It binds its layout by hand, hides the status bar, and
 * handles two taps. The back icon goes back, and the purchase card opens the store listing, or a
 * browser page when the store app is absent.
 */
package com.fenvaro.dalledor1.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.AdsHelperProvider
import app.ui.binding.CardItemBinding
import androidx.viewbinding.ViewBindings
import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.base.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import net.fenvaro.android.xmlparser.utils.MarketUtils
import util.ContextUtils

class RemoveAdsActivity : BaseActivity<CardItemBinding>(), View.OnClickListener {

    override fun createBinding(): CardItemBinding {
        // Inflated without a parent, so the root is attached only when BaseActivity passes it to
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_remove_ads, null, false)
        // Look up each required view in order; the first missing one is reported.
        var id = R.id.appCompatImageView
        // The do-while(false) works as a labelled block. Success returns from inside it, and any
        // break leaves id holding the first missing view; for example, a layout without back_iv
        // reaches the throw with id equal to R.id.back_iv.
        lookup@ do {
            // These eight views are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? == null) break@lookup
            id = R.id.appCompatImageView2
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? == null) break@lookup
            id = R.id.appCompatImageView3
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? == null) break@lookup
            id = R.id.appCompatImageView4
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? == null) break@lookup
            id = R.id.appCompatImageView6
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? == null) break@lookup
            id = R.id.appCompatImageView7
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? == null) break@lookup
            id = R.id.appCompatTextView
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? == null) break@lookup
            id = R.id.appCompatTextView2
            if (ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? == null) break@lookup
            id = R.id.back_iv
            val backIv = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = R.id.purchase_layout
            val purchaseLayout = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: break@lookup
            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root is of another type.
            return CardItemBinding(view as ConstraintLayout, backIv, purchaseLayout)
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Replaces the base bar setup: the status bar is hidden and the navigation bar is white with
     * dark icons whatever the night mode.
     */
    override fun setupSystemBars() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
    }

    /**
     * Both views send taps to this activity's onClick, which tells them apart by view id.
     */
    override fun setListeners() {
        binding.backIv.setOnClickListener(this)
        binding.purchaseLayout.setOnClickListener(this)
    }

    /**
     * A null view matches neither branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_iv -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.purchase_layout -> {
                // goto google play.
                try {
                    // Without the store package, the package name goes to MarketUtils.openInBrowser instead of an
                    // intent.
                    val found = MarketUtils.isInstalled(this, "com.android.vending")
                    val packageName = "bubble.level.ruler.pro"
                    if (found) {
                        val uri: Uri
                        uri = if (TextUtils.isEmpty("BubbleLevel1")) {
                            Uri.parse("market://details?id=$packageName")
                        } else {
                            // Within the referrer value, %3D and %26 encode = and &, so utm_source
                            // and utm_medium stay inside that one query parameter.
                            val url =
                                "market://details?id=$packageName&referrer=utm_source%3DDalleDor1%26utm_medium%3Dclick_download"
                            Uri.parse(url)
                        }
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        // Limits the intent to the store app, whose presence was checked above.
                        intent.setPackage("com.android.vending")
                        // skipNextAppOpenAd is set on the ads helper before leaving. This is skipped when no
                        // application is found.
                        ContextUtils.getApplication(this)?.let {
                            AdsHelperProvider.getInstance(it)
                                .skipNextAppOpenAd = true
                        }
                        startActivity(intent)
                    } else {
                        MarketUtils.openInBrowser(this, packageName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
