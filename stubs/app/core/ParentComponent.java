// Stands in for part of the ads SDK's internal object graph: the root component the three components read from. It gives the app context and
// a tracker; its own listener bindings are empty, and the bindings the components only hand on to their factories are left unset.
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

final class ParentComponent {
    static final ValueProvider<Set<Object>> NO_LISTENERS = Collections::emptySet;
    static final ValueProvider<Listener<Object>> NO_LISTENER = Listener::new;

    final ValueProvider<Context> applicationContextProvider;
    final ValueProvider<Context> appContextProvider;
    final ValueProvider<Context> contextProvider;

    final CoreComponent core = new CoreComponent();
    final CoreComponent coreComponent = core;
    final SharedComponent sharedComponent = new SharedComponent();
    final ListenerConfigModule listenerConfigModule = new ListenerConfigModule();
    final ValueProvider<KeyValueTracker> keyValueTrackerProvider = KeyValueTracker::new;
    final ValueProvider<KeyValueTracker> sessionMonitorProvider = KeyValueTracker::new;
    final ValueProvider<KeyValueTracker> trackingSourceProvider = KeyValueTracker::new;
    final ValueProvider<MediationHost> mediationHostProvider = MediationHost::new;

    final ValueProvider<Listener<Object>> adCallbackProvider = NO_LISTENER, extraAdCallbackProvider = NO_LISTENER, adListenerProvider = NO_LISTENER,
            bannerListenerProvider = NO_LISTENER, extraBannerListenerProvider = NO_LISTENER, taskListenerProvider = NO_LISTENER,
            secondTaskListenerProvider = NO_LISTENER, thirdTaskListenerProvider = NO_LISTENER, fourthTaskListenerProvider = NO_LISTENER,
            coreDispatchListenerProvider = NO_LISTENER, sharedDispatchListenerProvider = NO_LISTENER, coreLoadListenerProvider = NO_LISTENER,
            coreRequestListenerProvider = NO_LISTENER, sharedRequestListenerProvider = NO_LISTENER, coreLifecycleListenerProvider = NO_LISTENER,
            sharedLifecycleListenerProvider = NO_LISTENER, globalLifecycleListenerProvider = NO_LISTENER,
            trailingLifecycleListenerProvider = NO_LISTENER;

    final ValueProvider<Set<Object>> adCallbackSetProvider = NO_LISTENERS, extraAdCallbackSetProvider = NO_LISTENERS, adListenerSetProvider = NO_LISTENERS,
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

    ValueProvider statusSourceProvider, deviceInfoProvider, displaySettingsProvider, listenerRegistryProvider, overlayHostProvider, resourceLoaderProvider,
            appInfoProvider, environmentInfoProvider, linkSourceProvider, mapOptionsProvider, reportClientProvider;
    Object deviceModule, resourceModule;

    ParentComponent(Context context) {
        applicationContextProvider = appContextProvider = contextProvider = () -> context;
    }

    static ValueProvider dependencyProvider(ParentComponent c) { return null; }
    static ValueProvider getTrackingConfig(ParentComponent c) { return null; }
    static ValueProvider getSessionExtras(ParentComponent c) { return null; }
    static ValueProvider mediaConfig(ParentComponent c) { return null; }
    static ValueProvider executorConfig(ParentComponent c) { return null; }

    static ValueProvider<Set<Object>> getCoreUpdateListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> getSharedUpdateListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> getCoreLifecycleListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> getSharedLifecycleListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> getGlobalLifecycleListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> coreAccountEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> appAccountEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> coreAccountChangeListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> appAccountChangeListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> coreEventPayloadListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> appEventPayloadListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> dispatcherEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> coreHandlerEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> appHandlerEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> keyEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> coreMapperEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> appMapperEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> moduleMapperEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> tagEventListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> loggerHandlerListeners(ParentComponent c) { return NO_LISTENERS; }
    static ValueProvider<Set<Object>> timerEventListeners(ParentComponent c) { return NO_LISTENERS; }

    static ValueProvider<Listener<Object>> coreAccountChangeListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> coreEventPayloadListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> appEventPayloadListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> coreHandlerEventListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> appHandlerEventListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> coreMapperEventListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> appMapperEventListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> moduleMapperEventListener(ParentComponent c) { return NO_LISTENER; }
    static ValueProvider<Listener<Object>> sharedMapperEventListener(ParentComponent c) { return NO_LISTENER; }
}

final class CoreComponent {
    final ValueProvider<Executor> executorProvider = () -> Runnable::run;
    ValueProvider<ConfigSource> configSourceProvider;
    ValueProvider clientInfoProvider, configSettingsProvider, mediaCacheProvider, mediaSettingsProvider, schedulerProvider, sdkInfoProvider,
            storageSettingsProvider, timeSourceProvider, clientOptionsProvider, clientSettingsProvider, networkConfigProvider,
            networkResolverProvider, networkSettingsProvider, schedulerConfigProvider;
    Object timeModule;
}

final class SharedComponent {
    ValueProvider appInfoProvider, cacheStoreProvider, environmentProvider, platformInfoProvider, profileOptionsProvider, requestOptionsProvider,
            requestParamsProvider, stateProvider, storageOptionsProvider;
}

final class ListenerConfigModule {
    final Set<ListenerEntry<LifecycleListener>> lifecycleListeners = Collections.emptySet();
    Object sessionExtras;
}

class MediationHost {
}
