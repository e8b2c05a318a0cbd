// Stands in for part of the ads SDK's internal object graph: the base of AppInjector, and the factories, products, listeners and modules
// AppInjector wires. Each factory's get() returns a new instance of its product; the listener sets it makes are empty.
package app.core;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

abstract class SessionComponent {
    abstract UpdateChecker getUpdateChecker();
    abstract AdRequester getAdRequester();
    abstract EventDispatcher getEventDispatcher();
    abstract AppSession createAdSession();
    abstract FallbackSession createAdSessionFallback();
    abstract SharedState getSharedState();
    abstract SessionReceiver createReceiver();
}

// ReceiverFactory and DeviceInfoFactory also serve AppServiceGraph, which takes their products as FlagSource and JSONObject;
// ReceiverFactory is made raw in both, so each takes its product at the type it binds.
class RequestParametersFactory extends Factory<RequestParameters> { RequestParametersFactory(Object... deps) { super(RequestParameters::new); } static RequestParameters provide(Object... deps) { return new RequestParameters(); } }
class ContextListenerFactory extends Factory<ContextState> { ContextListenerFactory(Object... deps) { super(ContextState::new); } }
class ModuleUpdateListenerFactory extends Factory<ListenerEntry<UpdateListener>> { ModuleUpdateListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ClientInfoHolderFactory extends Factory<ClientInfoHolder> { ClientInfoHolderFactory(Object... deps) { super(ClientInfoHolder::new); } }
class ConfigJsonFactory extends Factory<JSONObject> { ConfigJsonFactory(Object... deps) { super(JSONObject::new); } }
class ParsedConfigFactory extends Factory<ParsedConfig> { ParsedConfigFactory(Object... deps) { super(ParsedConfig::new); } }
class ConfigStoreFactory extends Factory<ConfigStore> { ConfigStoreFactory(Object... deps) { super(ConfigStore::new); } }
class ConfigFetcherFactory extends Factory<ConfigFetcher> { ConfigFetcherFactory(Object... deps) { super(ConfigFetcher::new); } }
class ConfigManagerFactory extends Factory<ConfigManager> { ConfigManagerFactory(Object... deps) { super(ConfigManager::new); } static ConfigManagerFactory create(Object... deps) { return new ConfigManagerFactory(); } }
class ConfigUpdateListenersFactory extends Factory<Set<ListenerEntry<UpdateListener>>> { ConfigUpdateListenersFactory(Object... deps) { super(HashSet::new); } }
class ViewStateFactory extends Factory<ViewState> { ViewStateFactory(Object... deps) { super(ViewState::new); } }
class StateTrackerFactory extends Factory<StateTracker> { StateTrackerFactory(Object... deps) { super(StateTracker::new); } }
class TrackerUpdateListenerFactory extends Factory<ListenerEntry<UpdateListener>> { TrackerUpdateListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class UpdateCheckerFactory extends Factory<UpdateChecker> { UpdateCheckerFactory(Object... deps) { super(UpdateChecker::new); } }
class RequestTargetFactory extends Factory<RequestTarget> { RequestTargetFactory(Object... deps) { super(RequestTarget::new); } static RequestTarget provide(Object... deps) { return new RequestTarget(); } }
class ViewMonitorFactory extends Factory<ViewMonitor> { ViewMonitorFactory(Object... deps) { super(ViewMonitor::new); } static ViewMonitorFactory create(Object... deps) { return new ViewMonitorFactory(); } }
class MonitorLoadListenerFactory extends Factory<ListenerEntry<LoadListener>> { MonitorLoadListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class LoadEventPublisherFactory extends Factory<LoadEventPublisher> { LoadEventPublisherFactory(Object... deps) { super(LoadEventPublisher::new); } }
class MonitorRequestListenerFactory extends Factory<ListenerEntry<RequestListener>> { MonitorRequestListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class AdRequesterFactory extends Factory<AdRequester> { AdRequesterFactory(Object... deps) { super(AdRequester::new); } }
class ActivityTrackerFactory extends Factory<ActivityTracker> { ActivityTrackerFactory(Object... deps) { super(ActivityTracker::new); } }
class ActivityDispatchListenerFactory extends Factory<ListenerEntry<DispatchListener>> { ActivityDispatchListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class MediaTrackerFactory extends Factory<MediaTracker> { MediaTrackerFactory(Object... deps) { super(MediaTracker::new); } static MediaTrackerFactory create(Object... deps) { return new MediaTrackerFactory(); } }
class MediaDispatchListenerFactory extends Factory<ListenerEntry<DispatchListener>> { MediaDispatchListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ImpressionPublisherFactory extends Factory<ImpressionPublisher> { ImpressionPublisherFactory(Object... deps) { super(ImpressionPublisher::new); } }
class ImpressionDispatchListenerFactory extends Factory<ListenerEntry<DispatchListener>> { ImpressionDispatchListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class MonitorDispatchListenerFactory extends Factory<ListenerEntry<DispatchListener>> { MonitorDispatchListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ConfigDispatchListenersFactory extends Factory<Set<ListenerEntry<DispatchListener>>> { ConfigDispatchListenersFactory(Object... deps) { super(HashSet::new); } }
class EventDispatcherFactory extends Factory<EventDispatcher> { EventDispatcherFactory(Object... deps) { super(EventDispatcher::new); } }
class ClickTrackerFactory extends Factory<ClickTracker> { ClickTrackerFactory(Object... deps) { super(ClickTracker::new); } }
class TrackerClickListenerFactory extends Factory<ListenerEntry<ClickListener>> { TrackerClickListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ClickPublisherFactory extends Factory<ClickPublisher> { ClickPublisherFactory(Object... deps) { super(ClickPublisher::new); } }
class ImpressionVisibilityListenerFactory extends Factory<ListenerEntry<VisibilityListener>> { ImpressionVisibilityListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } static ImpressionVisibilityListenerFactory create(Object... deps) { return new ImpressionVisibilityListenerFactory(); } }
class VisibilityPublisherFactory extends Factory<VisibilityPublisher> { VisibilityPublisherFactory(Object... deps) { super(VisibilityPublisher::new); } static VisibilityPublisherFactory create(Object... deps) { return new VisibilityPublisherFactory(); } }
class EventBridgeFactory extends Factory<EventBridge> { EventBridgeFactory(Object... deps) { super(EventBridge::new); } static EventBridgeFactory create(Object... deps) { return new EventBridgeFactory(); } }
class ModuleLifecycleListenerFactory extends Factory<ListenerEntry<LifecycleListener>> { ModuleLifecycleListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class LoadEventRelayFactory extends Factory<LoadEventRelay> { LoadEventRelayFactory(Object... deps) { super(LoadEventRelay::new); } }
class RelayAppEventListenerFactory extends Factory<ListenerEntry<AppEventListener>> { RelayAppEventListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class AppEventPublisherFactory extends Factory<AppEventPublisher> { AppEventPublisherFactory(Object... deps) { super(AppEventPublisher::new); } }
class VideoEventPublisherFactory extends Factory<VideoEventPublisher> { VideoEventPublisherFactory(Object... deps) { super(VideoEventPublisher::new); } }
class MediaMetadataListenerFactory extends Factory<ListenerEntry<MetadataListener>> { MediaMetadataListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class MetadataPublisherFactory extends Factory<MetadataPublisher> { MetadataPublisherFactory(Object... deps) { super(MetadataPublisher::new); } }
class FailurePublisherFactory extends Factory<FailurePublisher> { FailurePublisherFactory(Object... deps) { super(FailurePublisher::new); } }
class MediaErrorListenerFactory extends Factory<ListenerEntry<AdErrorListener>> { MediaErrorListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class AdErrorPublisherFactory extends Factory<AdErrorPublisher> { AdErrorPublisherFactory(Object... deps) { super(AdErrorPublisher::new); } }
class BridgeLifecycleListenersFactory extends Factory<Set<ListenerEntry<LifecycleListener>>> { BridgeLifecycleListenersFactory(Object... deps) { super(HashSet::new); } }
class ActivityLifecycleListenerFactory extends Factory<ListenerEntry<LifecycleListener>> { ActivityLifecycleListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ContextLifecycleListenerFactory extends Factory<ListenerEntry<LifecycleListener>> { ContextLifecycleListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class MonitorLifecycleListenerFactory extends Factory<ListenerEntry<LifecycleListener>> { MonitorLifecycleListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class LifecyclePublisherFactory extends Factory<LifecyclePublisher> { LifecyclePublisherFactory(Object... deps) { super(LifecyclePublisher::new); } }
class RequestIdFactory extends Factory<String> { RequestIdFactory(Object... deps) { super(() -> ""); } static String provide(Object... deps) { return ""; } }
class RequestIdentityFactory extends Factory<RequestIdentity> { RequestIdentityFactory(Object... deps) { super(RequestIdentity::new); } }
class SessionConfigFactory extends Factory<SessionConfig> { SessionConfigFactory(Object... deps) { super(SessionConfig::new); } static SessionConfigFactory create(Object... deps) { return new SessionConfigFactory(); } }
class ViewOptionsFactory extends Factory<ViewOptions> { ViewOptionsFactory(Object... deps) { super(ViewOptions::new); } }
class ViewCallbackFactory extends Factory<ViewCallback> { ViewCallbackFactory(Object... deps) { super(ViewCallback::new); } }
class DisplayHandlerFactory extends Factory<DisplayHandler> { DisplayHandlerFactory(Object... deps) { super(DisplayHandler::new); } }
class SessionReceiverImplFactory extends Factory<SessionReceiverImpl> { SessionReceiverImplFactory(Object... deps) { super(SessionReceiverImpl::new); } static SessionReceiverImpl create(Object... deps) { return new SessionReceiverImpl(); } }
@SuppressWarnings("unchecked") class ReceiverFactory<T> extends Factory<T> { ReceiverFactory(Object... deps) { super(() -> (T) new SessionReceiver()); } }
class BridgeReportListenersFactory extends Factory<Set<ListenerEntry<ReportListener>>> { BridgeReportListenersFactory(Object... deps) { super(HashSet::new); } }
class ViewReporterFactory extends Factory<ViewReporter> { ViewReporterFactory(Object... deps) { super(ViewReporter::new); } }
class ReportingSessionFactory extends Factory<ReportingSession> { ReportingSessionFactory(Object... deps) { super(ReportingSession::new); } }
class SessionReportListenerFactory extends Factory<ListenerEntry<ReportListener>> { SessionReportListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class ConfigReportListenersFactory extends Factory<Set<ListenerEntry<ReportListener>>> { ConfigReportListenersFactory(Object... deps) { super(HashSet::new); } }
class ReportPublisherFactory extends Factory<ReportPublisher> { ReportPublisherFactory(Object... deps) { super(ReportPublisher::new); } }
class StorageClientFactory extends Factory<StorageClient> { StorageClientFactory(Object... deps) { super(StorageClient::new); } static StorageClientFactory create(Object... deps) { return new StorageClientFactory(); } }
class CacheHandleFactory extends Factory<CacheHandle> { CacheHandleFactory(Object... deps) { super(CacheHandle::new); } }
class OverlayListenerFactory extends Factory<ListenerEntry<OverlayListener>> { OverlayListenerFactory(Object... deps) { super(() -> new ListenerEntry<>(null, null)); } }
class OverlayPublisherFactory extends Factory<OverlayPublisher> { OverlayPublisherFactory(Object... deps) { super(OverlayPublisher::new); } }
class SharedStateFactory extends Factory<SharedState> { SharedStateFactory(Object... deps) { super(SharedState::new); } static SharedStateFactory create(Object... deps) { return new SharedStateFactory(); } }
class DeviceInfoFactory extends Factory<JSONObject> { DeviceInfoFactory(Object... deps) { super(DeviceInfo::new); } static DeviceInfo provide(Object... deps) { return new DeviceInfo(); } }
class MediationListenersFactory { static Set<Object> provide(Object... deps) { return new HashSet<>(); } }
class ResourceLoaderFactory { static ResourceLoader provide(Object... deps) { return new ResourceLoader(); } }
class TimeSourceFactory { static TimeSource provide(Object... deps) { return new TimeSource(); } }

// AppSession takes the publishers and AdRequester, EventDispatcher and LifecyclePublisher as the handlers they extend.
class RequestParameters { }
class ClientInfoHolder { }
class ParsedConfig { }
class ConfigStore { }
class ConfigFetcher { }
class ConfigManager { }
class ViewState { }
class StateTracker { }
class UpdateChecker { }
class RequestTarget { }
class ViewMonitor { }
class LoadEventPublisher extends SessionState { }
class AdRequester extends BannerHandler { }
class ActivityTracker { }
class MediaTracker { }
class ImpressionPublisher { }
class EventDispatcher extends StorageReporter { }
class ClickTracker { }
class ClickPublisher { }
class VisibilityPublisher { }
class EventBridge { }
class LoadEventRelay { }
class AppEventPublisher extends EventHandler { }
class VideoEventPublisher extends TrackingBridge { }
class MetadataPublisher extends SyncHandler { }
class FailurePublisher { }
class AdErrorPublisher extends Uploader { }
class LifecyclePublisher extends TaskHandler { }
class ViewOptions { }
class ViewCallback { }
class DisplayHandler { }
class SessionReceiver extends FlagSource { }
class SessionReceiverImpl extends SessionReceiver { }
class ViewReporter { }
class ReportingSession { }
class ReportPublisher { }
class StorageClient { }
class CacheHandle { }
class OverlayPublisher { }
class SharedState { }
class TimeSource { }
class DeviceInfo extends JSONObject { }
class ResourceLoader { }
class RequestIdentity { RequestIdentity(Object... parts) { } }
class SessionConfig { SessionConfig(Object... parts) { } }
class ContextLifecycleListener implements LifecycleListener { ContextLifecycleListener(Object... deps) { } }

interface UpdateListener { }
interface LoadListener { }
interface RequestListener { }
interface DispatchListener { }
interface ImpressionListener { }
interface ClickListener { }
interface VisibilityListener { }
interface LifecycleListener { }
interface AppEventListener { }
interface MetadataListener { }
interface FailureListener { }
interface AdErrorListener { }
interface ReportListener { }
interface OverlayListener { }
final class VideoEvents { interface Listener { } }

class ListenerModule { }
class TrackerModule { }
class RequestModule { }
class CacheModule { }
class StorageModule { }
class RequestArguments { }

final class SchedulerFactoryHolder { static final ValueProvider<Scheduler> INSTANCE = Scheduler::new; }
final class ConfigDefaultsFactoryHolder { static final ValueProvider<JSONObject> INSTANCE = JSONObject::new; }
