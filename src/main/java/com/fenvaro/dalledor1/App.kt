/*
 * Application subclass that publishes itself through a static instance, supplies a pool
 * configuration and, on creation, applies the saved theme choice as the default night mode before
 * any activity draws.
 */
package com.fenvaro.dalledor1

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import appinfo.AppInfoProvider
import net.fenvaro.android.xmlparser.application.AbstractApplication
import pool.PoolConfig

class App : AbstractApplication(), AppInfoProvider {
    companion object {
        /**
         * Set in onCreate; reading it before the application has been created throws because it is
         * lateinit.
         */
        lateinit var instance: App
    }

    override val poolConfig: PoolConfig
        get() = PoolConfig("ruler.bubble.level", "feedback@mail.example")


    override fun onCreate() {
        super.onCreate()
        instance = this
        val settingsSp = PreferenceManager.getDefaultSharedPreferences(this)
        // An unset "theme" reads as 2, following the system; a stored value outside 0 to 2 matches
        // no branch and leaves the default night mode unchanged.
        val themeOption = settingsSp.getInt("theme", 2)
        when (themeOption) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            }

            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

    }

}
