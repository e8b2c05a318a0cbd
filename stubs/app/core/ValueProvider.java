// Stands in for part of the ads SDK's internal object graph: the provider type under the readable name AppInjector uses, and the factory base.
package app.core;

import dagger.internal.Provider;

interface ValueProvider<T> extends Provider<T> {
}

/** Base of the graph's factories: get() returns a new instance of the factory's product. */
class Factory<T> implements ValueProvider<T> {
    private final Provider<T> product;

    Factory(Provider<T> product) {
        this.product = product;
    }

    @Override
    public T get() {
        return product.get();
    }
}
