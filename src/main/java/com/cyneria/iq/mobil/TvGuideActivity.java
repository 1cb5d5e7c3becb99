package com.cyneria.iq.mobil;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyneria.tod.mobil.R;

import unnamed.ChannelsGridFragment;

/**
 * TV guide: the grid of all live channels; a channel opens its daily programme guide.
 */
public class TvGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("com.cyneria.iq.extra_page_title"));

        // The grid reads its context from this static field when its view is made.
        ChannelsGridFragment.context = this;
        if (savedInstanceState == null) {
            ChannelsGridFragment fragment = new ChannelsGridFragment();
            Bundle args = new Bundle();
            // Key "0" holds every live channel.
            args.putString("com.cyneria.iq.fragmen_category_index", "0");
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_tv_guide, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (ChannelsGridFragment.context == this) {
            ChannelsGridFragment.context = null;
        }
        super.onDestroy();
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
