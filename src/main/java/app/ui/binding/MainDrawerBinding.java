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

/**
 * Holds the views of the main drawer screen; all references are non-null and final.
 */
public final class MainDrawerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final AppCompatImageView settingsButton;

    /**
     * A separate field from rootView though both are DrawerLayout; nothing here checks whether
     * they are the same object.
     */
    @NonNull
    public final DrawerLayout drawerRoot;

    @NonNull
    public final LevelView levelView;

    @NonNull
    public final LinearLayoutCompat tabRowA;

    @NonNull
    public final LinearLayoutCompat tabRowB;

    @NonNull
    public final LinearLayoutCompat tabRowC;

    @NonNull
    public final AppCompatImageView tabIcon;

    @NonNull
    public final AppCompatTextView tabLabel;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Two DrawerLayout and three LinearLayoutCompat arguments sit side by side, so swapping
     * rootView and drawerRoot, or tabRowA and tabRowC, compiles silently.
     */
    public MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull AppCompatImageView menuButton, @NonNull AppCompatImageView settingsButton, @NonNull DrawerLayout drawerRoot, @NonNull LevelView levelView, @NonNull LinearLayoutCompat tabRowA, @NonNull LinearLayoutCompat tabRowB, @NonNull LinearLayoutCompat tabRowC, @NonNull AppCompatImageView tabIcon, @NonNull AppCompatTextView tabLabel, @NonNull FrameLayout contentFrame, @NonNull NavigationView navigationView, @NonNull RelativeLayout bottomBar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.settingsButton = settingsButton;
        this.drawerRoot = drawerRoot;
        this.levelView = levelView;
        this.tabRowA = tabRowA;
        this.tabRowB = tabRowB;
        this.tabRowC = tabRowC;
        this.tabIcon = tabIcon;
        this.tabLabel = tabLabel;
        this.contentFrame = contentFrame;
        this.navigationView = navigationView;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootView, not drawerRoot.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

}
