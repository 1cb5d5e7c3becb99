/*
 * Feeds a ViewPager with banner pages built from a list of ShowCaseData. It reports a page count
 * far above the real item count, so the pager seems to loop. getItem, getPageTitle and getPageArgs
 * all wrap the pager position back to a real item with position % count(). getItem builds a
 * GalleryImageFragment from that item plus the adapter's placementType and useRealPosition.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.models.ShowCaseData;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public final class BannerPagerAdapter extends FragmentPagerAdapter implements Countable, PageArgs.Source {
    /**
     * Read by index on every page request, so replace it through setItems, which also notifies the
     * pager.
     */
    public List<ShowCaseData> items;
    public String placementType;
    public boolean useRealPosition;

    public BannerPagerAdapter(FragmentManager manager) {
        super(manager, 0);
        this.items = new ArrayList<>();
        this.placementType = "home_page_banner";
        this.useRealPosition = true;
    }

    public BannerPagerAdapter(FragmentManager manager, List<ShowCaseData> items) {
        super(manager, 0);
        new ArrayList<>();
        this.placementType = "home_page_banner";
        this.useRealPosition = true;
        this.items = items;
    }

    public BannerPagerAdapter(FragmentManager manager, boolean z) {
        super(manager, 0);
        this.items = new ArrayList<>();
        this.placementType = "home_page_banner";
        this.useRealPosition = false;
    }

    @Override
    public final PageArgs getPageArgs(int position) {
        // Only the lookup uses the wrapped index; the PageArgs receive the raw pager position as
        // their first value.
        int index = position % this.count();
        ShowCaseData item = this.items.get(index);
        String title = item.getTitle();
        String imgUrl = item.getImgUrl();
        return new PageArgs(new Object[]{Integer.valueOf(position), title, null, imgUrl});
    }

    @Override
    public final int count() {
        return this.items.size();
    }

    // Large virtual count so the pager can loop through the banners.
    @Override
    public final int getCount() {
        // Example: 3 items give 3000 pages, and position 1504 maps to item 1504 % 3 = 1. A single
        // item gives exactly one page and an empty list gives zero.
        int pageCount = this.items.size() != 1 ? this.items.size() * 1000 : 1;
        return pageCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.items.get(position % this.count()).getTitle();
    }

    @Override
    public final Fragment getItem(int position) {
        int index = position % this.count();
        ShowCaseData item = this.items.get(index);
        String imgUrl = item.getImgUrl();
        String title = item.getTitle();
        ShowcaseItemType type = ShowcaseItemType.get(item.getType());
        String data = item.getData();
        boolean useRealPosition = this.useRealPosition;
        String placementType = this.placementType;
        this.items.size();
        GalleryImageFragment galleryImageFragment = new GalleryImageFragment();
        galleryImageFragment.picture = imgUrl;
        galleryImageFragment.url = data;
        galleryImageFragment.link = title;
        galleryImageFragment.imageLoader = type;
        // Unlike getPageArgs, the fragment gets the wrapped index rather than the raw pager
        // position.
        galleryImageFragment.scaleMode = index;
        galleryImageFragment.title = placementType;
        galleryImageFragment.fitXY = useRealPosition;
        return galleryImageFragment;
    }

    public final void setItems(List<ShowCaseData> showCaseData) {
        items = showCaseData;
        // notifyDataSetChanged makes the pager re-read getCount, which jumps from 1 to size × 1000
        // once the list holds more than one item.
        notifyDataSetChanged();
    }
}
