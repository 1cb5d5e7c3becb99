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

/**
 * One class serves three interfaces. The three Object fields mean different things in each method,
 * and each method casts them to its own types.
 */
public final class DelegatingCallback implements ListenerDispatcher.ListenerInvocation, ProductViewHolder.ItemClickListener, CursorLoader.CursorCallback {

    public final int $keyedOperationKind;

    public final Object $keyedOperationContext;

    public final Object $function;
    public final Object $context;


    @Override
    public Object apply(@NonNull Object db) {
        CursorLoader cl = (CursorLoader) $keyedOperationContext;
        String countQuery = (String) $function;
        String query = (String) $context;
        final SQLiteDatabase database = (SQLiteDatabase) db;
        int $maxRetries = CursorLoader.MAX_RETRIES;
        Objects.requireNonNull(cl);
        // The count statement runs before the cursor is opened, so the query reads data after it
        // has run.
        SQLiteStatement s = database.compileStatement(countQuery);
        s.execute();

        Cursor cursor = database.rawQuery(query, null);
        CallbackWrapper callbackWrapper = new CallbackWrapper(cl, 12);
        CursorLoader.iterate(cursor, callbackWrapper);

        // This runs only after the whole cursor has been iterated. Rows with 16 or more attempts
        // are removed on every call.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();

        return null;
    }

    @Override
    public void onClick(@NonNull Products product, int position) {
        ModuleGridView moduleGridView = (ModuleGridView) $keyedOperationContext;
        Context context = (Context) $function;
        ProductViewHolder holder = (ProductViewHolder) $context;
        Objects.requireNonNull(moduleGridView);
        // Any type other than UNKNOWN opens the detail screen. UNKNOWN items are opened through
        // LiveBlackoutHelper instead.
        if (!product.getProductType().equals(ProductType.UNKNOWN.getCode())) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
            bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", moduleGridView.categoryId);
            bundle.putString("com.cyneria.iq.extra_selected_producttype", product.getProductType());
            bundle.putBoolean("com.cyneria.iq.extra_need_pvr", product.getNeedPvr());
            // Only the first season's id is passed, and an empty season list passes null.
            bundle.putString("com.cyneria.iq.extra_selected_season_id",
                    product.getSeasonList().size() > 0
                    ? ((ProductSeasonModel) product.getSeasonList().get(0)).getSeasonId() : null);
            intent.putExtras(bundle);
            ImageView trpViewCategory = holder.imageViewPoster;
            WeakHashMap<View, ViewPropertyAnimatorHelper> animatorMap = ViewCompat.animatorMap;
            String t = ViewCompat.Api21Impl.getTransitionName(trpViewCategory);
            // A shared-element transition is only used from an activity whose poster has a transition name
            context.startActivity(intent,
                    t != null && context instanceof AppCompatActivity
                    ? ActivityOptionsHelper.makeTransition((AppCompatActivity) context, holder.imageViewPoster, t).toBundle()
                    : null);
        } else {
            product.getTitleOriginal();
            if (product.getChannelInfo().getNowProgramName() != null && !product.getChannelInfo().getNowProgramName().equals("")) {
                product.getChannelInfo().getNowProgramName();
            }
            LiveBlackoutHelper blockViewChannelLogo = new LiveBlackoutHelper(context);
            blockViewChannelLogo.openProduct(moduleGridView.fragment.getActivity(), moduleGridView.fragment.getParentFragmentManager(), product, "channel_module");
        }
        // A screen counts as a category screen when there is no layout manager and the context is
        // CategoryDetailActivity, or when any GridLayoutManager is used.
        boolean isCategoryScreen = false;
        RecyclerView.LayoutManager lm = moduleGridView.layoutManager;
        if (lm == null) {
            if (context instanceof CategoryDetailActivity) {
                isCategoryScreen = true;
            }
        } else if (lm instanceof GridLayoutManager) {
            isCategoryScreen = true;
        }
        int modulePosition = holder.f();
        String productName = product.getTitleOriginal();
        String eventName = PageMapping.PLAYER_LIVE.id;
        // This check compares against the literal "0", independently of the UNKNOWN code used for
        // navigation above.
        if (!product.getProductType().equals("0")) {
            eventName = PageMapping.CONTENT_DETAIL.id;
        }

        if (isCategoryScreen) {
            AnalyticsTracker.trackCategoryItemClick(context, modulePosition, productName, eventName);
        } else {
            // Module clicks are reported under "sushi/" followed by the module name.
            AnalyticsTracker.trackModuleItemClick(context, CommonUtils.newBuilder("sushi/").append(moduleGridView.moduleName).toString(), modulePosition, productName, eventName);
        }
    }

    @Override
    public void invoke(Object listener) {
        BandwidthMeter2.EventTime eventTime;
        Format videoFormat;
        int $keyedOperationKind = this.$keyedOperationKind;
        BandwidthMeter2 bandwidthMeter;
        LoadEventInfo loadEventInfo;
        DecoderCounters decoderCounters;
        // Kind 0 forwards a video input format change. Every other kind is treated as a completed
        // load.
        switch ($keyedOperationKind) {
            case 0:
                eventTime = (BandwidthMeter2.EventTime) $keyedOperationContext;
                videoFormat = (Format) $function;
                decoderCounters = (DecoderCounters) $context;
                bandwidthMeter = (BandwidthMeter2) listener;
                bandwidthMeter.onVideoInputFormatChanged(eventTime, videoFormat, decoderCounters);
                break;
            default:
                eventTime = (BandwidthMeter2.EventTime) $keyedOperationContext;
                loadEventInfo = (LoadEventInfo) $function;
                MediaLoadData mediaLoadData = (MediaLoadData) $context;
                bandwidthMeter = (BandwidthMeter2) listener;
                bandwidthMeter.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
        }
    }


    /**
     * Arguments are not stored in declaration order: context goes to $keyedOperationContext,
     * callback to $function, and keyedOperationContext to $context.
     */
    public DelegatingCallback(Object context, Object callback, Object keyedOperationContext, int keyedOperationKind) {
        this.$keyedOperationKind = keyedOperationKind;
        this.$keyedOperationContext = context;
        this.$function = callback;
        this.$context = keyedOperationContext;

    }

}
