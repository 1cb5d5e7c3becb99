/*
 * Shows live sports matches as cards in a RecyclerView and reports taps to analytics.
 * createViewHolder inflates each card, narrows it on tablets and attaches a
 * LiveMatchClickListener. bindItem fills the card from a LiveSportsItem. The layout manager of the
 * attached RecyclerView is kept between attach and detach. playMatch uses it to choose between
 * item-list and sushi-bar analytics events.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.adapter.MatchViewHolder;
import com.cyneria.tod.mobil.R;
import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

import java.util.ArrayList;

public final class LiveSportsAdapter extends BaseListAdapter {

    /**
     * Becomes the first entry of the navigation path that playMatch sends with each analytics
     * event.
     */
    public String sourceName;
    public Fragment fragment;
    /**
     * Null while the adapter is detached; playMatch then falls back to the type of the hosting
     * activity.
     */
    public RecyclerView.LayoutManager layoutManager;

    public LiveSportsAdapter(Fragment fragment, String sourceName) {
        super();
        this.sourceName = sourceName;
        this.fragment = fragment;
    }

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        boolean isGridView = this.layoutManager instanceof GridLayoutManager;
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_sports_matches_new, parent, false);

        // On tablets, the card width is the screen width minus 60 times the whole hundreds of
        // pixels. For a 1280-pixel screen: 1280/100 = 12, 12*60 = 720, so the card is 560 pixels
        // wide.
        if (AppUtils.isTablet(context)) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            // Screen metrics come through the Facebook SDK's application context, and
            // Validate.sdkInitialized throws if the SDK has not been initialized.
            Validate.sdkInitialized();
            WindowManager windowManager = (WindowManager) FacebookSdk.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            ViewGroup.LayoutParams rl = view.getLayoutParams();
            rl.width = screenWidth - ((screenWidth / 100) * 60);
            view.setLayoutParams(rl);
        }

        MatchViewHolder holder = new MatchViewHolder(view);
        LiveMatchClickListener matchClickListener = new LiveMatchClickListener(this, context, holder);
        // This adapter-wide field is overwritten for every new holder, so it refers to the
        // listener of the most recently created card.
        clickListener = matchClickListener;
        // The card's bind puts its own click handler on the row, which hands the tap to this listener.
        holder.listener = (product, position) -> matchClickListener.onItemClick(position, (BaseItemModel) items.get(position));
        return holder;
    }

    @Override
    public final void bindItem(BaseItemModel item, ButterKnifeViewHolder holder) {
        // The casts run before the null check, so items must be LiveSportsItem and holders
        // MatchViewHolder. A null item leaves the card unbound.
        LiveSportsItem info = (LiveSportsItem) item;
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        if (item != null) {
            viewHolder.bindMatch(info, null);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.layoutManager = null;
    }

    public final void playMatch(Context context, MatchViewHolder holder, LiveSportsItem item, Class screenClass) {
        // When detached, a CategoryDetailActivity context counts as grid and every other context
        // counts as list.
        boolean isGridView = this.layoutManager == null ? context instanceof CategoryDetailActivity : this.layoutManager instanceof GridLayoutManager;
        ArrayList list = new ArrayList<>();
        list.add(this.sourceName);
        // The second path entry names the kind of screen. For any other activity, the path holds
        // only sourceName.
        if (context instanceof HomeActivity) {
            list.add("home");
        } else if (context instanceof MenuDetailActivity) {
            list.add("menu");
        } else if (context instanceof CategoryDetailActivity) {
            list.add("category");
        } else if (context instanceof PackageDetailActivity) {
            list.add("packages");
        }
        NavigationPath navigationPath = new NavigationPath(list, null);

        // RecyclerView returns NO_POSITION (-1) when the holder is not bound to a position, and
        // that value is sent as it is.
        int position = holder.getAdapterPosition();
        String itemTitle = item.getHomeTeamName() + " - " + item.getAwayTeamName();
        String cmsId = item.getCmsContentId();
        // Combines the analytics screen name for screenClass with the CMS content id in
        // parentheses.
        String itemSubtitle = SharedUtils.concatFour(AnalyticsManager.getInstance().screenNameFor(screenClass), "(", cmsId, ")");
        // Grid layouts report an item-list banner and other layouts a sushi-bar banner. The same
        // choice picks the AnalyticsTracker call below, and both calls are tagged with the live
        // player page id.
        BannerType bannerType = isGridView ? BannerType.ITEM_LIST : BannerType.SUSHI_BAR;
        AnalyticsEvent event = bannerType.create(navigationPath, position, itemTitle, itemSubtitle);
        AnalyticsManager.getInstance().trackEvent(event);
        if (isGridView) {
            AnalyticsTracker.trackItemListClick(context, position, itemTitle, PageMapping.PLAYER_LIVE.id);
        } else {
            AnalyticsTracker.trackSushiBarClick(context, null, position, itemTitle, PageMapping.PLAYER_LIVE.id);
        }

    }
}
