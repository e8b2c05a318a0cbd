/*
 * Wires the objects behind one ad session from a parent component, a request module and a view
 * module. The constructor builds a chain of ValueProviders, each factory taking earlier providers
 * as inputs. It then merges parent-supplied listeners with locally built ones into listener sets,
 * and feeds each set to the publisher that fans events out to it. The overridden getters hand out
 * the top-level objects from these providers. createAdSession, createAdSessionFallback and
 * createReceiver assemble their results at call time, partly by reading module fields directly.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements SessionComponent's accessors on top of the provider graph; every provider field is
 * assigned once, in the constructor.
 */
public final class AppInjector extends SessionComponent {
  /**
   * Source of app-wide inputs: contexts, the core providers (time, executor, scheduler, settings),
   * device info and the parent's own listener providers and sets.
   */
  public final ParentComponent parent;

  /**
   * Created per injector and shared by the module update listener, the module lifecycle listener
   * and the app-event relay listener factories.
   */
  public final ListenerModule listenerModule = new ListenerModule();

  /**
   * Created per injector and used only by the tracker update listener factory.
   */
  public final TrackerModule trackerModule = new TrackerModule();

  /**
   * Supplies the view, view options, view state and view callback, and turns a lifecycle listener
   * set into a LifecyclePublisher; createReceiver also reads its fields directly.
   */
  public final ViewModule viewModule;

  /**
   * Read both through factories (parameters, target, request id) and directly through the static
   * provide methods in createReceiver and createLifecyclePublisher.
   */
  public final RequestModule requestModule;

  /**
   * Built inside the constructor and passed only to the cache handle factory.
   */
  public final CacheModule cacheModule;

  /**
   * Built inside the constructor and passed only to the storage client factory.
   */
  public final StorageModule storageModule;

  /**
   * Plain factory over requestModule; it is the most widely shared input in the graph, feeding
   * config, trackers, monitors, publishers and the storage client.
   */
  public ValueProvider<RequestParameters> requestParametersProvider;

  /**
   * Raw type; the same scoped context listener is the input to both the module update listener and
   * the module lifecycle listener.
   */
  public ValueProvider contextListenerProvider;

  public ValueProvider<ListenerEntry<UpdateListener>> moduleUpdateListenerProvider;

  public ValueProvider<ClientInfoHolder> clientInfoHolderProvider;

  public ValueProvider<JSONObject> configJsonProvider;

  public ValueProvider<ParsedConfig> parsedConfigProvider;

  public ValueProvider<ConfigStore> configStoreProvider;

  public ValueProvider<ConfigFetcher> configFetcherProvider;

  public ValueProvider<ConfigManager> configManagerProvider;

  public ValueProvider<Set<ListenerEntry<UpdateListener>>> configUpdateListenersProvider;

  public ValueProvider<ViewState> viewStateProvider;

  public ValueProvider<StateTracker> stateTrackerProvider;

  public ValueProvider<ListenerEntry<UpdateListener>> trackerUpdateListenerProvider;

  public ValueProvider<Set<ListenerEntry<UpdateListener>>> updateListenersProvider;

  public ValueProvider<UpdateChecker> updateCheckerProvider;

  public ValueProvider<RequestTarget> requestTargetProvider;

  public ValueProvider<View> viewProvider;

  public ValueProvider<ViewMonitor> viewMonitorProvider;

  public ValueProvider<ListenerEntry<LoadListener>> monitorLoadListenerProvider;

  public ValueProvider<Set<ListenerEntry<LoadListener>>> loadListenersProvider;

  public ValueProvider<LoadEventPublisher> loadEventPublisherProvider;

  public ValueProvider<ListenerEntry<RequestListener>> monitorRequestListenerProvider;

  public ValueProvider<Set<ListenerEntry<RequestListener>>> requestListenersProvider;

  public ValueProvider<AdRequester> adRequesterProvider;

  public ValueProvider<ActivityTracker> activityTrackerProvider;

  public ValueProvider<ListenerEntry<DispatchListener>> activityDispatchListenerProvider;

  public ValueProvider<MediaTracker> mediaTrackerProvider;

  public ValueProvider<ListenerEntry<DispatchListener>> mediaDispatchListenerProvider;

  public ValueProvider<Set<ListenerEntry<ImpressionListener>>> impressionListenersProvider;

  public ValueProvider<ImpressionPublisher> impressionPublisherProvider;

  public ValueProvider<ListenerEntry<DispatchListener>> impressionDispatchListenerProvider;

  public ValueProvider<ListenerEntry<DispatchListener>> monitorDispatchListenerProvider;

