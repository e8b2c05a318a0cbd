/*
 * Adapts SessionCallbacks events to the nine injected collaborators: each non-empty callback
 * forwards to one or two of them, and the rest have empty bodies. The object keeps no state of its
 * own beyond these final references, and it does not check the order in which callbacks arrive.
 */
package app.core;

import android.os.Bundle;

public class AppSession extends SessionCallbacks {

  public final BannerHandler session;

  public final StorageReporter storage;

  public final SessionState state;

  public final TaskHandler events;

  public final KeyValueTracker tracker;

  public final EventHandler reporter;

  public final TrackingBridge bridge;

  public final SyncHandler sync;

  public final Uploader uploader;

  public AppSession(
      BannerHandler session,
      StorageReporter storage,
      SessionState state,
      TaskHandler events,
      KeyValueTracker tracker,
      EventHandler reporter,
      TrackingBridge bridge,
      SyncHandler sync,
      Uploader uploader) {
    this.session = session;
    this.storage = storage;
    this.state = state;
    this.events = events;
    this.tracker = tracker;
    this.reporter = reporter;
    this.bridge = bridge;
    this.sync = sync;
    this.uploader = uploader;
  }

  @Override
  public final void onKeyValue(String key, String value) {
    tracker.track(key, value);
  }

  @Override
  public final void onStatus(int status) { }

  @Override
  public final void onStatusWithMessage(int status, String error) { }

  @Override
  public final void onExtras(Bundle extras) { }

  /**
   * setResultCallback, setResultListener, onRelease, onStart, onClose and onEnd are not final, so
   * a subclass can override them; all other overrides are final.
   */
  @Override
  public void setResultCallback(ResultCallback callback) { }

  @Override
  public final void setObserver(SessionObserver observer) { }

  @Override
  public void setResultListener(ResultListener listener) { }

  @Override
  public final void onChannel(ChannelInfo channel, String advertiserId) { }

  @Override
  public final void onPause() {
    // The tracking bridge receives the pause, resume, start and end lifecycle calls.
    bridge.pause();
  }

  @Override
  public final void onResume() {
    bridge.resume();
  }

  @Override
  @Deprecated
  public final void onFailure(int type) {
    // This deprecated type-only form passes a null message, while onFailureMessage passes type 0
    // with its text.
    uploader.reportFailure(type, null);
  }

  @Override
  public final void onFailureMessage(String error) {
    uploader.reportFailure(0, error);
  }

  @Override
  public void onRelease() { }

  @Override
  public void onStart() {
    bridge.start();
  }

  @Override
  public final void onClick() {
    events.handleClick();
  }

  @Override
  public void onClose() {
    // The storage reporter is told of the close before the sync handler; onLoad likewise calls the
    // event handler before the sync handler.
    storage.reportClose();
    sync.handleClose();
  }

  @Override
  public final void onLeave() {
    session.handleLeave();
  }

  @Override
  public final void onImpression() {
    reporter.handleImpression();
  }

  @Override
  public void onEnd() {
    bridge.end();
  }

  @Override
  public final void onLoad() {
    reporter.handleLoad();
    sync.handleLoad();
  }

  @Override
  public final void onTag(String tag) { }

  @Override
  public final void onOpen() {
    state.handleOpen();
  }
}
