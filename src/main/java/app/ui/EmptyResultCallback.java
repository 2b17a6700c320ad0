package app.ui;

import callback.CycleRulerClickListener;

/**
 * Used where a callback is required but nothing should happen. It always returns null.
 */
public final class EmptyResultCallback implements CycleRulerClickListener {
    // No-op callback.
    @Override
    public final Object apply() {
        return null;
    }
}
