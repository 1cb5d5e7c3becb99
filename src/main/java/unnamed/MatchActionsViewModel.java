package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.richPlayer.MatchEvent;
import com.cyneria.iq.models.richPlayer.MatchInfo;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The match actions tab's view model: the match's events and its score at the match time, and
 * whether the tab shows all events or only those the player has reached. A failed load, and an
 * empty events list, leave the last data shown.
 */
public final class MatchActionsViewModel extends ImageListener {
    public final MutableLiveData<List<MatchEvent>> eventsLiveData = new LoadStatusLiveData<>();
    public final MutableLiveData<MatchInfo> matchInfoLiveData = new MutableLiveData<>();
    public boolean showAll;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void load(String matchId, String matchTime) {
        ApiService2 service = ApiClient.getService();
        disposables.add(service.getMatchEventStatistics(matchId, matchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RichDataCallback(this)));
        disposables.add(service.getMatchScore(matchId, matchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> matchInfoLiveData.setValue(response.getData()), error -> { }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
