/*
 * Declares an interface that adds no members to the type it extends.
 */
package navigation.listeners;

import com.google.android.material.navigation.i_2;

public interface NavigationItemListener extends i_2 {
}
