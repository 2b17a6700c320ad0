/*
 * Supplies a zero-argument callback that ignores its context and returns null.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class EmptyResultCallback implements Function0<Object> {
    // No-op callback.
    @Override
    public final Object invoke() {
        return null;
    }
}
