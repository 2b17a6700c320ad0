/*
 * Supplies the level screen's settings from a lazily opened SharedPreferences, falling back key by
 * key first to the application's default shared preferences and then to a fixed constant. Each
 * getter asks its own preferences for one key. The default it passes is the value found in the
 * default preferences under a second key. Instances come from getInstance, which delegates to a
 * static SingletonHolder built from the creator function.
 */
package com.fenvaro.dalledor1.repository;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvaro.dalledor.model.DisplayType;
import com.fenvaro.dalledor.model.Viscosity;

import holder.SingletonHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class AppRepository {

    public final Application application;
    /**
     * Opened on the first getPreferences call rather than in the constructor, through the
     * AppRepositorySharedPreferences function built with this instance.
     */
    public final Lazy<SharedPreferences> sharedPreferences;

    public static Function1<Application, AppRepository> creator = AppRepositoryCreator.INSTANCE;
    /**
     * Static fields initialize in declaration order, so holder captures the creator value present
     * at class load. Assigning creator afterwards does not reach the holder.
     */
    public static final SingletonHolder holder = new SingletonHolder(creator);

    public static AppRepository getInstance(Application application) {
        return holder.getInstance(application);
    }

    public AppRepository(Application application) {
        this.application = application;
        this.sharedPreferences = LazyKt.lazy(new AppRepositorySharedPreferences(this));
    }

    public final SharedPreferences getPreferences() {
        return this.sharedPreferences.getValue();
    }

    public final boolean isAngleShown() {
        return getPreferences().getBoolean(
                "show_bubble_level_angle",
                PreferenceManager.getDefaultSharedPreferences(this.application)
                        .getBoolean("preference_show_angle", true)
        );
    }

    public final String getDisplayType() {
        SharedPreferences prefs = getPreferences();
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(this.application);
        DisplayType defaultType = DisplayType.ANGLE;

        // Lookup order is show_bubble_level_display_type, then preference_display_type in the
        // default preferences, then the name of DisplayType.ANGLE. With neither key set the result
        // is "ANGLE".
        String result = prefs.getString(
                "show_bubble_level_display_type",
                defaults.getString("preference_display_type", defaultType.name())
        );
        return result != null ? result : defaultType.name();
    }

    public final String getViscosity() {
        String result = getPreferences().getString(
                "bubble_level_viscosity",
                PreferenceManager.getDefaultSharedPreferences(this.application)
                        .getString("preference_viscosity", Viscosity.MEDIUM.name())
        );
        // Same chain for viscosity. With neither key set, or a null stored under the first key,
        // the name of Viscosity.MEDIUM is returned.
        return result != null ? result : Viscosity.MEDIUM.name();
    }

    public final boolean isCalibreSoundEnabled() {
        return getPreferences().getBoolean(
                "bubble_level_calibre_sound",
                PreferenceManager.getDefaultSharedPreferences(this.application)
                        .getBoolean("preference_sound", true)
        );
    }
}
