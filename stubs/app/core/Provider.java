// Stands in for part of the ads SDK's internal object graph: the provider type, under the three names the components use, and the factory base.
package app.core;

interface Provider<T> {
    T get();
}

interface ValueProvider<T> extends Provider<T> {
}

interface jd3<T> extends ValueProvider<T> {
}

/** Base of the graph's factories: get() returns a new instance of the factory's product. */
class Factory<T> implements jd3<T> {
    private final Provider<T> product;

    Factory(Provider<T> product) {
        this.product = product;
    }

    @Override
    public T get() {
        return product.get();
    }
}
