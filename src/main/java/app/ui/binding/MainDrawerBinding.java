/*
 * Holds direct references to the views of a drawer screen whose root is a DrawerLayout: a
 * NavigationView, an androidx Toolbar, a LevelView, a FrameLayout, a RelativeLayout, three
 * LinearLayoutCompat, three AppCompatImageView and an AppCompatTextView. All fourteen references
 * come in through the constructor and stay in public final fields. getRoot hands out rootView,
 * while drawerLayout is a separate field of the same type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvaro.dalledor1.weight.dalledor.LevelView;
import com.google.android.material.navigation.NavigationView;

public final class MainDrawerBinding implements ViewBinding {
    /**
     * Kept apart from drawerLayout although both are DrawerLayout; nothing here requires the two
     * to be different objects.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final AppCompatImageView calibrationIcon;

    @NonNull
    public final AppCompatImageView changeIcon;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LevelView levelView;

    @NonNull
    public final LinearLayoutCompat calibrateLayout;

    @NonNull
    public final LinearLayoutCompat changeLayout;

    @NonNull
    public final LinearLayoutCompat lockLayout;

    @NonNull
    public final AppCompatImageView lockIcon;

    @NonNull
    public final AppCompatTextView lockTv;

    @NonNull
    public final FrameLayout mainFlGoogleAd;

    /**
     * NavigationView comes from the Material Components library and is typically placed inside a
     * DrawerLayout as the sliding drawer content.
     */
    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final RelativeLayout bottomBar;

    /**
     * This is androidx.appcompat.widget.Toolbar, not the platform android.widget.Toolbar, so code
     * that expects the platform type will not accept this field.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Two DrawerLayout and three LinearLayoutCompat arguments sit side by side, so swapping
     * rootView and drawerLayout, or calibrateLayout and lockLayout, compiles silently.
     */
    public MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull AppCompatImageView calibrationIcon, @NonNull AppCompatImageView changeIcon, @NonNull DrawerLayout drawerLayout, @NonNull LevelView levelView, @NonNull LinearLayoutCompat calibrateLayout, @NonNull LinearLayoutCompat changeLayout, @NonNull LinearLayoutCompat lockLayout, @NonNull AppCompatImageView lockIcon, @NonNull AppCompatTextView lockTv, @NonNull FrameLayout mainFlGoogleAd, @NonNull NavigationView navigationView, @NonNull RelativeLayout bottomBar, @NonNull Toolbar toolbar) {
        // Each assignment copies the argument of the same name; since every field is final, these
        // fourteen references cannot change once the constructor returns.
        this.rootView = rootView;
        this.calibrationIcon = calibrationIcon;
        this.changeIcon = changeIcon;
        this.drawerLayout = drawerLayout;
        this.levelView = levelView;
        this.calibrateLayout = calibrateLayout;
        this.changeLayout = changeLayout;
        this.lockLayout = lockLayout;
        this.lockIcon = lockIcon;
        this.lockTv = lockTv;
        this.mainFlGoogleAd = mainFlGoogleAd;
        this.navigationView = navigationView;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootView, not drawerLayout.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

}
