/*
 * Shows product search results for one query and category in a grid. onCreate restores the query
 * and category, preferring saved state over arguments, and creates the adapter once. onViewCreated
 * binds the status views, obtains a view model keyed by query and category, observes its results
 * and status, and sets up the grid. onDestroy disposes the view model's subscriptions. A category
 * must be set before the view is built, because the key and the content description read it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;
import com.cyneria.tod.mobil.R;

public class ProductListFragment extends LoggingFragment {

    public static final int DEFAULT_OFFSET;

    public ProductListAdapter adapter;
    public SearchViewModel viewModel;
    public String searchQuery;
    public SearchCategory category;
    public RecyclerView productList;
    public BusyWheel loadingWheel;
    public TextView statusText;
    public TextView errorText;
    public LinearLayout emptyLayout;

    static {
        DEFAULT_OFFSET = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins, and arguments only fill whatever is still null, so a restored query is
        // not replaced by the original one.
        if (savedInstanceState != null) {
            this.searchQuery = savedInstanceState.getString("query");
            this.category = savedInstanceState.getParcelable("search_category");
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (this.searchQuery == null) {
                this.searchQuery = arguments.getString("query");
            }
            if (this.category == null) {
                this.category = arguments.getParcelable("search_category");
            }
        }
        // The adapter is created once per fragment and is reattached to each new view in
        // onViewCreated.
        this.adapter = new ProductListAdapter(null, null, this, PageMapping.getPageId(this, false));
    }

    @Override
    public final void onDestroy() {
        SearchViewModel searchViewModel = this.viewModel;
        // A configuration change keeps the view model, and its requests, for the new fragment.
        if (searchViewModel != null && !requireActivity().isChangingConfigurations()) {
            searchViewModel.disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys that onCreate reads, so the query and category survive
        // recreation.
        outState.putString("query", this.searchQuery);
        outState.putParcelable("search_category", this.category);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingWheel = (BusyWheel) view.findViewById(R.id.bw_loading);
        this.statusText = (TextView) view.findViewById(R.id.tv_content_status);
        this.errorText = (TextView) view.findViewById(R.id.tv_content_status_error);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.lnrEmptyLayout);
        Context requireContext = requireContext();
        // Keying by query plus "_" plus the category's face title gives each query and category
        // pair its own instance in this fragment's store; the factory is used only when no
        // instance exists under that key.
        this.viewModel = (SearchViewModel) new ViewModelProvider(getViewModelStore(), new SearchViewModelFactory(requireContext, this.searchQuery, 10, 1, this.category)).get(this.searchQuery + "_" + this.category.getFaceTitle(), SearchViewModel.class);
        // These observers are bound to the fragment's lifecycle, not to the view's.
        this.viewModel.searchResults.observe(this, new CallbackDispatcher3(this, 20));
        this.viewModel.searchStatus.observe(this, new MultiCallback2(this, 29));
        // Six columns on tablets, two otherwise.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext, AppUtils.isTablet(requireContext) ? 6 : 2);
        // Half the product margin is used for each side of the spacing rect.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.product_detail_margin) / 2;
        this.productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        this.productList.setContentDescription(this.category.getFaceLabel());
        this.productList.setLayoutManager(gridLayoutManager);
        this.productList.addItemDecoration(new GridSpacingDecoration(new Rect(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize)));
        this.productList.setAdapter(this.adapter);
    }
}
