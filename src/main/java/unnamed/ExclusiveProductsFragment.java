/*
 * Shows one of three product screens, chosen by the screen type in the fragment arguments:
 * favourite products, recordings or last watched products. onCreateView reads the arguments and
 * binds the views. Each onResume resets the page to 1, calls loadProducts and then builds a fresh
 * adapter around the products list. loadProducts empties the list taken from the cache and starts
 * the request for the screen type; its callback appends results to that same list and notifies the
 * adapter. Favourite results also fetch follow-me data, and the remove menu item asks for
 * confirmation before acting on the adapter's selected ids.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists favourite products, recordings or last watched products depending on the screen type.
 */
public class ExclusiveProductsFragment extends Fragment {
    /**
     * Only one of listView and gridView is expected in the layout; the code picks the list
     * whenever listView is non-null and otherwise uses the grid.
     */
    public ListView listView;
    public GridView gridView;

    /**
     * The list the adapter reads: loadProducts takes it from DataCacheManager and clears it, and
     * the request callbacks append to it.
     */
    public List<Products> products;

    public String screenType;
    public String pageTitle;
    public String categoryId;

    public Context context;
    public ProductsAdapters.FavouriteProductAdapter adapter;
    public Bundle arguments;

    public TextViewRoboto titleView, emptyMessageView, errorMessageView;
    public BusyWheel loadingWheel;
    public ProgressBar loadMoreProgress;
    public GlobalState globalState;

    public MenuCategoriesModel menuCategory;

    public boolean externalCall = false;

    public int page;

    public ExclusiveProductsFragment() {
    }

    public ExclusiveProductsFragment(boolean externalCall) {
        this.externalCall = externalCall;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menuInflater.inflate(R.menu.menu_exclusive_products, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_remove);

        // The remove item is shown only when an adapter exists and has at least one selected id;
        // otherwise it keeps the visibility given by the menu resource.
        if (adapter != null) if (adapter.selectedIds.size() > 0) menuItem.setVisible(true);

    }

