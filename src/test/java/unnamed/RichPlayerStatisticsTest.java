package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.playUntil;
import static stub.backend.BackendRule.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerTest;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsTest;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;
import com.cyneria.iq.models.richPlayer.PlayerStatistics;
import com.cyneria.iq.models.richPlayer.TeamLineUps;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stub.backend.BackendRule;

/** The match player's statistics option and its events, line-ups, team and player statistics tabs, for the match that plays. */
@RunWith(RobolectricTestRunner.class)
public class RichPlayerStatisticsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Plays the live match tapped on the sports page, until its stream is ready. */
    private static PlayerView playMatch(String homeTeam) throws InterruptedException {
        logIn("demo@tod.example", "demo123");
        LiveSportsDetailActivity detail = LiveSportsTest.openWeeklyMatches();
        LiveSportsTest.matchTile(LiveSportsTest.matchGroups(detail), homeTeam).performClick();
        PlayerView player = Robolectric.buildActivity(BasePlayerActivity.class, BackendRule.nextScreen(detail)).setup().get().getPlayerView();
        playUntil(() -> PlayerTest.ready(player.getExoPlayer()));
        return player;
    }

    /** Opens the player's statistics option: the rich player, shown. */
    private static RichPlayerView2 openStatistics(PlayerView player) {
        PlayerControlsView controls = player.getPlayerControlsView();
        int option = -1;
        for (int i = 0; i < controls.options.size(); i++) {
            option = ((ControlItem) controls.options.get(i)).id == 4 ? i : option;
        }
        controls.binding.optionsRecycler.findViewHolderForAdapterPosition(option).itemView.performClick();
        RichPlayerView2 rich = (RichPlayerView2) controls.binding.richPlayerFrame.getChildAt(0);
        // Robolectric's windows report no visibility: the system tells a shown window's views that they are visible
        rich.dispatchWindowVisibilityChanged(View.VISIBLE);
        return rich;
    }

    /** Runs the main looper, and with it the player's clock, until done (20 s at most). */
    @Test
    public void statisticsOptionShowsTheTeamAndPlayerStatisticsOfThePlayingMatch() throws Exception {
        PlayerView player = playMatch("Liman Spor");
        // The match's stream plays, on the event's ticket
        assertTrue(PlayerTest.ready(player.getExoPlayer()));
        RichPlayerView2 rich = openStatistics(player);
        // The panel slides up into place as it fades in
        View panel = player.getPlayerControlsView().binding.richPlayerContainer;
        playUntil(() -> panel.getTranslationY() == 0);
        assertEquals(0f, panel.getTranslationY(), 0f);
        rich.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = ((ImageFragment) RichPlayerView2.RichPlayerSection.pendingItems.get(2)).requireView();
        TextView home = tab.findViewById(R.id.home_team_name);
        // Handed the match id and the player's time, the tab loads the match's team statistics
        playUntil(() -> home.getText().length() > 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.statistics_header).getVisibility());
        assertEquals("Liman Spor", home.getText().toString());
        assertEquals("Dağ Gücü", ((TextView) tab.findViewById(R.id.away_team_name)).getText().toString());
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.statistics_rv)).getAdapter().getItemCount());

        // The players' tab, once shown: the teams' row, then one a player, each bound with its value and its percent
        // (the number the bars compare)
        rich.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        ImageFragment players = (ImageFragment) RichPlayerView2.RichPlayerSection.pendingItems.get(3);
        RecyclerView rows = players.requireView().findViewById(R.id.statistics_rv);
        playUntil(() -> players.isResumed() && rows.getAdapter().getItemCount() == 3);
        BackendRule.endSlide(rich.viewPager);
        assertTrue(BackendRule.shownOnPhone(rows));
        rows.measure(1080, 2000);
        rows.layout(0, 0, 1080, 2000);
        assertEquals(3, rows.getChildCount());
        assertEquals("Şut", ((TextView) rows.getChildAt(0).findViewById(R.id.home_statistic_name)).getText().toString());
        assertEquals("3", ((TextView) rows.getChildAt(0).findViewById(R.id.home_statistic_value)).getText().toString());
        assertEquals("O. Er", ((TextView) rows.getChildAt(1).findViewById(R.id.home_statistic_name)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(1).findViewById(R.id.away_statistic_value)).getText().toString());

        // The events ("Olaylar") and line-ups ("Kadrolar") tabs show the same match
        for (int section = 0; section < 2; section++) {
            rich.tabLayout.getTabAt(section).select();
            shadowOf(Looper.getMainLooper()).idle();
            TextView team = ((ImageFragment) RichPlayerView2.RichPlayerSection.pendingItems.get(section)).requireView().findViewById(R.id.home_team_name);
            playUntil(() -> team.getText().length() > 0);
            assertEquals("Liman Spor", team.getText().toString());
        }
        // The line-ups tab: eleven starters a team, the substitutes' heading and five substitutes, the coaches' heading and row
        RecyclerView lineUps = ((ImageFragment) RichPlayerView2.RichPlayerSection.pendingItems.get(1)).requireView().findViewById(R.id.teams_rv);
        assertEquals(11 + 1 + 5 + 2, lineUps.getAdapter().getItemCount());
    }

    /** The live stream carries its wall-clock time, at which the events tab shows the match's events, score and minute. */
    @Test
    public void eventsTabShowsTheEventsScoreAndMinuteAtTheStreamsTime() throws Exception {
        openStatistics(playMatch("Liman Spor"));
        shadowOf(Looper.getMainLooper()).idle();
        MatchActionsFragment tab = (MatchActionsFragment) RichPlayerView2.RichPlayerSection.pendingItems.get(0);
        playUntil(() -> tab.getViewModel().matchInfoLiveData.getValue() != null && tab.adapter.events != null && !tab.adapter.events.isEmpty());
        // Liman Spor kicked off over half an hour before the stream's time: its goal of the 23rd minute is listed
        // (the card of the 31st once reached) and scored, and the clock is past its 30th minute or at half-time (İY)
        assertEquals(23, (int) tab.adapter.events.get(0).getMinute());
        assertEquals("1", tab.binding.homeScore.getText().toString());
        String minute = tab.binding.matchTime.getText().toString();
        assertTrue(minute, minute.equals("İY") || Integer.parseInt(minute.replace("'", "")) >= 30);
    }

    @Test
    public void aMatchWithoutStatisticsShowsTheEmptyMessage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatisticsFragment tab = new StatisticsFragment(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // As RichPlayerView2.pushMatchInfo hands a tab the match id and time
        tab.listener.onMatchIdChanged("9002");
        tab.listener.onSecondaryTextChanged("2026-12-15T10:00:59");
        View list = tab.requireView().findViewById(R.id.statistics_rv);
        waitFor(() -> list.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.empty_data_message).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void playerStatisticsOfTheAwaySideOnlyLeaveTheHomeTeamBlank() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatisticsFragment tab = new StatisticsFragment(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        PlayerStatistics.TeamItem away = new PlayerStatistics.TeamItem("DAĞ", null, null, 2, "", "Dağ Gücü", "dag-gucu", 1);
        ((MatchStatisticsViewModel) tab.listener).playerStats.setValue(new PlayerStatistics(
                new PlayerStatistics.TeamTopStat(null, new PlayerStatistics.TopTeams(null, away)), null, 30));
        assertEquals("Dağ Gücü", ((TextView) tab.requireView().findViewById(R.id.away_team_name)).getText().toString());
        assertEquals("", ((TextView) tab.requireView().findViewById(R.id.home_team_name)).getText().toString());
    }

    /** A substitution whose incoming player the line-up lacks: the outgoing player's icon shows no tooltip, not "Giren: null". */
    @Test
    public void aSubstitutionWithoutItsIncomingPlayerShowsNoTooltip() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TeamLineUpsFragment tab = new TeamLineUpsFragment(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.adapter.lineUps = new Gson().fromJson("{'homeTeamLineUp': [{'player': {'name': 'O. Er', 'rewriteId': 'p1'}, 'events': "
                + "[{'type': 'substitution', 'playerOff': {'rewriteId': 'p1'}, 'playerOn': {'rewriteId': 'p2'}}]}]}", TeamLineUps.class);
        FlexboxLayout icons = new FlexboxLayout(host);
        TeamLineUpsFragment.addEventIcons(tab, icons, tab.adapter.lineUps.getHomeTeamLineUp().get(0), TeamLineUps.LineUp.TeamType.HOME);
        assertNull(icons.getChildAt(0).getTooltipText());
    }
}
