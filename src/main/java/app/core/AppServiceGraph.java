package app.core;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.core.ad3;
import app.core.gd3;
import app.core.id3;
import app.core.jd3;
import app.core.xc3;

/**
 * Builds every provider of this graph in the constructor and hands a few out through the overrides
 * below. Each factory reads provider fields assigned above it, so a field read before its
 * assignment would still be null.
 */
public final class AppServiceGraph extends ServiceComponent {

    public final ParentComponent appComponent;

    /**
     * Created by the field initializer, so it exists before the constructor body runs.
     * listenerProvider, mapperProvider and tagProvider all receive this same instance.
     */
    public final SharedStore sharedStore = new SharedStore();

    public final ViewModule viewModule;

    public final PrefStore prefStore;

    public jd3<CoreConfig> settingsProvider;

    public jd3<TokenSource> tokenProvider;

    public jd3<JSONObject> deviceInfoProvider;

    public jd3<SessionRecord> sessionProvider;

    public jd3<SessionStore> sessionStore;

    public jd3<JSONObject> configProvider;

    public jd3<RequestFactory> requestFactory;

    public jd3<ClientConfig> clientProvider;

    public jd3<RetryPolicy> retryPolicyProvider;

    public jd3<TokenStore> tokenStore;

    public jd3<Set<Listener<AccountEvent>>> listenerSetProvider;

    public jd3 contextProvider;

    public jd3<Listener<AccountEvent>> listenerProvider;

    public jd3<Set<Listener<AccountEvent>>> listenerSetFrozen;

    public jd3<StatusProvider> statusProvider;

    public jd3<ThreadPool> executorProvider;

    public jd3<View> viewProvider;

    public jd3<AccountSource> accountProvider;

    public jd3<Listener<AccountChange>> accountListenerProvider;

    public jd3<Set<Listener<AccountChange>>> accountListenerSet;

    public jd3<EventSource> eventProvider;

    public jd3<Listener<EventPayload>> eventListenerProvider;

    public jd3<Set<Listener<EventPayload>>> eventListenerSet;

    public jd3<TaskRunner> taskProvider;

    public jd3<Set<Listener<HandlerEvent>>> pollerSetProvider;

    public jd3<InterceptorSource> httpClientProvider;

    public jd3<Listener<HandlerEvent>> pollerProvider;

    public jd3<Interceptor> dispatcherProvider;

    public jd3<Listener<DispatcherEvent>> dispatcherListenerProvider;

    public jd3<Set<Listener<DispatcherEvent>>> dispatcherListenerSet;

    public jd3<DispatcherProviderImpl> dispatcherProviderImpl;

    public jd3<Listener<HandlerEvent>> interceptorProvider;

    public jd3<Listener<HandlerEvent>> routerProvider;

    public jd3<StateHolder> stateProvider;

    public jd3<StateSource> stateCoordinator;

    public jd3<Listener<HandlerEvent>> storeProvider;

    public jd3<Set<Listener<HandlerEvent>>> handlerSet;

    public jd3<HandlerSource> handlerProvider;

    public jd3<KeyProvider> keyProvider;

    public jd3<Listener<KeyEvent>> keyListenerProvider;

    public jd3<Set<Listener<KeyEvent>>> keyListenerSet;

    public jd3<KeyHandler> keyHandlerProvider;

    public jd3<Listener<MapperEvent>> mapperProvider;

    public jd3<Listener<MapperEvent>> mapperListenerProvider;

    public jd3<Set<Listener<MapperEvent>>> mapperListenerSet;

    public jd3<CodecSource> codecProvider;

    public jd3<CodecFactory> codecFactory;

    public jd3<Listener<TagEvent>> tagProvider;

    public jd3<Set<Listener<TagEvent>>> tagListenerSet;

    public jd3<LoggerSource> loggerProvider;

    public jd3<Set<Listener<Logger.LoggerHandler>>> loggerListenerSet;

    public jd3<LoggerListener> loggerHandlerProvider;

    public jd3<Listener<QueueEvent>> queueProvider;

    public jd3<Set<Listener<QueueEvent>>> queueListenerSet;

    public jd3<QueueSource> queueHandlerProvider;

    public jd3<Set<Listener<TimerEvent>>> timerListenerSet;

