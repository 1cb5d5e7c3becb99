/*
 * Landing screen with login, packages and discover buttons. onCreate fixes the orientation, lets
 * the layout draw under the status bar, and registers a callback with the shared TextHelper. It
 * then inflates the layout and binds the buttons through ButterKnife before attaching their click
 * listeners. That order matters, because the button fields stay null until bind runs.
 */
package com.cyneria.iq.mobil.landing;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.tod.mobil.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher4;
import unnamed.DiscoverClickListener;
import unnamed.LandingLoginClickListener;
import unnamed.PackagesClickListener;
import unnamed.TextHelper;

public class LandingPageActivity extends BaseActivity {

    @BindView(R.id.b_login)
    public Button buttonLogin;

    @BindView(R.id.b_packages)
    public Button buttonPackages;

    @BindView(R.id.b_discover)
    public Button buttonDiscoverContents;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Either the runtime check or the isTablet resource is enough to pick landscape; every
        // other device is locked to portrait.
        if (AppUtils.isTablet(this) || getResources().getBoolean(R.bool.isTablet)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        TextHelper.getInstance().addEntry(this, new CallbackDispatcher4(this, 13));
        setContentView(R.layout.activity_landing_page);

        // The @BindView fields are filled here, so any listener set above this line would hit a
        // null button.
        ButterKnife.bind(this);

        buttonDiscoverContents.setOnClickListener(new DiscoverClickListener(this));
        buttonLogin.setOnClickListener(new LandingLoginClickListener(this));
        buttonPackages.setOnClickListener(new PackagesClickListener( this));
    }
}
