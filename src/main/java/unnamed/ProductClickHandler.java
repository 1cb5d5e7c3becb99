/*
 * Reacts to a product tap by opening the product detail screen and sending click analytics, and to
 * an observed module update by handing the new paged list to one of two targets. onClick builds
 * the detail Intent extras from the product and the adapter and starts the activity with a
 * shared-element transition when it can. It then derives a grid flag and a context path that label
 * several tracking calls. onChanged routes by the module name held in the first argument.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.adapter.ModuleCategoryListAdapter;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * One handler serves two callbacks. What the three constructor arguments hold depends on the
 * callback in use, and each method casts them to the types it expects, so a mismatch throws
 * ClassCastException.
 */
public final class ProductClickHandler implements com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder.ItemClickListener, Observer<Object> {
    /**
     * For onClick these hold the adapter, the Context and the view holder; for onChanged they hold
     * the module name and the two update targets.
     */
    public final Object firstArg, secondArg, thirdArg;

    public ProductClickHandler(Object firstArg, Object secondArg, Object thirdArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Opens the detail screen for the tapped product, then records the click in analytics.
     */
    @Override public void onClick(final Products product, final int index) {
        final ProductListAdapter adapter = (ProductListAdapter) firstArg;
        final Context context = (Context) secondArg;
        final ProductViewHolder holder = (ProductViewHolder) thirdArg;
        // Products of the unknown type go to LiveBlackoutHelper with the adapter's fragment and
        // skip the detail screen and all tracking below.
        if (product.getProductType().equals(ProductType.UNKNOWN.getCode())) {
            new LiveBlackoutHelper(context).openProduct(adapter.fragmentRef.get().getActivity(), adapter.fragmentRef.get().getParentFragmentManager(), product, "live_tv");
            return;
        }
        final Intent intent = new Intent(context, ProductDetailActivity.class);
        final Bundle args = new Bundle();
        args.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
        args.putString("com.cyneria.iq.extra_selected_product_categoryid", adapter.sectionName);
        args.putString("com.cyneria.iq.extra_selected_producttype", product.getProductType());
        args.putBoolean("com.cyneria.iq.extra_need_pvr", product.getNeedPvr());
        // Preselects the first season's id, or null when the product has no seasons.
        args.putString("com.cyneria.iq.extra_selected_season_id", product.getSeasonList().size() > 0 ? ((ProductSeasonModel) product.getSeasonList().get(0)).getSeasonId() : null);
        // The referring page and product id are added only when the adapter has a subtitle.
        if (adapter.subtitle != null) {
            args.putString("referring_page", adapter.subtitle);
            args.putString("product_id", product.getProductId());
        }
        intent.putExtras(args);
        final String transitionName = ViewCompat.getTransitionName(holder.imageViewPoster);
        // The shared-element animation needs a transition name on the poster and an
        // AppCompatActivity to start from; otherwise the options are null and the start is plain.
        final boolean youShouldUseTransaction = transitionName != null && context instanceof AppCompatActivity;
        context.startActivity(intent, youShouldUseTransaction ? ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, holder.imageViewPoster, transitionName).toBundle() : null);
        // Without a layout manager, the grid flag falls back to whether the host is a
        // CategoryDetailActivity.
        final boolean isGridLayout = adapter.layoutManager == null ? context instanceof CategoryDetailActivity : adapter.layoutManager instanceof GridLayoutManager;
        List<String> contexts = new ArrayList<>();
        // The context path is the section key, then one label for a known host activity; other
        // hosts add none.
        contexts.add(adapter.sectionKey);
        if (context instanceof HomeActivity) contexts.add("home");
        else if (context instanceof MenuDetailActivity) contexts.add("menu");
        else if (context instanceof CategoryDetailActivity) contexts.add("category");
        else if (context instanceof PackageDetailActivity) contexts.add("packages");
        final NavigationPath params = new NavigationPath(contexts, null);
        final int position = holder.getAdapterPosition();
        final String title = product.getTitleOriginal();
        final String productId = product.getProductId();
        final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        // The event type follows the grid flag, and its label is the detail screen name with the
        // product id in parentheses.
        final AnalyticsEvent bannerImageClickedEvent = (isGridLayout ? BannerType.ITEM_LIST : BannerType.SUSHI_BAR).create(params, position, title, analyticsManager.screenNameFor(ProductDetailActivity.class) + "(" + productId + ")");
        analyticsManager.trackEvent(bannerImageClickedEvent);
        // Episodes get a composite name, e.g. parent "P", season 2, episode 5 and title "T" give
        // "P / 2.Sezon / 5.Bölüm T"; a product with a null or empty parent id uses the title
        // alone.
        final String productName = product.getParentId() == null || product.getParentId().isEmpty() ? title : product.getParentId() + " / " + product.getSeasonNo() + ".Sezon / " + product.getEpisodeNo() + ".Bölüm " + product.getTitleOriginal();
        if (isGridLayout) {
            AnalyticsTracker.trackItemListClick(context, position, productName, PageMapping.CONTENT_DETAIL.id);
        } else {
            AnalyticsTracker.trackSushiBarClick(context, "sushi/" + adapter.sectionKey, position, productName, PageMapping.CONTENT_DETAIL.id);
        }
        // Sent on every click, after the grid or sushi-bar call.
        AnalyticsTracker.trackSearchResultClick(context, "search/suggestion/{HOME}", position, productName, PageMapping.CONTENT_DETAIL.id);
    }

    /**
     * Feeds the observed paged list to one of two targets, chosen by module name.
     */
    @Override public void onChanged(final Object module) {
        final String moduleName = (String) firstArg;
        final LiveSportsAdapter2 adapter = (LiveSportsAdapter2) secondArg;
        final ModuleGridView adapter2 = (ModuleGridView) thirdArg;
        final PagedList selectedModule = (PagedList) module;
        int viewType = ModuleCategoryListAdapter.ViewHolder.viewType;
        // Only the "HaftaninMaclari" module goes to the adapter's submitList; any other name, null
        // included, goes to showModule.
        if ("HaftaninMaclari".equals(moduleName)) {
            adapter.submitList(selectedModule);
        } else {
            adapter2.showModule(selectedModule);
        }
    }
}
