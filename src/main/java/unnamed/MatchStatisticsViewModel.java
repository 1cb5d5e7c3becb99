/*
 * Starts two independent requests per load, each run on the io scheduler and observed on the main
 * thread. Both go into one CompositeDisposable, so onCleared can cancel whichever is still
 * pending.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.richPlayer.PlayerStatistics;
import com.cyneria.iq.models.richPlayer.TeamStatistics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The statistics tabs' view model: the match's team statistics and its players' statistics at
 * the match time. A failed load leaves the last statistics shown.
 */
public final class MatchStatisticsViewModel extends ImageListener {
    /**
     * Unlike playerStats, this holder posts its value when it is set from a background thread.
     */
    public final MutableLiveData<TeamStatistics> teamStats = new LoadStatusLiveData<>();
    public final MutableLiveData<PlayerStatistics> playerStats = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void load(String matchId, String matchTime) {
        ApiService2 service = ApiClient.getService();
        disposables.add(service.getMatchTeamStatistics(matchId, matchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new TeamStatsObserver(this)));
        // setValue on a plain MutableLiveData must run on the main thread, which observeOn
        // guarantees here.
        disposables.add(service.getMatchPlayersStatistics(matchId, matchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> playerStats.setValue(response.getData()), error -> { }));
    }

    @Override
    protected void onCleared() {
        // clear disposes both subscriptions but leaves the container usable, so a later load can
        // still add new ones.
        disposables.clear();
    }
}
