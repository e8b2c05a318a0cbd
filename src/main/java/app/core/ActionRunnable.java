/*
 * Wraps one ActionEvent so that running the task hands it to the dispatcher's delegate for
 * dispatch.
 */
package app.core;

public final class ActionRunnable implements RunnableTask {
  public final ActionDispatcher dispatcher;

  public final ActionEvent event;

  public ActionRunnable(ActionDispatcher dispatcher, ActionEvent event) {
    this.dispatcher = dispatcher;
    this.event = event;
  }

  @Override
  public final void run() {
    dispatcher.delegate.dispatch(event);
  }
}
