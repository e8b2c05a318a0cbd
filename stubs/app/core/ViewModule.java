// Stands in for part of the ads SDK's internal object graph: the view module the three components share, and the factory of its view.
package app.core;

import android.view.View;

import java.util.Set;

class ViewModule {
    ViewOptions viewOptions;
    View view;
    ViewState viewState;
    ViewCallback viewCallback;

    LifecyclePublisher provideLifecyclePublisher(Set<Object> listeners) {
        return new LifecyclePublisher();
    }
}

/** A view needs a context to be made, so this factory gives the module's view. */
class ViewFactory extends Factory<View> {
    ViewFactory(ViewModule module) {
        super(() -> module.view);
    }
}

final class MapViewFactory {
    static ViewFactory create(ViewModule module) {
        return new ViewFactory(module);
    }
}
