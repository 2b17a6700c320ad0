/*
 * Holds identifiers of four menu resources, inflated through a MenuInflater into menus.
 */
package com.fenvaro.dalledor1;

public final class R$menu {
    public static int main = 2131623936;
    public static int menu_delect = 2131623937;
    public static int menu_m_r = 2131623938;
    public static int menu_setting_r = 2131623939;

    private R$menu() {
    }
}
