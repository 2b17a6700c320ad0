package com.fenvaro.dalledor1.ui.activity

import android.content.Intent
import android.text.TextUtils
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

class LauncherActivity : AbstractLaunchActivity() {

    override fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyActivity::class.java)
        // The URL is a fixed non-empty literal, so the extra is always attached.
        if (!TextUtils.isEmpty("https://policy.example/privacy")) {
            intent.putExtra("privacy_url", "https://policy.example/privacy")
        }
        startActivity(intent)
    }
}
