/*
 * Tests a live-TV programme's detail dialog under Robolectric against BackendRule. openDetail
 * reuses TvGuideTest.openGuide, taps the named programme's detail button, waits for the dialog to
 * load and lays out its list of other airings. Most tests then pick the first airing before
 * pressing remember or record. The remember test follows the reminder from the calendar intent
 * through the exact alarm, a reboot replayed through BootReceiver and the posted notification. The
 * record tests log in as accounts that differ in their smart cards, and two tests check the
 * message shown when no airing is picked.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.activity.livetv.TvGuideTest;
import com.cyneria.iq.receiver.BootReceiver;
import com.cyneria.iq.receiver.NotificationPublishReceiver;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendRule;
import unnamed.LiveTvRecordDialog;

/** A guide row's detail button opens the programme's detail; "remember" sets a reminder for a later airing. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the detail of the guide's programme of the given name and waits for its other airings. */
    static ProgramDetailFragment openDetail(String programme) throws InterruptedException {
        // openGuide lays the guide out at 1080×5000, so its children are only the rows that fit
        // there; a programme outside them is never clicked, and the assertNotNull below then
        // fails.
        RecyclerView guide = TvGuideTest.openGuide();
        // Every row whose name matches is clicked, not only the first; two rows with the same name
        // both get a click before the looper is idled.
        for (int c = 0; c < guide.getChildCount(); c++) {
            if (programme.equals(((TextView) guide.getChildAt(c).findViewById(R.id.tv_program_name)).getText().toString())) {
                View button = guide.getChildAt(c).findViewById(R.id.iv_detail);
                assertTrue(shownOnPhone(button));
                button.performClick();
            }
        }
        // The dialog is added through a fragment transaction that runs only when the main looper
        // is idled; before this, findFragmentByTag would not see it.
        shadowOf(Looper.getMainLooper()).idle();
        // findFragment(guide) returns the daily-list fragment that holds the RecyclerView, and the
        // dialog is looked up among that fragment's children under the tag "ProgramDetailDialog".
        ProgramDetailFragment detail = (ProgramDetailFragment) FragmentManager.findFragment(guide)
                .getChildFragmentManager().findFragmentByTag("ProgramDetailDialog");
        assertNotNull(detail);
        // Polls at most 200 times, 50 ms apart, so about ten seconds, until isCalled turns true.
        // Nothing asserts isCalled itself; the title check below is the next assertion whichever
        // way the loop ends.
        for (int i = 0; i < 200 && !detail.isCalled; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The title must equal the name that was searched for, which shows that the detail is the
        // tapped row's.
        assertEquals(programme, detail.textViewProgramTitle.getText().toString());
        // Below the programme's poster, its remember button shows on the phone.
        assertTrue(shownOnPhone(detail.getView().findViewById(R.id.tv_remember)));
        // The other-airings list is measured and laid out by hand at 1080×2000 so that
        // getChildAt(0) in the tests returns a row; without a layout the list has no children.
        detail.recyclerViewOthers.measure(1080, 2000);
        detail.recyclerViewOthers.layout(0, 0, 1080, 2000);
        return detail;
    }

    @Test
    public void rememberingALaterAiringSetsAReminderThatOutlivesARestart() throws Exception {
        ProgramDetailFragment detail = openDetail("Ana Haber");
        // Picks the first other airing. Remember or record without a picked airing only shows a
        // message, as the last two tests check.
        detail.recyclerViewOthers.getChildAt(0).performClick();
        detail.getView().findViewById(R.id.tv_remember).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The calendar's event editor opens with the programme, an exact alarm is set and the boot receiver enabled.
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next intent the application started, so the calendar editor has to be the
        // first activity started from the application context in this test.
        Intent calendar = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        // The calendar title joins channel and programme with a bare hyphen, while the
        // notification checked at the end uses " - " with spaces.
        assertEquals("TOD Haber-Ana Haber", calendar.getStringExtra("title"));
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm's PendingIntent must target NotificationPublishReceiver; the next lines check
        // that BootReceiver is enabled in the package manager.
        assertEquals(NotificationPublishReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        ComponentName boot = new ComponentName(app, BootReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));

        // A restart drops the alarms; the boot receiver sets the stored reminder again.
        alarmManager.cancel(alarm.operation);
        // Cancelling the operation plays the part of the reboot that clears AlarmManager;
        // assertNull proves nothing else was scheduled, so an alarm found after onReceive is a new
        // one.
        assertNull(alarms.getNextScheduledAlarm());
        // onReceive is called directly with ACTION_BOOT_COMPLETED, as after a boot; a new alarm
        // appearing shows the reminder was kept outside AlarmManager.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        // When the alarm goes off, the receiver posts the reminder.
        alarm.operation.send();
        // send() fires the broadcast, and idling the main looper lets NotificationPublishReceiver
        // run and post before the notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so a reminder posted twice fails here.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("TOD Haber - Ana Haber",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void recordingAPickedAiringOrdersItFromTheSetTopBox() throws Exception {
        // dish is the account that sees the record button and has smart card "SC-9001"; sat in the
        // next test has an empty card list.
        logIn("dish@tod.example", "dish123");
        ProgramDetailFragment detail = openDetail("Ana Haber");
        detail.recyclerViewOthers.getChildAt(0).performClick();
        // Recording is offered to satellite (st) users.
        assertEquals(View.VISIBLE, detail.buttonRecord.getVisibility());
        detail.buttonRecord.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The record dialog loads the user's smart cards and preselects the first one.
        LiveTvRecordDialog record = (LiveTvRecordDialog) detail.getChildFragmentManager().findFragmentByTag("ProgrammeRecordFragment");
        // The record dialog is a child of the detail dialog, tagged "ProgrammeRecordFragment".
        assertNotNull(record);
        // smartCardId stays null until the card list has loaded; the loop waits up to about ten
        // seconds for it.
        for (int i = 0; i < 200 && record.smartCardId == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("SC-9001", record.smartCardId);
        ((android.app.AlertDialog) record.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress dialog stays up until the answer comes.
        for (int i = 0; i < 200 && (record.progressDialog == null || record.progressDialog.isShowing()); i++) {
            // The loop runs while progressDialog is not yet made or still showing, so the answer's
            // alert dialog read below is the one shown after the progress closes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Kayıt talebiniz alındı.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void recordingWithoutASmartCardSaysThereIsNone() throws Exception {
        logIn("sat@tod.example", "sat123");
        ProgramDetailFragment detail = openDetail("Ana Haber");
        detail.recyclerViewOthers.getChildAt(0).performClick();
        detail.buttonRecord.performClick();
        // The user's smart card list is empty: the record dialog closes and says so.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && detail.getString(R.string.info_no_smart_card)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        // The record dialog must be gone from the child fragment manager, not just hidden.
        assertNull(detail.getChildFragmentManager().findFragmentByTag("ProgrammeRecordFragment"));
    }

    @Test
    public void recordWithoutAPickedAiringAsksForOne() throws Exception {
        logIn("dish@tod.example", "dish123");
        ProgramDetailFragment detail = openDetail("Ana Haber");
        // Record is pressed without first clicking an airing, so it shows the choose-an-item
        // message and never adds the record dialog.
        detail.buttonRecord.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.info_choose_item_from_otherlist),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(detail.getChildFragmentManager().findFragmentByTag("ProgrammeRecordFragment"));
    }

    @Test
    public void rememberWithoutAPickedAiringAsksForOne() throws Exception {
        ProgramDetailFragment detail = openDetail("Ana Haber");
        detail.getView().findViewById(R.id.tv_remember).performClick();
        // ButterKnife's click debounce clears on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Remember without a picked airing shows the same resource string as record does.
        assertEquals(detail.getString(R.string.info_choose_item_from_otherlist),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
