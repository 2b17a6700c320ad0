/*
 * Declares an interface that adds no members to the type it extends.
 */
package navigation.listeners;

import com.google.android.material.navigation.h_2;

public interface NavigationMenuListener extends h_2 {
}
