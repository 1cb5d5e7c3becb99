/*
 * Acts as the offer callback for a featured match tile. It keeps the adapter, context, match item
 * and view holder it was built with. When an offer arrives, it starts MatchDetailActivity with the
 * item, the offer and a catalog name, then hands the same context, holder and item to the
 * adapter's openMatch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.sport.adapter.MatchViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.ProductOfferModelNew;

/**
 * After the access check of a featured match tile offers packages, opens the match detail with the
 * offer and tracks the opening like a direct open.
 */
public final class LiveMatchOfferCallback implements LiveBlackoutHelper.OfferCallback {
    public final LiveSportsAdapter2 adapter;
    public final Context context;
    public final LiveSportsItem item;
    public final MatchViewHolder holder;

    public LiveMatchOfferCallback(LiveSportsAdapter2 adapter, Context context, LiveSportsItem item, MatchViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onOfferSelected(ProductOfferModelNew offer) {
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable) item);
        intent.putExtra("TAG_EXTRA_OFFERS", offer);
        // A null offer still opens the detail screen, and the catalog name then falls back to
        // "entertainment" instead of the offer's recommended catalog.
        intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", offer != null ? offer.getRecommendedCatalog() : "entertainment");
        context.startActivity(intent);
        adapter.openMatch(context, holder, item);
    }
}
