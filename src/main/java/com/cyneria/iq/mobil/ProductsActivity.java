/*
 * Shows one category's products in a grid, filled first from what DataCacheManager holds for that
 * category and, only when that is empty, from a single request for page 1. The adapter and the
 * request callback share one list object, so loaded items are appended in place and the grid is
 * told to redraw instead of getting a new adapter. The toolbar's up arrow finishes the screen.
 */
package com.cyneria.iq.mobil;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentRequests;
import unnamed.DataCacheManager;
import unnamed.EpisodesCallback;
import unnamed.ProductsAdapters;

/**
 * The products of one menu category (extra_selected_menu_categoryid) in a grid; a product opens
 * its detail. With nothing cached for the category, its first page is requested.
 */
public class ProductsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_grid);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("com.cyneria.iq.extra_page_title"));

        String categoryId = getIntent().getStringExtra("com.cyneria.iq.extra_selected_menu_categoryid");
        List<Products> cached = DataCacheManager.getInstance().getProducts(categoryId);
        // A null cache answer becomes an empty list, so the adapter always gets a list and the
        // emptiness check below alone decides whether to fetch.
        final List<Products> products = cached != null ? cached : new ArrayList<>();
        final ProductsAdapters.GridProductAdapter adapter = new ProductsAdapters().new GridProductAdapter(this, categoryId, products);
        ((GridView) findViewById(R.id.gv_products)).setAdapter(adapter);

        // A non-empty cached list is shown as it is, with no refresh from the server.
        if (products.isEmpty()) {
            new ContentRequests().fetchCategoryProducts(new EpisodesCallback() {
                @Override
                public void onSuccess(List loaded, List categories) {
                    if (loaded != null) {
                        // Appends to the very list the adapter holds; notifyDataSetChanged then
                        // makes the grid redraw with the new rows. A null answer leaves the grid
                        // as it was.
                        products.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Failures are dropped, so the grid stays empty and no message is shown.
                @Override
                public void onError(String message) {
                }
            }, this, categoryId, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
