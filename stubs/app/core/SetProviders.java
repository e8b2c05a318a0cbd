// Stands in for part of the ads SDK's internal object graph: the set provider and its builder, under the readable names the components use.
package app.core;

import dagger.internal.Provider;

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

class SetProviderBuilder {
    final List<Provider<?>> individualProviders;
    final List<Provider<? extends Collection<?>>> collectionProviders;

    SetProviderBuilder(int individualSize, int collectionSize) {
        individualProviders = new ArrayList<>(individualSize);
        collectionProviders = new ArrayList<>(collectionSize);
    }

    /** The built provider gives the union of the single values and the collections added here. */
    @SuppressWarnings("unchecked")
    <T> ValueProvider<Set<T>> build() {
        return () -> {
            // Nulls are kept and a mutable HashSet is returned, where dagger's SetFactory rejects
            // null elements and returns an unmodifiable, insertion-ordered set.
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
