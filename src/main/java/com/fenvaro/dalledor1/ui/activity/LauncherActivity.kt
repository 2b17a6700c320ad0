/*
 * Launch activity whose privacy-policy action opens PrivacyActivity, passing the policy address in
 * the "privacy_url" extra.
 */
package com.fenvaro.dalledor1.ui.activity

import android.content.Intent
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

class LauncherActivity : AbstractLaunchActivity() {

    override fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyActivity::class.java)
        intent.putExtra("privacy_url", "https://policy.example/privacy")
        startActivity(intent)
    }
}
