/*
 * Wires the service-level object graph. The constructor assigns every Provider field from the
 * parent component, the service and view modules and the prefs store, in dependency order, so a
 * provider is created only after the providers it takes. Many bindings are wrapped in DoubleCheck,
 * so each yields one cached instance per graph, built on first get. Listener sets merge the
 * parent's contributions with local ones through SetFactory builders. The counter store and its
 * handlers depend on each other, and a DelegateFactory filled near the end of the constructor
 * closes that cycle; the getters and session factories only call get on these providers.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

public final class AppServiceGraph extends ServiceComponent {

    /**
     * Parent graph that supplies context, core settings and executors, plus the parent-side
     * listener contributions merged into the sets below; newAppSession and newServiceSession still
     * read its tracking source after construction.
     */
    public final ParentComponent appComponent;

    /**
     * Created by the field initializer, so it exists before the constructor body runs; the same
     * instance goes to ListenerFactory, MapperFactory and TagFactory, which therefore share it.
     */
    public final SharedStore sharedStore = new SharedStore();

    public final ViewModule viewModule;

    /**
     * Kept from the constructor argument and passed to six factories, among them device info,
     * session store, config and prefs.
     */
    public final PrefStore prefStore;

    public Provider<CoreConfig> settingsProvider;

    public Provider<TokenSource> tokenProvider;

    public Provider<JSONObject> deviceInfoProvider;

    public Provider<SessionRecord> sessionProvider;

    /**
     * Not wrapped in DoubleCheck, so whether each get yields a fresh store is up to
     * SessionStoreFactory; config, state coordinator, executor factory and counter store all read
     * through it.
     */
    public Provider<SessionStore> sessionStore;

    public Provider<JSONObject> configProvider;

    public Provider<RequestFactory> requestFactory;

    public Provider<ClientConfig> clientProvider;

    public Provider<RetryPolicy> retryPolicyProvider;

    public Provider<TokenStore> tokenStore;

    /**
     * Only the local token-store contribution; listenerSetFrozen is the merged set that consumers
     * see.
     */
    public Provider<Set<Listener<AccountEvent>>> listenerSetProvider;

    public Provider contextProvider;

    public Provider<Listener<AccountEvent>> listenerProvider;

    /**
     * Merged account-event listener set built from three collection contributors and one single
     * listener; StatusFactory is its only consumer here.
     */
    public Provider<Set<Listener<AccountEvent>>> listenerSetFrozen;

    public Provider<StatusProvider> statusProvider;

    public Provider<ThreadPool> executorProvider;

    public Provider<View> viewProvider;

    public Provider<AccountSource> accountProvider;

    public Provider<Listener<AccountChange>> accountListenerProvider;

    public Provider<Set<Listener<AccountChange>>> accountListenerSet;

    public Provider<EventSource> eventProvider;

    public Provider<Listener<EventPayload>> eventListenerProvider;

    public Provider<Set<Listener<EventPayload>>> eventListenerSet;

    public Provider<TaskRunner> taskProvider;

    public Provider<Set<Listener<HandlerEvent>>> pollerSetProvider;

    public Provider<InterceptorSource> httpClientProvider;

    public Provider<Listener<HandlerEvent>> pollerProvider;

    public Provider<Interceptor> dispatcherProvider;

    public Provider<Listener<DispatcherEvent>> dispatcherListenerProvider;

    public Provider<Set<Listener<DispatcherEvent>>> dispatcherListenerSet;

    public Provider<DispatcherProviderImpl> dispatcherProviderImpl;

    public Provider<Listener<HandlerEvent>> interceptorProvider;

    public Provider<Listener<HandlerEvent>> routerProvider;

    public Provider<StateHolder> stateProvider;

    public Provider<StateSource> stateCoordinator;

    public Provider<Listener<HandlerEvent>> storeProvider;

    public Provider<Set<Listener<HandlerEvent>>> handlerSet;

    public Provider<HandlerSource> handlerProvider;

    public Provider<KeyProvider> keyProvider;

    public Provider<Listener<KeyEvent>> keyListenerProvider;

    public Provider<Set<Listener<KeyEvent>>> keyListenerSet;

    public Provider<KeyHandler> keyHandlerProvider;

    public Provider<Listener<MapperEvent>> mapperProvider;

    public Provider<Listener<MapperEvent>> mapperListenerProvider;

    public Provider<Set<Listener<MapperEvent>>> mapperListenerSet;

    public Provider<CodecSource> codecProvider;

    public Provider<CodecFactory> codecFactory;

    public Provider<Listener<TagEvent>> tagProvider;

    public Provider<Set<Listener<TagEvent>>> tagListenerSet;

    public Provider<LoggerSource> loggerProvider;

    public Provider<Set<Listener<Logger.LoggerHandler>>> loggerListenerSet;

    public Provider<LoggerListener> loggerHandlerProvider;

    public Provider<Listener<QueueEvent>> queueProvider;

    public Provider<Set<Listener<QueueEvent>>> queueListenerSet;

    public Provider<QueueSource> queueHandlerProvider;

    public Provider<Set<Listener<TimerEvent>>> timerListenerSet;

    public Provider<TimerProvider> timerProvider;

    public Provider<Listener<ScheduleEvent>> timerProviderImpl;

    public Provider<Set<Listener<ScheduleEvent>>> timerListenerSetFrozen;

    public Provider<TimerHandler> timerHandlerProvider;

    public Provider<String> stringProvider;

    public Provider<StringSource> stringResolver;

    public Provider<MediaSource> mediaProvider;

    public Provider<PrefsSource> prefsProvider;

    public Provider<CacheSource> cacheProvider;

    public Provider<Set<Listener<FlagEvent>>> flagListenerSet;

    public Provider<Set<Listener<FlagEvent>>> flagListenerSetAll;

    public Provider<FlagSource> flagProvider;

    public Provider<SessionManager> sessionManagerProvider;

    public Provider<SessionProviderType> sessionProviderImpl;

    public Provider<RequestFactory> scopeProvider;

    public Provider<WorkerSource> workerProvider;

    public Provider<SchedulerSource> schedulerProvider;

    public Provider<ThreadSource> threadProvider;

    public Provider<ThreadFactorySource> threadFactoryProvider;

    public Provider<ExecutorFactory> executorFactory;

    /**
     * Filled only by setDelegate near the end of the constructor, so it must not be resolved
     * before then; the handler providers built in between capture it while it is still empty.
     */
    public Provider<CounterStore> lazyBinding;

    public Provider<TaggedHandler> taggedHandlerProvider;

    public Provider<LabeledHandler> labeledHandlerProvider;

    public Provider<NamedHandler> namedHandlerProvider;

    public Provider<StateHandler> stateHandlerProvider;

    public Provider<ContextHandler> contextHandlerProvider;

    public Provider<LoggerFactory> loggerFactory;

    public Provider<CommandSource> commandProvider;

    public Provider<FlagSource> receiverProvider;

    public Provider<BroadcastSource> broadcastProvider;

    public AppServiceGraph(ParentComponent appComponent,
                            ServiceModule serviceModule,
                            ViewModule viewModule,
                            PrefStore prefStore,
                            ModuleConfig moduleConfig) {
        this.appComponent = appComponent;
        this.viewModule = viewModule;
        this.prefStore = prefStore;

        Provider<ConfigSource> settingsSource = appComponent.coreComponent.configSourceProvider;
        // DoubleCheck makes this a lazy, cached binding: the settings object is built on the first
        // get and the same instance is returned afterwards, to the retry policy and the token
        // store alike.
        this.settingsProvider = DoubleCheck.provider(new SettingsFactory(settingsSource));

        this.tokenProvider = new TokenFactory(serviceModule);

        this.deviceInfoProvider = new DeviceInfoFactory(prefStore);

        // One session record per graph, derived from the token and device info providers; it is
        // read through sessionStore.
        this.sessionProvider = DoubleCheck.provider(new SessionFactory(tokenProvider, deviceInfoProvider));

        this.sessionStore = new SessionStoreFactory(prefStore, sessionProvider);

        this.configProvider = DoubleCheck.provider(new ConfigFactory(prefStore, sessionStore));

        this.requestFactory = DoubleCheck.provider(new RequestFactoryImpl(tokenProvider,
                appComponent.coreComponent.networkSettingsProvider, configProvider, CommonConfigs.INSTANCE));

        Provider<Context> context = appComponent.contextProvider;
        this.clientProvider = DoubleCheck.provider(new ClientFactory(context, requestFactory));

        // The raw Provider cast lets the Transforms singleton be passed where a typed provider
        // argument is expected; the same pattern recurs for CallbackTransforms below.
        this.retryPolicyProvider = DoubleCheck.provider(new RetryFactory(requestFactory, settingsProvider,
                (Provider) Transforms.INSTANCE));

        // Token store built from settings, client, retry policy and the parent's executor and
        // scheduler config; it feeds three local contributions: listenerSetProvider,
        // pollerSetProvider and flagListenerSet.
        this.tokenStore = DoubleCheck.provider(TokenStoreFactory.create(settingsProvider, clientProvider,
                appComponent.coreComponent.executorProvider, retryPolicyProvider,
                appComponent.coreComponent.schedulerConfigProvider));

        this.listenerSetProvider = DoubleCheck.provider(new ListenerSetFactory(tokenStore,
                (Provider) CallbackTransforms.INSTANCE, configProvider));

        Provider<Context> appContext = appComponent.applicationContextProvider;
        this.contextProvider = DoubleCheck.provider(new ContextFactory(appContext, tokenProvider,
                appComponent.coreComponent.networkConfigProvider));

        this.listenerProvider = DoubleCheck.provider(new ListenerFactory(sharedStore, contextProvider));

        // Each provider of a single listener goes to addProvider, and each provider of a whole set
        // to addCollectionProvider. The two counts given here match those adds, one and three.
        // Change them together when adding or removing a contributor.
        SetFactory.Builder listenerSetBuilder = SetFactory.builder(1, 3);
        // First of the three collection contributors counted in the builder; a collection provider
        // adds every element of its set rather than one item.
        listenerSetBuilder.addCollectionProvider(ParentComponent.coreAccountEventListeners(appComponent));
        listenerSetBuilder.addCollectionProvider(ParentComponent.appAccountEventListeners(appComponent));
        listenerSetBuilder.addCollectionProvider(listenerSetProvider);
        listenerSetBuilder.addProvider(listenerProvider);
        this.listenerSetFrozen = listenerSetBuilder.build();

        this.statusProvider = DoubleCheck.provider(new StatusFactory(listenerSetFrozen));

        // Thread pool straight from serviceModule, unmemoized; the account, HTTP client and media
        // factories take it.
        this.executorProvider = new ThreadPoolFactory(serviceModule);

        this.viewProvider = MapViewFactory.create(viewModule);

        // Account source shared by four listener factories: account changes, event payloads,
        // routing and mapping all wrap this one cached instance.
        this.accountProvider = DoubleCheck.provider(AccountFactory.create(appComponent.contextProvider, executorProvider,
                tokenProvider, appComponent.mapOptionsProvider, viewProvider,
                appComponent.coreComponent.networkResolverProvider));

        this.accountListenerProvider = new AccountListenerFactory(accountProvider,
                (Provider) CallbackTransforms.INSTANCE);

        // Counts follow the adds below: two addProvider calls (the core change listener and
        // accountListenerProvider) and two addCollectionProvider calls, hence builder(2, 2).
        SetFactory.Builder accountSetBuilder = SetFactory.builder(2, 2);
        accountSetBuilder.addProvider(ParentComponent.coreAccountChangeListener(appComponent));
        accountSetBuilder.addCollectionProvider(ParentComponent.coreAccountChangeListeners(appComponent));
        accountSetBuilder.addCollectionProvider(ParentComponent.appAccountChangeListeners(appComponent));
        accountSetBuilder.addProvider(accountListenerProvider);
        this.accountListenerSet = accountSetBuilder.build();

        // Event source built from the merged account-change set; codecFactory and commandProvider
        // read this same cached instance.
        this.eventProvider = DoubleCheck.provider(new EventFactory(accountListenerSet));

        this.eventListenerProvider = new EventListenerFactory(accountProvider, (Provider) CallbackTransforms.INSTANCE);

        // Three single providers (core, app and local event listener) and two collections give
        // builder(3, 2).
        SetFactory.Builder eventSetBuilder = SetFactory.builder(3, 2);
        eventSetBuilder.addProvider(ParentComponent.coreEventPayloadListener(appComponent));
        eventSetBuilder.addProvider(ParentComponent.appEventPayloadListener(appComponent));
        eventSetBuilder.addCollectionProvider(ParentComponent.coreEventPayloadListeners(appComponent));
        eventSetBuilder.addCollectionProvider(ParentComponent.appEventPayloadListeners(appComponent));
        eventSetBuilder.addProvider(eventListenerProvider);
        this.eventListenerSet = eventSetBuilder.build();

        this.taskProvider = DoubleCheck.provider(new TaskFactory(eventListenerSet));

        this.pollerSetProvider = DoubleCheck.provider(new PollerFactory(tokenStore, (Provider) CallbackTransforms.INSTANCE,
                configProvider));

        // One cached HTTP client feeds three listeners, pollerProvider, queueProvider and
        // timerProviderImpl, so they share one instance.
        this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(appComponent.contextProvider,
                appComponent.coreComponent.clientSettingsProvider, appComponent.coreComponent.clientOptionsProvider,
                executorProvider, tokenProvider));

        this.pollerProvider = DoubleCheck.provider(new PollerListenerFactory(httpClientProvider, (Provider) CallbackTransforms.INSTANCE));

        // Dispatcher with no inputs; both dispatcherListenerProvider and the counter store take
        // this cached instance.
        this.dispatcherProvider = DoubleCheck.provider(DispatcherFactory.create());

        this.dispatcherListenerProvider = DispatcherListenerFactory.create(dispatcherProvider,
                (Provider) CallbackTransforms.INSTANCE);

        // builder(1, 1): the parent's dispatcher listener collection plus the local dispatcher
        // listener.
        SetFactory.Builder dispatcherSetBuilder = SetFactory.builder(1, 1);
        dispatcherSetBuilder.addCollectionProvider(ParentComponent.dispatcherEventListeners(appComponent));
        dispatcherSetBuilder.addProvider(dispatcherListenerProvider);
        this.dispatcherListenerSet = dispatcherSetBuilder.build();

        this.dispatcherProviderImpl = DoubleCheck.provider(new DispatcherProviderImplFactory(dispatcherListenerSet, tokenProvider));

        this.interceptorProvider = new InterceptorFactory(dispatcherProviderImpl, (Provider) CallbackTransforms.INSTANCE);

        this.routerProvider = new RouterFactory(accountProvider, (Provider) CallbackTransforms.INSTANCE);

        // State holder from viewModule, unmemoized; the state coordinator, thread provider,
        // executor factory, session manager, counter store and the five handler providers below
        // all take it.
        this.stateProvider = StateFactory.create(viewModule);

        this.stateCoordinator = DoubleCheck.provider(new StateSourceFactory(stateProvider, sessionStore));

        // Combines prefStore with the cached state coordinator; it is one of the single
        // contributions to handlerSet.
        this.storeProvider = new StoreFactory(prefStore, stateCoordinator);

        // Six single adds (core and app listeners, poller, interceptor, router, store) and three
        // collection adds (core, app and the token-store pollers) give builder(6, 3); keep the
        // pair in step with the adds.
        SetFactory.Builder handlerSetBuilder = SetFactory.builder(6, 3);
        handlerSetBuilder.addProvider(ParentComponent.coreHandlerEventListener(appComponent));
        handlerSetBuilder.addProvider(ParentComponent.appHandlerEventListener(appComponent));
        handlerSetBuilder.addCollectionProvider(ParentComponent.coreHandlerEventListeners(appComponent));
        handlerSetBuilder.addCollectionProvider(ParentComponent.appHandlerEventListeners(appComponent));
        handlerSetBuilder.addCollectionProvider(pollerSetProvider);
        handlerSetBuilder.addProvider(pollerProvider);
        handlerSetBuilder.addProvider(interceptorProvider);
        handlerSetBuilder.addProvider(routerProvider);
        handlerSetBuilder.addProvider(storeProvider);
        this.handlerSet = handlerSetBuilder.build();

        // Cached handler source over the merged set; returned by getSchedulerProvider and both
        // session factories, and passed to the session manager.
        this.handlerProvider = DoubleCheck.provider(new HandlerFactory(handlerSet));

        this.keyProvider = DoubleCheck.provider(new KeyFactory(tokenProvider, appComponent.mapOptionsProvider));

        this.keyListenerProvider = new KeyListenerFactory(keyProvider, (Provider) CallbackTransforms.INSTANCE);

        // builder(1, 1): one parent collection and the local key listener.
        SetFactory.Builder keySetBuilder = SetFactory.builder(1, 1);
        keySetBuilder.addCollectionProvider(ParentComponent.keyEventListeners(appComponent));
        keySetBuilder.addProvider(keyListenerProvider);
        this.keyListenerSet = keySetBuilder.build();

        this.keyHandlerProvider = DoubleCheck.provider(new KeyHandlerFactory(keyListenerSet));

        // Built from the same sharedStore and contextProvider as listenerProvider, so the mapper
        // and account-event listeners see the same shared state.
        this.mapperProvider = DoubleCheck.provider(new MapperFactory(sharedStore, contextProvider));

        this.mapperListenerProvider = new MapperListenerFactory(accountProvider, (Provider) CallbackTransforms.INSTANCE);

        // Six single adds (core, app, module and shared listeners, mapperProvider,
        // mapperListenerProvider) and three collections (core, app, module) give builder(6, 3).
        SetFactory.Builder mapperSetBuilder = SetFactory.builder(6, 3);
        mapperSetBuilder.addProvider(ParentComponent.coreMapperEventListener(appComponent));
        mapperSetBuilder.addProvider(ParentComponent.appMapperEventListener(appComponent));
        mapperSetBuilder.addProvider(ParentComponent.moduleMapperEventListener(appComponent));
        mapperSetBuilder.addCollectionProvider(ParentComponent.coreMapperEventListeners(appComponent));
        mapperSetBuilder.addCollectionProvider(ParentComponent.appMapperEventListeners(appComponent));
        mapperSetBuilder.addCollectionProvider(ParentComponent.moduleMapperEventListeners(appComponent));
        mapperSetBuilder.addProvider(ParentComponent.sharedMapperEventListener(appComponent));
        mapperSetBuilder.addProvider(mapperProvider);
        mapperSetBuilder.addProvider(mapperListenerProvider);
        this.mapperListenerSet = mapperSetBuilder.build();

        // Codec source over the nine mapper contributors; media and both sessions read this cached
        // instance.
        this.codecProvider = DoubleCheck.provider(new CodecFactoryImpl(mapperListenerSet));

        // Wraps eventProvider rather than the mapper set; the resulting factory only reaches the
        // tag listener.
        this.codecFactory = DoubleCheck.provider(new CodecFactoryWrap(eventProvider));

        this.tagProvider = new TagFactory(sharedStore, codecFactory);

        SetFactory.Builder tagSetBuilder = SetFactory.builder(1, 1);
        tagSetBuilder.addCollectionProvider(ParentComponent.tagEventListeners(appComponent));
        tagSetBuilder.addProvider(tagProvider);
        this.tagListenerSet = tagSetBuilder.build();

        this.loggerProvider = DoubleCheck.provider(new LoggerSourceFactory(tagListenerSet));

        // No single providers, so builder(0, 1): the logger handler set holds only what the parent
        // contributes.
        SetFactory.Builder loggerSetBuilder = SetFactory.builder(0, 1);
        loggerSetBuilder.addCollectionProvider(ParentComponent.loggerHandlerListeners(appComponent));
        this.loggerListenerSet = loggerSetBuilder.build();

        this.loggerHandlerProvider = DoubleCheck.provider(new LoggerHandlerFactory(loggerListenerSet));

        this.queueProvider = DoubleCheck.provider(new QueueFactory(httpClientProvider, (Provider) CallbackTransforms.INSTANCE));

        // builder(1, 0): the queue set holds just the local queue listener and nothing from the
        // parent.
        SetFactory.Builder queueSetBuilder = SetFactory.builder(1, 0);
        queueSetBuilder.addProvider(queueProvider);
        this.queueListenerSet = queueSetBuilder.build();

        this.queueHandlerProvider = DoubleCheck.provider(new QueueHandlerFactory(queueListenerSet));

        SetFactory.Builder timerSetBuilder = SetFactory.builder(0, 1);
        timerSetBuilder.addCollectionProvider(ParentComponent.timerEventListeners(appComponent));
        this.timerListenerSet = timerSetBuilder.build();

        // Unmemoized timer source over the parent-only timer listener set; timerHandlerProvider is
        // its only consumer.
        this.timerProvider = new TimerFactory(timerListenerSet);

        this.timerProviderImpl = DoubleCheck.provider(new ScheduleListenerFactory(httpClientProvider,
                (Provider) CallbackTransforms.INSTANCE));

        SetFactory.Builder scheduleSetBuilder = SetFactory.builder(1, 0);
        scheduleSetBuilder.addProvider(timerProviderImpl);
        this.timerListenerSetFrozen = scheduleSetBuilder.build();

        // Joins the parent-fed timer source with the local schedule listener set, which holds only
        // timerProviderImpl.
        this.timerHandlerProvider = DoubleCheck.provider(new TimerHandlerFactory(timerProvider, timerListenerSetFrozen,
                (Provider) CallbackTransforms.INSTANCE));

        this.stringProvider = new StringFactory(serviceModule);

        this.stringResolver = new StringResolverFactory(tokenProvider, stringProvider);

        // Takes statusProvider and codecProvider, so those two must already be assigned here; the
        // media source is then consumed by the counter store.
        this.mediaProvider = MediaFactory.create(executorProvider, tokenProvider, statusProvider, codecProvider,
                ParentComponent.mediaConfig(appComponent), stringResolver);

        this.prefsProvider = new PrefsFactory(prefStore);

        this.cacheProvider = DoubleCheck.provider(new CacheFactory(prefsProvider,
                appComponent.coreComponent.schedulerConfigProvider));

        this.flagListenerSet = DoubleCheck.provider(new FlagListenerSetFactory(tokenStore, (Provider) CallbackTransforms.INSTANCE,
                configProvider));

        // Two collections and no singles: the parent's flag listeners plus the token-store
        // contributions from flagListenerSet.
        SetFactory.Builder flagSetBuilder = SetFactory.builder(0, 2);
        flagSetBuilder.addCollectionProvider(appComponent.flagEventListenersProvider);
        flagSetBuilder.addCollectionProvider(flagListenerSet);
        this.flagListenerSetAll = flagSetBuilder.build();

        this.flagProvider = DoubleCheck.provider(new FlagFactory(appComponent.applicationContextProvider, flagListenerSetAll,
                tokenProvider));

        // Session manager takes sixteen providers, mixing parent bindings with local ones; every
        // one of them is assigned above this line, which is why it comes this late.
        this.sessionManagerProvider = DoubleCheck.provider(new SessionManagerFactory(appComponent.applicationContextProvider,
                appComponent.environmentInfoProvider, deviceInfoProvider, prefsProvider, stateProvider,
                appComponent.coreComponent.networkResolverProvider, handlerProvider, taskProvider, tokenProvider,
                appComponent.coreComponent.networkSettingsProvider, appComponent.appInfoProvider, tokenStore,
                cacheProvider, appComponent.coreComponent.schedulerConfigProvider, flagProvider,
                appComponent.mapOptionsProvider));

        // Unmemoized wrapper over the cached session manager; the scheduler and the counter store
        // take it.
        this.sessionProviderImpl = new SessionProviderFactory(prefStore, sessionManagerProvider);

        this.scopeProvider = DoubleCheck.provider(new ScopeFactory(appComponent.coreComponent.networkSettingsProvider,
                CommonConfigs.INSTANCE));

        Provider<Executor> executor = appComponent.coreComponent.executorProvider;
        // Worker combines the scope with the parent's executor, context and scheduler config; the
        // scheduler and the broadcast source share this cached instance.
        this.workerProvider = DoubleCheck.provider(new WorkerFactory(scopeProvider, executor,
                appComponent.applicationContextProvider, appComponent.coreComponent.schedulerConfigProvider));

        this.schedulerProvider = new SchedulerFactory(appComponent.reportClientProvider, prefsProvider,
                workerProvider, sessionProviderImpl);

        this.threadProvider = ThreadProviderFactory.create(stateProvider);

        this.threadFactoryProvider = DoubleCheck.provider(ThreadFactoryFactory.create(threadProvider));

        // The executor factory itself is not memoized; the context handler and the counter store
        // both take it.
        this.executorFactory = ExecutorFactoryImpl.create(ParentComponent.executorConfig(appComponent),
                appComponent.appInfoProvider, sessionStore, stateProvider, schedulerProvider,
                appComponent.coreComponent.executorProvider, (Provider) CallbackTransforms.INSTANCE,
                threadFactoryProvider);

        // The counter store and the handlers below depend on each other, so it is bound through a delegate.
        this.lazyBinding = new DelegateFactory<>();

        // lazyBinding is still empty here; this holds only while the wrapped factory is not
        // resolved before setDelegate runs, and DoubleCheck defers that to the first get.
        this.taggedHandlerProvider = DoubleCheck.provider(TaggedHandlerFactory.create(stringProvider, lazyBinding, stateProvider));

        this.labeledHandlerProvider = DoubleCheck.provider(LabeledHandlerFactory.create(stringProvider, lazyBinding, stateProvider));

        this.namedHandlerProvider = DoubleCheck.provider(NamedHandlerFactory.create(stringProvider, lazyBinding, stateProvider));

        // Same pattern without the string provider; each handler reaches the counter store through
        // lazyBinding.
        this.stateHandlerProvider = DoubleCheck.provider(StateHandlerFactory.create(lazyBinding, stateProvider));

        // Also captures the still-empty lazyBinding, together with the unmemoized executor
        // factory.
        this.contextHandlerProvider = DoubleCheck.provider(ContextHandlerFactory.create(appComponent.contextProvider, stateProvider,
                executorFactory, lazyBinding));

        this.loggerFactory = LoggerFactoryImpl.create(viewModule, appComponent.contextProvider,
                appComponent.appInfoProvider);

        // Closes the cycle: the counter store takes the five handler providers, which take
        // lazyBinding back. The delegate is cached, so the handlers and getCounterStore all
        // resolve to one counter store; a DelegateFactory accepts setDelegate only once.
        DelegateFactory.setDelegate(lazyBinding, DoubleCheck.provider(CounterStoreFactory.create(mediaProvider,
                appComponent.coreComponent.executorProvider, stateProvider, sessionProviderImpl, executorFactory,
                sessionStore, appComponent.environmentInfoProvider, taggedHandlerProvider, labeledHandlerProvider,
                namedHandlerProvider, stateHandlerProvider, contextHandlerProvider, loggerFactory,
                appComponent.coreComponent.networkResolverProvider,
                appComponent.coreComponent.networkSettingsProvider, appComponent.contextProvider,
                threadFactoryProvider, dispatcherProvider)));

        // Command source combines the task runner, event source and logger with two parent
        // bindings.
        this.commandProvider = DoubleCheck.provider(new CommandFactory(taskProvider, eventProvider,
                appComponent.linkSourceProvider, loggerProvider, appComponent.trackingSourceProvider));

        // Declared as FlagSource; built from the app context and token provider, and read only by
        // the broadcast factory.
        this.receiverProvider = DoubleCheck.provider(new ReceiverFactory(appComponent.applicationContextProvider, tokenProvider));

        // Shares workerProvider with the scheduler, so both reach the same cached worker.
        this.broadcastProvider = DoubleCheck.provider(new BroadcastFactory(appComponent.coreComponent.executorProvider,
                workerProvider, receiverProvider));
    }

    /**
     * Each call returns the one cached StatusProvider, built on the first call from the merged
     * account-event listener set.
     */
    @Override
    public final StatusProvider getStatusProvider() { return statusProvider.get(); }
    /**
     * Cached task runner built over the merged event-payload listener set.
     */
    @Override
    public final TaskRunner getTaskRunner() { return taskProvider.get(); }
    /**
     * Returns the cached HandlerSource built over the merged handler set.
     */
    @Override
    public final HandlerSource getSchedulerProvider() { return handlerProvider.get(); }
    /**
     * A new AppSession on every call, but its collaborators are cached instances, so sessions from
     * one graph share them; the tracking source comes from the parent at call time.
     */
    @Override
    public final AppSession newAppSession() {
        return new AppSession(taskProvider.get(), handlerProvider.get(), eventProvider.get(), codecProvider.get(), appComponent.trackingSourceProvider.get(), loggerProvider.get(), loggerHandlerProvider.get(), queueHandlerProvider.get(), timerHandlerProvider.get());
    }
    /**
     * Takes the same nine arguments in the same order as newAppSession; change both when one
     * changes.
     */
    @Override
    public final ServiceSession newServiceSession() {
        return new ServiceSession(taskProvider.get(), handlerProvider.get(), eventProvider.get(), codecProvider.get(), appComponent.trackingSourceProvider.get(), loggerProvider.get(), loggerHandlerProvider.get(), queueHandlerProvider.get(), timerHandlerProvider.get());
    }
    /**
     * Resolves the delegate set at the end of the constructor, so it yields the single cached
     * counter store.
     */
    @Override
    public final CounterStore getCounterStore() { return lazyBinding.get(); }
}
