/*
 * Holds identifiers of five array resources; each value is a handle for Resources array lookups,
 * not the array contents.
 */
package com.fenvaro.dalledor1;

public final class R$array {
    public static int configs_name = 2130903040;
    public static int display_types = 2130903041;
    public static int display_types_name = 2130903042;
    public static int viscosities = 2130903051;
    public static int viscosities_name = 2130903052;

    private R$array() {
    }
}
