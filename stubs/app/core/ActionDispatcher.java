// Stands in for part of the ads SDK's internal object graph: the dispatcher whose delegate an ActionRunnable hands its event to.
package app.core;

final class ActionDispatcher {
    ActionDelegate delegate;
}

interface ActionDelegate {
    void dispatch(ActionEvent event);
}

final class ActionEvent {
}

interface RunnableTask extends Runnable {
}
