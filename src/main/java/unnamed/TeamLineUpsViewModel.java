package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.cyneria.iq.models.richPlayer.TeamLineUps;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The line-ups tab's view model: the match's line-ups at the match time (the first entry the
 * server lists, or null when it lists none). A failed load leaves the last line-ups shown.
 */
public final class TeamLineUpsViewModel extends ImageListener {
    public final MutableLiveData<TeamLineUps> lineUps = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void load(String matchId, String matchTime) {
        disposables.add(ApiClient.getService().getMatchLineupsStatistics(matchId, matchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<TeamLineUps> list = response.getData();
                    lineUps.setValue(list != null && !list.isEmpty() ? list.get(0) : null);
                }, error -> { }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
