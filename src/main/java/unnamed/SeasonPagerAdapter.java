/*
 * Supplies one SeasonEpisodesFragment page per season tab to a FragmentPagerAdapter and uses each
 * tab's title as the page title. getItem packs the product detail, season, PVR flag and title into
 * a Bundle, instantiates the fragment and stores it in fragments at the same position. getPageArgs
 * exposes the position, title, season id and product id of each page. Both methods index seasons
 * by position.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.SeasonInfo;

import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public final class SeasonPagerAdapter extends FragmentPagerAdapter implements PageArgs.Source {
    public final Context context;
    public SeasonEpisodesFragment[] fragments;
    public final boolean isPvr;
    public final ProductDetailModel.ProductDetail productDetail;
    public final String productId;
    public final List<SeasonTab> seasons;

    public static final class SeasonTab {
        public final String title;
        public final SeasonInfo season;

        public SeasonTab(String str, SeasonInfo seasonInfo) {
            this.title = str;
            this.season = seasonInfo;
        }
    }

    public SeasonPagerAdapter(FragmentManager fragmentManager, Context context, String productId, ProductDetailModel.ProductDetail productDetail, List<SeasonTab> seasons, boolean isPvr) {
        // Behavior 0 is the legacy FragmentPagerAdapter mode, in which off-screen pages receive
        // setUserVisibleHint calls instead of having their lifecycle capped.
        super(fragmentManager, 0);
        this.context = context;
        this.productId = productId;
        this.productDetail = productDetail;
        this.seasons = seasons;
        this.isPvr = isPvr;
        // The array is sized from the season count at construction. The seasons list must not grow
        // afterward, because getItem stores fragments by position into this fixed-size array.
        this.fragments = new SeasonEpisodesFragment[getCount()];
    }

    @Override
    public final PageArgs getPageArgs(int n2) {
        String title = this.seasons.get(n2).title;
        String seasonId = this.seasons.get(n2).season.getSeasonId();
        // Arguments are ordered as position, title, season id, product id. A position past the
        // list throws IndexOutOfBoundsException from seasons.get.
        Object[] args = {n2, title, seasonId, this.productId};
        return new PageArgs(args);
    }

    @Override
    public final CharSequence getPageTitle(int n2) {
        return this.seasons.get(n2).title;
    }

    @Override
    public final Fragment getItem(int n2) {
        SeasonTab seasonTab = this.seasons.get(n2);
        Context context = this.context;
        ProductDetailModel.ProductDetail productDetail = this.productDetail;
        SeasonInfo season = seasonTab.season;
        boolean isPvr = this.isPvr;
        String title = seasonTab.title;
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_detail", productDetail);
        bundle.putParcelable("season_info", season);
        bundle.putBoolean("is_pvr_product", isPvr);
        bundle.putString("season_title", title);
        // Fragment.instantiate sets the bundle as the fragment's arguments, so these values
        // survive recreation of the fragment.
        SeasonEpisodesFragment fragment = (SeasonEpisodesFragment) Fragment.instantiate(context, SeasonEpisodesFragment.class.getName(), bundle);
        // The adapter calls getItem only when it has no existing fragment for a position, so this
        // slot holds the most recently created fragment for that page.
        this.fragments[n2] = fragment;
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.seasons.size();
    }
}
