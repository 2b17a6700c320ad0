/*
 * Creates named threads by wrapping each runnable in an e_2 that also receives this factory,
 * passing the wrapped runnable to the DefaultThreadFactory delegate, and renaming the resulting
 * thread. The constructor always sets policy to ThrowableLogger.INSTANCE, so every factory shares
 * one logger.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import t.e_2;

public final class NamedThreadFactory implements ThreadFactory {
  public final String name;
  public final ThreadFactory delegateFactory;
  public final ThrowableLogger policy;
  public final boolean preventNetworkOperations;
  public final AtomicInteger threadCount = new AtomicInteger();

  public NamedThreadFactory(
      DefaultThreadFactory delegate, String name, boolean preventNetworkOperations
  ) {
    this.delegateFactory = delegate;
    this.name = name;
    this.policy = ThrowableLogger.INSTANCE;
    this.preventNetworkOperations = preventNetworkOperations;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Runnable wrapped =
        new e_2(this, runnable, 14, false);
    Thread result = delegateFactory.newThread(wrapped);
    // The counter starts at 0 and is atomic, so names are unique per factory even under concurrent
    // calls, e.g. name "source" yields glide-source-thread-0, then glide-source-thread-1.
    result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
    return result;
  }
}
