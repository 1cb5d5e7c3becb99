package com.cyneria.iq.mobil;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyneria.tod.mobil.R;

import unnamed.ProductDetailFragment;
import unnamed.ProductDetailFragment2;
import unnamed.ProductType;

/**
 * Detail screen of a product. Single films and volumes are shown by ProductDetailFragment2, series
 * by ProductDetailFragment; each gets the launcher's extras as its arguments and, when the loaded
 * product is of the other kind, opens this screen again with its type. The phone's favourite
 * button sits in this screen's toolbar.
 */
public class ProductDetailActivity extends AppCompatActivity {

    /**
     * Set when another product is picked from the list below the detail.
     */
    public boolean productChanged;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            String productType = getIntent().getStringExtra("com.cyneria.iq.extra_selected_producttype");
            ProductType type = ProductType.get(productType);
            Fragment fragment = productType == null || type == ProductType.SINGLE || type == ProductType.VOLUME
                    ? new ProductDetailFragment2() : new ProductDetailFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_product_detail, fragment).commit();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Called when the detail's poster has loaded or failed to load, so that a postponed
     * shared-element entry runs either way.
     */
    public void onImageLoadFinished() {
        supportStartPostponedEnterTransition();
    }

    /**
     * The toolbar turns opaque as the detail scrolls under it: 0 is see-through, 1 is solid.
     */
    public void updateScrollProgress(float scrollPercentage) {
        if (toolbar.getBackground() != null) {
            toolbar.getBackground().mutate().setAlpha(Math.round(scrollPercentage * 255));
        }
    }

    /**
     * The share asks for storage through this activity; its detail fragment answers the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_product_detail);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
