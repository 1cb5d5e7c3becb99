package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import static stub.backend.BackendRule.layOutOnPhone;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;

/** A channel row's guide button opens the channel's daily TV guide, today's programmes from the backend. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the guide of the channel list's first channel and waits for the selected day's programmes. */
    public static RecyclerView openGuide() throws InterruptedException {
        RecyclerView channels = LiveTvChannelsTest.openChannelList();
        View guideButton = channels.getChildAt(0).findViewById(R.id.iv_next_action);
        assertTrue(shownOnPhone(guideButton));
        guideButton.performClick();
        Intent intent = shadowOf((LiveTvChannelsActivity) channels.getContext()).getNextStartedActivity();
        assertEquals(LiveTvChannelsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TOD Haber", intent.getStringExtra("EXTRA_CHANNEL_NAME"));

        LiveTvChannelsActivity guide = Robolectric.buildActivity(LiveTvChannelsActivity.class, intent).setup().get();
        assertEquals(8, guide.tabLayout.getTabCount());
        TvGuideDailyProgramListFragment today = (TvGuideDailyProgramListFragment) ((FragmentStatePagerAdapter) guide.viewPagerList.getAdapter())
                .instantiateItem(guide.viewPagerList, guide.viewPagerList.getCurrentItem());
        RecyclerView list = today.getView().findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void guideButtonShowsTheChannelsProgrammesOfToday() throws Exception {
        logIn("demo@tod.example", "demo123");
        RecyclerView list = openGuide();
        List<String> names = new ArrayList<>();
        View onAir = null;
        for (int c = 0; c < list.getChildCount(); c++) {
            // The programme on air shows its progress bar.
            onAir = list.getChildAt(c).findViewById(R.id.pb_duration).getVisibility() == View.VISIBLE ? list.getChildAt(c) : onAir;
            // Each row shows its start time (in the device's zone) and the programme's name.
            String time = ((TextView) list.getChildAt(c).findViewById(R.id.tv_time)).getText().toString();
            assertTrue(time, time.matches("\\d\\d:\\d\\d"));
            names.add(((TextView) list.getChildAt(c).findViewById(R.id.tv_program_name)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("Sabah Haberleri"));
        assertTrue(names.toString(), names.contains("Ana Haber"));
        // The eight days keep their words whole: their tab strip scrolls, wider than the phone.
        TabLayout days = ((LiveTvChannelsActivity) list.getContext()).tabLayout;
        layOutOnPhone(days);
        assertTrue(days.getChildAt(0).getWidth() > 1080);
        // A tap on the programme on air plays the channel.
        onAir.performClick();
        assertEquals(BasePlayerActivity.class.getName(), nextScreen((LiveTvChannelsActivity) list.getContext()).getComponent().getClassName());
    }
}
