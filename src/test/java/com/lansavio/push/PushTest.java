/*
 * Runs the push code under Robolectric with MyApplication as the application, against a local
 * HTTPS server whose base URL reaches PBRequestTask through the lansavio.api system property.
 * Tests cover device-token registration, turning RECEIVE broadcasts into custom-layout
 * notifications, the tap path from a notification through MsgReceiver to a stats POST and a
 * MainActivity launch, and the messages PBRequestTask reports on failure. Requests finish on other
 * threads and post back to the main thread, so every check that waits goes through await, which
 * idles the main looper between polls.
 */
package com.lansavio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Pair;

import com.google.android.gcm.GCMRegistrar;
import com.lansavio.api.LansavioApiServer;
import com.lansavio.push.Tasks.PBRequestTask;
import com.lansavio.push.Tasks.PBTaskListener;
import com.soldelor.guyanahome.MainActivity;
import com.soldelor.guyanahome.MyApplication;
import com.soldelor.guyanahome.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The push path as MyApplication joins it, against the Lansavio API stand-in. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by all tests and started once per class; checks look for one logged line with
     * contains rather than comparing the whole received log.
     */
    private static LansavioApiServer api;
    private Application app;
    private NotificationManager nm;

    @BeforeClass
    public static void startApi() throws Exception {
        // Loads the same PKCS12 file as FeedServer, so requests go over TLS; no port is written
        // into the test, and every use goes through api.url().
        api = new LansavioApiServer("stubs/localhost.p12");
        api.start(0);
        // read by PBRequestTask; the application is created after this
        System.setProperty("lansavio.api", api.url());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
        System.clearProperty("lansavio.api");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        nm = app.getSystemService(NotificationManager.class);
    }

    @Test
    public void initPostsDeviceTokenAndMarksRegistered() throws Exception {
        // Waits for both halves of registration: the server has logged the token POST, and
        // GCMRegistrar records the device as registered on the server.
        awaitRegistered();
        assertTrue(GCMRegistrar.getRegistrationId(app).startsWith("APA91-"));
    }

    @Test
    public void messagesBecomeCustomNotifications() {
        deliver("Hello", "pa-1", false);
        deliver("Bye", "pa-2", true);
        // The first message is looked up under id 1002 and the second under 1003, so each delivery
        // is expected to take the next id.
        Notification first = shadowOf(nm).getNotification(1002);
        Notification second = shadowOf(nm).getNotification(1003);
        assertNotNull(first);
        assertNotNull(second);
        assertEquals(R.layout.push_notification, first.contentView.getLayoutId());
        assertEquals(R.layout.push_notification, second.contentView.getLayoutId());
        // A message without the cancel extra sets FLAG_AUTO_CANCEL; the one sent with cancel=true
        // has the flag clear.
        assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(0, second.flags & Notification.FLAG_AUTO_CANCEL);
        // Each notification opens its own message.
        assertEquals("pa-1", openData(first).get("PUSHANALYTICS"));
        assertEquals("pa-2", openData(second).get("PUSHANALYTICS"));
    }

    @Test
    public void openingSendsStatsAndStartsLauncher() throws Exception {
        deliver("Open me", "pa-open", false);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Fires the content intent as a tap would; it reaches MsgReceiver, which is expected to
        // post the stats request and start the launcher.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        // The stats body carries the current registration id, type o and the message's
        // PUSHANALYTICS value; await is needed because the POST completes off the main thread.
        String stats = "POST /stats {\"deviceToken\":\"" + GCMRegistrar.getRegistrationId(app)
                + "\",\"type\":\"o\",\"pushAnalytics\":\"pa-open\"}";
        await(() -> api.received().contains(stats));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Open me", started.getBundleExtra("pushData").getString("message"));
        assertEquals("pa-open", ((Map<?, ?>) started.getSerializableExtra("com.lansavio.MSG_OPEN")).get("PUSHANALYTICS"));
    }

    @Test
    public void requestTaskReportsRefusedAndRejectedRequests() throws Exception {
        awaitRegistered(); // init's own request is done before lansavio.api is switched
        // Nothing is expected to listen on localhost port 1, so the connection fails and PBError
        // gets a message with the Network error prefix; that message is also the assertion text,
        // so a failure shows it.
        String refused = request("https://localhost:1/", "deviceToken");
        assertTrue(refused, refused.startsWith("Network error: "));
        assertEquals("LansaVio Request error=Bad Request", request(api.url(), "stats"));
        assertTrue(api.received().contains("POST /stats {}"));
    }

    /** Delivers a push message as the system would, to the manifest's PushReceiver. */
    private void deliver(String message, String analytics, boolean cancel) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("message", message);
        intent.putExtra("PUSHANALYTICS", analytics);
        if (cancel) {
            intent.putExtra("cancel", "true");
        }
        app.sendBroadcast(intent);
        // Delivery to the receiver runs on the main looper, so idling here makes the notification
        // exist before the caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    private static Map<?, ?> openData(Notification n) {
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MsgReceiver.class.getName(), open.getComponent().getClassName());
        return (Map<?, ?>) open.getSerializableExtra("com.lansavio.MSG_OPEN");
    }

    /** Runs a PBRequestTask with no params against base and returns what it reports. */
    private String request(String base, String endpoint) throws Exception {
        // saved is the URL set in startApi, so restoring it in finally keeps the other tests
        // pointed at the local server even when the request fails.
        String saved = System.getProperty("lansavio.api");
        System.setProperty("lansavio.api", base);
        try {
            // An AtomicReference because the listener can be called from the task's thread; null
            // means no outcome yet, success is recorded as the word success, and an error as its
            // message.
            AtomicReference<String> outcome = new AtomicReference<>();
            PBTaskListener listener = new PBTaskListener() {
                @Override
                public void PBSuccess() {
                    outcome.set("success");
                }

                @Override
                public void PBError(String message) {
                    outcome.set(message);
                }
            };
            new PBRequestTask(app, listener, endpoint, "POST", new ArrayList<Pair<String, String>>(),
                    Lansavio.getInstance().getSharedPrefs()).executeAsync();
            await(() -> outcome.get() != null);
            return outcome.get();
        } finally {
            System.setProperty("lansavio.api", saved);
        }
    }

    private void awaitRegistered() throws InterruptedException {
        String token = "POST /deviceToken {\"deviceToken\":\"" + GCMRegistrar.getRegistrationId(app) + "\"}";
        await(() -> api.received().contains(token) && GCMRegistrar.isRegisteredOnServer(app));
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls the condition first, then idles and sleeps 50 ms; once the rounds run out, one
        // last idle and assertTrue turn a timeout into a test failure instead of a quiet return.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }
}
