/*
 * Drives the push inbox end to end under Robolectric: each push is handed to Obsalio as a
 * RemoteMessage whose "_nm" entry carries the push as JSON, then screens are built and the main
 * looper is drained so asynchronous inbox work lands before any assert. The tests open the inbox
 * from AccountFragment's notifications row, read the unread count that fragment shows a logged-in
 * user, delete a selected push and check the empty view. Pushes and login go through static calls,
 * so their order against screen creation matters.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.tod.mobil.R;
import com.huawei.hms.push.RemoteMessage;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioPushObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.InboxFragment;

/** The notification inbox lists the pushes the device received; a tap opens one and marks it read; a selected one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void receivedPushIsListedAndOpens() {
        // The data map has the single key "_nm"; the JSON gives the push id plus both a title and
        // a text, because the row shows the title and the dialog shows the text.
        Obsalio.onObsalioPushMessageReceived(new RemoteMessage(Collections.singletonMap("_nm",
                "{\"pushId\":\"p1\",\"pushStyle\":{\"contentTitle\":\"Yeni bölüm\",\"contentText\":\"Bu akşam yayında\"}}")));
        // The Account tab's notifications row opens the inbox.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment account = new AccountFragment();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view; a plain commit would leave it unbuilt.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        account.requireView().findViewById(R.id.rl_notification).performClick();
        // Robolectric records the started activity instead of launching it; the recorded intent is
        // then used to build InboxActivity with the same extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), intent.getComponent().getClassName());
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        // Draining the looper lets the fetched inbox reach the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        // A RecyclerView creates its rows only during layout, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The newest push comes first.
        View row = list.getChildAt(0);
        assertEquals("Yeni bölüm", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Bu akşam yayında", ((TextView) dialog.findViewById(R.id.tv_notification_desc)).getText().toString());
        // The fragment's inbox field holds the pushes the list shows; opening the first one sets
        // its status to read.
        InboxFragment fragment = (InboxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_inbox);
        assertEquals(ObsalioPushObject.STATUS_READ, fragment.inbox.pushObjects().get(0).getInboxStatus());
    }

    @Test
    public void theAccountTabOfALoggedInUserShowsTheUnreadCount() throws Exception {
        // Logging in comes before the push and the fragment, since the count is checked for a
        // logged-in user.
        BackendRule.logIn("demo@tod.example", "demo123");
        Obsalio.onObsalioPushMessageReceived(new RemoteMessage(Collections.singletonMap("_nm",
                "{\"pushId\":\"p3\",\"pushStyle\":{\"contentTitle\":\"Maç günü\"}}")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment account = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        // The tab asks for the inbox as it is made; the answer comes once its views are there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, account.textNotifyCount.getVisibility());
        // One unread push, p3, gives the text "1".
        assertEquals("1", account.textNotifyCount.getText().toString());
    }

    @Test
    public void aSelectedPushIsDeleted() {
        Obsalio.onObsalioPushMessageReceived(new RemoteMessage(Collections.singletonMap("_nm",
                "{\"pushId\":\"p2\",\"pushStyle\":{\"contentTitle\":\"Kampanya\"}}")));
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // performClick fires even on a hidden view, so visibility is asserted first.
        assertTrue(BackendRule.shownOnPhone(activity.findViewById(R.id.rl_notification)));
        activity.findViewById(R.id.rl_notification).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A finger on the row's remove icon: the row takes the tap and selects the push
        View row = list.getChildAt(0);
        View remove = row.findViewById(R.id.ib_remove);
        // The icon's centre, taken from its position within its parent, is where both touch events
        // land.
        float x = remove.getLeft() + remove.getWidth() / 2f;
        float y = remove.getTop() + remove.getHeight() / 2f;
        // DOWN at time 0 and UP at 10 ms form a short tap, not a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A click from a touch sequence is posted rather than run inline, so the looper is drained
        // before the remove button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_remove).performClick();

        List<String> left = new ArrayList<>();
        // Refetching with the app's own filter checks the stored inbox, apart from the fragment's
        // list checked below; the callback fills left once the looper is drained.
        Obsalio.fetchInbox(AppUtils.createInboxFilter(), (inbox, error) -> {
            for (ObsalioPushObject push : inbox.pushObjects()) {
                left.add(push.getPushId());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(left.contains("p2"));
        InboxFragment fragment = (InboxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_inbox);
        assertFalse(fragment.inbox.pushObjects().stream().anyMatch(push -> "p2".equals(push.getPushId())));
    }

    /** With no push received, the inbox shows its empty view instead of the list. */
    @Test
    public void anEmptyInboxShowsItsEmptyView() {
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no push, the empty view shows and the list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_notification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_notification).getVisibility());
    }
}
