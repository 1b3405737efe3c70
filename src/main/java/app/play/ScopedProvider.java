package app.play;

/*
  Caches the first value returned by the wrapped provider and returns it on every later call.
*/
public final class ScopedProvider implements Provider {
  /**
   * Sentinel for "not yet computed". Because it is distinct from null, a null result can still be
   * cached.
   */
  public static final Object UNINITIALIZED = new Object();

  /**
   * Cleared after the first successful get so the delegate can be released.
   */
  public volatile Provider provider;
  public volatile Object instance = UNINITIALIZED;

  /**
   * Callers normally use of(), which avoids wrapping a provider twice.
   */
  public ScopedProvider(Provider contextProvider) {
    this.provider = contextProvider;
  }

  public static Provider of(Provider provider) {
    return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
  }

  @Override
  public final Object get() {
    // Reads the volatile field once without the lock. The lock is taken only while the value is
    // still uninitialized.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // Monitors are reentrant, so the delegate can call back into this get on the same thread
          // while the lock is held.
          result = provider.get();

          Object currentInstance = instance;

          // A recursive call may already have stored a different value.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // Clean up reference to the delegation provider.
          provider = null;
        }
      }
    }

    // If the delegate throws, nothing is stored and the next call tries again.
    return result;
  }
}
