// Stands in for part of the ads SDK's internal object graph: a listener paired with the executor it is called on, the sets of them, and that executor.
package app.core;

import java.util.HashSet;
import java.util.Set;

class ListenerEntry<T> {
    ListenerEntry(T listener, BackgroundExecutor executor) {
    }
}

final class Listener<T> extends ListenerEntry<T> {
    Listener() {
        super(null, null);
    }
}

final class ListenerSets {
    static ListenerSetBuilder newBuilder(int expectedSize) {
        return new ListenerSetBuilder(expectedSize);
    }
}

final class ListenerSetBuilder extends HashSet<Object> {
    ListenerSetBuilder(int expectedSize) {
        super(expectedSize);
    }

    Set<Object> build() {
        return this;
    }
}

class BackgroundExecutor {
}

final class BackgroundExecutorFactory {
    static BackgroundExecutor provide() {
        return new BackgroundExecutor();
    }
}

final class BackgroundExecutorFactoryHolder {
    static final ValueProvider<BackgroundExecutor> INSTANCE = BackgroundExecutorFactory::provide;
}

final class CommonDependencies {
    static final ValueProvider<BackgroundExecutor> instance = BackgroundExecutorFactoryHolder.INSTANCE;
}

final class CallbackTransforms {
    static final ValueProvider<BackgroundExecutor> INSTANCE = BackgroundExecutorFactoryHolder.INSTANCE;
}

final class CallbackExecutors {
    static final BackgroundExecutor defaultExecutor = new BackgroundExecutor();
    static final BackgroundExecutor alternateExecutor = new BackgroundExecutor();
}