  public ValueProvider<Set<ListenerEntry<DispatchListener>>> configDispatchListenersProvider;

  public ValueProvider<Set<ListenerEntry<DispatchListener>>> dispatchListenersProvider;

  public ValueProvider<EventDispatcher> eventDispatcherProvider;

  public ValueProvider<ClickTracker> clickTrackerProvider;

  public ValueProvider<ListenerEntry<ClickListener>> trackerClickListenerProvider;

  public ValueProvider<Set<ListenerEntry<ClickListener>>> clickListenersProvider;

  public ValueProvider<ClickPublisher> clickPublisherProvider;

  public ValueProvider<ListenerEntry<VisibilityListener>> impressionVisibilityListenerProvider;

  public ValueProvider<Set<ListenerEntry<VisibilityListener>>> visibilityListenersProvider;

  public ValueProvider<VisibilityPublisher> visibilityPublisherProvider;

  public ValueProvider<EventBridge> eventBridgeProvider;

  public ValueProvider<ListenerEntry<LifecycleListener>> moduleLifecycleListenerProvider;

  public ValueProvider<LoadEventRelay> loadEventRelayProvider;

  public ValueProvider<ListenerEntry<AppEventListener>> relayAppEventListenerProvider;

  public ValueProvider<Set<ListenerEntry<AppEventListener>>> appEventListenersProvider;

  public ValueProvider<AppEventPublisher> appEventPublisherProvider;

  public ValueProvider<Set<ListenerEntry<VideoEvents.Listener>>> videoListenersProvider;

  public ValueProvider<VideoEventPublisher> videoEventPublisherProvider;

  public ValueProvider<ListenerEntry<MetadataListener>> mediaMetadataListenerProvider;

  public ValueProvider<Set<ListenerEntry<MetadataListener>>> metadataListenersProvider;

  public ValueProvider<MetadataPublisher> metadataPublisherProvider;

  public ValueProvider<Set<ListenerEntry<FailureListener>>> failureListenersProvider;

  public ValueProvider<FailurePublisher> failurePublisherProvider;

  public ValueProvider<ListenerEntry<AdErrorListener>> mediaErrorListenerProvider;

  public ValueProvider<Set<ListenerEntry<AdErrorListener>>> adErrorListenersProvider;

  public ValueProvider<AdErrorPublisher> adErrorPublisherProvider;

  public ValueProvider<Set<ListenerEntry<LifecycleListener>>> bridgeLifecycleListenersProvider;

  public ValueProvider<ListenerEntry<LifecycleListener>> activityLifecycleListenerProvider;

  public ValueProvider<ListenerEntry<LifecycleListener>> contextLifecycleListenerProvider;

  public ValueProvider<ListenerEntry<LifecycleListener>> monitorLifecycleListenerProvider;

  public ValueProvider<Set<ListenerEntry<LifecycleListener>>> lifecycleListenersProvider;

  public ValueProvider<LifecyclePublisher> lifecyclePublisherProvider;

  public ValueProvider<String> requestIdProvider;

  public ValueProvider<RequestIdentity> requestIdentityProvider;

  public ValueProvider<SessionConfig> sessionConfigProvider;

  public ValueProvider<ViewOptions> viewOptionsProvider;

  public ValueProvider<ViewCallback> viewCallbackProvider;

  /**
   * Starts as an empty DeferredProvider because the receiver needs it before the display handler's
   * own factory can be built.
   */
  public ValueProvider<DisplayHandler> displayHandlerProvider;

  /**
   * Raw type; wrapped by receiverProvider together with viewModule.
   */
  public ValueProvider receiverImplProvider;

  public ValueProvider<SessionReceiver> receiverProvider;

  public ValueProvider<Set<ListenerEntry<ReportListener>>> bridgeReportListenersProvider;

  public ValueProvider<ViewReporter> viewReporterProvider;

  public ValueProvider<ReportingSession> reportingSessionProvider;

  public ValueProvider<ListenerEntry<ReportListener>> sessionReportListenerProvider;

  public ValueProvider<Set<ListenerEntry<ReportListener>>> configReportListenersProvider;

  public ValueProvider<Set<ListenerEntry<ReportListener>>> reportListenersProvider;

  public ValueProvider<ReportPublisher> reportPublisherProvider;

  public ValueProvider<StorageClient> storageClientProvider;

  public ValueProvider<CacheHandle> cacheHandleProvider;

  public ValueProvider<ListenerEntry<OverlayListener>> overlayListenerProvider;

  public ValueProvider<Set<ListenerEntry<OverlayListener>>> overlayListenersProvider;

