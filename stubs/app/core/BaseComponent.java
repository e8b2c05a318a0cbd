// Stands in for part of the ads SDK's internal object graph: the base of AppComponent, and the factories, products, listeners and modules
// AppComponent wires. Each factory's get() returns a new instance of its product; the listener sets it makes are empty.
package app.core;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

abstract class BaseComponent {
    abstract Dispatcher getDispatcher();
    abstract BannerHandler getSession();
    abstract StorageReporter getStorage();
    abstract AppSession createSessionHelper();
    abstract AppSessionVariant createSessionHelperAlt();
    abstract RootController getRoot();
}

// ConfigFactory, CacheFactory, SettingsFactory and DispatcherFactory also serve AppServiceGraph, which binds their products as the
// types they extend (JSONObject, CacheSource, CoreConfig, Interceptor): both graphs make them raw, so each takes the product at the
// type it binds. SchedulerFactory makes the SchedulerSource of AppServiceGraph, which AppComponent takes as the Scheduler it extends.
@SuppressWarnings("unchecked") class ConfigFactory<T> extends Factory<T> { ConfigFactory(Object... deps) { super(() -> (T) new Config()); } }
/**
 * Every factory in this file ignores the deps handed to its constructor or create() and builds its
 * product with no arguments. The SDK's generated factories, by contrast, build each product from
 * the providers passed in.
 */
class ContextStateFactory extends Factory<ContextState> { ContextStateFactory(Object... deps) { super(ContextState::new); } }
/**
 * The entries these factories make hold null in both fields, so no listener is ever reached
 * through them.
 */