    public jd3<TimerProvider> timerProvider;

    public jd3<Listener<ScheduleEvent>> timerProviderImpl;

    public jd3<Set<Listener<ScheduleEvent>>> timerListenerSetFrozen;

    public jd3<TimerHandler> timerHandlerProvider;

    public jd3<String> stringProvider;

    public jd3<StringSource> stringResolver;

    public jd3<MediaSource> mediaProvider;

    public jd3<PrefsSource> prefsProvider;

    public jd3<CacheSource> cacheProvider;

    public jd3<Set<Listener<FlagEvent>>> flagListenerSet;

    public jd3<Set<Listener<FlagEvent>>> flagListenerSetAll;

    public jd3<FlagSource> flagProvider;

    public jd3<SessionManager> sessionManagerProvider;

    public jd3<SessionProviderType> sessionProviderImpl;

    public jd3<RequestFactory> scopeProvider;

    public jd3<WorkerSource> workerProvider;

    public jd3<SchedulerSource> schedulerProvider;

    public jd3<ThreadSource> threadProvider;

    public jd3<ThreadFactorySource> threadFactoryProvider;

    public jd3<ExecutorFactory> executorFactory;

    /**
     * Handed to the handler factories before the counter store exists. The store is only passed to
     * it at the end of the constructor.
     */
    public jd3<CounterStore> lazyBinding;

    public jd3<TaggedHandler> taggedHandlerProvider;

    public jd3<LabeledHandler> labeledHandlerProvider;

    public jd3<NamedHandler> namedHandlerProvider;

    public jd3<StateHandler> stateHandlerProvider;

    public jd3<ContextHandler> contextHandlerProvider;

    public jd3<LoggerFactory> loggerFactory;

    public jd3<CommandSource> commandProvider;

    public jd3<FlagSource> receiverProvider;

    public jd3<BroadcastSource> broadcastProvider;

