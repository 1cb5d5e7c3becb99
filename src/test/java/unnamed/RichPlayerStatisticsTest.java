package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;

/** Job 45: the rich player's team statistics tab, hosted without the player, for the match the player hands it. */
@RunWith(RobolectricTestRunner.class)
public class RichPlayerStatisticsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Shows the team statistics tab and hands it the match id and time, as RichPlayerView2.pushMatchInfo does. */
    private static StatisticsFragment showTeamStatistics(String matchId) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatisticsFragment tab = new StatisticsFragment(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.listener.onMatchIdChanged(matchId);
        tab.listener.onSecondaryTextChanged("2026-12-15T10:00:59");
        View list = tab.requireView().findViewById(R.id.statistics_rv);
        TextView home = tab.requireView().findViewById(R.id.home_team_name);
        for (int i = 0; i < 200 && list.getVisibility() == View.VISIBLE && home.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return tab;
    }

    @Test
    public void teamStatisticsOfTheMatchShow() throws Exception {
        View tab = showTeamStatistics("9001").requireView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.statistics_header).getVisibility());
        assertEquals("Liman Spor", ((TextView) tab.findViewById(R.id.home_team_name)).getText().toString());
        assertEquals("Dağ Gücü", ((TextView) tab.findViewById(R.id.away_team_name)).getText().toString());
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.statistics_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aMatchWithoutStatisticsShowsTheEmptyMessage() throws Exception {
        View tab = showTeamStatistics("9002").requireView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_data_message).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.statistics_rv).getVisibility());
    }
}