class ClientListenerFactory extends Factory<ListenerEntry<ClientListener>> { ClientListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
@SuppressWarnings("unchecked") class CacheFactory<T> extends Factory<T> { CacheFactory(Object... deps) { super(() -> (T) new Cache()); } }
class JsonFactory extends Factory<JSONObject> { JsonFactory(Object... deps) { super(JSONObject::new); } }
@SuppressWarnings("unchecked") class SettingsFactory<T> extends Factory<T> { SettingsFactory(Object... deps) { super(() -> (T) new Settings()); } }
class PreferencesFactory extends Factory<Preferences> { PreferencesFactory(Object... deps) { super(Preferences::new); } }
class SessionInfoFactory extends Factory<SessionInfo> { SessionInfoFactory(Object... deps) { super(SessionInfo::new); } }
class ProfileFactory extends Factory<Profile> { ProfileFactory(Object... deps) { super(Profile::new); } static ProfileFactory create(Object... deps) { return new ProfileFactory(); } }
class ProfileClientListenersFactory extends Factory<Set<ListenerEntry<ClientListener>>> { ProfileClientListenersFactory(Object... deps) { super(HashSet::new); } }
@SuppressWarnings("unchecked") class DispatcherFactory<T> extends Factory<T> { DispatcherFactory(Object... deps) { super(() -> (T) new Dispatcher()); } static DispatcherFactory create(Object... deps) { return new DispatcherFactory(); } }
class ClockFactory extends Factory<Clock> { ClockFactory(Object... deps) { super(Clock::new); } }
class AdSourceFactory extends Factory<AdSource> { AdSourceFactory(Object... deps) { super(AdSource::new); } static AdSourceFactory create(Object... deps) { return new AdSourceFactory(); } }
class AdListenerEntryFactory extends Factory<ListenerEntry<AdListener>> { AdListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class SessionStateFactory extends Factory<SessionState> { SessionStateFactory(Object... deps) { super(SessionState::new); } }
class BannerListenerEntryFactory extends Factory<ListenerEntry<BannerListener>> { BannerListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class BannerHandlerFactory extends Factory<BannerHandler> { BannerHandlerFactory(Object... deps) { super(BannerHandler::new); } }
class AdRequestFactory extends Factory<AdRequest> { AdRequestFactory(Object... deps) { super(() -> new AdRequest.Builder().build()); } static AdRequestFactory create(Object... deps) { return new AdRequestFactory(); } }
class RequestCallbackEntryFactory extends Factory<ListenerEntry<AdCallback>> { RequestCallbackEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ConsentFactory extends Factory<Consent> { ConsentFactory(Object... deps) { super(Consent::new); } }
class ConsentCallbackEntryFactory extends Factory<ListenerEntry<AdCallback>> { ConsentCallbackEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class AdCallbackEntryFactory extends Factory<ListenerEntry<AdCallback>> { AdCallbackEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ProfileCallbacksFactory extends Factory<Set<ListenerEntry<AdCallback>>> { ProfileCallbacksFactory(Object... deps) { super(HashSet::new); } }
class StorageReporterFactory extends Factory<StorageReporter> { StorageReporterFactory(Object... deps) { super(StorageReporter::new); } }
class IdentityFactory extends Factory<Identity> { IdentityFactory(Object... deps) { super(Identity::new); } }
class IdentityListenerEntryFactory extends Factory<ListenerEntry<IdentityListener>> { IdentityListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class IdentityHandlerFactory extends Factory<IdentityHandler> { IdentityHandlerFactory(Object... deps) { super(IdentityHandler::new); } }
class ConsentReferenceEntryFactory extends Factory<ListenerEntry<ReferenceListener>> { ConsentReferenceEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } static ConsentReferenceEntryFactory create(Object... deps) { return new ConsentReferenceEntryFactory(); } }
class ReferenceHandlerFactory extends Factory<ReferenceHandler> { ReferenceHandlerFactory(Object... deps) { super(ReferenceHandler::new); } static ReferenceHandlerFactory create(Object... deps) { return new ReferenceHandlerFactory(); } }
class SchedulerFactory extends Factory<SchedulerSource> { SchedulerFactory(Object... deps) { super(SchedulerSource::new); } static SchedulerFactory create(Object... deps) { return new SchedulerFactory(); } }
class SchedulerTaskListenersFactory extends Factory<Set<ListenerEntry<TaskListener>>> { SchedulerTaskListenersFactory(Object... deps) { super(HashSet::new); } }
class StateTaskListenerFactory extends Factory<ListenerEntry<TaskListener>> { StateTaskListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class AdTaskListenerEntryFactory extends Factory<ListenerEntry<TaskListener>> { AdTaskListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class TaskHandlerFactory extends Factory<TaskHandler> { TaskHandlerFactory(Object... deps) { super(TaskHandler::new); } }
class TaskHolderFactory extends Factory<TaskHolder> { TaskHolderFactory(Object... deps) { super(TaskHolder::new); } }
class EventListenerEntryFactory extends Factory<ListenerEntry<EventListener>> { EventListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class EventHandlerFactory extends Factory<EventHandler> { EventHandlerFactory(Object... deps) { super(EventHandler::new); } }
class TrackingBridgeFactory extends Factory<TrackingBridge> { TrackingBridgeFactory(Object... deps) { super(TrackingBridge::new); } }
class SyncListenerEntryFactory extends Factory<ListenerEntry<SyncListener>> { SyncListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class SyncHandlerFactory extends Factory<SyncHandler> { SyncHandlerFactory(Object... deps) { super(SyncHandler::new); } }
class SyncCallbackHolderFactory extends Factory<SyncCallbackHolder> { SyncCallbackHolderFactory(Object... deps) { super(SyncCallbackHolder::new); } }
class UploadListenerEntryFactory extends Factory<ListenerEntry<UploadListener>> { UploadListenerEntryFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class UploaderFactory extends Factory<Uploader> { UploaderFactory(Object... deps) { super(Uploader::new); } }
class SchedulerLogListenersFactory extends Factory<Set<ListenerEntry<LogListener>>> { SchedulerLogListenersFactory(Object... deps) { super(HashSet::new); } }
class ProfileLogListenersFactory extends Factory<Set<ListenerEntry<LogListener>>> { ProfileLogListenersFactory(Object... deps) { super(HashSet::new); } }
class PushHandlerFactory extends Factory<PushHandler> { PushHandlerFactory(Object... deps) { super(PushHandler::new); } }
class StorageManagerFactory extends Factory<StorageManager> { StorageManagerFactory(Object... deps) { super(StorageManager::new); } static StorageManagerFactory create(Object... deps) { return new StorageManagerFactory(); } }
class StorageHandlerFactory extends Factory<StorageHandler> { StorageHandlerFactory(Object... deps) { super(StorageHandler::new); } }
class NotifierFactory extends Factory<Notifier> { NotifierFactory(Object... deps) { super(Notifier::new); } }
class RootControllerFactory extends Factory<RootController> { RootControllerFactory(Object... deps) { super(RootController::new); } static RootControllerFactory create(Object... deps) { return new RootControllerFactory(); } }

class Config extends JSONObject { }
class ContextState { }
class Cache extends CacheSource { }
class Settings extends CoreConfig { }
class Preferences { }
class SessionInfo { }
class Profile { }
class Dispatcher extends Interceptor { }
class Clock { }
class AdSource { }
class Consent { }
class Identity { }
class IdentityHandler { }
class ReferenceHandler { }
class Scheduler { }
class TaskHolder { }
class SyncCallbackHolder { }
class PushHandler { }
class StorageManager { }
class StorageHandler { }
class Notifier { }
class RootController { }
class StateHolder { }

interface ClientListener { }
interface BannerListener { }
interface AdCallback { }
interface ConsentListener { }
interface IdentityListener { }
interface ReferenceListener { }
interface TaskListener { }
interface EventListener { }
interface SyncListener { }
interface SyncCallback { }
interface LogListener { }
interface NotifyListener { }
interface UploadListener { }
final class TrackingEvents { interface Listener { } }

class NetworkModule { }
class ComponentModule { }
class AnalyticsModule { }
class TrackingModule { }

final class DefaultSettingsHolder { static final ValueProvider<Settings> instance = Settings::new; }
final class SessionDependencies { static final ValueProvider<Clock> instance = Clock::new; }
