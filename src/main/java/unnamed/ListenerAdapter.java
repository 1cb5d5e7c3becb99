/*
 * Adapts one pair of captured objects to seven callback interfaces, so a single instance can be
 * handed to billing queries, media analytics dispatch, Volley responses and app-level result
 * callbacks. The constructor stores arg1, arg2 and type, and every callback reads only the slots
 * it needs. Billing callbacks match a product id against purchases or purchase history, invoke
 * forwards one stored event to an AnalyticsListener, and the remaining callbacks turn server
 * results into UI actions such as starting a match screen, logging out or launching playback of a
 * chosen asset.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Intent;
import android.os.Parcelable;
import android.preference.Preference;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.PreferencesActivity;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioPurchaseEvent;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.ChannelPermissionModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.UserVideoPreferredModel;
import com.cyneria.tod.mobil.R;
import com.obsalio.Obsalio;

import java.util.List;
import java.util.Objects;

/**
 * Each callback casts arg1 and arg2 to its own expected types, so the objects passed in must match
 * the callback that will be invoked. type is consulted only by onResponse and invoke.
 */
public final class ListenerAdapter implements
        ListenerSet.Event<AnalyticsListener>,
        LiveBlackoutHelper.OfferCallback,
        Response.Listener,
        PurchasesResponseListener,
        PurchaseHistoryResponseListener,
        ChannelListResponseHandler.StatusCallback,
        ResultCallback3 {

    /**
     * Selects the branch in onResponse (6, else the default branch) and in invoke (0, 1, 2, else
     * the default branch), so unlisted values are never rejected.
     */
    public final int type;
    public final Object arg1, arg2;

    public ListenerAdapter(Object first, Object second, int type) {
        this.type = type;
        arg1 = first;
        arg2 = second;
    }

    /**
     * arg1 is the product id, and arg2 the PurchaseCallback that receives the token.
     */
    @Override public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

        String sku = (String)arg1;
        PurchaseFlowHandler.PurchaseCallback listener = (PurchaseFlowHandler.PurchaseCallback)arg2;

        // The listener is called once for every product that matches, so it may be called more
        // than once. It receives null only when nothing matched or the response code is not 0.
        if (billingResult.getResponseCode() == 0) {
            // Set once any product matches, so the null fallback is sent only after the whole list
            // has been scanned without a hit.
            boolean found = false;
            for (Purchase purchase : list) {
                for (String product : purchase.getProducts()) {
                    // Exact, case-sensitive comparison with product as the receiver, so a null sku
                    // simply never matches.
                    if (product.equals(sku)) {
                        String purchaseData = purchase.getPurchaseToken();
                        listener.onPurchaseFound(purchaseData);
                        found = true;
                    }
                }
            }
            if (!found) {
                listener.onPurchaseFound(null);
            }
        } else {
            listener.onPurchaseFound(null);
        }
    }

    @Override public void onOfferSelected(ProductOfferModelNew offer) {

        // arg1 supplies both the activity that starts the screen and the context used for the
        // intent; arg2 is the match item, cast to Parcelable for the extra.
        LiveSportsSliderCallback slider = (LiveSportsSliderCallback)arg1;
        LiveSportsItem item = (LiveSportsItem)arg2;

        Intent intent = new Intent(HomeActivity.getHostContext(slider.activity), MatchDetailActivity.class);
        intent.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable)item);
        intent.putExtra("TAG_EXTRA_OFFERS", offer);
        // A null offer is still put in the intent and falls back to the catalog name
        // "entertainment"; otherwise the offer's recommended catalog is used.
        intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", offer != null ? offer.getRecommendedCatalog() : "entertainment");
        slider.activity.startActivity(intent);
    }

    @Override public void onResponse(Object result) {

        // Type 6 handles a logout response from the preferences screen; every other type,
        // including values not listed, treats the result as a channel permission response.
        switch (type) {
            default:
            {
                TvApiClient client = (TvApiClient)arg1;
                final AsyncLoader.ChannelResultCallback listener = (AsyncLoader.ChannelResultCallback)arg2;
                ChannelPermissionModel response = (ChannelPermissionModel)result;

                // Makes a null client fail before the response is examined, since the NEEDAUTH
                // path needs client.context.
                Objects.requireNonNull(client);

                // The null check makes a missing error code count as a failure, which reaches
                // onError.
                if (response.getErrCode() != null && response.getErrCode().equals("OK")) {
                    listener.onSuccess(response);
                } else {
                    // NEEDAUTH also logs the user out before the message is delivered; any other
                    // non-OK code only reports the error.
                    if (response.getErrCode() != null && response.getErrCode().equals("NEEDAUTH")) {
                        AppUtils.logout(client.context);
                    }
                    listener.onError(response.getMessage());
                }

                break;
            }

            case 6:
            {
                final PreferencesActivity activity = (PreferencesActivity)arg1;
                Preference userPref = (Preference)arg2;
                LoginDataModel response = (LoginDataModel)result;

                Objects.requireNonNull(activity);

                // Any code other than OK keeps the session and shows the server message in a
                // dialog after closing the progress dialog.
                if (!response.getErrCode().equals("OK")) {
                    activity.dismissProgressDialog();
                    activity.showInfoDialog(response.getMessage());
                } else {
                    // On OK the steps run in order: toast, reset the user preference to the login
                    // title with no intent, close the progress dialog, log out, disable the
                    // profile preference and switch sports mode on globally.
                    Toast.makeText(activity.activity, activity.getResources().getString(R.string.info_userloggedout), Toast.LENGTH_LONG).show();

                    // Both preferences are optional; a null one is skipped rather than updated.
                    if (userPref != null) {
                        userPref.setTitle(activity.getString(R.string.pref_user_login));
                        userPref.setIntent(null);
                    }

                    activity.dismissProgressDialog();
                    AppUtils.logout(activity.activity);

                    if (activity.profilePref != null) {
                        activity.profilePref.setEnabled(false);
                    }

                    GlobalState.getInstance().sportsModeEnabled = true;
                }

                break;
            }
        }
    }

    @Override public void onLiveChannelsLoaded(Object status) {

        LiveChannelsObject channels = (LiveChannelsObject)arg1;
        ProgrammeLookup.Callback listener = (ProgrammeLookup.Callback)arg2;

        LiveChannelsObject cached;

        // Nothing is delivered unless status equals "OK"; then the listener gets the cached
        // programme for these channels when findCachedProgramme returns one, otherwise the
        // channels from arg1.
        if (status.equals("OK")) {
            if ((cached = AppUtils.findCachedProgramme(channels)) != null) {
                listener.onProgrammeReady(cached);
            } else {
                listener.onProgrammeReady(channels);
            }
        }
    }

    @Override public void onResult(Object result, ErrorModel error) {

        ReleaseOptionsDialog releaseOptionsDialog = (ReleaseOptionsDialog)arg1;
        ProductVersionModel productVersion = (ProductVersionModel)arg2;
        UserVideoPreferredModel response = (UserVideoPreferredModel)result;

        // The error argument is not read; the choice rests on result and the asset list. A single
        // asset, or no preferred voice type, plays index 0 at once.
        if (productVersion.getVersionAssets().size() == 1) {
            releaseOptionsDialog.launchPlayer(0);
            return;
        }

        if (response.getVoiceType() == null) {
            releaseOptionsDialog.launchPlayer(0);
            return;
        }

        // Voice type "TR" picks the first DUB asset and any other value the first ORIGIN asset;
        // e.g. assets [ORIGIN, DUB] with "TR" launch index 1. If no asset matches, the method
        // returns without launching anything.
        if (response.getVoiceType().equals("TR")) {
            for (int i = 0; i < productVersion.getVersionAssets().size(); i++) {
                if (StreamType.get(productVersion.getVersionAssets().get(i).getAssetType()).equals(StreamType.DUB)) {
                    releaseOptionsDialog.launchPlayer(i);
                    return;
                }
            }
        } else {
            for (int i = 0; i < productVersion.getVersionAssets().size(); i++) {
                if (StreamType.get(productVersion.getVersionAssets().get(i).getAssetType()).equals(StreamType.ORIGIN)) {
                    releaseOptionsDialog.launchPlayer(i);
                    return;
                }
            }
        }
    }

    @Override public void invoke(AnalyticsListener listener) {

        // arg1 is always the EventTime, while arg2's expected class depends on type: 0 a player
        // error, 1 cues, 2 audio-disabled counters, anything else downstream media load data.
        switch (type) {
            case 0:
            {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)arg1;
                PlaybackException error = (PlaybackException)arg2;

                listener.onPlayerError(eventTime, error);
                break;
            }
            case 1:
            {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)arg1;
                CueGroup cues = (CueGroup)arg2;

                listener.onCues(eventTime, cues);
                break;
            }
            case 2:
            {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)arg1;
                DecoderCounters counters = (DecoderCounters)arg2;

                listener.onAudioDisabled(eventTime, counters);
                break;
            }
            default:
            {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)arg1;
                MediaLoadData sample = (MediaLoadData)arg2;

                listener.onDownstreamFormatChanged(eventTime, sample);
                break;
            }
        }
    }

    @Override public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        // The BillingResult is ignored and the list goes straight through, so a query that yields
        // a null list sends no event.
        sendPurchaseEvent(list);
    }

    /**
     * Decides whether the stored purchase event is a free trial from the purchase history, then
     * sends it; with a null list it neither decides nor sends.
     */
    public void sendPurchaseEvent(List list) {

        String sku = (String)arg1;
        BCObsalioPurchaseEvent purchaseEvent = (BCObsalioPurchaseEvent)arg2;

        if (list != null) {
            boolean containOneTimeSubscription3 = false;
            boolean containReneawableSubscription = false;
            for (PurchaseHistoryRecord skuDetail : (List<PurchaseHistoryRecord>)list) {
                // Only the first product of each record is checked: equality with sku sets one
                // flag, and the substring "reneawable" anywhere in it sets the other.
                if (skuDetail.getProducts().get(0).equals(sku)) {
                    containOneTimeSubscription3 = true;
                }

                if (skuDetail.getProducts().get(0).contains("reneawable")) {
                    containReneawableSubscription = true;
                }
            }

            boolean result;
            // ".3e." is tested first, so a sku containing both markers uses this rule: free trial
            // unless a "reneawable" product is in the history. With ".4e." it is a trial unless
            // sku itself appears; any other sku is never a trial. E.g. "x.4e.y" with no matching
            // record gives true.
            if (sku.contains(".3e.")) {
                result = !containReneawableSubscription;
            } else if (sku.contains(".4e.")) {
                result = !containOneTimeSubscription3;
            } else {
                result = false;
            }

            purchaseEvent.setIsFreeTrial(result);
            Obsalio.sendEvent(purchaseEvent);
        }
    }
}