    /**
     * Assignments follow dependency order. For example, sessionProvider needs tokenProvider and
     * deviceInfoProvider, and sessionManagerProvider needs more than a dozen earlier fields.
     * Moving a line above a field it reads passes null to that factory.
     */
    public AppServiceGraph(ParentComponent appComponent,
                            ServiceModule serviceModule,
                            ViewModule viewModule,
                            PrefStore prefStore,
                            ModuleConfig moduleConfig) {
        this.appComponent = appComponent;
        this.viewModule = viewModule;
        this.prefStore = prefStore;

        jd3<ConfigSource> settingsSource = appComponent.coreComponent.configSourceProvider;
        this.settingsProvider = ad3.a(new SettingsFactory(settingsSource));

        this.tokenProvider = new TokenFactory(serviceModule);

        this.deviceInfoProvider = new DeviceInfoFactory(prefStore);

        this.sessionProvider = ad3.a(new SessionFactory(tokenProvider, deviceInfoProvider));

        this.sessionStore = new SessionStoreFactory(prefStore, sessionProvider);

        this.configProvider = ad3.a(new ConfigFactory(prefStore, sessionStore));

        this.requestFactory = ad3.a(new RequestFactoryImpl(tokenProvider,
                appComponent.coreComponent.networkSettingsProvider, configProvider, CommonConfigs.INSTANCE));

        jd3<Context> context = appComponent.contextProvider;
        this.clientProvider = ad3.a(new ClientFactory(context, requestFactory));

        this.retryPolicyProvider = ad3.a(new RetryFactory(requestFactory, settingsProvider,
                (jd3) Transforms.INSTANCE));

        // Must come after settingsProvider, clientProvider and retryPolicyProvider.
        // listenerSetProvider, pollerSetProvider and flagListenerSet all take tokenStore
        // afterwards, so it cannot move below them.
        this.tokenStore = ad3.a(TokenStoreFactory.create(settingsProvider, clientProvider,
                appComponent.coreComponent.executorProvider, retryPolicyProvider,
                appComponent.coreComponent.schedulerConfigProvider));

        this.listenerSetProvider = ad3.a(new ListenerSetFactory(tokenStore,
                (jd3) CallbackTransforms.INSTANCE, configProvider));

        jd3<Context> appContext = appComponent.applicationContextProvider;
        // contextProvider is built here because listenerProvider and mapperProvider below both
        // take it.
        this.contextProvider = ad3.a(new ContextFactory(appContext, tokenProvider,
                appComponent.coreComponent.networkConfigProvider));

        this.listenerProvider = ad3.a(new ListenerFactory(sharedStore, contextProvider));

        // Each provider of a single listener is added to a, and each provider of a whole set is
        // added to b. The two counts given here match those adds, one and three. Change them
        // together when adding or removing a contributor.
        id3 listenerSetBuilder = gd3.a(1, 3);
        listenerSetBuilder.b.add(ParentComponent.coreAccountEventListeners(appComponent));
        listenerSetBuilder.b.add(ParentComponent.appAccountEventListeners(appComponent));
        listenerSetBuilder.b.add(listenerSetProvider);
        listenerSetBuilder.a.add(listenerProvider);
        this.listenerSetFrozen = listenerSetBuilder.a();

        this.statusProvider = ad3.a(new StatusFactory(listenerSetFrozen));

        this.executorProvider = new ThreadPoolFactory(serviceModule);

        this.viewProvider = MapViewFactory.create(viewModule);

        this.accountProvider = ad3.a(AccountFactory.create(appComponent.contextProvider, executorProvider,
                tokenProvider, appComponent.mapOptionsProvider, viewProvider,
                appComponent.coreComponent.networkResolverProvider));

        this.accountListenerProvider = new AccountListenerFactory(accountProvider,
                (jd3) CallbackTransforms.INSTANCE);

        // Two single-listener providers and two set providers, matching the counts 2 and 2.
        id3 accountSetBuilder = gd3.a(2, 2);
        accountSetBuilder.a.add(ParentComponent.coreAccountChangeListener(appComponent));
        accountSetBuilder.b.add(ParentComponent.coreAccountChangeListeners(appComponent));
        accountSetBuilder.b.add(ParentComponent.appAccountChangeListeners(appComponent));
        accountSetBuilder.a.add(accountListenerProvider);
        this.accountListenerSet = accountSetBuilder.a();

        this.eventProvider = ad3.a(new EventFactory(accountListenerSet));

        this.eventListenerProvider = new EventListenerFactory(accountProvider, (jd3) CallbackTransforms.INSTANCE);

        // Three single-listener providers and two set providers, matching the counts 3 and 2.
        id3 eventSetBuilder = gd3.a(3, 2);
        eventSetBuilder.a.add(ParentComponent.coreEventPayloadListener(appComponent));
        eventSetBuilder.a.add(ParentComponent.appEventPayloadListener(appComponent));
        eventSetBuilder.b.add(ParentComponent.coreEventPayloadListeners(appComponent));
        eventSetBuilder.b.add(ParentComponent.appEventPayloadListeners(appComponent));
        eventSetBuilder.a.add(eventListenerProvider);
        this.eventListenerSet = eventSetBuilder.a();

        this.taskProvider = ad3.a(new TaskFactory(eventListenerSet));

        this.pollerSetProvider = ad3.a(new PollerFactory(tokenStore, (jd3) CallbackTransforms.INSTANCE,
                configProvider));

        this.httpClientProvider = ad3.a(HttpClientFactory.create(appComponent.contextProvider,
                appComponent.coreComponent.clientSettingsProvider, appComponent.coreComponent.clientOptionsProvider,
                executorProvider, tokenProvider));

        this.pollerProvider = ad3.a(new PollerListenerFactory(httpClientProvider, (jd3) CallbackTransforms.INSTANCE));

        this.dispatcherProvider = ad3.a(DispatcherFactory.create());

        this.dispatcherListenerProvider = DispatcherListenerFactory.create(dispatcherProvider,
                (jd3) CallbackTransforms.INSTANCE);

        // One single listener and one set, matching 1 and 1. dispatcherProvider must already be
        // set, since DispatcherListenerFactory takes it.
        id3 dispatcherSetBuilder = gd3.a(1, 1);
        dispatcherSetBuilder.b.add(ParentComponent.dispatcherEventListeners(appComponent));
        dispatcherSetBuilder.a.add(dispatcherListenerProvider);
        this.dispatcherListenerSet = dispatcherSetBuilder.a();

        this.dispatcherProviderImpl = ad3.a(new DispatcherProviderImplFactory(dispatcherListenerSet, tokenProvider));

        this.interceptorProvider = new InterceptorFactory(dispatcherProviderImpl, (jd3) CallbackTransforms.INSTANCE);

        this.routerProvider = new RouterFactory(accountProvider, (jd3) CallbackTransforms.INSTANCE);

        // Built before stateCoordinator and reused by the session manager, thread, executor,
        // handler and counter store factories below.
        this.stateProvider = StateFactory.create(viewModule);

        this.stateCoordinator = ad3.a(new StateSourceFactory(stateProvider, sessionStore));

        this.storeProvider = new StoreFactory(prefStore, stateCoordinator);

        // Six single listeners (two from appComponent, plus poller, interceptor, router and store)
        // and three sets, matching 6 and 3.
        id3 handlerSetBuilder = gd3.a(6, 3);
        handlerSetBuilder.a.add(ParentComponent.coreHandlerEventListener(appComponent));
        handlerSetBuilder.a.add(ParentComponent.appHandlerEventListener(appComponent));
        handlerSetBuilder.b.add(ParentComponent.coreHandlerEventListeners(appComponent));
        handlerSetBuilder.b.add(ParentComponent.appHandlerEventListeners(appComponent));
        handlerSetBuilder.b.add(pollerSetProvider);
        handlerSetBuilder.a.add(pollerProvider);
        handlerSetBuilder.a.add(interceptorProvider);
        handlerSetBuilder.a.add(routerProvider);
        handlerSetBuilder.a.add(storeProvider);
        this.handlerSet = handlerSetBuilder.a();

        this.handlerProvider = ad3.a(new HandlerFactory(handlerSet));

        this.keyProvider = ad3.a(new KeyFactory(tokenProvider, appComponent.mapOptionsProvider));

        this.keyListenerProvider = new KeyListenerFactory(keyProvider, (jd3) CallbackTransforms.INSTANCE);

        id3 keySetBuilder = gd3.a(1, 1);
        keySetBuilder.b.add(ParentComponent.keyEventListeners(appComponent));
        keySetBuilder.a.add(keyListenerProvider);
        this.keyListenerSet = keySetBuilder.a();

        this.keyHandlerProvider = ad3.a(new KeyHandlerFactory(keyListenerSet));

        this.mapperProvider = ad3.a(new MapperFactory(sharedStore, contextProvider));

        this.mapperListenerProvider = new MapperListenerFactory(accountProvider, (jd3) CallbackTransforms.INSTANCE);

        // Six single listeners (four from appComponent, plus mapperProvider and
        // mapperListenerProvider) and three sets, matching 6 and 3.
        id3 mapperSetBuilder = gd3.a(6, 3);
        mapperSetBuilder.a.add(ParentComponent.coreMapperEventListener(appComponent));
        mapperSetBuilder.a.add(ParentComponent.appMapperEventListener(appComponent));
        mapperSetBuilder.a.add(ParentComponent.moduleMapperEventListener(appComponent));
        mapperSetBuilder.b.add(ParentComponent.coreMapperEventListeners(appComponent));
        mapperSetBuilder.b.add(ParentComponent.appMapperEventListeners(appComponent));
        mapperSetBuilder.b.add(ParentComponent.moduleMapperEventListeners(appComponent));
        mapperSetBuilder.a.add(ParentComponent.sharedMapperEventListener(appComponent));
        mapperSetBuilder.a.add(mapperProvider);
        mapperSetBuilder.a.add(mapperListenerProvider);
        this.mapperListenerSet = mapperSetBuilder.a();

        this.codecProvider = ad3.a(new CodecFactoryImpl(mapperListenerSet));

        // Takes eventProvider, so it has to stay below the assignment of eventProvider.
        this.codecFactory = ad3.a(new CodecFactoryWrap(eventProvider));

        this.tagProvider = new TagFactory(sharedStore, codecFactory);

        id3 tagSetBuilder = gd3.a(1, 1);
        tagSetBuilder.b.add(ParentComponent.tagEventListeners(appComponent));
        tagSetBuilder.a.add(tagProvider);
        this.tagListenerSet = tagSetBuilder.a();

        this.loggerProvider = ad3.a(new LoggerSourceFactory(tagListenerSet));

        // Only appComponent's set is contributed and there are no single listeners, so the counts
        // are 0 and 1.
        id3 loggerSetBuilder = gd3.a(0, 1);
        loggerSetBuilder.b.add(ParentComponent.loggerHandlerListeners(appComponent));
        this.loggerListenerSet = loggerSetBuilder.a();

        this.loggerHandlerProvider = ad3.a(new LoggerHandlerFactory(loggerListenerSet));

        this.queueProvider = ad3.a(new QueueFactory(httpClientProvider, (jd3) CallbackTransforms.INSTANCE));

        // A single listener and no sets, so the counts are 1 and 0.
        id3 queueSetBuilder = gd3.a(1, 0);
        queueSetBuilder.a.add(queueProvider);
        this.queueListenerSet = queueSetBuilder.a();

        this.queueHandlerProvider = ad3.a(new QueueHandlerFactory(queueListenerSet));

        // Only appComponent's set is contributed and there are no single listeners, so the counts
        // are 0 and 1.
        id3 timerSetBuilder = gd3.a(0, 1);
        timerSetBuilder.b.add(ParentComponent.timerEventListeners(appComponent));
        this.timerListenerSet = timerSetBuilder.a();

        this.timerProvider = new TimerFactory(timerListenerSet);

        this.timerProviderImpl = ad3.a(new ScheduleListenerFactory(httpClientProvider,
                (jd3) CallbackTransforms.INSTANCE));

        // A single listener and no sets, so the counts are 1 and 0.
        id3 scheduleSetBuilder = gd3.a(1, 0);
        scheduleSetBuilder.a.add(timerProviderImpl);
        this.timerListenerSetFrozen = scheduleSetBuilder.a();

        this.timerHandlerProvider = ad3.a(new TimerHandlerFactory(timerProvider, timerListenerSetFrozen,
                (jd3) CallbackTransforms.INSTANCE));

        this.stringProvider = new StringFactory(serviceModule);

        this.stringResolver = new StringResolverFactory(tokenProvider, stringProvider);

        this.mediaProvider = MediaFactory.create(executorProvider, tokenProvider, statusProvider, codecProvider,
                ParentComponent.mediaConfig(appComponent), stringResolver);

        this.prefsProvider = new PrefsFactory(prefStore);

        this.cacheProvider = ad3.a(new CacheFactory(prefsProvider,
                appComponent.coreComponent.schedulerConfigProvider));

        this.flagListenerSet = ad3.a(new FlagListenerSetFactory(tokenStore, (jd3) CallbackTransforms.INSTANCE,
                configProvider));

        // Two sets and no single listeners, so the counts are 0 and 2. flagListenerSet must
        // already be assigned.
        id3 flagSetBuilder = gd3.a(0, 2);
        flagSetBuilder.b.add(appComponent.flagEventListenersProvider);
        flagSetBuilder.b.add(flagListenerSet);
        this.flagListenerSetAll = flagSetBuilder.a();

        this.flagProvider = ad3.a(new FlagFactory(appComponent.applicationContextProvider, flagListenerSetAll,
                tokenProvider));

        // Needs handlerProvider, taskProvider, cacheProvider, flagProvider, tokenStore and
        // stateProvider, so it comes after all of them.
        this.sessionManagerProvider = ad3.a(new SessionManagerFactory(appComponent.applicationContextProvider,
                appComponent.environmentInfoProvider, deviceInfoProvider, prefsProvider, stateProvider,
                appComponent.coreComponent.networkResolverProvider, handlerProvider, taskProvider, tokenProvider,
                appComponent.coreComponent.networkSettingsProvider, appComponent.appInfoProvider, tokenStore,
                cacheProvider, appComponent.coreComponent.schedulerConfigProvider, flagProvider,
                appComponent.mapOptionsProvider));

        this.sessionProviderImpl = new SessionProviderFactory(prefStore, sessionManagerProvider);

        this.scopeProvider = ad3.a(new ScopeFactory(appComponent.coreComponent.networkSettingsProvider,
                CommonConfigs.INSTANCE));

        jd3<Executor> executor = appComponent.coreComponent.executorProvider;
        this.workerProvider = ad3.a(new WorkerFactory(scopeProvider, executor,
                appComponent.applicationContextProvider, appComponent.coreComponent.schedulerConfigProvider));

        this.schedulerProvider = new SchedulerFactory(appComponent.reportClientProvider, prefsProvider,
                workerProvider, sessionProviderImpl);

        this.threadProvider = ThreadProviderFactory.create(stateProvider);

        this.threadFactoryProvider = ad3.a(ThreadFactoryFactory.create(threadProvider));

        // Must precede contextHandlerProvider and the counter store, since both take
        // executorFactory.
        this.executorFactory = ExecutorFactoryImpl.create(ParentComponent.executorConfig(appComponent),
                appComponent.appInfoProvider, sessionStore, stateProvider, schedulerProvider,
                appComponent.coreComponent.executorProvider, (jd3) CallbackTransforms.INSTANCE,
                threadFactoryProvider);

        // The counter store and the handlers below depend on each other, so it is bound through a delegate.
        this.lazyBinding = new xc3<>();

        // These four handlers receive lazyBinding before it is bound. The counter store built at
        // the end takes them in turn.
        this.taggedHandlerProvider = ad3.a(TaggedHandlerFactory.create(stringProvider, lazyBinding, stateProvider));

        this.labeledHandlerProvider = ad3.a(LabeledHandlerFactory.create(stringProvider, lazyBinding, stateProvider));

        this.namedHandlerProvider = ad3.a(NamedHandlerFactory.create(stringProvider, lazyBinding, stateProvider));

        this.stateHandlerProvider = ad3.a(StateHandlerFactory.create(lazyBinding, stateProvider));

        this.contextHandlerProvider = ad3.a(ContextHandlerFactory.create(appComponent.contextProvider, stateProvider,
                executorFactory, lazyBinding));

        this.loggerFactory = LoggerFactoryImpl.create(viewModule, appComponent.contextProvider,
                appComponent.appInfoProvider);

        // Binds the counter store into lazyBinding last. It takes the handler providers above, and
        // those already hold lazyBinding.
        xc3.a(lazyBinding, ad3.a(CounterStoreFactory.create(mediaProvider,
                appComponent.coreComponent.executorProvider, stateProvider, sessionProviderImpl, executorFactory,
                sessionStore, appComponent.environmentInfoProvider, taggedHandlerProvider, labeledHandlerProvider,
                namedHandlerProvider, stateHandlerProvider, contextHandlerProvider, loggerFactory,
                appComponent.coreComponent.networkResolverProvider,
                appComponent.coreComponent.networkSettingsProvider, appComponent.contextProvider,
                threadFactoryProvider, dispatcherProvider)));

        this.commandProvider = ad3.a(new CommandFactory(taskProvider, eventProvider,
                appComponent.linkSourceProvider, loggerProvider, appComponent.trackingSourceProvider));

        this.receiverProvider = ad3.a(new ReceiverFactory(appComponent.applicationContextProvider, tokenProvider));

        this.broadcastProvider = ad3.a(new BroadcastFactory(appComponent.coreComponent.executorProvider,
                workerProvider, receiverProvider));
    }

