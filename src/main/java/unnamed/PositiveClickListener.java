/*
 * Handles the positive button of several dialogs. The kind given at construction picks the branch,
 * and the owner object must be of the type that branch expects. Kind 0 removes the adapter's
 * selected contents from a favourites or follow-me list with a POST request. Kind 1 removes the
 * fragment's current download, and kind 2 finishes an activity. Every other kind records an
 * analytics event for the blackout cancel confirmation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ExclusiveProductsFragment editor = (ExclusiveProductsFragment) this.owner;
                Objects.requireNonNull(editor);
                dialog.dismiss();
                BasicResponseCallback2 callback = new BasicResponseCallback2(editor);
                Context context = editor.context;
                ArrayList<String> arrayList = editor.adapter.selectedIds;
                // The list type code is FAVORITES when the screen type equals the
                // FAVOURITE_PRODUCTS intent name, and FOLLOWME for any other screen type.
                Integer code = (editor.screenType.equals(IntentType.FAVOURITE_PRODUCTS.toString()) ? ChannelListType.FAVORITES : ChannelListType.FOLLOWME).getCode();
                JSONObject body = new JSONObject();
                JSONArray contentIds = new JSONArray(arrayList);
                String url = new ApiEndpoints<>().removeContentsFromContentListPath;
                // If building the body throws JSONException, the stack trace is printed and no
                // request is sent; the dialog has already been dismissed by then.
                try {
                    body.put("ContentIds", contentIds);
                    body.put("Type", code);
                    // 1 is the POST request method
                    JsonRequest request = new JsonRequest<>(1, url, body.toString(), BasicResponseModel.class, new BasicResponseListener(callback), new CallbackDispatcher(callback, 16));
                    // The request goes onto the shared Volley queue, and both its success and
                    // error paths are built around the same callback, which wraps the fragment.
                    VolleyManager.getInstance(context).addToRequestQueue(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                ProductDetailFragment2 productDetailFragment = (ProductDetailFragment2) this.owner;
                int initialPage = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
                Objects.requireNonNull(productDetailFragment);
                dialog.dismiss();
                DownloadItem downloadItem = productDetailFragment.currentUserDownload;
                ContentDetails contentDetails = null;
                // A download item that is not ContentDetails makes the cast throw; the exception
                // is swallowed and removeDownload receives null. A null item also passes through
                // as null.
                try {
                    contentDetails = (ContentDetails) downloadItem;
                } catch (Exception unused) {
                }
                productDetailFragment.removeDownload(contentDetails, productDetailFragment.requireActivity());
                return;
            case 2:
                Activity activity = (Activity) this.owner;
                List<String> list = GooglePlayBillingManager.catalogSkuNames;
                dialog.dismiss();
                activity.finish();
                return;
            default:
                // Every kind other than 0 to 2 lands here.
                BlackOutSelectorView blackOutSelectorView = (BlackOutSelectorView) this.owner;
                int flags = BlackOutSelectorView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(blackOutSelectorView, "this$0");
                // Records the click with "Confirmation" and the localized blackout cancel info and
                // cancel button strings, all read through the view's context.
                AnalyticsTracker.trackDialogClick(blackOutSelectorView.getContext(), "Confirmation", blackOutSelectorView.getContext().getString(R.string.info_BlackOut_Cancel), blackOutSelectorView.getContext().getString(R.string.btn_cancel));
                return;
        }
    }

    /**
     * The kind must match the owner's type, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public PositiveClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
