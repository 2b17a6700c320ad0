/*
 * A Future that can also register a listener to run on a given executor.
 */
package z7;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2 extends Future {
    void addListener(Runnable listener, Executor executor);
}
