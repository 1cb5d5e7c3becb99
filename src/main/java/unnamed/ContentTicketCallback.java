/*
 * Relays the outcome of a content ticket request to a ResponseCallback2. An "OK" error code passes
 * the model to onSuccess, and any other code passes the server message to onError.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.models.ContentTicketModel;

public final class ContentTicketCallback extends ApiResponseObserver<ContentTicketModel> {
   public final ResponseCallback2 callback;
   public final Context context;

   public ContentTicketCallback(Context baseContext, ResponseCallback2 callback, Context context) {
      super(baseContext);
      this.callback = callback;
      this.context = context;
   }

   @Override
   public final void onError(Throwable throwable) {
      super.onError(throwable);
      // After the base handling, a failure shows the general error string formatted with code 201.
      this.callback.onError(this.context.getResources().getString(com.cyneria.tod.mobil.R.string.msg_general_error, new Object[]{201}));
   }

   @Override
   public final void onResult(ContentTicketModel model, ErrorModel error) {
      // A null model is ignored, and the error argument is never read.
      if (model != null) {
         if (model.getErrCode().equals("OK")) {
            this.callback.onSuccess(model);
         } else {
            this.callback.onError(model.getMessage());
         }
      }

   }
}
