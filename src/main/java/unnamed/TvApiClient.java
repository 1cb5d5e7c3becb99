/*
 * Builds request bodies for TV-related endpoints and sends them in one of two ways: through an
 * RxJava Single from the shared ApiClient service, or as Volley JSON POST requests queued on the
 * VolleyManager singleton. Each method turns its arguments into a JSON body, takes an endpoint
 * path from a new ApiEndpoints instance and attaches response and error listeners that report back
 * to the given callback. The two channel-list loaders also store their arguments in the public
 * fields, and their success listener receives this client.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.CreateBlackoutDataModel;
import com.cyneria.iq.models.LiveChannelsModel;
import com.cyneria.iq.models.SmartCardListObject;
import com.cyneria.iq.models.TvGuideModel;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.util.OpenHashSet;

public final class TvApiClient {
    /**
     * Holds the last arguments passed to loadLiveChannels or loadFilteredChannels; each call
     * overwrites them, so two overlapping loads share the later values.
     */
    public AsyncLoader callback;
    public Context context;
    public String filter;
    public int page;
    public int pageSize;

    public final void createBlackoutData(ResponseCallback2 followMeCallback, Context context, String from, String id, String eventData) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("from", from);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("eventData", eventData);
        // Unlike fetchContentCdn, no subscribeOn is applied here, so where the request runs
        // depends on the service's Single; results are observed on the main thread.
        Single<CreateBlackoutDataModel> observable = ApiClient.getService().createBlackout(jsonObject).observeOn(AndroidSchedulers.mainThread());
        final CreateBlackoutCallback createBlackoutCallback = new CreateBlackoutCallback(this, context, followMeCallback);
        observable.subscribe(createBlackoutCallback);
        new OpenHashSet<>(16).add(createBlackoutCallback);
    }

    public final void fetchContentCdn(Context context, String eventId, String usageSpecId, ResponseCallback2 followMeCallback) {
        // The request runs on the io scheduler and FollowMeCdnResponseHandler receives the outcome
        // on the main thread; the same context goes both to its base observer and to the context
        // it uses for resources and activities.
        Single<ContentCdnModel> observable = ApiClient.getService().getLiveEventCdn(eventId, usageSpecId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final FollowMeCdnResponseHandler contentCdnResponseHandler = new FollowMeCdnResponseHandler(context, followMeCallback, context);
        observable.subscribe(contentCdnResponseHandler);
        new OpenHashSet<>(16).add(contentCdnResponseHandler);
    }

    public final void loadLiveChannels(AsyncLoader asyncLoader, Context context, String filter, int page, int pageSize) {
        this.callback = asyncLoader;
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
        this.filter = filter;
        JSONObject requestBody = new JSONObject();
        try {
            // Count and page are sent as strings, so pageSize 20 and page 1 give count "20" and
            // page "1"; a null filter makes org.json drop the filter key.
            requestBody.put("count", String.valueOf(this.pageSize));
            requestBody.put("page", String.valueOf(this.page));
            requestBody.put("filter", this.filter);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }
        JsonRequest request = new JsonRequest<>(Request.Method.POST, new ApiEndpoints().getLiveTvChannelsPath, requestBody.toString(), LiveChannelsModel.class, new CallbackDispatcher3(this, 12), new ErrorResponseListener(this.context, new MultiCallback2(asyncLoader, 18)));
        VolleyManager.getInstance(this.context).addToRequestQueue(request);
    }

    public final void loadChannelSmartCards(AsyncLoader.ChannelResultCallback channelResultCallback, Context context, String channelId, String epgBroadcastId) {
        String url = new ApiEndpoints().getSmartCardListPath;
        JSONObject requestBody = new JSONObject();
        try {
            // Keys here are capitalized, unlike the channel-list bodies, and nothing is stored in
            // the client's fields.
            requestBody.put("ChannelId", channelId);
            requestBody.put("EpgBroadcastId", epgBroadcastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = new JsonRequest<>(Request.Method.POST, url, requestBody.toString(), SmartCardListObject.class, new ActionRouter(channelResultCallback, context, 13), new ErrorCallback(this, channelResultCallback, 3));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    public final void loadFilteredChannels(AsyncLoader asyncLoader, Context context, String filter, int page, int pageSize) {
        this.callback = asyncLoader;
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
        this.filter = filter;
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("count", String.valueOf(this.pageSize));
            requestBody.put("page", String.valueOf(this.page));
            requestBody.put("filter", this.filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same body and field updates as loadLiveChannels, but posts to the
        // broadcast-channels path with different listeners.
        JsonRequest request = new JsonRequest<>(Request.Method.POST, new ApiEndpoints().getBroadcastChannelsPath, requestBody.toString(), LiveChannelsModel.class, new CallbackDispatcher(this, 15), new ErrorResponseListener(this.context, new CallbackDispatcher4(asyncLoader, 14)));
        VolleyManager.getInstance(this.context).addToRequestQueue(request);
    }

    public final void loadTvGuide(AsyncLoader.ChannelResultCallback channelResultCallback, Context context, String channelNo, String day) {
        String url = new ApiEndpoints().getDailyTvGuidePath;
        JSONObject requestBody = new JSONObject();
        try {
            // Channel number and day are sent exactly as given; a null value removes its key from
            // the body.
            requestBody.put("ChannelNo", channelNo);
            requestBody.put("Day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = new JsonRequest<>(Request.Method.POST, url, requestBody.toString(), TvGuideModel.class, new ResponseForwarder(channelResultCallback, 1), new ErrorCallback(this, channelResultCallback, 2));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    public final void cancelBlackout(Map<String, String> map, AsyncLoader.ChannelResultCallback channelResultCallback, Context context) {
        String url = new ApiEndpoints().cancelBlackoutPath;
        JSONObject requestBody = new JSONObject();
        try {
            // A key missing from the map yields null, which org.json treats as removing the entry,
            // so the body simply lacks that field.
            requestBody.put("playSessionId", map.get("com.cyneria.iq.extra_cancel_blackout_play_session_id"));
            requestBody.put("usageSpecId", map.get("com.cyneria.iq.extra_cancel_blackout_usage_spec_id"));
            requestBody.put("channelId", map.get("com.cyneria.iq.extra_cancel_blackout_channel_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is forwarded straight to the callback; errors go through a listener that also
        // holds the context.
        JsonRequest request = new JsonRequest<>(Request.Method.POST, url, requestBody.toString(), BasicResponseModel.class, new ResponseForwarder(channelResultCallback, 2), new MultiplexedCallback(channelResultCallback, context, 8));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    public final void confirmSmsPurchase(AsyncLoader.ChannelResultCallback channelResultCallback, Context context, String tag, String smsPassword, String productId) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("ProductId", productId);
            requestBody.put("SmsPassword", smsPassword);
            // SmsFlag is a JSON number, unlike the string-valued count and page in the channel
            // loaders.
            requestBody.put("SmsFlag", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = new ApiEndpoints().activateBlackoutPath;
        // Method 1 is Volley's POST constant, the same value named Request.Method.POST elsewhere
        // in this class.
        JsonRequest request = new JsonRequest<>(1, url, requestBody.toString(), BasicResponseModel.class, new ProgrammeResponseAdapter(channelResultCallback, 1), new ErrorMessageListener(this, channelResultCallback, 2));
        VolleyManager volleyManager = VolleyManager.getInstance(context);
        // The request is queued under the caller's tag, the only use of the tag argument.
        volleyManager.addToRequestQueueWithTag(request, tag);
    }
}
