package unnamed;

import android.content.Context;

import com.cyneria.iq.models.TvGuideModel;

/**
 * Puts a loaded daily guide into its view model; a failed request goes to the default error
 * handling.
 */
public final class TvGuideObserver extends ApiResponseObserver<TvGuideModel> {
    public final TvGuideViewModel viewModel;

    public TvGuideObserver(TvGuideViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(TvGuideModel resultObj, ErrorModel apiError) {
        if (apiError != null) {
            super.onResult(resultObj, apiError);
        } else {
            viewModel.data.setValue(resultObj);
        }
    }
}
