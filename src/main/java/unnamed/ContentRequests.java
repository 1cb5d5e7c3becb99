/*
 * Builds JSON request bodies for content, download, ordering, favorite, entitlement, episode,
 * recording and playback-progress calls. Each body goes to the shared Volley queue through
 * VolleyManager, and small listener classes turn the server's error codes into calls on
 * ResponseCallback2, BasicResponseCallback or EpisodesCallback. The static methods keep no state.
 * The instance methods overwrite the stored Context, and fetchCategoryProducts also stores its
 * page size and category id and hands this object to its response handler. fetchContentCdn instead
 * goes through an RxJava Single from ApiClient and returns a Disposable; every method returns
 * before any reply arrives.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.DownloadStatusChangeModel;
import com.cyneria.iq.models.DownloadTicketModel;
import com.cyneria.iq.models.DownloadsTicketModel;
import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.SellingOfferData;
import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.luigiPlayer.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Content API requests; every request is sent with method 1 (POST).
 */
public final class ContentRequests {
    /**
     * Set by fetchCategoryProducts to the category it last requested.
     */
    public String categoryId;

    /**
     * Overwritten by every instance method except requestSmsVerification, fetchSeasonEpisodes and
     * fetchPvrRecords, so it holds the Context of the latest such call; calls running at the same
     * time on one object share it.
     */
    public Context context;

    /**
     * Stays 0 until fetchCategoryProducts sets it to 20 and sends it as the page count.
     */
    public int pageSize;

