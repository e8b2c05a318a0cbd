/*
 * Wires a dependency graph on top of a ParentComponent. initialize() assigns one provider field
 * per dependency, each built by a factory from earlier fields, parent providers or the three
 * modules. The overridden getters and the two session-helper methods then read from those fields.
 * Listener contributions from the parent and from local factories are merged into sets by
 * SetProviders builders, and each merged set is passed to exactly one factory, such as
 * DispatcherFactory or TaskHandlerFactory. One StateHolder instance is shared by the client,
 * task-listener and event-listener factories. The constructor must assign the modules before it
 * calls initialize().
 */
package app.core;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

import dagger.internal.Provider;

/**
 * Implements the BaseComponent getters by calling get() on public provider fields, and
 * initialize() assigns every one of those fields.
 */
public final class AppComponent extends BaseComponent {

  /**
   * Parent graph; besides its own providers it exposes sharedComponent, whose providers (platform
   * info, cache store, app info, environment and others) are read throughout initialize().
   */
  public final ParentComponent appComponent;

  public final NetworkModule networkModule;

  public final ViewModule viewModule;

  public final AnalyticsModule analyticsModule;

  public final TrackingModule trackingModule;

  /**
   * The field initializer runs before the constructor body, so this instance already exists when
   * initialize() passes it to ClientListenerFactory, StateTaskListenerFactory and
   * EventListenerEntryFactory, and those three share it.
   */
  public final StateHolder stateHolder = new StateHolder();

  public Provider<Config> configProvider;

  public Provider contextProvider;

  public Provider<ListenerEntry<ClientListener>> clientProvider;

  public Provider<Cache> cacheProvider;

  public Provider<AdSource> adProvider;

  public Provider<JSONObject> jsonProvider;

  public Provider<Settings> settingsProvider;

  /**
   * Holds only the profile-derived client listeners; eventSetProvider below is the merged set that
   * also includes the parent's two sets and clientProvider.
   */
  public Provider<Set<ListenerEntry<ClientListener>>> eventsProvider;

  public Provider<Set<ListenerEntry<ClientListener>>> eventSetProvider;

  public Provider<Profile> profileProvider;

  public Provider<Preferences> prefsProvider;

  public Provider<SessionInfo> sessionProvider;

  public Provider<ListenerEntry<AdListener>> adListenerProvider;

  public Provider<Set<ListenerEntry<AdListener>>> adListenerSetProvider;

  public Provider<ListenerEntry<BannerListener>> bannerProvider;

  public Provider<Set<ListenerEntry<BannerListener>>> bannerSetProvider;

  public Provider<AdRequest> adRequestProvider;

  /**
   * requestProvider, consentListenerProvider and adCallbackProvider all yield
   * ListenerEntry<AdCallback>, built over adRequestProvider, consentProvider and adProvider
   * respectively, and all three are added to callbackSetProvider.
   */
  public Provider<ListenerEntry<AdCallback>> requestProvider;

  public Provider<Set<ListenerEntry<ConsentListener>>> consentSetProvider;

  public Provider<Consent> consentProvider;

  public Provider<ListenerEntry<AdCallback>> consentListenerProvider;

  public Provider<ListenerEntry<AdCallback>> adCallbackProvider;

  /**
   * Profile-derived ad callbacks, added as a collection to callbackSetProvider.
   */
  public Provider<Set<ListenerEntry<AdCallback>>> loaderProvider;

  public Provider<Set<ListenerEntry<AdCallback>>> callbackSetProvider;

  public Provider<Identity> identityProvider;

  public Provider<ListenerEntry<IdentityListener>> identityListenerProvider;

  public Provider<Set<ListenerEntry<IdentityListener>>> identitySetProvider;

  public Provider<ListenerEntry<ReferenceListener>> identityRefProvider;

  public Provider<Set<ListenerEntry<ReferenceListener>>> refSetProvider;

  public Provider<Scheduler> schedulerProvider;

  public Provider<Set<ListenerEntry<TaskListener>>> schedulerSetProvider;

  public Provider<ListenerEntry<TaskListener>> schedulerListenerProvider;

  public Provider<ListenerEntry<TaskListener>> schedulerCallbackProvider;

  public Provider<Set<ListenerEntry<TaskListener>>> taskSetProvider;