  public ValueProvider<OverlayPublisher> overlayPublisherProvider;

  public ValueProvider<SharedState> sharedStateProvider;

  /**
   * Fields are assigned in dependency order: each factory receives the current value of the
   * provider fields it names, so moving a line above the assignment of one of its inputs would
   * hand that factory a null.
   */
  public AppInjector(ParentComponent parent, RequestModule requestModule, ViewModule viewModule, RequestArguments arguments) {
    this.parent = parent;
    this.viewModule = viewModule;
    this.requestModule = requestModule;
    this.cacheModule = new CacheModule();
    this.storageModule = new StorageModule();
    // Left unscoped, so each consumer reaches requestModule through this factory.
    this.requestParametersProvider = new RequestParametersFactory(requestModule);
    this.contextListenerProvider = ScopedProviders.scoped(new ContextListenerFactory(this.parent.appContextProvider, this.requestParametersProvider, this.parent.core.sdkInfoProvider));
    this.moduleUpdateListenerProvider = ScopedProviders.scoped(new ModuleUpdateListenerFactory(this.listenerModule, this.contextListenerProvider));
    this.clientInfoHolderProvider = ScopedProviders.scoped(new ClientInfoHolderFactory(this.parent.core.clientInfoProvider));
    this.configJsonProvider = ScopedProviders.scoped(new ConfigJsonFactory(this.requestParametersProvider));
    // Combines request parameters, the time source, the raw config JSON and the shared defaults
    // holder into the parsed config that both the store and the fetcher read.
    this.parsedConfigProvider = ScopedProviders.scoped(new ParsedConfigFactory(this.requestParametersProvider, this.parent.core.timeSourceProvider, this.configJsonProvider, ConfigDefaultsFactoryHolder.INSTANCE));
    this.configStoreProvider = ScopedProviders.scoped(new ConfigStoreFactory(this.parent.contextProvider, this.parsedConfigProvider));
    this.configFetcherProvider = ScopedProviders.scoped(new ConfigFetcherFactory(this.parsedConfigProvider, this.clientInfoHolderProvider, (ValueProvider) SchedulerFactoryHolder.INSTANCE));
    // Joins client info, the config store, the core executor, the fetcher and the config settings;
    // this manager later backs the config update, dispatch and report listener sets.
    this.configManagerProvider = ScopedProviders.scoped(ConfigManagerFactory.create(this.clientInfoHolderProvider, this.configStoreProvider, this.parent.core.executorProvider, this.configFetcherProvider, this.parent.core.configSettingsProvider));
    // Like most listener factories here, it runs its listeners on the background executor holder,
    // cast to a raw ValueProvider to fit the factory's parameter.
    this.configUpdateListenersProvider = ScopedProviders.scoped(new ConfigUpdateListenersFactory(this.configManagerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE, this.configJsonProvider));
    this.viewStateProvider = new ViewStateFactory(viewModule);
    this.stateTrackerProvider = new StateTrackerFactory(this.viewStateProvider);
    this.trackerUpdateListenerProvider = new TrackerUpdateListenerFactory(this.trackerModule, this.stateTrackerProvider);
    // The two arguments match what is added below: two single-listener providers (module and
    // tracker) and three set providers (the parent's core and shared sets plus the config set).
    SetProviderBuilder builder = SetProviderFactory.builder(2, 3);
    builder.collectionProviders.add(ParentComponent.getCoreUpdateListeners(this.parent));
    builder.collectionProviders.add(ParentComponent.getSharedUpdateListeners(this.parent));
    builder.individualProviders.add(this.moduleUpdateListenerProvider);
    builder.collectionProviders.add(this.configUpdateListenersProvider);
    builder.individualProviders.add(this.trackerUpdateListenerProvider);
    // The merged set is the only input to the update checker, so every update listener must be
    // added to the builder before this build.
    this.updateListenersProvider = builder.build();
    this.updateCheckerProvider = ScopedProviders.scoped(new UpdateCheckerFactory(this.updateListenersProvider));
    this.requestTargetProvider = new RequestTargetFactory(requestModule);
    this.viewProvider = new ViewFactory(viewModule);
    // One view monitor serves four listener roles: load, request, dispatch and lifecycle, each
    // wrapped with the background executor; createLifecyclePublisher uses it too.
    this.viewMonitorProvider = ScopedProviders.scoped(ViewMonitorFactory.create(this.parent.contextProvider, this.requestTargetProvider, this.requestParametersProvider, ParentComponent.getTrackingConfig(this.parent), this.viewProvider, this.parent.core.schedulerProvider));
    this.monitorLoadListenerProvider = new MonitorLoadListenerFactory(this.viewMonitorProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    // The builder variable is reused; counts here are two singles (parent core, monitor) and two
    // sets (parent core and shared).
    builder = SetProviderFactory.builder(2, 2);
    builder.individualProviders.add(this.parent.coreLoadListenerProvider);
    builder.collectionProviders.add(this.parent.coreLoadListenersProvider);
    builder.collectionProviders.add(this.parent.sharedLoadListenersProvider);
    builder.individualProviders.add(this.monitorLoadListenerProvider);
    this.loadListenersProvider = builder.build();
    this.loadEventPublisherProvider = ScopedProviders.scoped(new LoadEventPublisherFactory(this.loadListenersProvider));
    this.monitorRequestListenerProvider = new MonitorRequestListenerFactory(this.viewMonitorProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    // Three singles (parent core, parent shared, monitor) and two sets (parent core and shared).
    builder = SetProviderFactory.builder(3, 2);
    builder.individualProviders.add(this.parent.coreRequestListenerProvider);
    builder.individualProviders.add(this.parent.sharedRequestListenerProvider);
    builder.collectionProviders.add(this.parent.coreRequestListenersProvider);
    builder.collectionProviders.add(this.parent.sharedRequestListenersProvider);
    builder.individualProviders.add(this.monitorRequestListenerProvider);
    this.requestListenersProvider = builder.build();
    this.adRequesterProvider = ScopedProviders.scoped(new AdRequesterFactory(this.requestListenersProvider));
    // The activity tracker is reused as a dispatch listener, as a lifecycle listener and inside
    // createLifecyclePublisher.
    this.activityTrackerProvider = ScopedProviders.scoped(new ActivityTrackerFactory(this.parent.contextProvider, this.viewStateProvider, this.requestParametersProvider, this.parent.core.timeSourceProvider));
    this.activityDispatchListenerProvider = new ActivityDispatchListenerFactory(viewModule, this.activityTrackerProvider);
    // The media tracker backs three listeners: dispatch, metadata and ad error.
    this.mediaTrackerProvider = ScopedProviders.scoped(MediaTrackerFactory.create(this.parent.contextProvider, this.parent.core.mediaSettingsProvider, this.parent.core.mediaCacheProvider, this.requestTargetProvider, this.requestParametersProvider));
    this.mediaDispatchListenerProvider = ScopedProviders.scoped(new MediaDispatchListenerFactory(this.mediaTrackerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE));
    // Zero singles and one set, so the impression set holds only the parent's impression
    // listeners.
    SetProviderBuilder smallBuilder = SetProviderFactory.builder(0, 1);
    smallBuilder.collectionProviders.add(this.parent.impressionListenersProvider);
    this.impressionListenersProvider = smallBuilder.build();
    // The impression publisher is the target of both the impression dispatch listener and the
    // impression visibility listener.
    this.impressionPublisherProvider = ScopedProviders.scoped(new ImpressionPublisherFactory(this.impressionListenersProvider, this.requestParametersProvider));
    this.impressionDispatchListenerProvider = new ImpressionDispatchListenerFactory(this.impressionPublisherProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    this.monitorDispatchListenerProvider = new MonitorDispatchListenerFactory(this.viewMonitorProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    this.configDispatchListenersProvider = ScopedProviders.scoped(new ConfigDispatchListenersFactory(this.configManagerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE, this.configJsonProvider));
    // Six singles (parent core, parent shared, activity, media, impression, monitor) and three
    // sets (parent core, parent shared, config).
    builder = SetProviderFactory.builder(6, 3);
    builder.individualProviders.add(this.parent.coreDispatchListenerProvider);
    builder.individualProviders.add(this.parent.sharedDispatchListenerProvider);
    builder.collectionProviders.add(this.parent.coreDispatchListenersProvider);
    builder.collectionProviders.add(this.parent.sharedDispatchListenersProvider);
    builder.individualProviders.add(this.activityDispatchListenerProvider);
    builder.individualProviders.add(this.mediaDispatchListenerProvider);
    builder.individualProviders.add(this.impressionDispatchListenerProvider);
    builder.individualProviders.add(this.monitorDispatchListenerProvider);
    builder.collectionProviders.add(this.configDispatchListenersProvider);
    this.dispatchListenersProvider = builder.build();
    this.eventDispatcherProvider = ScopedProviders.scoped(new EventDispatcherFactory(this.dispatchListenersProvider));
    this.clickTrackerProvider = ScopedProviders.scoped(new ClickTrackerFactory(this.requestParametersProvider, ParentComponent.getTrackingConfig(this.parent)));
    this.trackerClickListenerProvider = new TrackerClickListenerFactory(this.clickTrackerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    builder = SetProviderFactory.builder(1, 1);
    builder.collectionProviders.add(this.parent.clickListenersProvider);
    builder.individualProviders.add(this.trackerClickListenerProvider);
    this.clickListenersProvider = builder.build();
    this.clickPublisherProvider = ScopedProviders.scoped(new ClickPublisherFactory(this.clickListenersProvider));
    this.impressionVisibilityListenerProvider = ImpressionVisibilityListenerFactory.create(this.impressionPublisherProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    builder = SetProviderFactory.builder(1, 1);
    builder.collectionProviders.add(this.parent.visibilityListenersProvider);
    builder.individualProviders.add(this.impressionVisibilityListenerProvider);
    this.visibilityListenersProvider = builder.build();
    this.visibilityPublisherProvider = ScopedProviders.scoped(VisibilityPublisherFactory.create(this.visibilityListenersProvider));
    // The bridge joins request parameters, the event dispatcher and the visibility publisher, and
    // is later registered as lifecycle and report listeners.
    this.eventBridgeProvider = ScopedProviders.scoped(EventBridgeFactory.create(this.requestParametersProvider, this.eventDispatcherProvider, this.visibilityPublisherProvider));
    this.moduleLifecycleListenerProvider = ScopedProviders.scoped(new ModuleLifecycleListenerFactory(this.listenerModule, this.contextListenerProvider));
    this.loadEventRelayProvider = ScopedProviders.scoped(new LoadEventRelayFactory(this.loadEventPublisherProvider));
    // Relays app events into the load event publisher through the load event relay.
    this.relayAppEventListenerProvider = new RelayAppEventListenerFactory(this.listenerModule, this.loadEventRelayProvider);
    builder = SetProviderFactory.builder(1, 1);
    builder.collectionProviders.add(this.parent.appEventListenersProvider);
    builder.individualProviders.add(this.relayAppEventListenerProvider);
    this.appEventListenersProvider = builder.build();
    this.appEventPublisherProvider = ScopedProviders.scoped(new AppEventPublisherFactory(this.appEventListenersProvider));
    smallBuilder = SetProviderFactory.builder(0, 1);
    smallBuilder.collectionProviders.add(this.parent.videoListenersProvider);
    this.videoListenersProvider = smallBuilder.build();
    this.videoEventPublisherProvider = ScopedProviders.scoped(new VideoEventPublisherFactory(this.videoListenersProvider));
    this.mediaMetadataListenerProvider = ScopedProviders.scoped(new MediaMetadataListenerFactory(this.mediaTrackerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE));
    // One single and no sets, so metadata goes only to the media tracker's listener.
    builder = SetProviderFactory.builder(1, 0);
    builder.individualProviders.add(this.mediaMetadataListenerProvider);
    this.metadataListenersProvider = builder.build();
    this.metadataPublisherProvider = ScopedProviders.scoped(new MetadataPublisherFactory(this.metadataListenersProvider));
    // Zero singles and one set; failures go only to the parent's failure listeners.
    smallBuilder = SetProviderFactory.builder(0, 1);
    smallBuilder.collectionProviders.add(this.parent.failureListenersProvider);
    this.failureListenersProvider = smallBuilder.build();
    // Unlike the other publishers it is not wrapped in ScopedProviders.scoped; its sole consumer
    // here is the ad error publisher.
    this.failurePublisherProvider = new FailurePublisherFactory(this.failureListenersProvider);
    this.mediaErrorListenerProvider = ScopedProviders.scoped(new MediaErrorListenerFactory(this.mediaTrackerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE));
    smallBuilder = SetProviderFactory.builder(1, 0);
    smallBuilder.individualProviders.add(this.mediaErrorListenerProvider);
    this.adErrorListenersProvider = smallBuilder.build();
    // Ad errors reach both the failure publisher and the media error listener set, run on the
    // background executor.
    this.adErrorPublisherProvider = ScopedProviders.scoped(new AdErrorPublisherFactory(this.failurePublisherProvider, this.adErrorListenersProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE));
    this.bridgeLifecycleListenersProvider = new BridgeLifecycleListenersFactory(viewModule, this.eventBridgeProvider);
    this.activityLifecycleListenerProvider = new ActivityLifecycleListenerFactory(viewModule, this.activityTrackerProvider);
    this.contextLifecycleListenerProvider = new ContextLifecycleListenerFactory(viewModule, this.parent.appContextProvider, this.parent.core.timeSourceProvider, this.requestParametersProvider, this.parent.deviceInfoProvider);
    this.monitorLifecycleListenerProvider = new MonitorLifecycleListenerFactory(this.viewMonitorProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    // Eight singles (parent core, shared, global and trailing, then activity, context, module and
    // monitor) and four sets (parent core, shared and global, then the bridge set).
    builder = SetProviderFactory.builder(8, 4);
    builder.individualProviders.add(this.parent.coreLifecycleListenerProvider);
    builder.individualProviders.add(this.parent.sharedLifecycleListenerProvider);
    builder.individualProviders.add(this.parent.globalLifecycleListenerProvider);
    builder.collectionProviders.add(ParentComponent.getCoreLifecycleListeners(this.parent));
    builder.collectionProviders.add(ParentComponent.getSharedLifecycleListeners(this.parent));
    builder.collectionProviders.add(ParentComponent.getGlobalLifecycleListeners(this.parent));
    builder.individualProviders.add(this.parent.trailingLifecycleListenerProvider);
    builder.collectionProviders.add(this.bridgeLifecycleListenersProvider);
    builder.individualProviders.add(this.activityLifecycleListenerProvider);
    builder.individualProviders.add(this.contextLifecycleListenerProvider);
    builder.individualProviders.add(this.moduleLifecycleListenerProvider);
    builder.individualProviders.add(this.monitorLifecycleListenerProvider);
    this.lifecycleListenersProvider = builder.build();
    // Left unscoped; createLifecyclePublisher assembles a parallel listener set by hand, with the
    // same single and set slots in the same order.
    this.lifecyclePublisherProvider = new LifecyclePublisherFactory(viewModule, this.lifecycleListenersProvider);
    this.requestIdProvider = new RequestIdFactory(requestModule);
    this.requestIdentityProvider = new RequestIdentityFactory(this.requestParametersProvider, this.requestIdProvider);
    // The session config gathers target, parameters, update checker, lifecycle publisher, the
    // parent's session extras and the request identity built from parameters and request id.
    this.sessionConfigProvider = SessionConfigFactory.create(this.requestTargetProvider, this.requestParametersProvider, this.updateCheckerProvider, this.lifecyclePublisherProvider, ParentComponent.getSessionExtras(this.parent), this.requestIdentityProvider);
    this.viewOptionsProvider = new ViewOptionsFactory(viewModule);
    this.viewCallbackProvider = new ViewCallbackFactory(viewModule);
    // Filled in below, once the receiver that depends on it exists.
    this.displayHandlerProvider = new DeferredProvider<>();
    // Receives the still-empty displayHandlerProvider, which it can hold before any delegate
    // exists.
    this.receiverImplProvider = new SessionReceiverImplFactory(this.sessionConfigProvider, this.parent.appContextProvider, this.viewOptionsProvider, this.viewProvider, this.viewStateProvider, this.viewCallbackProvider, this.parent.resourceLoaderProvider, this.clickPublisherProvider, this.displayHandlerProvider, this.parent.core.executorProvider);
    this.receiverProvider = new ReceiverFactory(viewModule, this.receiverImplProvider);
    // Closes the cycle: the display handler needs the receiver provider, which in turn needs the
    // display handler provider, so the delegate is set only now and no get on the display handler
    // may come before this line.
    DeferredProvider.setDelegate(this.displayHandlerProvider, new DisplayHandlerFactory(this.parent.appContextProvider, this.parent.displaySettingsProvider, this.parent.deviceInfoProvider, this.receiverProvider));
    this.bridgeReportListenersProvider = new BridgeReportListenersFactory(viewModule, this.eventBridgeProvider);
    this.viewReporterProvider = new ViewReporterFactory(viewModule, this.parent.contextProvider, this.parent.deviceInfoProvider);
    this.reportingSessionProvider = ScopedProviders.scoped(new ReportingSessionFactory(this.viewReporterProvider));
    this.sessionReportListenerProvider = new SessionReportListenerFactory(viewModule, this.reportingSessionProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE);
    this.configReportListenersProvider = ScopedProviders.scoped(new ConfigReportListenersFactory(this.configManagerProvider, (ValueProvider) BackgroundExecutorFactoryHolder.INSTANCE, this.configJsonProvider));
    // One single (session report listener) and three sets (parent, bridge and config report
    // listeners).
    builder = SetProviderFactory.builder(1, 3);
    builder.collectionProviders.add(this.parent.reportListenersProvider);
    builder.collectionProviders.add(this.bridgeReportListenersProvider);
    builder.individualProviders.add(this.sessionReportListenerProvider);
    builder.collectionProviders.add(this.configReportListenersProvider);
    this.reportListenersProvider = builder.build();
    this.reportPublisherProvider = ScopedProviders.scoped(new ReportPublisherFactory(this.parent.appContextProvider, this.reportListenersProvider, this.requestParametersProvider));
    // The storage client is built before the cache handle because the cache handle factory takes
    // it as input.
    this.storageClientProvider = ScopedProviders.scoped(StorageClientFactory.create(this.storageModule, this.parent.appContextProvider, this.parent.core.timeSourceProvider, this.requestParametersProvider, this.parent.core.storageSettingsProvider));
    this.cacheHandleProvider = ScopedProviders.scoped(new CacheHandleFactory(this.cacheModule, this.parent.appContextProvider, this.storageClientProvider));
    this.overlayListenerProvider = new OverlayListenerFactory(viewModule, this.parent.overlayHostProvider);
    builder = SetProviderFactory.builder(1, 1);
    builder.collectionProviders.add(this.parent.overlayListenersProvider);
    builder.individualProviders.add(this.overlayListenerProvider);
    this.overlayListenersProvider = builder.build();
    this.overlayPublisherProvider = ScopedProviders.scoped(new OverlayPublisherFactory(this.overlayListenersProvider));
    // Shared state bundles the requester, the load, app event, report and overlay publishers, the
    // config manager, the cache handle, the update checker, the storage client and parent services
    // such as the scheduler and session monitor.
    this.sharedStateProvider = ScopedProviders.scoped(SharedStateFactory.create(this.adRequesterProvider, this.loadEventPublisherProvider, this.parent.listenerRegistryProvider, this.appEventPublisherProvider, this.parent.sessionMonitorProvider, this.parent.core.executorProvider, this.reportPublisherProvider, this.configManagerProvider, this.cacheHandleProvider, this.updateCheckerProvider, this.storageClientProvider, this.parent.core.schedulerProvider, this.overlayPublisherProvider));
  }

  @Override
  public final UpdateChecker getUpdateChecker() {
    return this.updateCheckerProvider.get();
  }

  @Override
  public final AdRequester getAdRequester() {
    return this.adRequesterProvider.get();
  }

  @Override
  public final EventDispatcher getEventDispatcher() {
    return this.eventDispatcherProvider.get();
  }

  @Override
  public final AppSession createAdSession() {
    return new AppSession(this.adRequesterProvider.get(), this.eventDispatcherProvider.get(), this.loadEventPublisherProvider.get(), createLifecyclePublisher(), this.parent.sessionMonitorProvider.get(), this.appEventPublisherProvider.get(), this.videoEventPublisherProvider.get(), this.metadataPublisherProvider.get(), this.adErrorPublisherProvider.get());
  }

  @Override
  public final FallbackSession createAdSessionFallback() {
    return new FallbackSession(this.adRequesterProvider.get(), this.eventDispatcherProvider.get(), this.loadEventPublisherProvider.get(), createLifecyclePublisher(), this.parent.sessionMonitorProvider.get(), this.appEventPublisherProvider.get(), this.videoEventPublisherProvider.get(), this.metadataPublisherProvider.get(), this.adErrorPublisherProvider.get());
  }

  @Override
  public final SharedState getSharedState() {
    return this.sharedStateProvider.get();
  }

  @Override
  public final SessionReceiver createReceiver() {
    // Request parameters are provided twice from requestModule, once for the config and once for
    // the request identity alongside the request id.
    SessionConfig config = new SessionConfig(RequestTargetFactory.provide(this.requestModule), RequestParametersFactory.provide(this.requestModule), this.updateCheckerProvider.get(), createLifecyclePublisher(), this.parent.listenerConfigModule.sessionExtras, new RequestIdentity(RequestParametersFactory.provide(this.requestModule), RequestIdFactory.provide(this.requestModule)));
    Context context = this.parent.appContextProvider.get();
    ViewOptions viewOptions = this.viewModule.viewOptions;
    // Each direct module read that the receiver needs is passed to NullChecks.checkNotNull with
    // the same message, as is the built receiver.
    NullChecks.checkNotNull(viewOptions, "Cannot return null from a non-@Nullable @Provides method");
    View view = this.viewModule.view;
    NullChecks.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    ViewState viewState = this.viewModule.viewState;
    ViewCallback viewCallback = this.viewModule.viewCallback;
    NullChecks.checkNotNull(viewCallback, "Cannot return null from a non-@Nullable @Provides method");
    // The display handler is passed through ScopedProviders.lazy, so the receiver gets a handle to
    // it rather than an instance built while the receiver is being created.
    SessionReceiverImpl receiver = SessionReceiverImplFactory.create(config, context, viewOptions, view, viewState, viewCallback, ResourceLoaderFactory.provide(this.parent.resourceModule), this.clickPublisherProvider.get(), ScopedProviders.lazy(this.displayHandlerProvider), this.parent.core.executorProvider.get());
    NullChecks.checkNotNull(receiver, "Cannot return null from a non-@Nullable @Provides method");
    return receiver;
  }

  /**
   * Builds the same kind of LifecyclePublisher as lifecyclePublisherProvider, but from listeners
   * gathered at call time; each call yields a new publisher.
   */
  public final LifecyclePublisher createLifecyclePublisher() {
    ViewModule module = this.viewModule;
    // Twelve matches the contributions below: eight single adds and four addAll calls.
    ListenerSetBuilder listeners = ListenerSets.newBuilder(12);
    listeners.add(this.parent.coreLifecycleListenerProvider.get());
    listeners.add(this.parent.sharedLifecycleListenerProvider.get());
    listeners.add(this.parent.globalLifecycleListenerProvider.get());
    // Mediation listeners come from the parent's mediation host, paired with a background
    // executor.
    Set mediationListeners = MediationListenersFactory.provide((MediationHost) this.parent.mediationHostProvider.get(), BackgroundExecutorFactory.provide());
    NullChecks.checkNotNull(mediationListeners, "Cannot return null from a non-@Nullable @Provides method");
    listeners.addAll(mediationListeners);
    Set<ListenerEntry<LifecycleListener>> configuredListeners = this.parent.listenerConfigModule.lifecycleListeners;
    NullChecks.checkNotNull(configuredListeners, "Cannot return null from a non-@Nullable @Provides method");
    listeners.addAll(configuredListeners);
    Set emptyListeners = Collections.emptySet();
    NullChecks.checkNotNull(emptyListeners, "Cannot return null from a non-@Nullable @Provides method");
    listeners.addAll(emptyListeners);
    listeners.add(this.parent.trailingLifecycleListenerProvider.get());
    EventBridge eventBridge = this.eventBridgeProvider.get();
    // The event bridge joins as a one-element set run on the default callback executor.
    Set bridgeListeners = Collections.singleton(new ListenerEntry<>(eventBridge, CallbackExecutors.defaultExecutor));
    NullChecks.checkNotNull(bridgeListeners, "Cannot return null from a non-@Nullable @Provides method");
    listeners.addAll(bridgeListeners);
    ActivityTracker activityTracker = this.activityTrackerProvider.get();
    // The activity tracker runs on the alternate callback executor, unlike the bridge and context
    // entries.
    ListenerEntry activityEntry = new ListenerEntry<>(activityTracker, CallbackExecutors.alternateExecutor);
    NullChecks.checkNotNull(activityEntry, "Cannot return null from a non-@Nullable @Provides method");
    listeners.add(activityEntry);
    Context context = this.parent.appContextProvider.get();
    TimeSource timeSource = TimeSourceFactory.provide(this.parent.core.timeModule);
    RequestParameters requestParameters = RequestParametersFactory.provide(this.requestModule);
    DeviceInfo deviceInfo = DeviceInfoFactory.provide(this.parent.deviceModule);
    // The context listener is constructed directly from the app context, time source, request
    // parameters and device info, and runs on the default executor.
    ListenerEntry contextEntry = new ListenerEntry<>(new ContextLifecycleListener(context, timeSource, requestParameters, deviceInfo), CallbackExecutors.defaultExecutor);
    NullChecks.checkNotNull(contextEntry, "Cannot return null from a non-@Nullable @Provides method");
    listeners.add(contextEntry);
    listeners.add(this.moduleLifecycleListenerProvider.get());
    ViewMonitor viewMonitor = this.viewMonitorProvider.get();
    BackgroundExecutor executor = BackgroundExecutorFactory.provide();
    // The view monitor entry uses a background executor from BackgroundExecutorFactory.
    ListenerEntry monitorEntry = new ListenerEntry<>(viewMonitor, executor);
    NullChecks.checkNotNull(monitorEntry, "Cannot return null from a non-@Nullable @Provides method");
    listeners.add(monitorEntry);
    // The view module turns the finished listener set into the publisher; the result is checked
    // non-null before returning.
    LifecyclePublisher publisher = module.provideLifecyclePublisher(listeners.build());
    NullChecks.checkNotNull(publisher, "Cannot return null from a non-@Nullable @Provides method");
    return publisher;
  }
}