    @Override
    public final StatusProvider getStatusProvider() { return statusProvider.get(); }
    @Override
    public final TaskRunner getTaskRunner() { return taskProvider.get(); }
    @Override
    public final HandlerSource getSchedulerProvider() { return handlerProvider.get(); }
    /**
     * Builds a new session on each call from the providers' current values. ServiceSession takes
     * the same arguments in the same order, so keep the two lists in step.
     */
    @Override
    public final AppSession newAppSession() {
        return new AppSession(taskProvider.get(), handlerProvider.get(), eventProvider.get(), codecProvider.get(), appComponent.trackingSourceProvider.get(), loggerProvider.get(), loggerHandlerProvider.get(), queueHandlerProvider.get(), timerHandlerProvider.get());
    }
    @Override
    public final ServiceSession newServiceSession() {
        return new ServiceSession(taskProvider.get(), handlerProvider.get(), eventProvider.get(), codecProvider.get(), appComponent.trackingSourceProvider.get(), loggerProvider.get(), loggerHandlerProvider.get(), queueHandlerProvider.get(), timerHandlerProvider.get());
    }
    /**
     * lazyBinding is bound before the constructor returns, so this yields the counter store passed
     * to it there.
     */
    @Override
    public final CounterStore getCounterStore() { return lazyBinding.get(); }
}
