// Stands in for part of the ads SDK's internal object graph: the caching provider, under the two readable names the components use;
// the caching itself is Dagger's DoubleCheck.
package app.core;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

final class CachedProviders {
    @SuppressWarnings("unchecked")
    static <T> ValueProvider<T> cache(Provider<? extends T> provider) {
        Provider<T> cached = DoubleCheck.provider((Provider<T>) provider);
        return cached::get;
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
