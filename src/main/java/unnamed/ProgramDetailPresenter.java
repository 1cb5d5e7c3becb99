package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the programme detail dialog and the requests made for it.
 */
public final class ProgramDetailPresenter {
    public final ProgramDetailView fragment;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ProgramDetailPresenter(ProgramDetailView fragment) {
        this.fragment = fragment;
    }
}
