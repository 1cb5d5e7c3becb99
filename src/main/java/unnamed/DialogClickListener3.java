/*
 * Dialog button listener whose action depends on the integer type. Type 0 logs the click and
 * finishes an activity with a result. Any other type logs the click and passes it on to a wrapped
 * listener. The meaning of data and extra changes with type, so callers must pass objects that
 * match it, or the casts fail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final Object data;
    public final Object extra;
    public final Context  context;
    public final int type;

    public DialogClickListener3(Context ctx, Object data, Object extra, int type) {
        this.type = type;
        this.context = ctx;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // Logs the close button, then finishes the activity with Activity.RESULT_OK.
                SmsVerificationModel response = (SmsVerificationModel) data;
                AnalyticsTracker.trackDialogClick(context, "Info", response.getMessage(), context.getString(R.string.btn_close));
                // The result intent targets the finishing activity's own class and sets the
                // request type extra to 2.
                Intent resultIntent = new Intent(context, ((Activity)extra).getClass());
                resultIntent.putExtra("com.cyneria.iq.request_type_intent", 2);
                ((Activity) extra).setResult(Activity.RESULT_OK, resultIntent);
                ((Activity) extra).finish();
                break;
            }

            // Here data is the dialog message and extra is the listener to call next; the dialog
            // and button index are passed to it unchanged.
            default: {
                String message = (String) data;
                DialogInterface.OnClickListener callback = (DialogInterface.OnClickListener) extra;
                Gson gson = AppUtils.gson;
                AnalyticsTracker.trackDialogClick(context,
                        "Info", message,
                        context.getString(R.string.btn_ok));
                callback.onClick(dialog, which);
            }
        }
    }
}
