/*
 * Shows a paged grid of search results for one query. The query comes from saved state first and
 * falls back to the arguments; onViewCreated gets a ContentPagingProvider keyed by that query,
 * observes its loading, list and error data with the view's lifecycle, and lays out a 2- or
 * 6-column grid. Restored categories go to the search callback when one is set, and onDestroy
 * clears the provider's subscriptions.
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
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFragment extends LoggingFragment {
    public static final int INITIAL_VALUE = 0;

    /**
     * Created once in onCreate, so the same adapter is reattached whenever the view is recreated.
     */
    public ProductListAdapter adapter;
    public RecyclerView productList;
    public BusyWheel loadingWheel;
    public TextView contentStatusText;
    public TextView errorStatusText;
    public LinearLayout emptyLayout;

    public String query;
    /**
     * Only restored from saved state; it decides which callback method onViewCreated calls.
     */
    public List<SearchCategory> categories;

    public ContentPagingProvider viewModel;
    /**
     * Set from outside; when non-null it is cast to SearchFragment.
     */
    public SearchCallback searchCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            query = savedInstanceState.getString("query");

            categories = savedInstanceState.getParcelableArrayList("category_list");
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Do not override saved query
            if (query == null) {
                query = arguments.getString("query");
            }
        }
        // The adapter starts with null for its first two arguments and this fragment as the third.
        adapter = new ProductListAdapter(null,
                null,
                this,
                PageMapping.getPageId(this, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingWheel = view.findViewById(R.id.bw_loading);
        contentStatusText = view.findViewById(R.id.tv_content_status);
        errorStatusText = view.findViewById(R.id.tv_content_status_error);
        emptyLayout = view.findViewById(R.id.lnrEmptyLayout);

        Context context = requireContext();
        // Passed as the ViewModelProvider factory, with 10 and 1 given to its constructor.
        final ProductSearchRequest request = new ProductSearchRequest(context, query, 10, 1);
        // Keying by query makes the same query reuse its provider across view recreation while a
        // different query gets its own.
        viewModel = new ViewModelProvider(getViewModelStore(), request).get(query, ContentPagingProvider.class);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed while
        // the provider lives on.
        viewModel.loadingState.observe(getViewLifecycleOwner(), new ResultDispatcher(this, 1));
        viewModel.pagedList.observe(getViewLifecycleOwner(), new CallbackWrapper(this, 1));
        viewModel.errorState.observe(getViewLifecycleOwner(), new CallbackDispatcher3(this, 21));

        int spanCount;
        // Tablets get 6 columns, other devices 2.
        if (AppUtils.isTablet(context)) {
            spanCount = 6;
        } else {
            spanCount = 2;
        }
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);

        int dpSpacing = getResources().getDimensionPixelSize(R.dimen.product_detail_margin);
        // The margin is halved and used on all four sides of the decoration's Rect; integer
        // division turns a 15 px margin into 7.
        int spacing = dpSpacing / 2;

        Rect spacingRect = new Rect(spacing, spacing, spacing, spacing);
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacingRect);

        productList = view.findViewById(R.id.rv_product_list);
        productList.setContentDescription(query);
        productList.setLayoutManager(manager);
        productList.addItemDecoration(decoration);

        productList.setAdapter(adapter);

        // With a callback present, restored categories are shown or else empty results; with none,
        // nothing is reported.
        if (searchCallback != null) {
            if (categories != null) {
                ((SearchFragment) searchCallback).showResults(categories);
            } else {
                ((SearchFragment) searchCallback).showEmptyResults();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.subscriptions.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The query is always saved; categories only when non-null, copied into a new ArrayList
        // for putParcelableArrayList.
        outState.putString("query", query);
        if (categories != null) {
            outState.putParcelableArrayList("category_list", new ArrayList<>(categories));
        }
        super.onSaveInstanceState(outState);
    }
}
