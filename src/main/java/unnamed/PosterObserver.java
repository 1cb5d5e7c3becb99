package unnamed;

import android.content.Context;

import com.cyneria.iq.models.ShowCaseModel;

/**
 * Hands the package's show case posters to the presenter's view once they arrive.
 */
public final class PosterObserver extends ApiResponseObserver<ShowCaseModel> {
    public final PackageDetailPresenter presenter;

    public PosterObserver(PackageDetailPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * The base observer handles the result and error first; posters are shown only for a
     * non-null response.
     */
    @Override
    public final void onResult(ShowCaseModel model, ErrorModel error) {
        super.onResult(model, error);
        if (model != null) {
            presenter.view.showPosters(model.getShowCaseData());
        }
    }
}
