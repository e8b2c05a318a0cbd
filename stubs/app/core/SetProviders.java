// Stands in for part of the ads SDK's internal object graph: the set provider and its builder, under the names the components use.
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SetProviders {
    static SetProviderBuilder builder(int individualSize, int collectionSize) {
        return new SetProviderBuilder(individualSize, collectionSize);
    }
}

final class SetProviderFactory extends SetProviders {
}

final class gd3 extends SetProviders {
    static id3 a(int individualSize, int collectionSize) {
        return new id3(individualSize, collectionSize);
    }
}

class SetProviderBuilder {
    final List<Provider<?>> individualProviders;
    final List<Provider<? extends Collection<?>>> collectionProviders;

    SetProviderBuilder(int individualSize, int collectionSize) {
        individualProviders = new ArrayList<>(individualSize);
        collectionProviders = new ArrayList<>(collectionSize);
    }

    /** The built provider gives the union of the single values and the collections added here. */
    @SuppressWarnings("unchecked")
    <T> jd3<Set<T>> build() {
        return () -> {
            Set<Object> set = new HashSet<>();
            for (Provider<?> provider : individualProviders) {
                set.add(provider.get());
            }
            for (Provider<? extends Collection<?>> provider : collectionProviders) {
                set.addAll(provider.get());
            }
            return (Set<T>) set;
        };
    }
}

final class id3 extends SetProviderBuilder {
    final List<Provider<?>> a = individualProviders;
    final List<Provider<? extends Collection<?>>> b = collectionProviders;

    id3(int individualSize, int collectionSize) {
        super(individualSize, collectionSize);
    }

    <T> jd3<Set<T>> a() {
        return build();
    }
}