    /**
     * Wraps the ids in an AssetId array and posts it to the cancel-download endpoint. One
     * ResponseCallback5 with kind 1 serves as both the success and the error listener, so that
     * class sorts out the outcome. An empty list sends {"AssetId":[]}.
     */
    public static void postAssetIds(Context context, List<String> assetIds, ResponseCallback2 response) {
        JSONObject jsonObject = new JSONObject();
        JSONArray arrayOfIds = new JSONArray();

        for (String id : assetIds)
            arrayOfIds.put(id);

        try {
            jsonObject.put("AssetId", arrayOfIds);
        } catch (JSONException exception) {
            response.onError(exception.getMessage());
        }

        String assetUrl = new ApiEndpoints().cancelDownloadPath;
        JsonRequest jsonRequest = new JsonRequest<>(1, assetUrl, jsonObject.toString(), Object.class, new ResponseCallback5(response, 1), new ResponseCallback5(response, 1));
        VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Posts an empty body, "{}", to the download-list endpoint and parses the reply as
     * DownloadsTicketModel; ResponseCallback5 with kind 2 takes both outcomes.
     */
    public static void fetchDownloadsTickets(Context context, ResponseCallback2 response) {
        JSONObject jsonObject = new JSONObject();
        String downloadsTicketsUrl = new ApiEndpoints().getDownloadListPath;
        JsonRequest jsonRequest = new JsonRequest<>(1, downloadsTicketsUrl, jsonObject.toString(), DownloadsTicketModel.class, new ResponseCallback5(response, 2), new ResponseCallback5(response, 2));
        VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * The call runs on the io scheduler and results arrive on the main-thread scheduler.
     * The returned observer is the handle for disposing the request.
     */
    public static Disposable fetchContentCdn(Context context, String assetId, String contentId, String fallbackContentId, ResponseCallback2 callback) {
        // getVodContentCdn takes the asset id, the content id and a fallback content id. Handling
        // the result on the main thread matters because onResult shows dialogs and starts
        // activities.
        Single<ContentCdnModel> single = ApiClient.getService().getVodContentCdn(assetId, contentId, fallbackContentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The anonymous observer turns the model's error code into exactly one outcome on the
        // callback.
        ApiResponseObserver<ContentCdnModel> apiResponseObserver = new ApiResponseObserver<ContentCdnModel>(context) {
            @Override
            public final void onResult(ContentCdnModel response, ErrorModel error) {
                // A null response comes from onError, which reports the failure itself. A null
                // error code reports the general error formatted with 205.
                if (response == null)
                    return;
                if (response.getErrCode() == null) {
                    callback.onError(context.getResources().getString(com.cyneria.tod.mobil.R.string.msg_general_error, 205));
                    return;
                }

                // OK succeeds, and "bilgi" with a null message also counts as success, so that
                // code fails only when it carries a message.
                if (response.getErrCode().equals("OK") || (response.getErrCode().equalsIgnoreCase("bilgi") &&
                        response.getMessage() == null)) {
                    callback.onSuccess(response);
                }
                else if (response.getErrCode().equalsIgnoreCase("bilgi")) {
                    if (response.getErrorMessage() != null) {
                        if (response.getErrorMessage().equals("FW_DEVICE_IS_NOT_VERIFIED")
                                || response.getErrorMessage().equals("USER_DEVICE_VERIFICATION_GRACE_PERIOD_INFO")) {
                            // True only for the grace-period message, so FW_DEVICE_IS_NOT_VERIFIED
                            // gives false; the flag goes to ErrorMessageAction or to the dialog.
                            boolean gracePeriod = response.getErrorMessage().equals("USER_DEVICE_VERIFICATION_GRACE_PERIOD_INFO");
                            VideoAnalyticsReporter.getInstance().reportPlaybackFailure(response.getMessage());

                            // inside the player the message is shown by the player itself
                            if (PlayerActivity.class.isAssignableFrom(context.getClass())) {
                                PlayerActivity activity = (PlayerActivity) context;
                                // Stores the action in the activity's onDestroyCallback instead of
                                // showing a dialog now.
                                activity.onDestroyCallback = new ErrorMessageAction(gracePeriod, response);
                            }
                            else {
                                AppUtils.showSecureDeviceDialog(gracePeriod, response.getMessage());
                            }
                            // The caller receives the fixed string SECURE_DEVICE_ERROR, not the
                            // server message, so it can tell this case from other failures.
                            callback.onError("SECURE_DEVICE_ERROR");
                        }
                        else {
                            callback.onError(response.getMessage());
                        }
                    }
                    else {
                        callback.onError(response.getMessage());
                    }
                }
                else if (response.getErrCode().equals("NEEDAUTH")) {
                    if (AppUtils.isLoggedIn(context)) {
                        AppUtils.requestLogin(context);
                    }
                    Intent i = new Intent(context, LoginActivity.class);
                    context.startActivity(i);
                    callback.onSuccess(response);
                }
                else {
                    // Any other code falls back to the general error string when the message is
                    // null or empty.
                    if (response.getMessage() == null || response.getMessage().isEmpty()) {
                        callback.onError(context.getResources().getString(com.cyneria.tod.mobil.R.string.msg_general_error, 205));
                    }
                    else {
                        callback.onError(response.getMessage());
                    }
                }
            }

            @Override
            public final void onError(Throwable error) {
                // The base observer's own error handling runs before the caller hears of the
                // failure.
                super.onError(error);
                callback.onError(context.getResources().getString(com.cyneria.tod.mobil.R.string.msg_general_error, 205));
            }
        };
        // Subscribing starts the call; nothing is sent before this line.
        single.subscribe(apiResponseObserver);
        return apiResponseObserver;
    }

    /**
     * The quality argument is sent as UsageSpecId and requestType as StreamFormat. Success goes to
     * DownloadResponseListener with kind 3, failure to ErrorListenerAdapter with kind 4.
     */
    public static void requestDownloadTicket(Context context, String contentId, String assetId, String quality, String requestType, ResponseCallback2 response) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("AssetId", assetId);
            jsonObject.put("CmsContentId", contentId);
            jsonObject.put("StreamFormat", requestType);
            jsonObject.put("UsageSpecId", quality);
        } catch (JSONException exception) {
            response.onError(exception.getMessage());
        }

        String downloadTicketUrl = new ApiEndpoints().getDownloadTicketPath;
        JsonRequest jsonRequest = new JsonRequest<>(1, downloadTicketUrl, jsonObject.toString(), DownloadTicketModel.class, new DownloadResponseListener(response, 3), new ErrorListenerAdapter(response, 4));
        VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Sends a one-element ContentList with the numeric StatusType. For example, id "c1", fileId
     * "a1" and status 2 give
     * {"ContentList":[{"CmsContentId":"c1","AssetId":"a1"}],"StatusType":2}.
     */
    public static void updateDownloadStatus(Context context, String id, String fileId, int status, ResponseCallback2 response) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();

        try {
            object.put("CmsContentId", id).put("AssetId", fileId);

            jsonArray.put(object);
        } catch (JSONException exception) {
            response.onError(exception.getMessage());
        }

        try {
            jsonObject.put("ContentList", jsonArray);
            jsonObject.put("StatusType", status);
        } catch (JSONException exception) {
            response.onError(exception.getMessage());
        }

        String downloadStatusUrl = new ApiEndpoints().getDownloadContentStatusPath;
        JsonRequest jsonRequest = new JsonRequest<>(1, downloadStatusUrl, jsonObject.toString(), DownloadStatusChangeModel.class, new DownloadResponseListener(response, 2), new ErrorListenerAdapter(response, 3));
        VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Posts the offer's billing and offer ids to one of two order endpoints. A network error
     * reports the general error formatted with 141. The request is built inside the try, so a
     * JSONException only prints a stack trace: nothing is sent and the callback is never called.
     */
    public final void requestSmsVerification(final ResponseCallback2 response, final Context context, SellingOfferData offer) {
        JSONObject jsonObject = new JSONObject();

        try {
            String addOrderWithVerification = new ApiEndpoints().addOrderWithVerificationPath;

            String url;

            // needVerification selects the order-with-verification endpoint; otherwise the plain
            // add-order endpoint is used.
            if (offer.getNeedVerification()) {
                url = addOrderWithVerification;
            }
            else {
                url = new ApiEndpoints().addOrderPath;
            }

            // UsageSpecId is left out when it is null or the literal text "null".
            if (offer.getUsageSpecId() != null && !offer.getUsageSpecId().equals("null"))
                jsonObject.put("UsageSpecId", offer.getUsageSpecId());

            jsonObject.put("BillFrequency", offer.getBillFrequency());
            jsonObject.put("BillFrequencyTypeCd", offer.getBillFrequencyTypeCd());
            jsonObject.put("OfferFromId", offer.getOfferFromId());
            jsonObject.put("OfferToId", offer.getOfferToId());
            jsonObject.put("ServiceAccountId", offer.getServiceAccountId());

            JsonRequest jsonRequest = new JsonRequest<>(1, url, jsonObject.toString(), SmsVerificationModel.class, new SmsVerificationListener(response), new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    response.onError(context.getResources().getString(com.cyneria.tod.mobil.R.string.msg_general_error, 141));
                }
            });
            VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts ProductId to the add-favorite endpoint. A failure reaches ErrorResponseListener, which
     * wraps a second BasicResponseListener on the same callback.
     */
    public final void sendProductRequest(Context context, final BasicResponseCallback callback, String productId) {
        this.context = context;

        String url = (new ApiEndpoints()).addFavoriteProductPath;
        JSONObject postData = new JSONObject();

        try {
            postData.put("ProductId", productId);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest favoriteProductRequest = new JsonRequest<>(1, url, postData.toString(), BasicResponseModel.class, new BasicResponseListener(callback), new ErrorResponseListener(context, new BasicResponseListener(callback)));
        VolleyManager.getInstance(this.context).addToRequestQueue(favoriteProductRequest);
    }

    /**
     * The productId argument is sent as CmsContentId. EntitlementListener keeps it so it can stamp
     * it on the returned entitlement.
     */
    public final void fetchEntitlement(final ResponseCallback2 callback, Context context, final String productId) {
        this.context = context;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CmsContentId", productId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        String entitlementUrl = new ApiEndpoints().checkEntitlementPath;
        JsonRequest jsonRequest = new JsonRequest<>(1, entitlementUrl, jsonObject.toString(), EntitlementDataModel.class, new EntitlementListener(context, callback, productId), new ErrorResponseListener(context, new ResponseCallback5(callback, 0)));
        VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Always asks for 40 episodes of the given page, ordered by the given field and mode.
     * seriesParentId is sent as SeasonId, and ListenerInvoker receives the page along with the
     * callback.
     */
    public final void fetchSeasonEpisodes(final EpisodesCallback callback, Context context, String seriesParentId, String orderField, String orderMode, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Page", page);
            jsonObject.put("Count", 40);
            jsonObject.put("SeasonId", seriesParentId);
            jsonObject.put("episodeOrderField", orderField);
            jsonObject.put("episodeOrderMode", orderMode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        String episodeUrl = new ApiEndpoints().getEpisodesPath;
        JsonRequest favoriteProductRequest = new JsonRequest<>(1, episodeUrl, jsonObject.toString(), ProductModelNew.class, new ListenerInvoker(callback, page, 2), new ErrorResponseListener(context, new ErrorForwarder(callback, 1)));
        VolleyManager.getInstance(context).addToRequestQueue(favoriteProductRequest);
    }

    public final void fetchFollowMeList(Context context, final ResponseCallback2 callback, List<String> seriesParentIds) {
        this.context = context;
        String followMeListUrl = new ApiEndpoints().getFollowMeHistoryByEpisodeIdsPath;

        // The JSONArray constructor copies the list, so an empty list sends an empty
        // ProductEpisodeIds array.
        JSONArray episodeIds = new JSONArray(seriesParentIds);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ProductEpisodeIds", episodeIds);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest<>(1, followMeListUrl, jsonObject.toString(), FollowMeListDataModel.class, new FollowMeListener(callback), new ErrorResponseListener(context, new ErrorListenerAdapter(callback, 2)));
        VolleyManager.getInstance(this.context).addToRequestQueue(jsonRequest);
    }

    /**
     * Unlike fetchCategoryProducts, count and page go out as JSON numbers and are chosen by the
     * caller. PvrRecordsListener reads the reply.
     */
    public final void fetchPvrRecords(final ResponseCallback2 callback, Context context, String seriesParentId, String orderField, String orderMode, int page, int count) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("count", count);
            jsonObject.put("page", page);
            jsonObject.put("SeriesParentId", seriesParentId);
            jsonObject.put("episodeOrderField", orderField);
            jsonObject.put("episodeOrderMode", orderMode);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        new ArrayList<>();
        String pvrRecordsUrl = new ApiEndpoints().getPvrRecordsPath;
        JsonRequest jsonRequest = new JsonRequest<>(1, pvrRecordsUrl, jsonObject.toString(), PVRRecordsModel.class, new PvrRecordsListener(context, callback), new DownloadResponseListener(callback, 0));
        VolleyManager.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Requests one page of 20 products for the category and sends count and page as strings; page
     * 3, for example, gives {"count":"20","page":"3","CategoryId":...}. The fields are set before
     * queueing because ProductResponseHandler receives this object.
     */
    public final void fetchCategoryProducts(final EpisodesCallback callback, Context context, String categoryId, int page) {
        this.context = context;
        pageSize = 20;
        this.categoryId = categoryId;
        String productsUrl = new ApiEndpoints().getProductsByCategoryIdPath;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("count", String.valueOf(pageSize));
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("CategoryId", categoryId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        new ArrayList<>();
        JsonRequest jsonRequest = new JsonRequest<>(1, productsUrl, jsonObject.toString(), ProductModelNew.class, new ProductResponseHandler(this, callback, categoryId, context), new ErrorResponseListener(context, new CallbackDispatcher4(callback, 16)));
        VolleyManager.getInstance(this.context).addToRequestQueue(jsonRequest);
    }

    /**
     * Posts ProductId to the endpoint in removeFavoriteProductPath and parses a
     * BasicResponseModel, which ProductDetailsListener handles.
     */
    public final void fetchProductDetails(Context context, final BasicResponseCallback callback, String productId) {
        String productDetailsUrl = new ApiEndpoints().removeFavoriteProductPath;
        this.context = context;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ProductId", productId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest<>(1, productDetailsUrl, jsonObject.toString(), BasicResponseModel.class, new ProductDetailsListener(callback), new ErrorResponseListener(context, new CallbackDispatcher4(callback, 17)));
        VolleyManager.getInstance(this.context).addToRequestQueue(jsonRequest);
    }

    /**
     * Sends position and duration as decimal strings; time 125000, for example, gives
     * "Time":"125000". The reply is parsed as a plain Object, and errors go to the shared
     * DispatchHandler.KIND_11 listener rather than to the callback.
     */
    public final void reportPlaybackProgress(Context context, final ResponseCallback2 callback, String productId, long time, long duration) {
        this.context = context;

        String playbackUrl = new ApiEndpoints().setFollowMePath;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ProductId", productId);
            jsonObject.put("Time", String.valueOf(time));
            jsonObject.put("Duration", String.valueOf(duration));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest<>(1, playbackUrl, jsonObject.toString(), Object.class, new ResponseCallback5(callback, 0), DispatchHandler.KIND_11);
        VolleyManager.getInstance(this.context).addToRequestQueue(jsonRequest);
    }
}
