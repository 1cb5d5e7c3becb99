/*
 * Handles a tap on a product in the favorites list. It opens the product detail screen with the
 * product's ids in the intent extras, animating the poster as a shared element when it can, and
 * then reports the click through two analytics paths. The adapter supplies the list name used as
 * the referring page, and the view holder supplies the context and poster view. Both are fixed at
 * construction, so one instance is tied to one holder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.FavoritesViewHolder;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

public final class FavoritesClickListener implements ProductViewHolder.ItemClickListener {
    public final FavoriteListAdapter owner;
    public final FavoritesViewHolder viewHolder;


    @Override
    public void onClick(Products products, int position) {
        final FavoriteListAdapter owner = this.owner;
        final FavoritesViewHolder holder = this.viewHolder;
        // The adapter is checked before any intent is built, so a missing adapter fails at once
        // with NullPointerException.
        Objects.requireNonNull(owner);
        Context context = holder.itemView.getContext();
        Intent i = new Intent(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.cyneria.iq.extra_selected_productid", products.getProductId());
        bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", MyListsCategory.FAVORITES.name());
        bundle.putString("com.cyneria.iq.extra_selected_producttype", products.getProductType());
        final List<?> seasonList = products.getSeasonList();
        // Only the first season's id is passed, and an empty season list sends null instead.
        // getSeasonList must not return null, since size() is called on it.
        bundle.putString("com.cyneria.iq.extra_selected_season_id", seasonList.size() > 0 ? ((ProductSeasonModel) seasonList.get(0)).getSeasonId() : null);
        bundle.putBoolean("com.cyneria.iq.extra_need_pvr", products.getNeedPvr());
        // Referring-page extras are added only when the adapter has a list name. product_id is
        // added alongside it, so the id then appears under two keys.
        final String referringPage = owner.listName;
        if (referringPage != null) {
            bundle.putString("referring_page", referringPage);
            bundle.putString("product_id", products.getProductId());
        }
        i.putExtras(bundle);

        final ImageView imageView = holder.imageViewPoster;
        final String posterTransitionName = ViewCompat.getTransitionName(imageView);

        // Shared-element transition on the poster when it has a transition name.
        Bundle options = posterTransitionName != null && context instanceof AppCompatActivity
                ? ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context,
                        holder.imageViewPoster, posterTransitionName).toBundle()
                : null;

        // Navigation is requested before the analytics calls, so a failure while tracking comes
        // after the screen has been asked to open.
        context.startActivity(i, options);

        FavoriteListAdapter adapter = this.owner;
        Objects.requireNonNull(adapter);
        Context theContext = this.viewHolder.itemView.getContext();

        String imageAltText = products.getTitleOriginal();
        String productId = products.getProductId();
        // The list name sent to analytics is the localized favorites title, not the adapter's
        // listName.
        String contentList = theContext.getString(MyListsCategory.FAVORITES.getTitleId());
        String contentDetail = SharedUtils.concatFour(AnalyticsManager.getInstance().screenNameFor(ProductDetailActivity.class), "(",
                productId, ")");
        List<String> contentKeys = new ArrayList<>();

        // The keys go in order: the list title, then the literal "list".
        contentKeys.add(contentList);
        contentKeys.add("list");
        NavigationPath otherData = new NavigationPath(contentKeys, null);
        // The position passed to onClick is used unchanged for both analytics events.
        AnalyticsEvent event = BannerType.ITEM_LIST.create(otherData,
                Integer.valueOf(position),
                imageAltText, contentDetail);
        AnalyticsManager.getInstance().trackEvent(event);
        // A second report of the same click, sent through AnalyticsTracker and keyed to the
        // content-detail page id.
        AnalyticsTracker.trackItemListClick(theContext, position, imageAltText, PageMapping.CONTENT_DETAIL.id);
    }

    /**
     * Stores the adapter and holder without checks; onClick later requires the adapter to be
     * non-null.
     */
    public FavoritesClickListener(FavoriteListAdapter adapter, FavoritesViewHolder holder) {
        super();
        this.owner = adapter;
        this.viewHolder = holder;
    }
}
