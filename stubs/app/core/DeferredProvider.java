// Stands in for part of the ads SDK's internal object graph: the provider whose delegate is set later, under the readable name AppInjector uses.
package app.core;

import dagger.internal.Provider;

class DeferredProvider<T> implements ValueProvider<T> {
    private Provider<? extends T> delegate;

    static <T> void setDelegate(Provider<T> deferred, Provider<? extends T> delegate) {
        ((DeferredProvider<T>) deferred).delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
