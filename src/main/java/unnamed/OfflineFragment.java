/*
 * Builds the offline main screen: it inflates the layout, keeps the inflater's context, and wires
 * two click handlers before hiding both views. Tapping the description returns to SplashActivity.
 * Tapping the downloads button opens ExclusiveProductsActivity with the DOWNLOADS screen type as
 * an extra. The description text is always filled from a string resource, even though the view
 * starts hidden.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.ExclusiveProductsActivity;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.tod.mobil.R;

public class OfflineFragment extends Fragment {
    public Context context;
    public TextViewRoboto descriptionView;
    public RobotoButton downloadsButton;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_mainscreen, container, false);
        // Both listeners read this field when tapped, so it must be set before either view can be
        // clicked; it is the context the inflater was created with.
        this.context = inflater.getContext();
        this.descriptionView = view.findViewById(R.id.txtDescription);
        this.descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                // Reports the click to the instrumentation tracker before navigating.
                ViewInstrumentation.onClick(v);
                Intent startIntent = new Intent(OfflineFragment.this.context, SplashActivity.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // NO_ANIMATION skips the transition, and CLEAR_TOP finishes any activities above
                // an existing SplashActivity in the task.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                OfflineFragment.this.context.startActivity(startIntent);
            }
        });
        // The listener stays attached but only matters if the view is shown again.
        this.descriptionView.setVisibility(View.GONE);
        this.downloadsButton = view.findViewById(R.id.btnMyDownloads);
        this.downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                ViewInstrumentation.onClick(v);
                Intent startIntent = new Intent(OfflineFragment.this.context, ExclusiveProductsActivity.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The screen type travels as the enum constant's toString form, so the receiving
                // activity has to read it back as a string.
                startIntent.putExtra("com.cyneria.iq.extra_screen_type", IntentType.DOWNLOADS.toString());
                OfflineFragment.this.context.startActivity(startIntent);
            }
        });
        this.downloadsButton.setVisibility(View.GONE);
        new ImageSpan(this.context, R.drawable.ic_action_offline_refresh);
        String text = this.context.getString(R.string.str_offline_desc_text);
        this.descriptionView.setText(text);
        return view;
    }
}
