/*
 * Keeps callbacks in the order they were added, duplicates included, in a public list that callers
 * iterate and may change.
 */
package listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks told when the ruler handles change.
 */
public class ChangeListener {
    public interface Callback {
        void onChanged(Object[] args);
    }

    public final List<Callback> callbacks = new ArrayList<>();

    public void add(Callback callback) {
        callbacks.add(callback);
    }
}