  public Provider<Set<ListenerEntry<EventListener>>> eventListenerSetProvider;

  public Provider<ListenerEntry<EventListener>> eventListenerProvider;

  public Provider<Set<ListenerEntry<TrackingEvents.Listener>>> trackerSetProvider;

  public Provider<Set<ListenerEntry<SyncListener>>> syncListenerSetProvider;

  public Provider<ListenerEntry<SyncListener>> syncListenerProvider;

  public Provider<Set<ListenerEntry<SyncCallback>>> syncCallbackSetProvider;

  public Provider<Set<ListenerEntry<LogListener>>> logSetProvider;

  /**
   * Profile-derived log listeners, merged with logSetProvider and the parent's log set into
   * logSetAllProvider.
   */
  public Provider<Set<ListenerEntry<LogListener>>> logSetBackupProvider;

  public Provider<StorageManager> storageProvider;

  public Provider<Set<ListenerEntry<NotifyListener>>> notifySetProvider;

  public Provider<IdentityHandler> identityHandlerProvider;

  public Provider<BannerHandler> bannerHandlerProvider;

  public Provider<TaskHandler> taskProvider;

  public Provider<TaskHolder> taskHolderProvider;

  public Provider<EventHandler> eventHandlerProvider;

  public Provider<TrackingBridge> trackerProvider;

  public Provider<ReferenceHandler> refProvider;

  public Provider<SyncCallbackHolder> syncCallbackHolder;

  public Provider<Set<ListenerEntry<UploadListener>>> uploadListenerSetProvider;

  public Provider<ListenerEntry<UploadListener>> uploadListenerProvider;

  public Provider<SyncHandler> syncProvider;

  public Provider<Uploader> uploadProvider;

  public Provider<Set<ListenerEntry<LogListener>>> logSetAllProvider;

  public Provider<PushHandler> pushProvider;

  public Provider<StorageHandler> storageHandlerProvider;

  public Provider<Notifier> notifyProvider;

  public Provider<SessionState> sessionStateProvider;

  public Provider<Dispatcher> dispatcherProvider;

  public Provider<Clock> clockProvider;

  public Provider<View> viewProvider;

  public Provider<StorageReporter> reporterProvider;

  public Provider<RootController> rootProvider;

  public AppComponent(
      ParentComponent appComponent,
      NetworkModule networkModule,
      ViewModule viewModule,
      ComponentModule module) {
    this.appComponent = appComponent;
    this.networkModule = networkModule;
    this.viewModule = viewModule;
    // Created here rather than passed in; trackingModule is used only by StorageManagerFactory and
    // analyticsModule only by StorageHandlerFactory.
    this.analyticsModule = new AnalyticsModule();
    this.trackingModule = new TrackingModule();

    // Must stay last: initialize() reads appComponent, networkModule, viewModule, analyticsModule
    // and trackingModule, which would still be null if it ran before these assignments.
    initialize();
  }

  @Override
  public final Dispatcher getDispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public final BannerHandler getSession() {
    return bannerHandlerProvider.get();
  }

  @Override
  public final StorageReporter getStorage() {
    return reporterProvider.get();
  }

  @Override
  public final AppSession createSessionHelper() {
    return new AppSession(
        bannerHandlerProvider.get(),
        reporterProvider.get(),
        sessionStateProvider.get(),
        taskProvider.get(),
        appComponent.keyValueTrackerProvider.get(),
        eventHandlerProvider.get(),
        trackerProvider.get(),
        syncProvider.get(),
        uploadProvider.get());
  }

  @Override
  public final AppSessionVariant createSessionHelperAlt() {
    return new AppSessionVariant(
        bannerHandlerProvider.get(),
        reporterProvider.get(),
        sessionStateProvider.get(),
        taskProvider.get(),
        appComponent.keyValueTrackerProvider.get(),
        eventHandlerProvider.get(),
        trackerProvider.get(),
        syncProvider.get(),
        uploadProvider.get());
  }

  @Override
  public final RootController getRoot() {
    return rootProvider.get();
  }