    @Override
    public final void onResume() {
        super.onResume();

        page = 1;
        loadProducts();

        emptyMessageView.setVisibility(View.INVISIBLE);
        errorMessageView.setVisibility(View.INVISIBLE);

        // A new adapter on each resume, wrapping the list loadProducts just cleared, so later
        // addAll calls on that list appear after notifyDataSetChanged.
        adapter = new ProductsAdapters().new FavouriteProductAdapter(context, categoryId, products);

        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ProductItemClickListener(this));
        } else {
            gridView.setColumnWidth(AppUtils.getGridCellSize(context)[0]);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ProductItemClickListener(this));
        }

        // Publishes this screen's menu category to the shared global state and replaces the
        // secondary categories with an empty model.
        globalState.menuCategories = menuCategory;
        globalState.secondaryMenuCategories = new MenuCategoriesModel();

        List<String> titles = new ArrayList<>();

        titles.add(pageTitle);

        Gson gson = AppUtils.gson;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exclusive_products, container, false);

        context = inflater.getContext();

        globalState = GlobalState.getInstance();

        arguments = getArguments();

        // The arguments bundle must be set before the view is created; it supplies the screen
        // type, category id and page title under these keys.
        screenType = arguments.getString("com.cyneria.iq.extra_screen_type");
        categoryId = arguments.getString("com.cyneria.iq.extra_selected_menu_categoryid");

        pageTitle = arguments.getString("com.cyneria.iq.extra_page_title");

        menuCategory = globalState.getMenuCategories();

        arguments.containsKey("com.cyneria.iq.is_external_call");

        listView = rootView.findViewById(R.id.lstvwFavouriteProducts);
        gridView = rootView.findViewById(R.id.grdVwFavouriteProducts);

        titleView = rootView.findViewById(R.id.txtvwPageTitle);
        emptyMessageView = rootView.findViewById(R.id.txtEmptyDataMessage);

        loadingWheel = rootView.findViewById(R.id.prgsExclusiveProducts);
        loadMoreProgress = rootView.findViewById(R.id.prgsLoadExclusiveProducts);

        errorMessageView = rootView.findViewById(R.id.txtErrorMessage);
        // Touching the error message retries: it hides the message, shows the wheel, and reruns
        // the favourites request on the favourites screen and the last-watched request on any
        // other. Returning false leaves the touch unconsumed.
        errorMessageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                errorMessageView.setVisibility(View.INVISIBLE);
                loadingWheel.setVisibility(View.VISIBLE);

                if (screenType.equals(IntentType.FAVOURITE_PRODUCTS.toString())) loadFavouriteProducts();
                else loadLastWatchedProducts();

                return false;
            }
        });

        titleView.setText(pageTitle);

        return rootView;
    }

    public final void loadProducts() {
        // The list returned by the cache is cleared in place and becomes the list the callbacks
        // fill, so each load starts from an empty list.
        products = DataCacheManager.getInstance().getProducts(categoryId);
        products.clear();

        loadingWheel.setVisibility(View.VISIBLE);

        // A screen type that matches none of the three branches starts no request and leaves the
        // wheel visible.
        if (screenType.equals(IntentType.FAVOURITE_PRODUCTS.toString())) loadFavouriteProducts();
        else if (screenType.equals(IntentType.MY_RECORDS.toString())) {
            // Reaching the end of the list fetches the next page of recordings.
            if (listView != null) listView.setOnScrollListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    // Each value the scroll callback receives becomes the page and triggers a
                    // fetch of that page of recordings, 20 per page, with the same fixed leading
                    // arguments as the first fetch.
                    page = value;
                    new ContentRequests().fetchPvrRecords(new PvrRecordsCallback2(ExclusiveProductsFragment.this), context, "0", "", "", page, 20);
                }
            });
            else gridView.setOnScrollListener(new NoOpIntListener());

            new ContentRequests().fetchPvrRecords(new PvrRecordsCallback2(this), context, "0", "", "", page, 20);
        }
        else if (screenType.equals(IntentType.LAST_WATCHED_PRODUCTS.toString())) loadLastWatchedProducts();

        // Rebuilds the options menu so onCreateOptionsMenu reevaluates the remove item's
        // visibility.
        getActivity().invalidateOptionsMenu();
    }

    public final void loadFavouriteProducts() {
        if (listView != null) {
            // For favourites the list scroll callback only records the page and starts no request;
            // a later call to loadFavouriteProducts, such as the retry on the error message, sends
            // that page.
            listView.setOnScrollListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    page = value;
                }
            });
        } else {
            gridView.setOnScrollListener(new NoOpIntListener());
        }

        ContentRequests contentRequests = new ContentRequests();
        EpisodesCallback callback = new EpisodesCallback() {
            @Override
            public void onSuccess(List items, List items2) {
                loadingWheel.setVisibility(View.INVISIBLE);

                // A null or empty page shows the empty message and skips the follow-me lookup.
                // Otherwise the items are appended and the adapter refreshed before follow-me data
                // is requested for just these items.
                if (items != null && items.size() >= 1) {
                    products.addAll(items);
                    adapter.notifyDataSetChanged();

                    loadFollowMeData(items);
                } else {
                    emptyMessageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                errorMessageView.setText(errorMsg);
                errorMessageView.setVisibility(View.VISIBLE);
                loadingWheel.setVisibility(View.INVISIBLE);
                loadMoreProgress.setVisibility(View.INVISIBLE);
            }

        };

        // The body carries count and page as strings, for example {"count":"20","page":"1"} on the
        // first load. A JSONException is only printed, and the request is still sent.
        int requestPage = page;
        JSONObject body = new JSONObject();
        contentRequests.context = context;

        try {
            body.put("count", String.valueOf(20));
            body.put("page", String.valueOf(requestPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = new ApiEndpoints<>().getFavoriteProductsPath;
        // Uses method code 1 with the JSON body. The response goes to ProductResponseHandler
        // together with the callback, and errors go to ErrorResponseListener wrapping an
        // ErrorForwarder for the same callback.
        JsonRequest request = new JsonRequest<>(1, url, body.toString(), ProductModelNew.class,
                new ProductResponseHandler(contentRequests, callback, categoryId, context), new ErrorResponseListener(context, new ErrorForwarder(callback, 1)));
        VolleyManager.getInstance(contentRequests.context).addToRequestQueue(request);
    }

    /**
     * Asks for the follow-me list of the newly loaded items. On success, every product in the
     * whole list takes the first follow-me entry with an equal product id; for example, with
     * products A, B and C and entries for C and A, A and C are updated and B is untouched. Errors
     * are ignored.
     */
    public final void loadFollowMeData(List<Products> items) {
        ArrayList<String> productIds = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) productIds.add(items.get(i).getProductId());

        new ContentRequests().fetchFollowMeList(context, new ResponseCallback2() {
            @Override
            public void onSuccess(Object data) {
                FollowMeListDataModel followMeListDataModel = (FollowMeListDataModel) data;

                List<FollowMeListDataModel.FollowMeData> followMeData = followMeListDataModel.getFollowMeList();

                for (int i = 0; i < products.size(); i++) {

                    for (int j = 0; j < followMeData.size(); j++) {

                        if (products.get(i).getProductId().equals(followMeData.get(j).getProductId())) {
                            products.get(i).setFollowmeData(followMeData.get(j));

                            break;
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        }, productIds);
    }

    /**
     * Requests the last-watched history once, without paging, and appends the results to products.
     */
    public final void loadLastWatchedProducts() {
        ContentRequests contentRequests = new ContentRequests();
        EpisodesCallback callback = new EpisodesCallback() {
            @Override
            public void onSuccess(List items, List items2) {
                loadingWheel.setVisibility(View.INVISIBLE);

                // A null or empty result shows the empty message instead of refreshing the list.
                if (items != null && items.size() >= 1) {
                    products.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyMessageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                errorMessageView.setText(errorMsg);
                errorMessageView.setVisibility(View.VISIBLE);
                loadingWheel.setVisibility(View.INVISIBLE);
            }
        };

        // Sends method 0 with an empty body. Failures reach the callback through
        // ErrorResponseListener.
        Context requestContext = contentRequests.context = context;
        String url = new ApiEndpoints<>().getFollowMeHistoryPath;
        JsonRequest request = new JsonRequest<>(0, url, "", ProductModelNew.class,
                new ProductResponseHandler(contentRequests, callback, categoryId, context),
                new ErrorResponseListener(requestContext, new ErrorForwarder(callback, 0)));
        VolleyManager.getInstance(contentRequests.context).addToRequestQueue(request);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_remove:
                // Nothing happens when no product is selected; the warning text is plural when
                // more than one id is selected and singular for exactly one.
                if (adapter.selectedIds.size() < 1) break;

                String message = adapter.selectedIds.size() > 1 ? context.getString(R.string.warning_delete_products) : context.getString(R.string.warning_delete_product);
                AlertDialog.Builder alert = AppUtils.buildTitledDialog(context, context.getResources().getString(R.string.info_warning), message);
                // Yes hands the decision to PositiveClickListener with this fragment and code 0;
                // No uses the shared NegativeClickListener instance.
                alert.setPositiveButton(context.getString(R.string.btn_YES), new PositiveClickListener(this, 0));
                alert.setNegativeButton(context.getString(R.string.btn_No), NegativeClickListener.INSTANCE);
                alert.show();

                break;
        }

        // Returns false for every item, so the menu event is not marked as consumed here.
        return false;
    }
}
