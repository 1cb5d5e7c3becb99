/*
 * Lists the purchase offers for one piece of content in a grid. The offers come in as a JSON
 * string in the launch extras, and Gson turns them into VersionOffer objects for the adapter,
 * while the header shows the content name. Clicks go to OfferItemClickListener. If any activity
 * started from here returns RESULT_OK, this screen passes RESULT_OK back to its own caller and
 * closes, so a successful result travels up the chain.
 */
package com.cyneria.iq.mobil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.VersionOffer;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.AppUtils;
import unnamed.OfferItemClickListener;
import unnamed.ProductsAdapters;
import unnamed.SecondaryBaseActivity;

public class OffersActivity extends SecondaryBaseActivity {

    public OffersActivity activity;
    public ProductsAdapters.OfferAdapter adapter;

    public GridView gridView;
    public String offerJson;
    public String selectedProductId;
    public String contentName;
    public List<VersionOffer> offers;
    public ActionBar actionBar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        activity = this;

        // Expects the launching intent to carry extras; each missing key falls back to an empty
        // string.
        Bundle params = getIntent().getExtras();
        offerJson = params.getString("com.cyneria.iq.extra_jsonOffer", "");
        selectedProductId = params.getString("com.cyneria.iq.extra_selected_productid", "");
        contentName = params.getString("com.cyneria.iq.extra_content_name", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        // The up arrow is handled in onOptionsItemSelected, where home closes this screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.closeOptionsMenu();

        TextViewRoboto txtPageHeader = (TextViewRoboto) findViewById(R.id.txtPageHeader);
        txtPageHeader.setText(contentName);

        gridView = (GridView) findViewById(R.id.gridOffers);
        // The first element of the computed poster cell size sets the column width, so offer cells
        // match the poster sizing used elsewhere.
        Integer[] posterSize = AppUtils.getPosterCellSize(activity);
        gridView.setColumnWidth(posterSize[0]);
        gridView.setOnItemClickListener(new OfferItemClickListener(this));

        if (!offerJson.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<VersionOffer> type, which
            // Gson needs to build VersionOffer elements instead of generic maps.
            Type type = new TypeToken<List<VersionOffer>>() {
            }.getType();

            Gson gson = new Gson();
            offers = gson.fromJson(offerJson, type);
        }

        // OfferAdapter is an inner class, so it is created through a new ProductsAdapters
        // instance. When offerJson was empty, offers is still null here and the adapter receives
        // null.
        adapter = new ProductsAdapters().new OfferAdapter(activity, offers);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes are ignored and leave this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Unlike the home screen, remote control visibility here depends only on setTopBoxFound.
     */
    @Override
    public boolean onPreparePanel(final int featureId, final View view, final Menu menu) {
        if (!AppUtils.isLoggedIn(this)) {
            menu.findItem(R.id.menu_login).setVisible(true);
            menu.findItem(R.id.menu_logout).setVisible(false);
        } else {
            menu.findItem(R.id.menu_login).setVisible(false);
        }
        MenuItem itemRemote = menu.findItem(R.id.menu_remote_control);
        if (GlobalState.getInstance().setTopBoxFound) {
            itemRemote.setVisible(true);
        } else {
            itemRemote.setVisible(false);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Unlike the home screen, home closes this screen instead of toggling the sliding menu.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                startActivity(new Intent(this, SearchProductActivity.class));
                // Search returns immediately; every other branch ends at the shared false.
                return false;
            case R.id.menu_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.menu_remote_control:
                // Relies on SlidingMenuHolder.slidingMenu having been set by an earlier screen.
                SlidingMenuHolder.slidingMenu.showSecondaryMenu(true);
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

}
