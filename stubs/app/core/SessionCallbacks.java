// Stands in for part of the ads SDK's internal object graph: the session callbacks AppSession implements, the handlers it forwards to, and its variants.
package app.core;

import android.os.Bundle;

abstract class SessionCallbacks {
    abstract void onKeyValue(String key, String value);
    abstract void onStatus(int status);
    abstract void onStatusWithMessage(int status, String error);
    abstract void onExtras(Bundle extras);
    abstract void setResultCallback(ResultCallback callback);
    abstract void setObserver(SessionObserver observer);
    abstract void setResultListener(ResultListener listener);
    abstract void onChannel(ChannelInfo channel, String advertiserId);
    abstract void onPause();
    abstract void onResume();
    abstract void onFailure(int type);
    abstract void onFailureMessage(String error);
    abstract void onRelease();
    abstract void onStart();
    abstract void onClick();
    abstract void onClose();
    abstract void onLeave();
    abstract void onImpression();
    abstract void onEnd();
    abstract void onLoad();
    abstract void onTag(String tag);
    abstract void onOpen();
}

interface ResultCallback { }
interface SessionObserver { }
interface ResultListener { }
interface ChannelInfo { }

// The handlers a session forwards to. AppInjector and AppServiceGraph hand in subclasses of them.
class BannerHandler { void handleLeave() { } }
class StorageReporter { void reportClose() { } }
class SessionState { void handleOpen() { } }
class TaskHandler { void handleClick() { } }
class KeyValueTracker { void track(String key, String value) { } }
class EventHandler { void handleImpression() { } void handleLoad() { } }
class TrackingBridge { void pause() { } void resume() { } void start() { } void end() { } }
class SyncHandler { void handleClose() { } void handleLoad() { } }
class Uploader { void reportFailure(int type, String error) { } }

// The second session each component builds from the same nine dependencies.
class AppSessionVariant extends AppSession {
    AppSessionVariant(BannerHandler session, StorageReporter storage, SessionState state, TaskHandler events, KeyValueTracker tracker,
            EventHandler reporter, TrackingBridge bridge, SyncHandler sync, Uploader uploader) {
        super(session, storage, state, events, tracker, reporter, bridge, sync, uploader);
    }
}

class FallbackSession extends AppSession {
    FallbackSession(BannerHandler session, StorageReporter storage, SessionState state, TaskHandler events, KeyValueTracker tracker,
            EventHandler reporter, TrackingBridge bridge, SyncHandler sync, Uploader uploader) {
        super(session, storage, state, events, tracker, reporter, bridge, sync, uploader);
    }
}

class ServiceSession extends AppSession {
    ServiceSession(BannerHandler session, StorageReporter storage, SessionState state, TaskHandler events, KeyValueTracker tracker,
            EventHandler reporter, TrackingBridge bridge, SyncHandler sync, Uploader uploader) {
        super(session, storage, state, events, tracker, reporter, bridge, sync, uploader);
    }
}
