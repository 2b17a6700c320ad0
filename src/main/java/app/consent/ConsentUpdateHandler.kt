package app.consent

import android.app.Activity
import callback.ConsentCallback
import com.fenvaro.promotion.ads.helper.AdsHelper
import common.BitmapSaver
import consentform.ConsentFormLauncher
import consent.ConsentInfoListener
import kotlin.jvm.internal.Ref.BooleanRef
import network.NetworkConsentListener

/**
 * Receives the consent-info update result. The mode is 0 or 1, fixed by whichever constructor ran,
 * and it decides how the listener is cast and which result handler gets the form outcome.
 */
class ConsentUpdateHandler : ConsentInfoListener {
    override fun onConsentInfoUpdateSuccess() {
        when (mode) {
            0 -> {
                val networkListener = listener as NetworkConsentListener
                // In mode 0, when the form is skipped, nothing further is called on the listener.
                if (!mainlandStoreRef.element && !BitmapSaver.shouldSkipConsentForm(adsHelper.application)) {
                    ConsentFormLauncher.show(activity, ConsentFormResultHandler(adsHelper, networkListener, 0))
                }
            }

            else -> {
                // Set before branching so the form path and the direct path both see the update as
                // done.
                adsHelper.isConsentInfoUpdated = true;
                val cListener = listener as ConsentCallback
                if (!mainlandStoreRef.element && !BitmapSaver.shouldSkipConsentForm(adsHelper.application)) {
                    ConsentFormLauncher.show(activity, ConsentFormResultHandler(adsHelper, cListener, 1))
                } else {
                    // No form to show, so ads are initialized and the callback is notified at
                    // once.
                    adsHelper.initializeAds()
                    cListener.onConsentInfoUpdateSuccess()
                }
            }
        }
    }

    val activity: Activity
    val mainlandStoreRef: BooleanRef
    val adsHelper: AdsHelper
    val mode: Int
    /**
     * Holds a NetworkConsentListener in mode 0 or a ConsentCallback in mode 1. A mismatch makes
     * the casts above throw ClassCastException.
     */
    val listener: Any

    constructor(
        mainlandStoreRef: BooleanRef,
        adsHelper: AdsHelper,
        activity: Activity,
        listener: NetworkConsentListener
    ) {
        mode = 0
        this.adsHelper = adsHelper
        this.activity = activity
        this.mainlandStoreRef = mainlandStoreRef
        this.listener = listener
    }

    constructor(
        adsHelper: AdsHelper,
        mainlandStoreRef: BooleanRef,
        activity: Activity,
        listener: ConsentCallback
    ) {
        mode = 1
        this.adsHelper = adsHelper
        this.activity = activity
        this.mainlandStoreRef = mainlandStoreRef
        this.listener = listener
    }
}
