/*
 * Prepares and starts an offline download of one product through a chain of asynchronous checks
 * that all share the ContentDetails in state. create checks login, the user's download count and
 * entitlement. After that, each step calls the next one from its success path: loadParentDetail
 * fills in the parent product and expiry date, checkFollowMe sets the resume position,
 * checkPlayAction fetches CDN data if it is missing, chooseQualityAndDownload picks a quality, and
 * requestDownloadTicket hands the state and the quality to the success callback. Failures are
 * reported to the error callback as a PlaybackErrorDialog.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.cyneria.iq.fragments.dialog.SelectDownloadQualityDialog;
import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.DownloadTicketModel;
import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.KeyTimeModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.iq.models.product.ProductDetailRequest;
import com.cyneria.tod.mobil.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;

public final class DownloadFlow {
    public final Context context;
    /**
     * Every step reads this object and writes to it, including the asynchronous callbacks that run
     * later.
     */
    public final ContentDetails state;
    public final FragmentManager fragmentManager;
    /**
     * Receives this flow and a dialog that describes why the download stopped; a user cancel also
     * arrives here, with the code CANCEL.
     */
    public final Function2<DownloadFlow, PlaybackErrorDialog, Unit> errorCallback;
    /**
     * create sets this to a DownloadStartCallback; it is invoked only after a ticket response
     * whose code is OK.
     */
    public final Function2<ContentDetails, OfflineDownloadManager.DownloadQuality, Unit> successCallback;
    /**
     * Null until chooseQualityAndDownload sets it; requestDownloadTicket passes it on.
     */
    public OfflineDownloadManager.DownloadQuality selectedQuality;
    /**
     * Holds the subscriptions of the CDN fetch and the parent-detail request.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public DownloadFlow(final Context context, final ContentDetails state,
                         FragmentManager fragmentManager,
                         Function2<? super DownloadFlow, ? super PlaybackErrorDialog, Unit> error,
                         Function2<? super ContentDetails, ? super OfflineDownloadManager.DownloadQuality, Unit> success) {
        this.context = context;
        this.state = state;
        this.fragmentManager = fragmentManager;
        // The unchecked casts drop the wildcards; the callbacks are only ever invoked with a
        // DownloadFlow or ContentDetails and a quality, which the wildcards accept.
        this.errorCallback = (Function2<DownloadFlow, PlaybackErrorDialog, Unit>) error;
        this.successCallback = (Function2<ContentDetails, OfflineDownloadManager.DownloadQuality, Unit>) success;
    }

    /**
     * Builds the state from the product and starts the chain at once, so the error callback may
     * already have fired by the time the flow is returned.
     */
    public static final DownloadFlow create(final Context starterContext, final FragmentManager fm,
                                        final Products parentProduct, final Products product,
                                        Function2<? super DownloadFlow, ? super PlaybackErrorDialog, Unit> error,
                                        final Function1<? super DownloadItem2, Unit> success) {
        final ContentDetails state = new ContentDetails();
        product.getTitleRegional();
        state.productId = product.getProductId();
        // Downloads are keyed by the product id.
        state.downloadId = state.contentId = state.productId;
        state.title = product.getTitleRegional();
        state.setParentProduct(parentProduct);
        state.setProduct(product);
        state.sessionKey = AppUtils.getLoginSessionKey(starterContext);
        // For product type "3" the season and episode numbers are appended: title "X" with season
        // 2 and episode 5 gives "X - 2. Sezon 5. Bölüm". Other types keep the plain title.
        state.displayTitle = state.title + (Intrinsics.areEqual(product.getProductType(), "3") ? (" - "
        + (state.product != null ? Integer.valueOf(state.product.getSeasonNo()) : null) + ". Sezon "
        + (state.product != null ? Integer.valueOf(state.product.getEpisodeNo()) : null) + ". Bölüm") : "");
        // The caller's error and success handlers are wrapped in a DownloadStartCallback, which
        // becomes successCallback.
        final DownloadFlow flow = new DownloadFlow(starterContext, state, fm, error, new DownloadStartCallback(state, starterContext, error, success));
        // Login is checked first, then a cap on stored downloads: with 25 downloads already stored
        // for the current user, a new one is refused.
        if (!AppUtils.isLoggedIn(flow.context)) {
            // A null message makes showError fall back to the default error text.
            flow.showError("LOGIN", null);
        } else if (OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().size() >= 25) {
            flow.showError("DOWNLOAD_LIMIT", flow.context.getResources().getString(R.string.luigi_error_download_limit));
        } else {
            ContentDetails flowState = flow.state;
            Products stateProduct = flowState.product;
            if (stateProduct == null) {
                flow.dispatchError(PlaybackErrorDialog.unknownError());
            } else if (flowState.entitlement != null) {
                flow.loadParentDetail();
            } else {
                final EntitlementCallback callback = new EntitlementCallback(flow, stateProduct);
                final Context context = flow.context;
                String contentId = stateProduct.getProductId();
                JSONObject requestPayload = new JSONObject();
                // If put fails, the payload is sent without the content id.
                try {
                    requestPayload.put("CmsContentId", contentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String payload = requestPayload.toString();
                // Method 1 is a Volley POST to the entitlement path; both the response listener
                // and the error listener wrap the same EntitlementCallback.
                VolleyManager.getInstance(context).addToRequestQueue(new JsonRequest<>(1, new ApiEndpoints().checkEntitlementPath, payload, EntitlementDataModel.class,
                new EntitlementListener(context, callback, contentId), new ErrorResponseListener(context, new ResponseCallback5(callback, 0))));
            }
        }

        // Returned right away; any request started above finishes asynchronously.
        return flow;
    }

    /**
     * Each of the asset id, the usage spec and the stream format is null when the state lacks the
     * version asset or the CDN data it comes from.
     */
    public final void requestDownloadTicket() {
        VersionAsset asset = this.state.getVersionAsset();
        String assetId = asset != null ? asset.getAssetId() : null;
        VersionAsset usageAsset = this.state.getVersionAsset();
        String usageSpecId = usageAsset != null ? usageAsset.getUsageSpecId() : null;
        CdnData cdnData = this.state.getCdnData();
        ContentRequests.requestDownloadTicket(this.context, this.state.productId, assetId, usageSpecId, cdnData != null ? cdnData.getStreamFormat() : null, new ResponseCallback2() {
            @Override
            public void onSuccess(Object response) {
                DownloadTicketModel it = response instanceof DownloadTicketModel ? (DownloadTicketModel) response : null;
                // Only a DownloadTicketModel whose code equals "OK" succeeds. A response of
                // another type counts as null and is reported with the fixed fallback code and the
                // default message.
                if (!Intrinsics.areEqual(it != null ? it.getErrCode() : null, "OK")) {
                    String errCode = it != null ? it.getErrCode() : null;
                    DownloadFlow.this.showError(errCode == null ? "HATA" : errCode, it != null ? it.getErrorMessage() : null);
                } else {
                    // The ticket data uses state.expiryDate, which is null unless something set it
                    // earlier, such as loadParentDetail.
                    DownloadFlow.this.state.downloadStats = it.toDownloadTicketData(DownloadFlow.this.state.expiryDate);
                    DownloadFlow.this.state.setDownloadTicket(it);
                    // This ends the flow successfully, passing the quality chosen before the
                    // request.
                    DownloadFlow.this.successCallback.invoke(DownloadFlow.this.state, DownloadFlow.this.selectedQuality);
                }
            }

            @Override
            public void onError(String msg) {
                // A network failure's message is dropped and a generic error is shown.
                DownloadFlow.this.dispatchError(PlaybackErrorDialog.unknownError());
            }
        });
    }

    /**
     * The title always comes from resources; a null message is replaced by the generic error text.
     */
    public final void showError(String code, String message) {
        if (message == null) {
            message = this.context.getString(R.string.luigi_error_message);
        }
        this.dispatchError(new PlaybackErrorDialog(this.context.getString(R.string.luigi_error_title), code, message));
    }

    /**
     * When the state already has CDN data, the request is skipped and the flow goes straight to
     * quality selection.
     */
    public final void checkPlayAction() {
        if (this.state.getCdnData() != null) {
            this.chooseQualityAndDownload();
        } else {
            VersionAsset usageAsset = this.state.getVersionAsset();
            String usageSpecId = usageAsset != null ? usageAsset.getUsageSpecId() : null;
            VersionAsset asset = this.state.getVersionAsset();
            Disposable disposable = ContentRequests.fetchContentCdn(this.context, this.state.productId, usageSpecId, asset != null ? asset.getAssetId() : null, new ResponseCallback2() {
                @Override
                public void onSuccess(Object response) {
                    // Dialog and Activity Lifecycle Check
                    Context context = DownloadFlow.this.context;
                    AppCompatActivity activity;
                    // Only an AppCompatActivity context can pass the check below; any other
                    // context leaves isActive false.
                    if (!(context instanceof AppCompatActivity)) {
                        activity = null;
                    } else {
                        activity = (AppCompatActivity) context;
                    }
                    boolean isActive = false;
                    if (activity != null) {
                        final Lifecycle lifecycle = activity.getLifecycle();
                        if (lifecycle != null) {
                            final Lifecycle.State currentState = lifecycle.getCurrentState();
                            if (currentState != null) {
                                isActive = currentState.isAtLeast(Lifecycle.State.STARTED);
                            }
                        }
                        // The activity must be at least STARTED and not finishing, so no dialog
                        // opens over a stopped or closing screen; otherwise the response is
                        // dropped and neither callback runs.
                        isActive = isActive && !activity.isFinishing();
                    }
                    if (isActive == false) {
                        return;
                    }
                    // A response of another type stores null, and ActionType.get then receives
                    // null.
                    DownloadFlow.this.state.setCdnModel(response instanceof ContentCdnModel ? (ContentCdnModel) response : null);
                    ContentCdnModel cdnResponse = DownloadFlow.this.state.response;
                    final ActionType action = ActionType.get(cdnResponse != null ? cdnResponse.getAction() : null);
                    // PLAY with CDN data goes on to quality selection and PLAY without it reports
                    // DS-106. OFFER reports OFFER with the default message, and any other action
                    // reports DS-105 with the server's message.
                    if (action == ActionType.PLAY) {
                        if (DownloadFlow.this.state.getCdnData() == null) {
                            ContentCdnModel current = DownloadFlow.this.state.response;
                            DownloadFlow.this.showError("DS-106", current != null ? current.getMessage() : null);
                        } else {
                            DownloadFlow.this.chooseQualityAndDownload();
                        }
                    } else {
                        if (action == ActionType.OFFER) {
                            DownloadFlow.this.showError("OFFER", null);
                        } else {
                            ContentCdnModel current = DownloadFlow.this.state.response;
                            DownloadFlow.this.showError("DS-105", current != null ? current.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // A secure-device failure is shown with an empty code and the raw message;
                    // every other failure uses DS-104.
                    if (Intrinsics.areEqual(msg, "SECURE_DEVICE_ERROR")) {
                        DownloadFlow.this.showError("", msg);
                    } else {
                        DownloadFlow.this.showError("DS-104", msg);
                    }
                }
            });
            // Stored alongside the flow's other subscriptions.
            this.disposables.add(disposable);
        }
    }

    /**
     * The lookup runs only while followMeChecked is false and the product has no follow-me data;
     * in every other case the state is refreshed and checkPlayAction follows directly.
     */
    public final void checkFollowMe() {
        if (this.state.followMeChecked == false) {
            Products product = this.state.product;
            if ((product != null ? product.getFollowmeData() : null) == null) {
                Products productToQuery = this.state.product;
                String productId = productToQuery != null ? productToQuery.getProductId() : null;
                if (productId == null) {
                    // Without a product id there is nothing to look up, so the flow stops here.
                    this.dispatchError(PlaybackErrorDialog.unknownError());
                    return;
                }
                final List<String> productIds = Collections.singletonList(productId);
                (new ContentRequests()).fetchFollowMeList(this.context, new ResponseCallback2() {
                    @Override
                    public void onSuccess(Object response) {
                        FollowMeListDataModel followMeModel = response instanceof FollowMeListDataModel ? (FollowMeListDataModel) response : null;
                        List<FollowMeListDataModel.FollowMeData> listFollowMe = followMeModel != null ? followMeModel.getFollowMeList() : null;
                        // Having no saved position is not an error; the download continues without
                        // one.
                        if (listFollowMe == null || listFollowMe.isEmpty()) {
                            DownloadFlow.this.checkPlayAction();
                            return;
                        }
                        FollowMeListDataModel.FollowMeData followMeData = listFollowMe.get(0);
                        // The time and duration arrive as strings; a non-numeric value makes
                        // parseInt throw NumberFormatException.
                        int startTime = Integer.parseInt(followMeData.getTime());
                        // A position within 10 of the end counts as finished: time 3595 with
                        // duration 3600 gives 3595 >= 3590, so playback resumes from 0.
                        if (startTime >= Integer.parseInt(followMeData.getDuration()) - 10) {
                            startTime = 0;
                        }

                        int start = 0;
                        if (startTime > 0) {
                            Products current = DownloadFlow.this.state.product;
                            Iterable keyTimes = current != null ? current.getKeyTimes() : null;
                            Object endingCredits = null;
                            if (keyTimes != null) {
                                // The loop stops at the first ending-credits segment of either
                                // type that starts at or before the position: credits at 3400 and
                                // a position of 3500 leave start at 0.
                                for (Object element : keyTimes) {
                                    KeyTimeModel keyTime = (KeyTimeModel) element;
                                    if ((keyTime.getType() == SkipSegmentType.ENDING_CREDITS_1 || keyTime.getType() == SkipSegmentType.ENDING_CREDITS_2)
                                            && keyTime.getStartTime() <= startTime) {
                                        endingCredits = element;
                                        break;
                                    }
                                }
                            }
                            // A position already inside the ending credits restarts from the beginning
                            if (endingCredits == null) {
                                start = startTime;
                            }
                        } else {
                            start = startTime;
                        }

                        // The adjusted position is written back before the data is stored on the
                        // product.
                        followMeData.setTime(String.valueOf(start));
                        Products current = DownloadFlow.this.state.product;
                        if (current != null) current.setFollowmeData(followMeData);
                        // Refreshes the state so it reflects the new follow-me data before the
                        // flow continues.
                        DownloadFlow.this.state.refresh();
                        DownloadFlow.this.checkPlayAction();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed lookup is not fatal; the flow continues without a resume
                        // position and without a refresh.
                        DownloadFlow.this.checkPlayAction();
                    }
                }, productIds);
                return;
            }
        }
        this.state.refresh();
        this.checkPlayAction();
    }

    /**
     * The parent is fetched only when none is set and the product names a parent id; otherwise the
     * flow goes straight to checkFollowMe.
     */
    public final void loadParentDetail() {
        if (this.state.parentProduct == null) {
            Products product = this.state.product;
            if ((product != null ? product.getParentId() : null) != null) {
                ProductDetailRequest request = new ProductDetailRequest();
                Products item = this.state.product;
                request.setProductId(item != null ? item.getParentId() : null);
                // Results are observed on the main thread, so the callback can run the later
                // steps, which show dialogs.
                Single<ProductDetailModel> observable = ApiClient.getService().getProductDetails(request).observeOn(AndroidSchedulers.mainThread());
                ApiResponseObserver<ProductDetailModel> observer = new ApiResponseObserver<ProductDetailModel>(this.context) {
                    @Override
                    public void onResult(ProductDetailModel response, ErrorModel error) {
                        super.onResult(response, error);
                        // An error, or a response without a product, stops the flow with a generic
                        // error.
                        if ((error != null) || (response != null ? response.getProduct() : null) == null) {
                            DownloadFlow.this.dispatchError(PlaybackErrorDialog.unknownError());
                        } else {
                            DownloadFlow.this.state.setParentProduct(response.getProduct().toProduct());
                            DownloadFlow.this.state.metaData = response.getProduct().getMetaData();
                            Iterable metaDataItems = (Iterable)response.getProduct().getMetaData();
                            Iterator iterator = metaDataItems.iterator();

                            while(iterator.hasNext()) {
                                ProductMetaDataModel it = (ProductMetaDataModel)iterator.next();
                                // Every metadata item whose field contains this label is parsed,
                                // so a later match that parses overwrites an earlier one.
                                if (StringUtils.contains(it.getField(), "Son Gösterim Tarihi")) {
                                    // No time zone is set on the formatter, so the device's
                                    // default zone is used.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr", "TR"));

                                    try {
                                        DownloadFlow.this.state.expiryDate = formatter.parse(it.getValue());
                                    } catch (Exception ignored) {
                                        // an unparsable date leaves the previous value
                                    }
                                }
                            }
                            DownloadFlow.this.checkFollowMe();
                        }
                    }
                };
                // The observer is added to disposables after it subscribes.
                observable.subscribe(observer);
                this.disposables.add(observer);
                return;
            }
        }
        this.checkFollowMe();
    }

    /**
     * The user is asked only when the stored preference is AskMeEverytime; otherwise the stored
     * quality and smart-delete setting are used at once.
     */
    public final void chooseQualityAndDownload() {
        if (OfflineDownloadManager.sharedInstance.getDownloadQuality() == OfflineDownloadManager.DownloadQuality.AskMeEverytime) {
            SelectDownloadQualityDialog dialog = new SelectDownloadQualityDialog(this.state, this.fragmentManager, new SelectDownloadQualityDialog.QualityDialogListener() {
                @Override
                public void onQualityConfirmed(OfflineDownloadManager.DownloadQuality selectedQuality, Boolean rememberSelected, Boolean smartDeleteSelected) {
                    // Saving the choice means later flows skip this dialog.
                    if (rememberSelected) {
                        OfflineDownloadManager.sharedInstance.setDownloadQuality(selectedQuality);
                    }

                    DownloadFlow.this.selectedQuality = selectedQuality;
                    DownloadFlow.this.state.smartDelete = smartDeleteSelected;
                    DownloadFlow.this.requestDownloadTicket();
                }

                @Override
                public void onCancel() {
                    // A cancel bypasses showError, so the dialog carries only the code CANCEL,
                    // with no title and no message.
                    DownloadFlow.this.errorCallback.invoke(DownloadFlow.this, new PlaybackErrorDialog((String)null, "CANCEL", (String)null));
                }
            });
            // The sizes are filled in after show, and updateSizeLabels runs after each one so the
            // labels match the fields.
            dialog.show(this.fragmentManager, SelectDownloadQualityDialog.class.getName());
            // Estimated download sizes of the low and high quality options
            long bitrate = 1000000;
            long divisor = 8000;
            Products product = this.state.product;
            String duration = product != null ? product.getTotalDuration() : null;
            if (duration == null) {
                duration = "0";
            }

            // Every step truncates, and a non-numeric duration throws NumberFormatException. A
            // duration of 3600 gives 3600*1000000/8000 = 450000, then /1000 = 450, then *50/100 =
            // 225.
            dialog.lowSizeMb = (int)(Long.parseLong(duration) * bitrate / divisor / 1000 * 50 / 100);
            dialog.updateSizeLabels();
            bitrate = 4000000;
            divisor = 8000;
            product = this.state.product;
            duration = product != null ? product.getTotalDuration() : null;
            if (duration == null) {
                duration = "0";
            }

            // With the same duration of 3600: 4000000*3600/8000 = 1800000, then /1000 = 1800, then
            // *80/100 = 1440.
            dialog.highSizeMb = (int)(bitrate * Long.parseLong(duration) / divisor / 1000 * 80 / 100);
            dialog.updateSizeLabels();
        } else {
            this.selectedQuality = OfflineDownloadManager.sharedInstance.getDownloadQuality();

            this.state.smartDelete = OfflineDownloadManager.sharedInstance.isSmartDelete();
            this.requestDownloadTicket();
        }

    }

    /**
     * Every error except a user cancel reaches the error callback through here.
     */
    public final void dispatchError(PlaybackErrorDialog error) {
        this.errorCallback.invoke(this, error);
    }
}
