/*
 * Result callback bound to a LiveTvRecordDialog. Both outcomes first hide the dialog's progress
 * indicator if it is showing. On success the response message is shown in an error dialog only
 * when one is present; on failure the error text is ignored and a fixed localized error is shown.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

public final class ResponseListener implements AsyncLoader.ChannelResultCallback
{
    public final LiveTvRecordDialog recordDialog;
    
    @Override
    public final void onSuccess(final Object o) {
        // Throws ClassCastException if the result is not a BasicResponseModel.
        final BaseResponse response = (BasicResponseModel) o;
        if (this.recordDialog.progressDialog != null && this.recordDialog.progressDialog.isShowing()) {
            this.recordDialog.progressDialog.hide();
        }
        if (response.getMessage() != null) {
            AppUtils.buildErrorDialog(this.recordDialog.activity, response.getMessage()).show();
        }
    }
    
    @Override
    public final void onError(final String s) {
        if (this.recordDialog.progressDialog != null && this.recordDialog.progressDialog.isShowing()) {
            this.recordDialog.progressDialog.hide();
        }
        AppUtils.buildErrorDialog(this.recordDialog.activity, this.recordDialog.activity.getString(R.string.info_ErrorOnProcess)).show();
    }
    
    public ResponseListener(final LiveTvRecordDialog recordDialog) {
        this.recordDialog = recordDialog;
    }
}
