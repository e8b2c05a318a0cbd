// Stands in for part of the ads SDK's internal object graph: the root component the three components read from. It gives the app context and
// a tracker; its own listener bindings are empty, and the bindings the components only hand on to their factories are left unset.
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

final class ParentComponent {
    static final jd3<Set<Object>> NO_LISTENERS = Collections::emptySet;
    static final jd3<Listener<Object>> NO_LISTENER = Listener::new;

    final jd3<Context> applicationContextProvider;
    final jd3<Context> appContextProvider;
    final jd3<Context> contextProvider;

    final CoreComponent core = new CoreComponent();
    final CoreComponent coreComponent = core;
    final SharedComponent sharedComponent = new SharedComponent();
    final ListenerConfigModule listenerConfigModule = new ListenerConfigModule();
    final jd3<KeyValueTracker> keyValueTrackerProvider = KeyValueTracker::new;
    final jd3<KeyValueTracker> sessionMonitorProvider = KeyValueTracker::new;
    final jd3<KeyValueTracker> trackingSourceProvider = KeyValueTracker::new;
    final jd3<MediationHost> mediationHostProvider = MediationHost::new;

    final jd3<Listener<Object>> adCallbackProvider = NO_LISTENER, extraAdCallbackProvider = NO_LISTENER, adListenerProvider = NO_LISTENER,
            bannerListenerProvider = NO_LISTENER, extraBannerListenerProvider = NO_LISTENER, taskListenerProvider = NO_LISTENER,
            secondTaskListenerProvider = NO_LISTENER, thirdTaskListenerProvider = NO_LISTENER, fourthTaskListenerProvider = NO_LISTENER,
            coreDispatchListenerProvider = NO_LISTENER, sharedDispatchListenerProvider = NO_LISTENER, coreLoadListenerProvider = NO_LISTENER,
            coreRequestListenerProvider = NO_LISTENER, sharedRequestListenerProvider = NO_LISTENER, coreLifecycleListenerProvider = NO_LISTENER,
            sharedLifecycleListenerProvider = NO_LISTENER, globalLifecycleListenerProvider = NO_LISTENER,
            trailingLifecycleListenerProvider = NO_LISTENER;

    final jd3<Set<Object>> adCallbackSetProvider = NO_LISTENERS, extraAdCallbackSetProvider = NO_LISTENERS, adListenerSetProvider = NO_LISTENERS,
            extraAdListenerSetProvider = NO_LISTENERS, bannerListenerSetProvider = NO_LISTENERS, extraBannerListenerSetProvider = NO_LISTENERS,
            clientListenerSetProvider = NO_LISTENERS, extraClientListenerSetProvider = NO_LISTENERS, consentListenerSetProvider = NO_LISTENERS,
            eventListenerSetProvider = NO_LISTENERS, identityListenerSetProvider = NO_LISTENERS, logListenerSetProvider = NO_LISTENERS,
            notifyListenerSetProvider = NO_LISTENERS, referenceListenerSetProvider = NO_LISTENERS, taskListenerSetProvider = NO_LISTENERS,
            secondTaskListenerSetProvider = NO_LISTENERS, thirdTaskListenerSetProvider = NO_LISTENERS, syncCallbackSetProvider = NO_LISTENERS,
            trackingListenerSetProvider = NO_LISTENERS, appEventListenersProvider = NO_LISTENERS, clickListenersProvider = NO_LISTENERS,
            coreDispatchListenersProvider = NO_LISTENERS, sharedDispatchListenersProvider = NO_LISTENERS, coreLoadListenersProvider = NO_LISTENERS,
            sharedLoadListenersProvider = NO_LISTENERS, coreRequestListenersProvider = NO_LISTENERS, sharedRequestListenersProvider = NO_LISTENERS,
            failureListenersProvider = NO_LISTENERS, impressionListenersProvider = NO_LISTENERS, overlayListenersProvider = NO_LISTENERS,
            reportListenersProvider = NO_LISTENERS, videoListenersProvider = NO_LISTENERS, visibilityListenersProvider = NO_LISTENERS,
            flagEventListenersProvider = NO_LISTENERS;

    jd3 statusSourceProvider, deviceInfoProvider, displaySettingsProvider, listenerRegistryProvider, overlayHostProvider, resourceLoaderProvider,
            appInfoProvider, environmentInfoProvider, linkSourceProvider, mapOptionsProvider, reportClientProvider;
    Object deviceModule, resourceModule;

    ParentComponent(Context context) {
        applicationContextProvider = appContextProvider = contextProvider = () -> context;
    }

    static jd3 dependencyProvider(ParentComponent c) { return null; }
    static jd3 getTrackingConfig(ParentComponent c) { return null; }
    static jd3 getSessionExtras(ParentComponent c) { return null; }
    static jd3 mediaConfig(ParentComponent c) { return null; }
    static jd3 executorConfig(ParentComponent c) { return null; }

    static jd3<Set<Object>> getCoreUpdateListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> getSharedUpdateListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> getCoreLifecycleListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> getSharedLifecycleListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> getGlobalLifecycleListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> coreAccountEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> appAccountEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> coreAccountChangeListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> appAccountChangeListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> coreEventPayloadListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> appEventPayloadListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> dispatcherEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> coreHandlerEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> appHandlerEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> keyEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> coreMapperEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> appMapperEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> moduleMapperEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> tagEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> loggerHandlerListeners(ParentComponent c) { return NO_LISTENERS; }
    static jd3<Set<Object>> timerEventListeners(ParentComponent c) { return NO_LISTENERS; }

    static jd3<Listener<Object>> coreAccountChangeListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> coreEventPayloadListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> appEventPayloadListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> coreHandlerEventListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> appHandlerEventListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> coreMapperEventListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> appMapperEventListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> moduleMapperEventListener(ParentComponent c) { return NO_LISTENER; }
    static jd3<Listener<Object>> sharedMapperEventListener(ParentComponent c) { return NO_LISTENER; }
}

final class CoreComponent {
    final jd3<Executor> executorProvider = () -> Runnable::run;
    jd3<ConfigSource> configSourceProvider;
    jd3 clientInfoProvider, configSettingsProvider, mediaCacheProvider, mediaSettingsProvider, schedulerProvider, sdkInfoProvider,
            storageSettingsProvider, timeSourceProvider, clientOptionsProvider, clientSettingsProvider, networkConfigProvider,
            networkResolverProvider, networkSettingsProvider, schedulerConfigProvider;
    Object timeModule;
}

final class SharedComponent {
    jd3 appInfoProvider, cacheStoreProvider, environmentProvider, platformInfoProvider, profileOptionsProvider, requestOptionsProvider,
            requestParamsProvider, stateProvider, storageOptionsProvider;
}

final class ListenerConfigModule {
    final Set<ListenerEntry<LifecycleListener>> lifecycleListeners = Collections.emptySet();
    Object sessionExtras;
}

class MediationHost {
}
