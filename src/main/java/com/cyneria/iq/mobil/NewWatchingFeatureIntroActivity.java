/*
 * Shows a one-time introduction to the new watching feature, with a description and an OK button
 * that closes the screen. Each time it resumes it sets immersive mode on phones, and on tablets
 * only in portrait. It also writes a preference flag so other code can tell that the introduction
 * has been shown.
 */
package com.cyneria.iq.mobil;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.tod.mobil.R;

import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class NewWatchingFeatureIntroActivity extends AppCompatActivity {

    public RobotoButton okButton;
    public NewWatchingFeatureIntroActivity activity;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; a window feature requested after the content is set
        // makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_watching_feature_introduction);
        activity = this;
        okButton = (RobotoButton) findViewById(R.id.btnOK);
        final TextViewRoboto txtViewDescription = (TextViewRoboto) findViewById(R.id.txtViewDescription);
        txtViewDescription.setText(getText(R.string.new_watching_feature_text));

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Reports the click to the Conviva instrumentation before the screen closes.
                ViewInstrumentation.onClick(v);

                finish();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Phones always go immersive and tablets only in portrait, so a landscape tablet keeps its
        // system bars.
        if (!activity.getResources().getBoolean(R.bool.IsTablet)) {
            AppUtils.setImmersiveMode(getWindow().getDecorView(), this);
        } else if (activity.getResources().getBoolean(R.bool.IsTablet) && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppUtils.setImmersiveMode(getWindow().getDecorView(), this);
        }

        // Written on every resume, not only the first, and always with true.
        AppUtils.putPrefBoolean(activity, "com.cyneria.iq.new_watching_feature_first_found", true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
