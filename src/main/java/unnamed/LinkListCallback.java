/*
 * Handles the link-list response for a ListFragment: it finds the "my lists" link and, if one
 * exists, caches the links and gives its sub-items to the fragment's pager adapter. It then
 * chooses the page to open: either the matching sub-item's index, once, or the page passed to the
 * constructor.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.LinkListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.LinkModel;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;

import java.util.Iterator;
import java.util.List;

public final class LinkListCallback
extends ApiResponseObserver<LinkListResponse> {
    public final ListFragment fragment;
    public final Integer page;

    public LinkListCallback(ListFragment listFragment, Context context, Integer n) {
        super(context);
        this.fragment = listFragment;
        this.page = n;
    }

    @Override
    public final void onResult(LinkListResponse linkListResponse, ErrorModel errorModel) {
        super.onResult(linkListResponse, errorModel);
        // A null response passes null to findMyListsLink, so the "my lists" lookup runs even when
        // the request produced no body.
        LinkModel myListsLink = this.fragment.findMyListsLink(linkListResponse != null ? linkListResponse.getLinkModels() : null);
        if (myListsLink != null) {
            // The links are appended on every result and the repository list is not cleared here;
            // a later ListFragment finds the "my lists" link among them.
            DataCacheManager.getInstance().getLinks().addAll(linkListResponse.getLinkModels());
            List<LinkModel> subItems = myListsLink.getSubItems();
            Iterator<LinkModel> iterator = subItems.iterator();
            boolean found = false;
            int n = 0;
            // Find the position of the downloads tab
            while (iterator.hasNext()) {
                if (iterator.next().getUrl().toLowerCase().equals("indirilenler")) {
                    found = true;
                    break;
                }
                // n counts the sub-items before the match; if the third item matches, n is 2. With
                // no match, n ends equal to the list size, which is why the index falls back to 0
                // below.
                ++n;
            }
            // The pager items are replaced before setupViewPager runs, so the pager is built from
            // this response's sub-items.
            this.fragment.pagerAdapter.items = subItems;
            this.fragment.pendingIndex = found ? n : 0;
            // When the fragment has a pending-index request, the found index is used and the flag
            // is cleared, so the index is used only once; otherwise the constructor's page is
            // opened.
            if (this.fragment.hasPendingIndex) {
                ListFragment listFragment = this.fragment;
                listFragment.hasPendingIndex = false;
                listFragment.setupViewPager(listFragment.pendingIndex);
                return;
            }
            this.fragment.setupViewPager(this.page);
        }
    }
}
