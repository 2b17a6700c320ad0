/*
 * Fixes the CapacityBase constructor argument at 10 and adds no members.
 */
package com.google.android.gms.internal.base;

import support.CapacityBase;

public final class zak extends CapacityBase {
    public zak() {
        super(10);
    }
}
