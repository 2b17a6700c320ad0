package mainactions;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvaro.dalledor1.R;

/**
 * The toolbar's drawer toggle of the main screen; the badge view is the drawer's reminder badge,
 * which stays hidden (gifts are a promotion service).
 */
public class BadgeDrawerToggle extends ActionBarDrawerToggle {
    public final View badge;

    public BadgeDrawerToggle(Activity activity, Object host, DrawerLayout drawerLayout, Toolbar toolbar, View badge) {
        super(activity, drawerLayout, toolbar, R.string.bubble_level_navigation_drawer_open,
                R.string.bubble_level_navigation_drawer_close);
        this.badge = badge;
    }
}
