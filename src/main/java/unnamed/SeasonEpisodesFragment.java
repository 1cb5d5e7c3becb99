/*
 * Shows one season's episodes, or a PVR product's recordings, as a paged vertical list. onCreate
 * takes the product detail, PVR flag, season info and title from saved state, fills gaps from the
 * arguments, and requests entitlement. onViewCreated resets paging, builds the adapter, decoration
 * and scroll listener, and loads page 1 unless a PVR list needs a login. loadNextPage serves page
 * 1 from DataCacheManager when the cache holds data; otherwise it passes a callback for this
 * fragment to a ContentRequests call. appendProducts adds a page, requests follow-me data, scrolls
 * to the selected episode and writes the whole list back to the cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SeasonInfo;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.ConcatAdapter;

public class SeasonEpisodesFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    public ProgressBar pagingBar;
    public TextView emptyMessage;

    /**
     * The same list object is handed to the adapter, so items added here appear after
     * notifyDataSetChanged.
     */
    public ArrayList episodes;

    public ConcatAdapter concatAdapter;
    public EpisodeListAdapter episodeAdapter;
    public PageState pageState;

    public ProductDetailModel.ProductDetail productDetail;
    public Boolean isPvrProduct;
    public SeasonInfo seasonInfo;
    public String seasonTitle;

    /**
     * Cleared when a page comes back with no data, after which the scroll listener stops asking
     * for pages; onViewCreated sets it back to true.
     */
    public boolean hasMorePages = true;
    /**
     * Next page to request, starting at 1; it advances only when appendProducts accepts a page,
     * and the value 1 also selects the full-screen spinner over the paging one.
     */
    public int pageNumber = 1;
    public ArrayList loadedPages = new ArrayList();  // page numbers already requested
    /**
     * Copied into the adapter in onViewCreated; later changes do not reach an adapter already
     * built.
     */
    public boolean showDownloadControls = false;

    /**
     * Set only when the parent fragment is a ProductDetailFragment; while it is null,
     * updateNestedScrolling does nothing.
     */
    public ProductDetailFragment parentSeasonsFragment;

    /**
     * Hides whichever spinner loadNextPage showed for the current page, and shows the toast only
     * while the fragment is added, because requireContext needs an attached context.
     */
    public static void showError(SeasonEpisodesFragment fragment, String error) {
        if (fragment.pageNumber == 1) {
            fragment.loadingBar.setVisibility(View.INVISIBLE);
        } else {
            fragment.pagingBar.setVisibility(View.GONE);
        }
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins, and the arguments fill only fields that are still null.
        // onSaveInstanceState stores only the PVR flag and season info, so after recreation the
        // product detail and title come from the arguments.
        if (savedInstanceState != null) {
            this.productDetail = (ProductDetailModel.ProductDetail) savedInstanceState.getSerializable("product_detail");
            this.isPvrProduct = (Boolean) savedInstanceState.getSerializable("is_pvr_product");
            this.seasonInfo = (SeasonInfo) savedInstanceState.getParcelable("season_info");
            this.seasonTitle = (String) savedInstanceState.getSerializable("season_title");
        }

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (productDetail == null) {
                this.productDetail = (ProductDetailModel.ProductDetail) arguments.getSerializable("product_detail");
            }
            if (this.isPvrProduct == null) {
                this.isPvrProduct = (Boolean) arguments.getSerializable("is_pvr_product");
            }
            if (this.seasonInfo == null) {
                this.seasonInfo = (SeasonInfo) arguments.getParcelable("season_info");
            }
            if (this.seasonTitle == null) {
                this.seasonTitle = (String) arguments.getSerializable("season_title");
            }
        }
        // Season info is required; without it from either source, creation fails with
        // IllegalArgumentException.
        if (this.seasonInfo == null) {
            throw new IllegalArgumentException();
        }
        this.seasonInfo.setSeasonName(this.seasonTitle);

        // Entitlement is requested once per creation, by season id, with a
        // SeasonEntitlementCallback for this fragment.
        new ContentRequests().fetchEntitlement(new SeasonEntitlementCallback(this), requireContext(), this.seasonInfo.getSeasonId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_products_seasons, container, false);
        recyclerView = view.findViewById(R.id.rv_episode);
        loadingBar = view.findViewById(R.id.pb_loading);
        pagingBar = view.findViewById(R.id.pb_paging);
        emptyMessage = view.findViewById(R.id.tv_empty_detail_message);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("is_pvr_product", this.isPvrProduct);
        outState.putParcelable("season_info", this.seasonInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.updateNestedScrolling();
    }

    @Override
    public void onDestroyView() {
        // The adapter made in onViewCreated stops listening to the download manager with its view.
        OfflineDownloadManager.getSharedInstance().getListeners().remove(this.episodeAdapter.downloadListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = this.requireContext();
        // A recreated view starts paging over; without clearing loadedPages, loadNextPage would
        // skip page 1 as already requested.
        episodes = new ArrayList();
        this.pageNumber = 1;
        this.loadedPages.clear();
        this.hasMorePages = true;
        this.episodeAdapter = new EpisodeListAdapter(
                this.getChildFragmentManager(),
                this,
                this.productDetail,
                this.seasonInfo,
                this.episodes
        );
        this.episodeAdapter.showDownloadControls = this.showDownloadControls;
        this.episodeAdapter.notifyDataSetChanged();
        this.concatAdapter = new ConcatAdapter();
        if (!this.concatAdapter.getAdapters().contains(this.episodeAdapter)) {
            this.concatAdapter.addAdapter(this.episodeAdapter);
        }

        // Puts half the margin above and below each item, so neighbours sit a full margin apart: a
        // 16 px margin gives 8 px on each side.
        int spacing = this.getResources().getDimensionPixelSize(R.dimen.product_detail_margin) / 2;
        Rect spacingRect = new Rect(0, spacing, 0, spacing);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(spacingRect);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.addItemDecoration(gridSpacingDecoration);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateNestedScrolling();

                // firstVisibleItem holds the attached child count and lastVisibleItem the first
                // visible position. Their sum reaches the item count when the end of the list is
                // on screen: 5 children from position 35 of 40 gives 40 and triggers a load.
                int firstVisibleItem = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem + lastVisibleItem >= totalItemCount) {
                    // Repeated scroll events for the same page are absorbed by the loadedPages
                    // check in loadNextPage.
                    if (hasMorePages) {
                        loadNextPage();
                    }
                }
            }
        });
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(concatAdapter);

        // isPvrProduct is unboxed here and in loadNextPage, so onCreate must have set it; a null
        // Boolean would throw NullPointerException.
        if (isPvrProduct) {
            emptyMessage.setText(R.string.info_RecordList_Empty);
        } else {
            emptyMessage.setText(R.string.info_EpisodesDataEmptyGrid);
        }

        // Scrolling is coordinated only inside a ProductDetailFragment; the runnable is posted to
        // the parent's scroll view, so it runs later on the UI thread.
        Fragment parent = this.getParentFragment();
        if (parent instanceof ProductDetailFragment) {
            parentSeasonsFragment = (ProductDetailFragment) parent;
            ScrollListener scrollListener = new ScrollListener(this, 1);
            parentSeasonsFragment.scrollView.post(new ActionRunnable2(parentSeasonsFragment, scrollListener, 15));
        }

        // A PVR list for a signed-out user shows the login message and loads nothing; in every
        // other case the empty message is hidden and page 1 is requested.
        boolean loginRequired = isPvrProduct && !AppUtils.isLoggedIn(context);
        if (loginRequired) {
            emptyMessage.setText(getResources().getString(R.string.not_logged_in_message_record));
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setVisibility(View.GONE);
            this.loadNextPage();
        }
    }

    public final void loadNextPage() {
        // Each page number is requested at most once per view; the number is recorded at the end,
        // before any asynchronous reply arrives.
        if (this.loadedPages.contains(this.pageNumber)) {
            return;
        }

        if (this.pageNumber == 1) {
            this.loadingBar.setVisibility(View.VISIBLE);
        } else {
            this.pagingBar.setVisibility(View.VISIBLE);
        }

        String parentProductId = this.seasonInfo.getSelectedProductId();
        String seasonId = this.seasonInfo.getSeasonId();

        if (this.isPvrProduct) {
            DataCacheManager dataCacheManager = DataCacheManager.getInstance();
            dataCacheManager.ensureData();
            HashMap<String, PVRRecordsModel> pvrRecordsCache = dataCacheManager.getPvrRecords();

            PVRRecordsModel record = pvrRecordsCache.get(parentProductId);
            // Page 1 from the cache is capped at 40 records, matching the 40 passed to
            // fetchPvrRecords, and the cut list is stored back on the cached record.
            if (this.pageNumber == 1 && record != null) {
                if (record.getPvrRecords() != null && !record.getPvrRecords().isEmpty()) {
                    List<Products> recordList = record.getPvrRecords();
                    int itemCount = recordList.size();
                    if (itemCount > 40) {
                        recordList = recordList.subList(0, 40);
                        record.setPvrRecords(recordList);
                    }
                }
            }
            // The cache serves only page 1; later pages, or a product with no cached record, go
            // through fetchPvrRecords with the current page number.
            if (this.pageNumber == 1 && record != null) {
                this.showPvrRecords(record);
            } else {
                Context context = this.getContext();
                ContentRequests contentRequests = new ContentRequests();
                String selectedProductId = this.seasonInfo.getSelectedProductId();
                String orderField = this.seasonInfo.getEpisodeOrderField();
                String orderMode = this.seasonInfo.getEpisodeOrderMode();
                contentRequests.fetchPvrRecords(new PvrRecordsCallback(this), context,
                        selectedProductId, orderField, orderMode, this.pageNumber, 40);
            }
        } else {
            List<Products> seasonProdList = DataCacheManager.getInstance().getProductsForKey(seasonId);
            // Cached season products are used only for page 1, capped at 40; anything else is set
            // to null, so the branch below fetches from the server.
            if (this.pageNumber == 1 && seasonProdList != null && !seasonProdList.isEmpty()) {
                int itemCount = seasonProdList.size();
                if (itemCount > 40) {
                    seasonProdList = seasonProdList.subList(0, 40);
                }
            } else {
                seasonProdList = null;
            }
            if (seasonProdList != null && !seasonProdList.isEmpty()) {
                this.appendProducts(seasonProdList);
            } else {
                Context context = this.getContext();
                ContentRequests contentRequests = new ContentRequests();
                String seasonId2 = this.seasonInfo.getSeasonId();
                String orderField = this.seasonInfo.getEpisodeOrderField();
                String orderMode = this.seasonInfo.getEpisodeOrderMode();
                contentRequests.fetchSeasonEpisodes(new SeasonEpisodesCallback(this), context,
                        seasonId2, orderField, orderMode, this.pageNumber);
            }
        }
        // Recording the page right after starting a request stops scroll events from requesting it
        // again while the reply is pending.
        loadedPages.add(this.pageNumber);
    }

    public final void appendProducts(List<Products> products) {
        if (this.pageNumber == 1) {
            this.loadingBar.setVisibility(View.INVISIBLE);
        } else {
            this.pagingBar.setVisibility(View.GONE);
        }

        // A page counts as data when it has products or the page state holds trailers; otherwise
        // paging stops, and an empty first page shows the empty message.
        boolean ok = (products != null && products.size() != 0)
                || (this.pageState != null && !this.pageState.trailers.isEmpty());
        if (!ok) {
            this.hasMorePages = false;
            if (this.pageNumber == 1) {
                this.emptyMessage.setVisibility(View.VISIBLE);
            }
        } else {
            this.pageNumber++;
            this.episodes.addAll(products);
            this.episodeAdapter.notifyDataSetChanged();

            // Builds a body {"ProductEpisodeIds": [...]} from this page's ids and queues it
            // through VolleyManager; the success and error listeners both wrap the same
            // FollowMeCallback.
            ArrayList productIds = new ArrayList();
            for (Products product : products) {
                productIds.add(product.getProductId());
            }

            Context context = this.getContext();
            FollowMeCallback mk = new FollowMeCallback(this);

            // request follow-me data for the loaded episodes
            String pathSegment = new ApiEndpoints().getFollowMeHistoryByEpisodeIdsPath;
            JSONArray jsonProductIds = new JSONArray(productIds);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ProductEpisodeIds", jsonProductIds);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonRequest request = new JsonRequest(1, pathSegment, jsonObject.toString(),
                    FollowMeListDataModel.class,
                    new FollowMeListener(mk),
                    new ErrorResponseListener(context, new ErrorListenerAdapter(mk, 2)));
            VolleyManager.getInstance(context).addToRequestQueue(request);

            String productId = this.seasonInfo.getSelectedProductId();
            // Scrolls to the selected product wherever it lies in the whole list; position 0 needs
            // no scroll.
            for (Products episode : (ArrayList<Products>) this.episodes) {
                if (productId.equals(episode.getProductId())) {
                    int index = this.episodes.indexOf(episode);
                    if (index > 0) {
                        this.recyclerView.scrollToPosition(index);
                    }
                }
            }

            String key = this.seasonInfo.getSeasonId();
            // Replaces the cached season list with every loaded episode, so a later page-1 load
            // can use it. getProductsForKey must return a mutable, non-null list here, and this
            // also applies to PVR products.
            DataCacheManager.getInstance().getProductsForKey(key).clear();
            DataCacheManager.getInstance().getProductsForKey(key).addAll(this.episodes);
        }
    }

    /**
     * Caches page 1 under the selected product id, which loadNextPage reads back, then appends the
     * records.
     */
    public final void showPvrRecords(PVRRecordsModel pvr) {
        if (this.pageNumber == 1) {
            DataCacheManager.getInstance().getPvrRecords().put(this.seasonInfo.getSelectedProductId(), pvr);
        }
        this.appendProducts(pvr.getPvrRecords());
    }

    public final void updateNestedScrolling() {
        // The list takes part in nested scrolling only while the parent scroll view cannot move
        // further down, and the setter is called only when that state changes.
        if (this.parentSeasonsFragment != null && this.recyclerView != null) {
            boolean currentStatus = this.recyclerView.isNestedScrollingEnabled();
            boolean targetStatus = !this.parentSeasonsFragment.scrollView.canScrollVertically(1);
            if (targetStatus != currentStatus) {
                this.recyclerView.setNestedScrollingEnabled(targetStatus);
            }
        }
    }
}
