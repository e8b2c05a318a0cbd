/*
 * Builds three component graphs on one parent and checks that every getter and factory hands back
 * an object, apart from the one receiver whose provider yields null. It then gives AppSession a
 * recording handler for each of its collaborators. Thirteen session callbacks are fired in a fixed
 * order, and the test checks the order in which the handlers heard them.
 */
package app.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

/** The ads SDK's wiring files: the three components built from one parent, and AppSession's routing. */
@RunWith(RobolectricTestRunner.class)
public class ComponentWiringTest {

    @Test
    public void componentsBuildFromOneParentAndHandOutTheirObjects() {
        // All three graphs share this single parent, which is built on the Robolectric application
        // context.
        ParentComponent parent = new ParentComponent(RuntimeEnvironment.getApplication());

        AppComponent component = new AppComponent(parent, new NetworkModule(), new ViewModule(), new ComponentModule());
        for (Object made : new Object[] {component.getDispatcher(), component.getSession(), component.getStorage(),
                component.createSessionHelper(), component.createSessionHelperAlt(), component.getRoot()}) {
            assertNotNull(made);
        }

        AppInjector injector = new AppInjector(parent, new RequestModule(), new ViewModule(), new RequestArguments());
        for (Object made : new Object[] {injector.getUpdateChecker(), injector.getAdRequester(), injector.getEventDispatcher(),
                injector.createAdSession(), injector.createAdSessionFallback(), injector.getSharedState(),
                injector.createLifecyclePublisher()}) {
            assertNotNull(made);
        }
        // createReceiver must fail: its provider returns null here, and the generated null check
        // throws with Dagger's standard message, checked word for word on the next line.
        NullPointerException noView = assertThrows(NullPointerException.class, injector::createReceiver);
        assertEquals("Cannot return null from a non-@Nullable @Provides method", noView.getMessage());

        AppServiceGraph graph = new AppServiceGraph(parent, new ServiceModule(), new ViewModule(), new PrefStore(), new ModuleConfig());
        for (Object made : new Object[] {graph.getStatusProvider(), graph.getTaskRunner(), graph.getSchedulerProvider(),
                graph.newAppSession(), graph.newServiceSession(), graph.getCounterStore()}) {
            assertNotNull(made);
        }
    }

    @Test
    public void sessionCallbacksReachTheirHandlersInOrder() {
        // Each handler appends one label, so the list records both which handler each callback
        // reached and the order.
        List<String> heard = new ArrayList<>();
        AppSession session = new AppSession(
                new BannerHandler() {
                    @Override void handleLeave() { heard.add("session leave"); }
                },
                new StorageReporter() {
                    @Override void reportClose() { heard.add("storage close"); }
                },
                new SessionState() {
                    @Override void handleOpen() { heard.add("state open"); }
                },
                new TaskHandler() {
                    @Override void handleClick() { heard.add("events click"); }
                },
                new KeyValueTracker() {
                    @Override void track(String key, String value) { heard.add("tracker " + key + "=" + value); }
                },
                new EventHandler() {
                    @Override void handleImpression() { heard.add("reporter impression"); }
                    @Override void handleLoad() { heard.add("reporter load"); }
                },
                new TrackingBridge() {
                    @Override void pause() { heard.add("bridge pause"); }
                    @Override void resume() { heard.add("bridge resume"); }
                    @Override void start() { heard.add("bridge start"); }
                    @Override void end() { heard.add("bridge end"); }
                },
                new SyncHandler() {
                    @Override void handleClose() { heard.add("sync close"); }
                    @Override void handleLoad() { heard.add("sync load"); }
                },
                new Uploader() {
                    @Override void reportFailure(int type, String error) { heard.add("uploader " + type + " " + error); }
                });

        // onClose fans out to two handlers and onLoad to two, so these thirteen calls give fifteen
        // labels.
        session.onClose();
        session.onLoad();
        session.onFailure(3);
        session.onFailureMessage("timeout");
        session.onKeyValue("slot", "top");
        session.onClick();
        session.onLeave();
        session.onImpression();
        session.onOpen();
        session.onStart();
        session.onPause();
        session.onResume();
        session.onEnd();

        // Traced: onFailure(3) reaches the uploader as type 3 with a null error, and
        // onFailureMessage("timeout") as type 0 with the text; onStart, onPause, onResume and
        // onEnd go to the bridge in call order.
        assertEquals(Arrays.asList("storage close", "sync close", "reporter load", "sync load", "uploader 3 null",
                "uploader 0 timeout", "tracker slot=top", "events click", "session leave", "reporter impression",
                "state open", "bridge start", "bridge pause", "bridge resume", "bridge end"), heard);
    }
}
