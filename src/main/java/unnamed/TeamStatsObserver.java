/*
 * Single-result observer that publishes a team-statistics response into the view model's teamStats
 * LiveData. When data is present it replaces the value directly; without data, the current
 * statistics are cleared and rebuilt into a new object, so observers see a fresh value.
 */
package unnamed;

import com.cyneria.iq.models.richPlayer.RichResponse;
import com.cyneria.iq.models.richPlayer.TeamStatistics;
import io.reactivex.observers.DisposableSingleObserver;
import kotlin.jvm.internal.Intrinsics;

public final class TeamStatsObserver extends DisposableSingleObserver {
    public final MatchStatisticsViewModel presenter;

    @Override
    public final void onSuccess(Object result) {
        RichResponse response = (RichResponse) result;
        Intrinsics.checkNotNullParameter(response, "data");
        if (response.getData() != null) {
            ((LoadStatusLiveData) presenter.teamStats).setValue(response.getData());
        } else {
            // no data: publish a cleared copy of the current statistics
            TeamStatistics statistics = presenter.teamStats.getValue();
            if (statistics != null) {
                statistics.clearValues();
            }
            // With no current statistics, both constructor arguments are null, so an empty
            // TeamStatistics is still published.
            presenter.teamStats.setValue(new TeamStatistics(statistics != null ? statistics.getTeamStat() : null,
                    statistics != null ? statistics.getTeams() : null));
        }
    }

    public TeamStatsObserver(MatchStatisticsViewModel presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable e) {
        // Errors leave teamStats untouched.
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
