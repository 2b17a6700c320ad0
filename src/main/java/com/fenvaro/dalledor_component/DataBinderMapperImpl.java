/*
 * Extends d_2; its static initializer only builds an empty SparseIntArray and discards it.
 */
package com.fenvaro.dalledor_component;

import android.util.SparseIntArray;

import androidx.databinding.d_2;

public class DataBinderMapperImpl extends d_2 {
    static {
        new SparseIntArray(0);
    }
}
