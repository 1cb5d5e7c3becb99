/*
 * Builds the intro screen in code rather than from a layout: a vertical, centred LinearLayout
 * holding a title and one button, whose click starts the set-top box settings activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;
import com.cyneria.tod.mobil.R;

/**
 * Shown in the remote control menu while no set-top box is paired: its button opens the set-top
 * box settings, where a box is found and paired.
 */
public class RemoteControllerIntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views take the inflater's context so the fragment's theme applies. The layout is not
        // attached to container, because the fragment manager adds the returned view itself.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.menu_remote_control);
        Button settingsButton = new Button(inflater.getContext());
        settingsButton.setText(R.string.remote_controller_intro_button_text_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                // The intent is built from the clicked view's context, but it is started through
                // the fragment, which must still be attached to an activity when the click
                // arrives.
                startActivity(new Intent(v.getContext(), SetTopBoxListPreferencesNew.class));
            }
        });
        root.addView(title);
        root.addView(settingsButton);
        return root;
    }
}
