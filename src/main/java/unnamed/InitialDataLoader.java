/*
 * Receives the initial-data response and reports it to the view model: an error goes to its error
 * LiveData, and otherwise the loading state is posted as true.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.models.InitialDataModel;

public final class InitialDataLoader extends ApiResponseObserver<InitialDataModel> {
    public final DailySportsDataSource viewModel;

    @Override
    public final void onResult(InitialDataModel model, ErrorModel vb) {
        super.onResult(model, vb);
        // The model itself is not stored here; only the error or the flag is posted.
        if (vb != null) {
            viewModel.errorLiveData.postValue(vb);
            return;
        }
        viewModel.loadingState.postValue(Boolean.TRUE);
    }

    public InitialDataLoader(DailySportsDataSource viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }
}
