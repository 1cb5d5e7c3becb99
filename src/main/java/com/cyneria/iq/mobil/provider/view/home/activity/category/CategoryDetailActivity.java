/*
 * Shows the products of one category in a grid and lets the user change their sort order. onCreate
 * reads the category, package and name extras and chooses the header layout. It logs a screen-view
 * analytics event and sets up the RecyclerView with one of two adapters: a continue-watching
 * adapter when the category id is "IzlemeyeDevamEt", a product list adapter otherwise. It then
 * calls loadItems and, outside continue-watching, requests the sorting options. loadItems fetches
 * the shared ImagePagedListProvider, can rebuild its paged LiveData or swap its data source for a
 * new sort order, and then re-attaches this activity's observers. A sort choice comes back through
 * onIndexedValue, which stores it and reloads. sortingIndex and orderId survive recreation through
 * the saved state.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.category;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.SortingListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.SortingTypeModel;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.Executor;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher4;
import unnamed.CategoryEntitlementCallback;
import unnamed.ApiService2;
import unnamed.ContentRequests;
import unnamed.ContinueWatchingAdapter;
import unnamed.CallbackDispatcher3;
import unnamed.Dispatcher3;
import unnamed.DispatchingClickListener;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ImageCacheHolder;
import unnamed.ImagePagedListProvider;
import unnamed.IndexedCallback;
import unnamed.ItemSelectDialogFragment;
import unnamed.MediaPlaybackHelper;
import unnamed.MultiCallback2;
import unnamed.PageMapping;
import unnamed.ProductsDataSourceFactory2;
import unnamed.ProductListAdapter;
import unnamed.SortingListObserver;
import unnamed.SpacingItemDecoration;
import unnamed.SwitchDispatcher;
import unnamed.TextHelper;
import unnamed.ViewClickListener2;
import unnamed.ViewModelFactory2;
import unnamed.ViewModelSource;

public class CategoryDetailActivity extends BaseActivity implements ViewModelSource, IndexedCallback {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.toolbarCategory) public Toolbar toolbar;
    @BindView(com.obsalio.nmhms.R.id.tvTitle) public TextView textViewTitle;
    @BindView(R.id.rvProductList) public RecyclerView recyclerViewCategoryList;
    @BindView(R.id.tvType) public TextView textViewTypeName;
    @BindView(R.id.busyWheel) public BusyWheel busyWheel;
    @BindView(R.id.tvSort) public Button textViewSort;
    @BindView(R.id.tv_list_message) public TextView textViewMessage;
    @BindView(R.id.ib_search) public ImageButton imageButtonSearch;
    @BindView(R.id.myLayout) public View myLayout;
    @BindView(R.id.paramounIcontv) public ImageView paramontIcon;
    @BindView(R.id.topTodIcon) public ImageView topTodIcon;

    /**
     * Used only in continue-watching mode; it is created once and reused if it already exists.
     */
    public ContinueWatchingAdapter pagedAdapter;

    public Unbinder unbinder;
    /**
     * Used only outside continue-watching mode; it is built from the category id and name.
     */
    public ProductListAdapter categoryAdapter;

    public String categoryId;
    public String packageName;
    public String packageId;
    public String categoryName;
    public String subCategoryName;
    public String contentNoMessage;

    /**
     * onClickSorting does nothing while this is null. onIndexedValue writes the chosen index back
     * into it.
     */
    public ItemSelectDialogFragment<SortingTypeModel> sortingDialog;
    /**
     * The position of the chosen sort option. It is saved and restored with orderId, so both stay
     * in step across recreation.
     */
    public int sortingIndex;
    /**
     * The sort order sent to the data source. It starts at 0 on a fresh start and changes only
     * when the user picks a sort option or state is restored.
     */
    public int orderId = 0;
    public boolean isParamount = false;
    public EntitlementDataObject entitlement;

    // When set, the list is reloaded on the next resume.
    public boolean pendingRefresh = false;

    /**
     * Shows the busy wheel and requests entitlement for one product. The reply goes to
     * CategoryEntitlementCallback, which receives both the activity and the product.
     */
    public static void loadProduct(CategoryDetailActivity activity, Products product) {
        activity.busyWheel.setVisibility(View.VISIBLE);
        ContentRequests helper = new ContentRequests();
        helper.fetchEntitlement(new CategoryEntitlementCallback(activity, product), activity, product.getProductId());
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        // Fills the @BindView fields. Every view field is null until this call, so it must come
        // before any of them is used.
        unbinder = ButterKnife.bind(CategoryDetailActivity.this);

        findViewById(R.id.ib_back).setOnClickListener(new ViewClickListener2(this, 9));

        // Without extras every string field stays null. contentNoMessage defaults to "" only when
        // extras exist.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getString("TAG_EXTRA_CATEGORY_ID", null);
            packageName = extras.getString("TAG_EXTRA_PACKAGE_NAME", null);
            packageId = extras.getString("TAG_EXTRA_PACKAGE_ID", null);
            categoryName = extras.getString("TAG_EXTRA_CATEGORY_NAME", null);
            subCategoryName = extras.getString("TAG_EXTRA_SUB_CATEGORY_NAME", null);
            contentNoMessage = extras.getString("TAG_CONTENT_NO_MESSAGE", "");
        }


        // The special layout is chosen by a substring match on the category id, so any id that
        // contains the marker also gets it.
        if (categoryId != null && !categoryId.isEmpty()) {
            if (categoryId.contains("PARAMOUNT+[GENEL]")) {
                isParamount = true;

            }

        }

        // Restored before loadItems so that the first load uses the sort order chosen before
        // recreation.
        if (savedInstanceState != null) {
            sortingIndex = savedInstanceState.getInt("sorting_index");
            orderId = savedInstanceState.getInt("order_id");
        }

        imageButtonSearch.setOnClickListener(new DispatchingClickListener(this, 14));

        if (isParamount) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.recyclerViewCategoryList.getLayoutParams();
            // 24 dp is converted to pixels and then truncated. For example, density 2.0 gives 48
            // px and density 1.5 gives 36 px.
            int margin = (int) (24 * this.getResources().getDisplayMetrics().density);
            params.setMargins(0, margin, 0, 0);
            this.recyclerViewCategoryList.setLayoutParams(params);
            myLayout.setVisibility(View.VISIBLE);
            paramontIcon.setVisibility(View.VISIBLE);
            topTodIcon.setVisibility(View.VISIBLE);
            textViewTypeName.setVisibility(View.INVISIBLE);
            textViewTitle.setVisibility(View.INVISIBLE);
        } else {
            // With no sub-category, the title shows the category name and the type line is hidden.
            // Otherwise the title shows the package name and the type line shows the category and
            // sub-category.
            if (subCategoryName == null) {
                textViewTypeName.setVisibility(View.INVISIBLE);
                textViewTitle.setText(categoryName);
            } else {
                textViewTitle.setText(packageName);

                // Shows "category - sub category" when both names are present.
                if (this.categoryName != null) {
                    // For example, category "Films" with sub-category "Action" gives "Films -
                    // Action". An empty sub-category falls back to "Films" alone.
                    String typeName = !subCategoryName.isEmpty() ? String.format("%s - %s", this.categoryName, subCategoryName) : this.categoryName;
                    textViewTypeName.setText(typeName);
                } else {
                    textViewTypeName.setText(subCategoryName);
                }
            }
        }

        // The holder supplies the repository and disposables used by the sorting request further
        // down.
        ImageCacheHolder holder = new ImageCacheHolder(CategoryDetailActivity.this);
        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        String contentType = this.categoryId;

        String userID = null;
        // Without a user segment, the analytics event is sent with a null userID.
        User user = (User) AppUtils.getUserSegment(this);
        if (user != null) {
            userID = user.getAnalyticsId();
        }

        // Every screen view from this activity is logged with the same page type, with the
        // category id as its content type.
        final Bundle bundle = MediaPlaybackHelper.bundleOf(
                "pagetype", "ContentSubCategoriesDetail",
                "contentType", contentType);
        bundle.putString("contentId", null);
        bundle.putString("contentTitle", null);

        bundle.putString("isBehindPaywall", "no");
        bundle.putString("custom_screen_name", null);
        bundle.putString("userID", userID);


        mFirebaseAnalytics.logEvent("custom_screen_view", bundle);

        if (isContinueWatching()) {
            if (pagedAdapter == null) {
                pagedAdapter = new ContinueWatchingAdapter(null, null, true);
            }

            // This grid gets its own view pool and has nested scrolling turned off. It always has
            // two columns, whatever the device.
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            this.recyclerViewCategoryList.addItemDecoration(new SpacingItemDecoration(this,R.dimen.gridview_posters_item_space_vertical));
            this.recyclerViewCategoryList.setRecycledViewPool(viewPool);
            this.recyclerViewCategoryList.setNestedScrollingEnabled(false);
            this.recyclerViewCategoryList.setLayoutManager(gridLayoutManager);
            pagedAdapter.itemClickListener = new CallbackDispatcher4(CategoryDetailActivity.this, 20);
            this.recyclerViewCategoryList.setAdapter(pagedAdapter);
        } else {
            PageMapping.getPageId(this, false);
            categoryAdapter = new ProductListAdapter(this.categoryId, this.categoryName);
            // Six columns on a tablet, two otherwise.
            int numColumns = AppUtils.isTablet(this) ? 6 : 2;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numColumns);
            this.recyclerViewCategoryList.setLayoutManager(gridLayoutManager);
            this.recyclerViewCategoryList.addItemDecoration(new SpacingItemDecoration(this, R.dimen.gridview_posters_item_space_vertical));
            this.recyclerViewCategoryList.setAdapter(categoryAdapter);
        }

        // Neither flag is set, so this only attaches observers to whatever lists the view model
        // already holds for this activity.
        loadItems(this.orderId, false, false);

        // Sorting options are only offered outside "continue watching".
        if (isContinueWatching()) {
            textViewSort.setVisibility(View.GONE);
            textViewTypeName.setVisibility(View.GONE);
        } else {
            // The reply is handled on the main thread. The observer is added to the holder's
            // CompositeDisposable, so disposing the holder's disposables also ends the request.
            CompositeDisposable disposables = holder.disposables;
            Single<SortingListResponse> sortingRequest = ((ApiService2) holder.repository.delegate).getProductsSortingList().observeOn(AndroidSchedulers.mainThread());
            Context context = GlobalState.getAppContext();
            SortingListObserver observer = new SortingListObserver(holder, context);
            sortingRequest.subscribe(observer);
            disposables.add(observer);
        }

        TextHelper.getInstance().addEntry(CategoryDetailActivity.this, new CallbackDispatcher3(this, 15));
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown. The unbinder is then nulled, and a second unbind on
        // the same binding would throw.
        unbinder.unbind();
        unbinder = null;
    }

    @Override public final void onResume() {
        super.onResume();
        // The flag is cleared after the reload is started, so each request to refresh reloads
        // once, on the next resume. The reload passes clear = true and a rebuilt paged list.
        if (pendingRefresh) {
            loadItems(orderId, true, false);
            pendingRefresh = false;
        }
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        // Written before the superclass call, so both values are in the bundle it saves.
        outState.putInt("sorting_index", sortingIndex);
        outState.putInt("order_id", orderId);
        super.onSaveInstanceState(outState);
    }

    // Rebuilds the paged list when clear is set and recreates the data source for a new sort order when updateFactory is set.
    public final void loadItems(int sortOrderId, boolean clear, boolean updateFactory) {
        // ViewModelProvider returns the instance already held for this activity when there is one.
        // In that case the factory, and the sortOrderId it carries, is not used, which is why a
        // new sort order needs the updateFactory path.
        ViewModelFactory2 factory = new ViewModelFactory2(this, categoryId, packageId, sortOrderId);
        ImagePagedListProvider viewModel = new ViewModelProvider(this, factory).get(ImagePagedListProvider.class);
        // Observers from earlier calls are detached first, so repeated loads never deliver each
        // update twice.
        viewModel.boundaryCallback.removeObservers(this);
        viewModel.pagedList.removeObservers(this);

        if (clear) {
            // Pages of 50 items, prefetched 50 items ahead, with no placeholders. The first load
            // asks for 150 items, which is three pages.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(50).setEnablePlaceholders(false).setInitialLoadSizeHint(150).build();
            ProductsDataSourceFactory2 sourceFactory = viewModel.dataSourceFactory;
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            if (sourceFactory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            // The field named boundaryCallback is replaced with a fresh LiveData paged list built
            // from the current source factory. Fetching runs on the IO executor.
            viewModel.boundaryCallback = new LivePagedListBuilder<>(sourceFactory, config).setFetchExecutor(executor).build();
        }

        // Keeps the previous context, category and package, and changes only the sort order.
        // pagedList and detailList are re-derived from the new factory's source so that observers
        // follow it.
        if (updateFactory) {
            // Needs an existing factory. Only the sort order differs in the one built below.
            ProductsDataSourceFactory2 previousFactory = viewModel.dataSourceFactory;
            Context context = previousFactory.context;
            String previousCategoryId = previousFactory.category;
            String previousPackageId = previousFactory.query;
            viewModel.dataSourceFactory = new ProductsDataSourceFactory2(context, previousCategoryId, previousPackageId, sortOrderId);
            // Both derived streams are re-created against the new factory's subject, because the
            // old ones would keep following the previous data source.
            viewModel.pagedList = Transformations.switchMap(viewModel.dataSourceFactory.getSubject(), source -> (LiveData<Integer>) SwitchDispatcher.modeFourteen.apply(source));
            viewModel.detailList = Transformations.switchMap(viewModel.dataSourceFactory.getSubject(), source -> (LiveData<String>) Dispatcher3.SESSION_MAPPER.apply(source));
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(50).setEnablePlaceholders(false).setInitialLoadSizeHint(150).build();
            ProductsDataSourceFactory2 sourceFactory = viewModel.dataSourceFactory;
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            if (sourceFactory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            // Same paging configuration as the clear path, now built over the factory for the new
            // sort order.
            viewModel.boundaryCallback = new LivePagedListBuilder<>(sourceFactory, config).setFetchExecutor(executor).build();
        }

        // Each call registers a fresh pair of observers on this activity's lifecycle; earlier ones are removed above.
        viewModel.boundaryCallback.observe(this, new MultiCallback2(this, 21));
        viewModel.pagedList.observe(this, new CallbackDispatcher(this, 18));
    }

    /**
     * Receives the sort option picked in the dialog. For example, picking the second option stores
     * position 1 and that item's order field value. The activity then closes the dialog, shows the
     * busy wheel and reloads with updateFactory set, so the list is rebuilt in the new order.
     */
    @Override public final void onIndexedValue(int position, Object data) {
        SortingTypeModel item = (SortingTypeModel) data;
        sortingIndex = position;
        orderId = item.getOrderFieldValue();
        ItemSelectDialogFragment<SortingTypeModel> dialog = this.sortingDialog;
        // The chained assignment sets the dialog's selectedIndex and boxes the same value for the
        // argument bundle.
        Integer selectedIndex = dialog.selectedIndex = position;
        Bundle arguments = dialog.getArguments();
        // Storing the index in the arguments lets the dialog show the current choice when it is
        // recreated. Without arguments, only the in-memory field is updated.
        if (arguments != null) {
            arguments.putSerializable("selected_item_index", selectedIndex);
            dialog.setArguments(arguments);
        }
        sortingDialog.dismiss();
        busyWheel.setVisibility(View.VISIBLE);
        loadItems(orderId, false, true);
    }

    @Override public final void onBackPressed() {
        // Logs the click before the default back handling finishes the activity.
        AnalyticsTracker.trackButtonClick(this, null, "Geri", null);
        super.onBackPressed();
    }

    /**
     * Also reached through SortClickListener, which the binding class attaches to the sort button.
     */
    @OnClick(R.id.tvSort) public void onClickSorting() {
        AnalyticsTracker.trackButtonClick(this, null, "S\u0131rala", null);
        if (sortingDialog != null) {
            sortingDialog.show(getSupportFragmentManager(), ItemSelectDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Precondition: categoryId must be non-null, since equals is called on it directly.
     */
    public final boolean isContinueWatching() {
        return categoryId.equals("IzlemeyeDevamEt");
    }
}
