package com.cyneria.iq.mobil.provider.view.sport.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.playUntil;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerTest;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendRule;

/** The match-start screen (start mode 1) lists the day's matches; a tap asks for the login, or after it plays. */
@RunWith(RobolectricTestRunner.class)
public class StartingMatchTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void dailyMatchesAreListedAndATapAsksForTheLogin() throws Exception {
        StartingMatchActivity start = Robolectric.buildActivity(StartingMatchActivity.class).setup().get();
        StartingMatchFragment page = (StartingMatchFragment) start.getSupportFragmentManager().getFragments().get(0);
        // The button that leaves for Home says so.
        assertEquals(start.getString(R.string.text_home), page.buttonContinueBeinConnect.getText().toString());

        // The rows come from POST /api/matchbegins/livesports/getdaily: the matches not yet over.
        RecyclerView list = page.recyclerViewCategoryList;
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Liman Spor", ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_team_name)).getText().toString());
        // It kicked off half an hour to two hours ago: the row shows that hour in the phone's (Turkey's) time
        long ago = ChronoUnit.MINUTES.between(LocalTime.parse(((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText()), LocalTime.now());
        assertTrue(String.valueOf(ago), Math.floorMod(ago, 1440) >= 30 && Math.floorMod(ago, 1440) < 180);
        // The live match's row shows its play sign on the phone.
        assertTrue(shownOnPhone(list.getChildAt(0).findViewById(R.id.iv_play)));

        // Without a match-start login the tap opens the login, marked as coming from the match start.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_MATCH_BEGINS", false));
    }

    @Test
    public void afterTheLoginTheLiveMatchPlays() throws Exception {
        logIn("demo@tod.example", "demo123");
        StartingMatchActivity start = Robolectric.buildActivity(StartingMatchActivity.class).setup().get();
        RecyclerView list = ((StartingMatchFragment) start.getSupportFragmentManager().getFragments().get(0)).recyclerViewCategoryList;
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(0).performClick();

        // POST /api/matchbegins/livesports/cdn answers "play": the player starts with the match and plays it on its ticket.
        Intent player = nextScreen(start);
        assertEquals(BasePlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayerView view = Robolectric.buildActivity(BasePlayerActivity.class, player).setup().get().getPlayerView();
        playUntil(() -> PlayerTest.ready(view.getExoPlayer()));
        assertTrue(PlayerTest.ready(view.getExoPlayer()));
    }

    /** The backend can't be reached: the day's matches fail to load and the screen says so, not staying blank. */
    @Test
    public void dailyMatchesThatFailToLoadShowAnError() throws Exception {
        backend.stop();
        StartingMatchActivity start = Robolectric.buildActivity(StartingMatchActivity.class).setup().get();
        String message = start.getString(R.string.server_error_invalid_response);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && message.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
    }

    /** The day's matches answered with an error (site.json "sportsDown"): the list stays empty and the screen stays up. */
    @Test
    public void dailyMatchesAnsweredWithAnErrorLeaveTheListEmpty() throws Exception {
        backend.site("{\"sportsDown\": true}");
        StartingMatchActivity start = Robolectric.buildActivity(StartingMatchActivity.class).setup().get();
        StartingMatchFragment page = (StartingMatchFragment) start.getSupportFragmentManager().getFragments().get(0);
        // The answer comes within these two seconds; the list gets it on the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, page.recyclerViewCategoryList.getAdapter().getItemCount());
    }
}
