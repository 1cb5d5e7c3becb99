/*
 * Tests hand MyPushService a push intent under Robolectric, wait for the single notification it
 * posts, then check its text and where opening it leads. receive builds the intent from one
 * key/value pair plus a "url" extra, starts the service and polls until the notification shows up.
 * For content pushes, the notification's saved intent is replayed into SplashActivity, and the
 * screens it starts are checked. A push under the "_nm" key is checked in the notification and in
 * the Obsalio inbox.
 */
package com.cyneria.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.nextScreen;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;

import com.obsalio.Obsalio;
import com.obsalio.ObsalioPushObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendRule;
import unnamed.AppUtils;

/** A push from Huawei push reaches MyPushService, shows a notification, and opening it leads to the content. */
@RunWith(RobolectricTestRunner.class)
public class MyPushServiceTest {

    /**
     * JUnit applies this rule around each test method, so every test gets its own BackendRule.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Hands the push to the service as Huawei push does and waits for its notification. */
    private static Notification receive(String key, String value, String url) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // A null url still adds the "url" extra, with a null value; the "_nm" test relies on this.
        Intent push = new Intent(app, MyPushService.class).putExtra(key, value).putExtra("url", url);
        // Flags 0 and start id 1 deliver the intent once, as a first start would.
        Robolectric.buildService(MyPushService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This waits up to 200 polls of 25 ms, about five seconds, idling the main looper each
        // time so work the service posted there can run.
        for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Exactly one notification must exist, so a duplicate post fails here too.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void contentPushOpensTheTitleItLinks() throws Exception {
        Notification notification = receive("Content", "Yeni film yayında", "https://www.streaming.example/content/5001");
        assertEquals("Yeni film yayında", shadowOf(notification).getContentText().toString());

        // The saved intent is the one the notification's PendingIntent wraps, so building
        // SplashActivity from it replays a tap on the notification.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        // Home first, the title's page on top of it (the last started is read first)
        Intent detail = nextScreen(splash);
        assertNotNull(detail);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("com.cyneria.iq.extra_selected_productid"));
        // HomeActivity has to be the next activity left in the started queue once the detail
        // screen has been taken.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushToAPageTheBackendDoesNotKnowOpensItInTheBrowser() throws Exception {
        String url = "https://www.streaming.example/kampanya/bitti";
        Notification notification = receive("Content", "Kampanya", url);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        // The backend does not know this address, so the screen is a plain ACTION_VIEW of the
        // exact url.
        Intent web = nextScreen(splash);
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(url, web.getDataString());
    }

    @Test
    public void obsalioPushIsShownBySdkAndKeptInItsInbox() throws Exception {
        Notification notification = receive("_nm", "{\"pushId\":\"n1\",\"pushType\":1,"
                + "\"pushStyle\":{\"contentTitle\":\"Maç başlıyor\",\"contentText\":\"Derbi 20:00'de\"}}", null);
        assertEquals("Derbi 20:00'de", shadowOf(notification).getContentText().toString());
        ObsalioPushObject[] kept = new ObsalioPushObject[1];
        Obsalio.fetchInbox(AppUtils.createInboxFilter(), (inbox, error) -> kept[0] = inbox.pushObjects().get(inbox.pushObjects().size() - 1));
        // Idling once lets a callback posted to the main looper fill kept before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n1", kept[0].getPushId());
    }
}
