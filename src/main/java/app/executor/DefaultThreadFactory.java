/*
 * Builds each thread as a new md.b_2 instance wrapping the given runnable.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadFactory implements ThreadFactory {
  @Override
  public final Thread newThread(Runnable runnable) {
    return new md.b_2(runnable);
  }
}
