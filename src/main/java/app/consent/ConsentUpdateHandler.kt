/*
 * Handles a successful consent-info update from the launch screen's start button. It records the
 * update on the ads helper, then either shows the consent form through a result handler wrapping
 * the same callback, or initializes ads and reports success to the callback itself.
 */
package app.consent

import android.app.Activity
import callback.ConsentCallback
import com.fenvaro.promotion.ads.helper.AdsHelper
import common.ConsentUtils
import consentform.ConsentFormLauncher
import consent.ConsentInfoListener
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Receives the consent-info update result of the launch flow and hands the form outcome,
 * or the direct result, to the launch callback.
 */
class ConsentUpdateHandler : ConsentInfoListener {
    override fun onConsentInfoUpdateSuccess() {
        adsHelper.isConsentInfoUpdated = true
        // The form is shown only while the shared flag is false and the consent utilities do not
        // say to skip it; in the other branch ads are initialized before the callback runs.
        if (!mainlandStoreRef.element && !ConsentUtils.shouldSkipConsentForm(adsHelper.application)) {
            ConsentFormLauncher.show(activity, ConsentFormResultHandler(adsHelper, listener, 1))
        } else {
            adsHelper.initializeAds()
            listener.onConsentInfoUpdateSuccess()
        }
    }

    val activity: Activity
    val mainlandStoreRef: BooleanRef
    val adsHelper: AdsHelper
    val listener: ConsentCallback

    constructor(
        adsHelper: AdsHelper,
        mainlandStoreRef: BooleanRef,
        activity: Activity,
        listener: ConsentCallback
    ) {
        this.adsHelper = adsHelper
        this.activity = activity
        this.mainlandStoreRef = mainlandStoreRef
        this.listener = listener
    }
}
