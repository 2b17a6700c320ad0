/*
 * Hands one argument array to every callback held by a ChangeListener, calling each in turn.
 */
package util;

import listener.ChangeListener;

public final class Dispatcher {
    private Dispatcher() {
    }

    public static void dispatch(Object[] args, ChangeListener listener) {
        for (ChangeListener.Callback callback : listener.callbacks) {
            callback.onChanged(args);
        }
    }
}
