/*
 * Exposes one shared instance, which NamedThreadFactory stores as the policy of each factory.
 */
package app.executor;

import android.util.Log;

public final class ThrowableLogger {
  public static final ThrowableLogger INSTANCE = new ThrowableLogger();

  public final void logUncaught(Throwable t) {
    Log.isLoggable("GlideExecutor", Log.ERROR);
  }
}
