/*
 * Paged RecyclerView adapter that shows live sports matches, held as Products, in match view
 * holders, and records analytics when a match is opened. Items are diffed by their live sport
 * info: identity uses equals on the whole info, and contents compare only the CMS content id. Each
 * constructor sets a source name, which becomes the first entry of the analytics navigation path.
 * The layout manager captured on attach decides whether a click is logged as an item-list or a
 * sushi-bar click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ProductViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.adapter.MatchViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

public final class LiveSportsAdapter2 extends PagedListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Both checks require every item to be a Products with non-null live sport info.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            Products oldProduct = (Products) oldItem;
            Products newProduct = (Products) newItem;
            return oldProduct.getLiveSportInfo().equals(newProduct.getLiveSportInfo());
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            Products oldProduct = (Products) oldItem;
            Products newProduct = (Products) newItem;
            return oldProduct.getLiveSportInfo().getCmsContentId().equals(newProduct.getLiveSportInfo().getCmsContentId());
        }
    };
    public Activity activity;
    public Fragment fragment;
    public RecyclerView.LayoutManager layoutManager;
    public String sourceId;
    public String sourceName;

    @Override
    public final int getItemViewType(int i) {
        // Every row shares one view type, so all holders come from the same layout.
        return 1;
    }

    /**
     * Constructor for an activity host: the source name is fixed to "sport", the match id is kept
     * as sourceId and fragment stays null.
     */
    public LiveSportsAdapter2(String matchId, Activity activity2) {
        super(DIFF_CALLBACK);
        this.activity = activity2;
        this.sourceName = "sport";
        this.sourceId = matchId;
    }

    /**
     * Constructor for a fragment host: the category becomes the source name, while sourceId and
     * activity stay null.
     */
    public LiveSportsAdapter2(String category, Fragment fragment2) {
        super(DIFF_CALLBACK);
        this.fragment = fragment2;
        this.sourceName = category;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_live_sports_matches_new,
                parent, false);
        // On tablets each card is set to 40% of the parent's width, truncated to int; e.g. a 1001
        // px parent gives 400 px cards.
        if (AppUtils.isTablet(v.getContext())) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = (int) (((double) parent.getWidth()) * 0.4d);
            v.setLayoutParams(lp);
        }

        ProductViewHolder vh = new MatchViewHolder(v);
        vh.listener = new MultiCallback(this, ctx, vh, 3);

        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MatchViewHolder holder = (MatchViewHolder) viewHolder;
        Products product = (Products) getItem(position);
        // Products without live sport info are not bound, so a recycled holder keeps its previous
        // content.
        if (product.getLiveSportInfo() != null) {
            holder.bindMatch(product.getLiveSportInfo(), product);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for openMatch's grid check; it stays null until the adapter is attached.
        this.layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Records analytics for a click on a match, using the holder's position and the match's team
     * names and content id.
     */
    public final void openMatch(Context cont, MatchViewHolder holder, LiveSportsItem model) {
        // With no layout manager yet, being inside a CategoryDetailActivity counts as a grid;
        // otherwise only a GridLayoutManager means grid.
        boolean isGrid = this.layoutManager == null ? cont instanceof CategoryDetailActivity :
                this.layoutManager instanceof GridLayoutManager;

        ArrayList<String> navArray = new ArrayList<>();
        // The path is the source name followed by the kind of host activity; e.g. a "sport"
        // adapter in HomeActivity gives [sport, home], and any other activity adds nothing.
        navArray.add(this.sourceName);
        if (cont instanceof HomeActivity) {
            navArray.add("home");
        } else if (cont instanceof MenuDetailActivity) {
            navArray.add("menu");
        } else if (cont instanceof CategoryDetailActivity) {
            navArray.add("category");
        } else if (cont instanceof PackageDetailActivity) {
            navArray.add("packages");
        }

        NavigationPath navPath = new NavigationPath(navArray, null);

        // This can be RecyclerView.NO_POSITION (-1) while the holder is pending removal, and it is
        // reported as is.
        int adapterPosition = holder.getAdapterPosition();

        // The label has the form "Home - Away", built from the two team names.
        String matchName = model.getHomeTeamName() + " - " + model.getAwayTeamName();

        String id = model.getCmsContentId();

        // The screen name is the analytics name of the match detail screen, followed by the
        // content id in parentheses.
        String screen = SharedUtils.concatFour(
                AnalyticsManager.getInstance().screenNameFor(MatchDetailActivity.class),
                "(",
                id,
                ")");

        // The grid decision also picks the banner type, so grid lists log ITEM_LIST and all others
        // log SUSHI_BAR.
        AnalyticsEvent event = (isGrid ? BannerType.ITEM_LIST : BannerType.SUSHI_BAR).create(
                navPath, adapterPosition, matchName, screen
        );
        AnalyticsManager.getInstance().trackEvent(event);

        // A second tracker is notified as well; the sushi-bar label is "sushi/" plus the source
        // name, e.g. "sushi/sport".
        if (isGrid) {
            AnalyticsTracker.trackItemListClick(cont, adapterPosition, matchName, PageMapping.PLAYER_LIVE.id);
        } else {
            AnalyticsTracker.trackSushiBarClick(cont, CommonUtils.newBuilder("sushi/").append(this.sourceName)
                    .toString(), adapterPosition, matchName, PageMapping.PLAYER_LIVE.id);
        }

    }
}
