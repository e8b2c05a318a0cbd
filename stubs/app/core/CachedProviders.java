// Stands in for part of the ads SDK's internal object graph: the caching provider, under the three names the components use.
package app.core;

final class CachedProviders<T> implements jd3<T> {
    private final Provider<? extends T> provider;
    private T instance;

    private CachedProviders(Provider<? extends T> provider) {
        this.provider = provider;
    }

    static <T> jd3<T> cache(Provider<? extends T> provider) {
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
    static <T> jd3<T> scoped(Provider<? extends T> provider) {
        return CachedProviders.cache(provider);
    }

    static <T> jd3<T> lazy(Provider<? extends T> provider) {
        return CachedProviders.cache(provider);
    }
}

final class ad3 {
    static <T> jd3<T> a(Provider<? extends T> provider) {
        return CachedProviders.cache(provider);
    }
}
