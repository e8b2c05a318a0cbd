// Stands in for part of the ads SDK's internal object graph: the provider whose delegate is set later, under the two names the components use.
package app.core;

class DeferredProvider<T> implements jd3<T> {
    private Provider<? extends T> delegate;

    static <T> void setDelegate(Provider<T> deferred, Provider<? extends T> delegate) {
        ((DeferredProvider<T>) deferred).delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}

final class xc3<T> extends DeferredProvider<T> {
    static <T> void a(Provider<T> deferred, Provider<? extends T> delegate) {
        setDelegate(deferred, delegate);
    }
}
