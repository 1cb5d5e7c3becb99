/*
 * Runs a keyword product search inside a sliding-menu activity and lists the results.
 * ACTION_SEARCH intents arrive through onCreate or onNewIntent. handleIntent resets paging, clears
 * the shared products list, records the query as a recent suggestion and calls searchProducts.
 * That method either treats the query as an environment-switch command or queues an asynchronous
 * JSON request whose callbacks hold this activity. Tapping a result opens ProductDetailActivity
 * with the product's id, type, PVR flag and category "3". Each resume installs a search category
 * and a featured category into GlobalState.
 */
package com.cyneria.iq.mobil;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SearchResultsCallback;
import unnamed.ContentRequests;
import unnamed.ProductLoadCallback;
import unnamed.ApiEndpoints;
import unnamed.SearchErrorListener;
import unnamed.LinkType;
import unnamed.SlidingMenuActivity;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.VolleyManager;
import unnamed.ProductsAdapters;
import unnamed.JsonRequest;
import androidx.appcompat.app.ActionBar;
import unnamed.DataCacheManager;

public class SearchProductActivity extends SlidingMenuActivity {

    public SearchProductActivity searchActivity;
    public ListView lstvwSearchProducts;
    public BusyWheel busyWheel;
    public ProgressBar loadingProgress;
    public TextView emptyMessage;
    public TextView titleText;
    public String query;
    public GlobalState globalState;
    public List<Products> products;
    public int page = 1;
    public boolean searchInProgress;
    public ProductsAdapters.SearchAdapter pendingCallback;
    public boolean hasMorePages = true;
    public MenuCategoriesModel searchCategory,featuredCategory;
    public String categoryId = "3";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_products);
        setBehindContentView(getLayoutInflater().inflate(R.layout.sliding_menu, null));


        searchActivity = SearchProductActivity.this;
        globalState = GlobalState.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        lstvwSearchProducts = (ListView) findViewById(R.id.lstvwSearchProducts);
        busyWheel = (BusyWheel) findViewById(R.id.prgsSearchProducts);
        loadingProgress = (ProgressBar) findViewById(R.id.prgsLoadSearchProducts);
        emptyMessage = (TextView) findViewById(R.id.txtEmptyDataMessage);
        titleText = (TextView) findViewById(R.id.txtvwPageTitle);

        titleText.setText(searchActivity.getResources().getString(R.string.str_searched));

        // The list is taken from the cache for category "3". The same reference is cleared in
        // handleIntent and trimmed in onDestroy.
        products = DataCacheManager.getInstance().getProducts(categoryId);


        lstvwSearchProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The adapter must hold Products items, or this cast fails.
                Products selectedProduct = (Products) parent.getItemAtPosition(position);

                Intent intent = new Intent(searchActivity, ProductDetailActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("com.cyneria.iq.extra_selected_productid", selectedProduct.getProductId());
                // Always sends "3", because categoryId is never reassigned in this class.
                bundle.putString("com.cyneria.iq.extra_selected_product_categoryid", String.valueOf(categoryId));
                bundle.putString("com.cyneria.iq.extra_selected_producttype", selectedProduct.getProductType().toString());
                bundle.putBoolean("com.cyneria.iq.extra_need_pvr", selectedProduct.getNeedPvr());

                intent.putExtras(bundle);
                searchActivity.startActivity(intent);
            }
        });

        // Handles the launching intent so a search starts at once. Intents without ACTION_SEARCH
        // do nothing.
        handleIntent(getIntent());


    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the newest search rather than
        // the launching one.
        setIntent(intent);
        handleIntent(intent);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        SearchManager searchManager = (SearchManager) getSystemService(
                SEARCH_SERVICE);

        // Without a SearchManager the view gets no searchable info and cannot submit through the
        // system search flow.
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        // Shows the field expanded and focused instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.requestFocusFromTouch();

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                // Both handled items return false, the same value as an unhandled item.
                return false;
            case R.id.menu_search:
                onSearchRequested();
                return false;


        }

        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes from products every element found in the cache list for categoryId.
        products.removeAll(DataCacheManager.getInstance().getProducts(categoryId));
        
    }
    @Override
    public final void onResume() {
        super.onResume();

        // Rebuilt on every resume, replacing whatever GlobalState held. Both title and tracking
        // category use str_searched2, and hasItems is false.
        searchCategory = new MenuCategoriesModel();
        searchCategory.setHasItems(false);
        searchCategory.setVisilabsCg(searchActivity.getResources().getString(R.string.str_searched2));
        searchCategory.setTitle(searchActivity.getResources().getString(R.string.str_searched2));

        globalState.menuCategories = searchCategory;

        featuredCategory = new MenuCategoriesModel();
        featuredCategory.setFeatured(Boolean.TRUE);
        globalState.secondaryMenuCategories = featuredCategory;

        List<String> categoriesList = new ArrayList<>();
        categoriesList.add("Search");
        Gson gson = AppUtils.gson;


    }

    public final void searchProducts(String query, int page) {

        // Prefix and query are joined with no separator.
        titleText.setText(searchActivity.getResources().getString(R.string.str_searched) + query);

        this.query = query;

        // Set before the command checks, so a server-switch query also sets this flag.
        searchInProgress = true;


        // Hidden commands that switch the backend environment instead of searching
        if (query.trim().contains("setserver:live:end")) {

            // Matching uses contains, tested in the order below, so extra text around a command
            // still triggers it. A query holding two commands uses the earlier one. The keywords
            // map to other LinkType names, for example regression to BETA, hotfix to ALFA and sim
            // to DISASTER.
            switchServer(LinkType.LIVE);
        } else if (query.trim().contains("setserver:test:end")) {
            switchServer(LinkType.TEST);
        } else if (query.trim().contains("setserver:regression:end")) {
            switchServer(LinkType.BETA);

        } else if (query.trim().contains("setserver:hotfix:end")) {
            switchServer(LinkType.ALFA);

        } else if (query.trim().contains("setserver:passive:end")) {

            switchServer(LinkType.PASSIVE);

        }else if (query.trim().contains("setserver:sim:end")) {

            switchServer(LinkType.DISASTER);

        }
        else if (query.trim().contains("setserver:newproject:end")) {

            switchServer(LinkType.NEW_PROJECT);

        }
        else if (query.trim().contains("setserver:mwdebug:end")) {

            switchServer(LinkType.MW_DEBUG);

        }

        else {

            ContentRequests searchRequest = new ContentRequests();
            SearchResultsCallback callback = new SearchResultsCallback(this);
            String url = new ApiEndpoints<>().searchPath;

            // For query "news" on page 1 the body is {"Keyword":"news","Page":1,"Count":20}. A
            // JSONException is only printed, and the request is still sent with whatever fields
            // were already set.
            JSONObject body = new JSONObject();
            try {
                body.put("Keyword", query);
                body.put("Page", page);
                body.put("Count", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The response is parsed into ProductModelNew. Success goes through
            // ProductLoadCallback and failure through SearchErrorListener, and both wrap the same
            // SearchResultsCallback.
            JsonRequest request = new JsonRequest<>(1, url, body.toString(), ProductModelNew.class,
                    new ProductLoadCallback(callback), new SearchErrorListener(searchRequest, callback));
            // Queued on the shared Volley queue, so this method returns before any results arrive.
            VolleyManager.getInstance(searchActivity).addToRequestQueue(request);
        }

    }

    public final void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            emptyMessage.setVisibility(View.INVISIBLE);
            busyWheel.setVisibility(View.VISIBLE);
            // A new search restarts at page 1 and empties the list, so old results are not mixed
            // with new ones. The null check covers the case where the cache gave no list.
            page = 1;

            if (products != null) {
                products.clear();
            }
            String query = intent.getStringExtra(SearchManager.QUERY);

            // Mode 1 is the one-line mode, so the query is saved with a null second line.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "com.cyneria.tod.mobil.utils.SearchSuggestionProvider", 1);
            suggestions.saveRecentQuery(query, null);
            searchProducts(query, page);

        }
    }

    /**
     * appState is assigned first, before login is requested, the API client is reset and the
     * endpoint URLs are rebuilt. The splash screen is then started on top, and this activity is
     * not finished.
     */
    public final void switchServer(LinkType link) {

        GlobalState.getInstance().appState = link;
        AppUtils.requestLogin(searchActivity);
        ApiClient.reset();

        ApiEndpoints.initUrls();

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);

        // handleIntent showed the wheel, and no search response will follow to hide it, so it is
        // hidden here.
        busyWheel.setVisibility(View.GONE);

        Toast.makeText(this, "OK", Toast.LENGTH_SHORT).show();

    }

}