  /**
   * Assigns every provider field in dependency order. Each statement may read only fields assigned
   * above it, because a field read earlier is still null and the factory would keep that null. For
   * example, schedulerProvider needs reporterProvider and refProvider, so both are built before
   * it.
   */
  private void initialize() {

    // configProvider, clockProvider and viewProvider wrap the modules directly without
    // CachedProviders.cache. configProvider is read by many later factories, so it comes first.
    this.configProvider = new ConfigFactory(networkModule);

    // This local context state is distinct from appComponent.contextProvider, which
    // PreferencesFactory, AdSourceFactory and AdRequestFactory receive. Only clientProvider and
    // schedulerListenerProvider use this one, each paired with stateHolder.
    this.contextProvider =
        CachedProviders.cache(new ContextStateFactory(
            appComponent.applicationContextProvider,
            configProvider,
            appComponent.sharedComponent.platformInfoProvider));

    this.clientProvider = CachedProviders.cache(
        new ClientListenerFactory(stateHolder, this.contextProvider));

    this.cacheProvider = CachedProviders.cache(
        new CacheFactory(appComponent.sharedComponent.cacheStoreProvider));

    this.jsonProvider = CachedProviders.cache(new JsonFactory(configProvider));

    // settingsProvider feeds both prefsProvider and sessionProvider, so it must precede them.
    this.settingsProvider =
        CachedProviders.cache(new SettingsFactory(
            configProvider,
            appComponent.sharedComponent.appInfoProvider,
            jsonProvider,
            DefaultSettingsHolder.instance));

    this.prefsProvider =
        CachedProviders.cache(new PreferencesFactory(appComponent.contextProvider, settingsProvider));

    this.sessionProvider =
        CachedProviders.cache(new SessionInfoFactory(
            settingsProvider, cacheProvider, (Provider) SessionDependencies.instance));

    // Depends on cacheProvider, prefsProvider and sessionProvider, which are assigned above. The
    // profile then feeds three listener sets: client listeners (eventsProvider), ad callbacks
    // (loaderProvider) and log listeners (logSetBackupProvider), each built with
    // CommonDependencies.instance and jsonProvider.
    this.profileProvider =
        CachedProviders.cache(ProfileFactory.create(
            cacheProvider,
            prefsProvider,
            appComponent.sharedComponent.stateProvider,
            sessionProvider,
            appComponent.sharedComponent.profileOptionsProvider));

    this.eventsProvider =
        CachedProviders.cache(new ProfileClientListenersFactory(
            profileProvider, (Provider) CommonDependencies.instance, this.jsonProvider));

    // Builder sizes: single providers first, then providers of sets.
    SetProviderBuilder eventSetBuilder = SetProviders.builder(1, 3);
    // Worked check of the rule above: clientProvider is the one individual provider, and the
    // parent's two sets plus eventsProvider are the three collections, giving builder(1, 3). Every
    // builder call below follows the same count, so adding or removing a provider means changing
    // the matching number.
    eventSetBuilder.collectionProviders.add(appComponent.clientListenerSetProvider);
    eventSetBuilder.collectionProviders.add(appComponent.extraClientListenerSetProvider);
    eventSetBuilder.individualProviders.add(clientProvider);
    eventSetBuilder.collectionProviders.add(eventsProvider);
    this.eventSetProvider = eventSetBuilder.build();

    // DispatcherFactory gets the merged set rather than eventsProvider, so listeners contributed
    // by the parent reach the dispatcher too.
    this.dispatcherProvider = CachedProviders.cache(new DispatcherFactory(eventSetProvider));

    this.clockProvider = new ClockFactory(networkModule);
    this.viewProvider = new ViewFactory(viewModule);

    // The ad source feeds four listener entries: adListenerProvider, bannerProvider,
    // adCallbackProvider and schedulerCallbackProvider. It must therefore be assigned before the
    // first of them.
    adProvider = CachedProviders.cache(
    AdSourceFactory.create(
        appComponent.contextProvider,
        clockProvider,
        configProvider,
        ParentComponent.dependencyProvider(appComponent),
        viewProvider,
        appComponent.sharedComponent.environmentProvider));

    this.adListenerProvider =
        new AdListenerEntryFactory(adProvider, (Provider) CommonDependencies.instance);

    // Two individual entries (the parent's and the local one) plus the parent's two sets. The
    // result drives SessionStateFactory, whose provider also feeds taskHolderProvider,
    // rootProvider and both session helpers.
    SetProviderBuilder adListenerSetBuilder = SetProviders.builder(2, 2);
    adListenerSetBuilder.individualProviders.add(appComponent.adListenerProvider);
    adListenerSetBuilder.collectionProviders.add(appComponent.adListenerSetProvider);
    adListenerSetBuilder.collectionProviders.add(appComponent.extraAdListenerSetProvider);
    adListenerSetBuilder.individualProviders.add(adListenerProvider);
    this.adListenerSetProvider = adListenerSetBuilder.build();

    this.sessionStateProvider = CachedProviders.cache(new SessionStateFactory(adListenerSetProvider));

    this.bannerProvider =
        new BannerListenerEntryFactory(adProvider, (Provider) CommonDependencies.instance);

    // Three individual entries (two from the parent plus bannerProvider) and two parent sets; the
    // merged set is the only input of BannerHandlerFactory.
    SetProviderBuilder bannerSetBuilder = SetProviders.builder(3, 2);
    bannerSetBuilder.individualProviders.add(appComponent.bannerListenerProvider);
    bannerSetBuilder.individualProviders.add(appComponent.extraBannerListenerProvider);
    bannerSetBuilder.collectionProviders.add(appComponent.bannerListenerSetProvider);
    bannerSetBuilder.collectionProviders.add(appComponent.extraBannerListenerSetProvider);
    bannerSetBuilder.individualProviders.add(bannerProvider);
    this.bannerSetProvider = bannerSetBuilder.build();

    this.bannerHandlerProvider = CachedProviders.cache(new BannerHandlerFactory(bannerSetProvider));

    // The request object is the source for three entries: requestProvider in the ad callback set,
    // syncListenerProvider in the sync set and uploadListenerProvider in the upload set.
    this.adRequestProvider = CachedProviders.cache(
          AdRequestFactory.create(
              appComponent.contextProvider,
              appComponent.sharedComponent.requestOptionsProvider,
              appComponent.sharedComponent.requestParamsProvider,
              clockProvider,
              configProvider
          )
      );

    this.requestProvider = CachedProviders.cache(
        new RequestCallbackEntryFactory(adRequestProvider, (Provider) CommonDependencies.instance));

    // Only the parent's consent listeners form this set, and nothing local is added, hence
    // builder(0, 1). The tracker, sync-callback and notify sets below follow the same pattern.
    SetProviderBuilder consentSetBuilder = SetProviders.builder(0, 1);
    consentSetBuilder.collectionProviders.add(appComponent.consentListenerSetProvider);
    this.consentSetProvider = consentSetBuilder.build();

    this.consentProvider = CachedProviders.cache(
          new ConsentFactory(consentSetProvider, configProvider)
      );

    // The consent object yields two entries: this one goes into the ad callback set, and
    // identityRefProvider goes into the reference set.
    this.consentListenerProvider =
        new ConsentCallbackEntryFactory(consentProvider, (Provider) CommonDependencies.instance);

    this.adCallbackProvider =
        new AdCallbackEntryFactory(adProvider, (Provider) CommonDependencies.instance);

    this.loaderProvider = CachedProviders.cache(
          new ProfileCallbacksFactory(
              profileProvider,
              (Provider) CommonDependencies.instance,
              jsonProvider
          )
      );

    // Five individual entries: the parent's two ad callbacks plus requestProvider,
    // consentListenerProvider and adCallbackProvider. Three collections: the parent's two sets and
    // loaderProvider. The merged set is the only input of StorageReporterFactory.
    SetProviderBuilder callbackSetBuilder = SetProviders.builder(5, 3);
    callbackSetBuilder.individualProviders.add(appComponent.adCallbackProvider);
    callbackSetBuilder.individualProviders.add(appComponent.extraAdCallbackProvider);
    callbackSetBuilder.collectionProviders.add(appComponent.adCallbackSetProvider);
    callbackSetBuilder.collectionProviders.add(appComponent.extraAdCallbackSetProvider);
    callbackSetBuilder.individualProviders.add(requestProvider);
    callbackSetBuilder.individualProviders.add(consentListenerProvider);
    callbackSetBuilder.individualProviders.add(adCallbackProvider);
    callbackSetBuilder.collectionProviders.add(loaderProvider);
    callbackSetProvider = callbackSetBuilder.build();

    // Backs getStorage() and both session helpers, and is also an input of schedulerProvider
    // below.
    reporterProvider = CachedProviders.cache(new StorageReporterFactory(callbackSetProvider));

    identityProvider = CachedProviders.cache(
          new IdentityFactory(configProvider, ParentComponent.dependencyProvider(appComponent))
      );

    identityListenerProvider =
        new IdentityListenerEntryFactory(identityProvider, (Provider) CommonDependencies.instance);

    SetProviderBuilder identitySetBuilder = SetProviders.builder(1, 1);
    identitySetBuilder.collectionProviders.add(appComponent.identityListenerSetProvider);
    identitySetBuilder.individualProviders.add(identityListenerProvider);
    this.identitySetProvider = identitySetBuilder.build();

    this.identityHandlerProvider =
        CachedProviders.cache(new IdentityHandlerFactory(identitySetProvider));

    this.identityRefProvider =
        ConsentReferenceEntryFactory.create(consentProvider, (Provider) CommonDependencies.instance);

    SetProviderBuilder refSetBuilder = SetProviders.builder(1, 1);
    refSetBuilder.collectionProviders.add(appComponent.referenceListenerSetProvider);
    refSetBuilder.individualProviders.add(identityRefProvider);
    this.refSetProvider = refSetBuilder.build();

    this.refProvider = CachedProviders.cache(ReferenceHandlerFactory.create(refSetProvider));

    // Needs reporterProvider and refProvider, so the callback and reference chains must be
    // assigned first. The scheduler then contributes task listeners (schedulerSetProvider) and log
    // listeners (logSetProvider), both built with viewModule.
    this.schedulerProvider =
        CachedProviders.cache(SchedulerFactory.create(configProvider, reporterProvider, refProvider));

    this.schedulerSetProvider =
        new SchedulerTaskListenersFactory(viewModule, schedulerProvider);

    this.schedulerListenerProvider =
        CachedProviders.cache(new StateTaskListenerFactory(stateHolder, contextProvider));

    this.schedulerCallbackProvider =
        new AdTaskListenerEntryFactory(adProvider, (Provider) CommonDependencies.instance);

    // Six individual entries: four from the parent plus schedulerListenerProvider and
    // schedulerCallbackProvider. Four collections: three parent sets plus schedulerSetProvider.
    SetProviderBuilder taskSetBuilder = SetProviders.builder(6, 4);
    taskSetBuilder.individualProviders.add(appComponent.taskListenerProvider);
    taskSetBuilder.individualProviders.add(appComponent.secondTaskListenerProvider);
    taskSetBuilder.individualProviders.add(appComponent.thirdTaskListenerProvider);
    taskSetBuilder.collectionProviders.add(appComponent.taskListenerSetProvider);
    taskSetBuilder.collectionProviders.add(appComponent.secondTaskListenerSetProvider);
    taskSetBuilder.collectionProviders.add(appComponent.thirdTaskListenerSetProvider);
    taskSetBuilder.individualProviders.add(appComponent.fourthTaskListenerProvider);
    taskSetBuilder.collectionProviders.add(schedulerSetProvider);
    taskSetBuilder.individualProviders.add(schedulerListenerProvider);
    taskSetBuilder.individualProviders.add(schedulerCallbackProvider);
    this.taskSetProvider = taskSetBuilder.build();

    this.taskProvider = CachedProviders.cache(new TaskHandlerFactory(taskSetProvider));

    this.taskHolderProvider = CachedProviders.cache(new TaskHolderFactory(sessionStateProvider));

    // Combines the shared stateHolder with taskHolderProvider, which in turn depends on
    // sessionStateProvider, so both must be assigned above.
    this.eventListenerProvider =
        new EventListenerEntryFactory(stateHolder, taskHolderProvider);

    SetProviderBuilder eventListenerSetBuilder = SetProviders.builder(1, 1);
    eventListenerSetBuilder.collectionProviders.add(appComponent.eventListenerSetProvider);
    eventListenerSetBuilder.individualProviders.add(eventListenerProvider);
    this.eventListenerSetProvider = eventListenerSetBuilder.build();

    this.eventHandlerProvider = CachedProviders.cache(new EventHandlerFactory(eventListenerSetProvider));

    SetProviderBuilder trackerSetBuilder = SetProviders.builder(0, 1);
    trackerSetBuilder.collectionProviders.add(appComponent.trackingListenerSetProvider);
    this.trackerSetProvider = trackerSetBuilder.build();

    this.trackerProvider = CachedProviders.cache(new TrackingBridgeFactory(trackerSetProvider));

    this.syncListenerProvider =
        CachedProviders.cache(
            new SyncListenerEntryFactory(adRequestProvider, (Provider) CommonDependencies.instance));

    // builder(1, 0): the sync set holds only the local entry and has no parent contribution. The
    // upload set below is built the same way.
    SetProviderBuilder syncListenerSetBuilder = SetProviders.builder(1, 0);
    syncListenerSetBuilder.individualProviders.add(syncListenerProvider);
    this.syncListenerSetProvider = syncListenerSetBuilder.build();

    this.syncProvider = CachedProviders.cache(new SyncHandlerFactory(syncListenerSetProvider));

    SetProviderBuilder syncCallbackSetBuilder = SetProviders.builder(0, 1);
    syncCallbackSetBuilder.collectionProviders.add(appComponent.syncCallbackSetProvider);
    this.syncCallbackSetProvider = syncCallbackSetBuilder.build();

    // Holds the parent's sync callbacks and is used only as an input of UploaderFactory.
    this.syncCallbackHolder = new SyncCallbackHolderFactory(syncCallbackSetProvider);

    this.uploadListenerProvider =
        CachedProviders.cache(
            new UploadListenerEntryFactory(adRequestProvider, (Provider) CommonDependencies.instance));

    SetProviderBuilder uploadListenerSetBuilder = SetProviders.builder(1, 0);
    uploadListenerSetBuilder.individualProviders.add(uploadListenerProvider);
    this.uploadListenerSetProvider = uploadListenerSetBuilder.build();

    this.uploadProvider =
        CachedProviders.cache(
            new UploaderFactory(
                syncCallbackHolder,
                uploadListenerSetProvider,
                (Provider) CommonDependencies.instance));

    this.logSetProvider = new SchedulerLogListenersFactory(viewModule, schedulerProvider);

    this.logSetBackupProvider = CachedProviders.cache(
        new ProfileLogListenersFactory(profileProvider, (Provider) CommonDependencies.instance, jsonProvider));

    // Three collections (the parent's log listeners, the scheduler's and the profile's) with no
    // individual entries. The merged set reaches only PushHandlerFactory.
    SetProviderBuilder logSetAllBuilder = SetProviders.builder(0, 3);
    logSetAllBuilder.collectionProviders.add(appComponent.logListenerSetProvider);
    logSetAllBuilder.collectionProviders.add(logSetProvider);
    logSetAllBuilder.collectionProviders.add(logSetBackupProvider);
    this.logSetAllProvider = logSetAllBuilder.build();

    this.pushProvider = CachedProviders.cache(
        new PushHandlerFactory(appComponent.applicationContextProvider, logSetAllProvider, configProvider));

    this.storageProvider =
        CachedProviders.cache(StorageManagerFactory.create(
            trackingModule,
            appComponent.applicationContextProvider,
            appComponent.sharedComponent.appInfoProvider,
            configProvider,
            appComponent.sharedComponent.storageOptionsProvider));

    // Needs storageProvider from the step above, together with the component-created
    // analyticsModule.
    this.storageHandlerProvider =
        CachedProviders.cache(
            new StorageHandlerFactory(analyticsModule, appComponent.applicationContextProvider, storageProvider));


    SetProviderBuilder notifySetBuilder = SetProviders.builder(0, 1);
    notifySetBuilder.collectionProviders.add(appComponent.notifyListenerSetProvider);
    this.notifySetProvider = notifySetBuilder.build();

    this.notifyProvider = CachedProviders.cache(new NotifierFactory(notifySetProvider));

    // Assigned last because it reads thirteen providers. Two of them, statusSourceProvider and
    // keyValueTrackerProvider, come directly from the parent, and two more come from its
    // sharedComponent.
    this.rootProvider = CachedProviders.cache(RootControllerFactory.create(
        bannerHandlerProvider,
        sessionStateProvider,
        appComponent.statusSourceProvider,
        eventHandlerProvider,
        appComponent.keyValueTrackerProvider,
        appComponent.sharedComponent.stateProvider,
        pushProvider,
        profileProvider,
        storageHandlerProvider,
        dispatcherProvider,
        storageProvider,
        appComponent.sharedComponent.environmentProvider,
        notifyProvider));
  }
}
