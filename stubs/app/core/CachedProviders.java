// Stands in for part of the ads SDK's internal object graph: the caching provider, under the two readable names the components use.
package app.core;

import dagger.internal.Provider;

final class CachedProviders<T> implements ValueProvider<T> {
    private final Provider<? extends T> provider;
    private T instance;

    private CachedProviders(Provider<? extends T> provider) {
        this.provider = provider;
    }

    static <T> ValueProvider<T> cache(Provider<? extends T> provider) {
        return new CachedProviders<T>(provider);
    }

    @Override
    public synchronized T get() {
        if (instance == null) {
            instance = provider.get();
        }
        return instance;
    }
}

final class ScopedProviders {
    static <T> ValueProvider<T> scoped(Provider<? extends T> provider) {
        return CachedProviders.cache(provider);
    }

    static <T> ValueProvider<T> lazy(Provider<? extends T> provider) {
        return CachedProviders.cache(provider);
    }
}
