/*
 * Routes two unrelated callbacks through one object: a product-tile click, and a player analytics
 * event dispatched to each AnalyticsListener. The constructor stores three untyped values and an
 * int, and each method casts the values to its own types, so the caller must pass them in the
 * order the intended role expects. A click opens the product and then records an analytics event,
 * while an analytics event picks its listener method from the int.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;

import java.util.Objects;
import java.util.WeakHashMap;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * One class serves two interfaces. The three Object fields mean different things in each method,
 * and each method casts them to its own types.
 */
public final class DelegatingCallback implements ListenerSet.Event, ProductViewHolder.ItemClickListener {

    /**
     * Chooses invoke's listener method: 0 means the video input format changed, and any other
     * value means a load completed; onClick ignores it.
     */
    public final int $keyedOperationKind;

    public final Object $keyedOperationContext;

    public final Object $function;
    public final Object $context;


    @Override
    public void onClick(@NonNull Products product, int position) {
        // For clicks, the first constructor argument is the module view, the second is the Context
        // used to start activities, and the third is the clicked holder.
        ModuleGridView moduleGridView = (ModuleGridView) $keyedOperationContext;
        Context context = (Context) $function;
        ProductViewHolder holder = (ProductViewHolder) $context;
        // Fails with NullPointerException if no module view was supplied, since its categoryId,
        // fragment and layoutManager are read below.
        Objects.requireNonNull(moduleGridView);
        if (!product.getProductType().equals(ProductType.UNKNOWN.getCode())) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
            bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", moduleGridView.categoryId);
            bundle.putString("com.cyneria.iq.extra_selected_producttype", product.getProductType());
            bundle.putBoolean("com.cyneria.iq.extra_need_pvr", product.getNeedPvr());
            // Sends the first season's id when seasons exist and null otherwise, e.g. a film with
            // an empty season list sends no season.
            bundle.putString("com.cyneria.iq.extra_selected_season_id",
                    product.getSeasonList().size() > 0
                    ? ((ProductSeasonModel) product.getSeasonList().get(0)).getSeasonId() : null);
            intent.putExtras(bundle);
            ImageView trpViewCategory = holder.imageViewPoster;
            String t = ViewCompat.getTransitionName(trpViewCategory);
            // A shared-element transition is only used from an activity whose poster has a transition name
            context.startActivity(intent,
                    t != null && context instanceof AppCompatActivity
                    ? ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, holder.imageViewPoster, t).toBundle()
                    : null);
        } else {
            product.getTitleOriginal();
            if (product.getChannelInfo().getNowProgramName() != null && !product.getChannelInfo().getNowProgramName().equals("")) {
                product.getChannelInfo().getNowProgramName();
            }
            LiveBlackoutHelper blockViewChannelLogo = new LiveBlackoutHelper(context);
            blockViewChannelLogo.openProduct(moduleGridView.fragment.getActivity(), moduleGridView.fragment.getParentFragmentManager(), product, "channel_module");
        }
        // A grid layout, or no layout manager while hosted in CategoryDetailActivity, counts as a
        // category list; any other layout manager counts as a sushi bar row.
        boolean isCategoryScreen = false;
        RecyclerView.LayoutManager lm = moduleGridView.layoutManager;
        if (lm == null) {
            if (context instanceof CategoryDetailActivity) {
                isCategoryScreen = true;
            }
        } else if (lm instanceof GridLayoutManager) {
            isCategoryScreen = true;
        }
        // RecyclerView gives NO_POSITION (-1) when the holder is no longer bound, and that value
        // is reported as is.
        int modulePosition = holder.getAdapterPosition();
        String productName = product.getTitleOriginal();
        String eventName = PageMapping.PLAYER_LIVE.id;
        // Type "0" keeps the live player event and any other type reports content detail,
        // independently of the UNKNOWN check above.
        if (!product.getProductType().equals("0")) {
            eventName = PageMapping.CONTENT_DETAIL.id;
        }

        if (isCategoryScreen) {
            AnalyticsTracker.trackItemListClick(context, modulePosition, productName, eventName);
        } else {
            // Row clicks are labelled "sushi/" plus the module name, e.g. a module named Movies
            // yields sushi/Movies.
            AnalyticsTracker.trackSushiBarClick(context, CommonUtils.newBuilder("sushi/").append(moduleGridView.moduleName).toString(), modulePosition, productName, eventName);
        }
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime;
        Format videoFormat;
        int $keyedOperationKind = this.$keyedOperationKind;
        AnalyticsListener bandwidthMeter;
        LoadEventInfo loadEventInfo;
        DecoderReuseEvaluation decoderCounters;
        // Each case casts the stored values to one listener method's argument types, so values
        // that don't match the kind throw ClassCastException here.
        switch ($keyedOperationKind) {
            case 0:
                eventTime = (AnalyticsListener.EventTime) $keyedOperationContext;
                videoFormat = (Format) $function;
                decoderCounters = (DecoderReuseEvaluation) $context;
                bandwidthMeter = (AnalyticsListener) listener;
                bandwidthMeter.onVideoInputFormatChanged(eventTime, videoFormat, decoderCounters);
                break;
            // Any kind other than 0, not just 1, lands here as a completed load.
            default:
                eventTime = (AnalyticsListener.EventTime) $keyedOperationContext;
                loadEventInfo = (LoadEventInfo) $function;
                MediaLoadData mediaLoadData = (MediaLoadData) $context;
                bandwidthMeter = (AnalyticsListener) listener;
                bandwidthMeter.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
        }
    }


    /**
     * Values are stored by position, not by parameter name: context goes to
     * $keyedOperationContext, callback to $function and keyedOperationContext to $context, which
     * is the order both methods read them in.
     */
    public DelegatingCallback(Object context, Object callback, Object keyedOperationContext, int keyedOperationKind) {
        this.$keyedOperationKind = keyedOperationKind;
        this.$keyedOperationContext = context;
        this.$function = callback;
        this.$context = keyedOperationContext;

    }

}
