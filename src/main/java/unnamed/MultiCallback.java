/*
 * Bundles four unrelated callbacks in one class: a product click in a live-sports list, a Volley
 * error, a ready programme and a media3 load-canceled analytics event. The constructor stores
 * three untyped references. Each callback casts owner, context and extra to the types it needs. An
 * instance therefore works only as the interface whose types it was built with, and any other use
 * fails with a ClassCastException.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.LiveTvChannelsFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.adapter.MatchViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.Products;

import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLException;

public final class MultiCallback implements ListenerSet.Event<AnalyticsListener>, Response.ErrorListener, ProgrammeLookup.Callback, ProductViewHolder.ItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object extra;

    public MultiCallback(Object owner, Object context, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void onClick(Products products, int position) {
        // For clicks, owner must be a LiveSportsAdapter2, context a Context (cast to Activity on
        // the transition path) and extra the row's MatchViewHolder.
        LiveSportsAdapter2 sportsAdapter = (LiveSportsAdapter2) this.owner;
        Context context = (Context) this.context;
        MatchViewHolder matchViewHolder = (MatchViewHolder) this.extra;
        Objects.requireNonNull(sportsAdapter);
        LiveSportsItem liveSportInfo = products.getLiveSportInfo();
        LiveBlackoutHelper liveBlackoutHelper = new LiveBlackoutHelper(context);
        // Nothing opens when the product has no live info, or when its content id matches the
        // adapter's sourceId, ignoring case.
        if (liveSportInfo != null && !liveSportInfo.getCmsContentId().equalsIgnoreCase(sportsAdapter.sourceId)) {
            if (AppUtils.isLoggedIn(context)) {
                Fragment fragment = sportsAdapter.fragment;
                // The fragment's activity is preferred; the adapter's own activity is used only
                // when no fragment is set.
                Activity activity = fragment != null ? fragment.getActivity() : sportsAdapter.activity;
                if (fragment != null || activity != null) {
                    // Logged-in users go through the blackout helper, which gets a
                    // LiveMatchOfferCallback carrying the adapter, context, match and holder, with
                    // the source label match_module.
                    liveBlackoutHelper.openLiveEvent((AppCompatActivity) activity, liveSportInfo, new LiveMatchOfferCallback(sportsAdapter, context, liveSportInfo, matchViewHolder), "match_module");
                }
            } else {
                // Signed-out users get the match detail screen, with the match and the
                // entertainment catalog name as extras.
                Intent intent = new Intent(context, MatchDetailActivity.class);
                intent.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable) liveSportInfo);
                intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", "entertainment");
                // Matches without round info open with a shared-element transition built from the
                // holder's team logos, team names and date; others open plainly.
                if (liveSportInfo.getRoundInfo() == null) {
                    context.startActivity(intent, TransitionOptions.create((Activity) context, matchViewHolder.imageViewHomeTeam, matchViewHolder.imageViewAwayTeam, matchViewHolder.textViewHomeTeam, matchViewHolder.textViewAwayTeam, matchViewHolder.textViewDate));
                } else {
                    context.startActivity(intent);
                }
                // openMatch runs after the activity is started, with the same context, holder and
                // match.
                sportsAdapter.openMatch(context, matchViewHolder, liveSportInfo);
            }
        }
        // Analytics runs for every click with live info, including ones that opened nothing. The label reads
        // "home - away \ day info", with a literal backslash.
        if (liveSportInfo != null) {
            String homeTeamName = liveSportInfo.getHomeTeamName();
            String awayTeamName = liveSportInfo.getAwayTeamName();
            String eventDayInfo = liveSportInfo.getEventDayInfo();
            AnalyticsTracker.trackSushiBarClick(context, "sushi/Haftanın Öne Çıkan Maçları", position, homeTeamName + " - " + awayTeamName + " \\ " + eventDayInfo, PageMapping.PLAYER_LIVE.id);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // For errors, owner must be an InitialDataLoader2 and extra a ValueCallback2; a null owner
        // throws from requireNonNull before the listener is reached.
        InitialDataLoader2 loader = (InitialDataLoader2) this.owner;
        ValueCallback2 listener = (ValueCallback2) this.extra;
        Objects.requireNonNull(loader);
        boolean sslError = volleyError.getCause() instanceof SSLException;
        // Any error, whatever its cause, ends in a call to listener.onStart.
        listener.onStart();
    }

    @Override
    public final void onProgrammeReady(LiveChannelsObject liveChannelsObject) {
        // For programmes, owner is the LiveTvChannelsFragment, context the LiveBlackoutHelper and
        // extra the FragmentManager. The channel opens through the helper in the fragment's
        // activity under the live_tv label.
        LiveTvChannelsFragment fragment = (LiveTvChannelsFragment) this.owner;
        LiveBlackoutHelper liveBlackoutHelper = (LiveBlackoutHelper) this.context;
        FragmentManager fragmentManager = (FragmentManager) this.extra;
        int initMarker = LiveTvChannelsFragment.DEFAULT_STATE;
        liveBlackoutHelper.openLiveChannel(fragment.getActivity(), fragmentManager, liveChannelsObject, "live_tv");
    }

    @Override
    public final void invoke(AnalyticsListener listener) {
        // For analytics, the three fields hold the event time, load info and media load data,
        // passed in that order to onLoadCanceled on each listener the ListenerSet hands in.
        listener.onLoadCanceled((AnalyticsListener.EventTime) this.owner, (LoadEventInfo) this.context, (MediaLoadData) this.extra);
    }
}
