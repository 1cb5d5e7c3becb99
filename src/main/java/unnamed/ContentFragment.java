package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

/**
 * Where skipping the cold-start picks leads: on to the app's content, the home screen, as the
 * confirm button does once the picks are sent.
 */
public final class ContentFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(requireContext(), HomeActivity.class));
        // Finishing the activity keeps the cold-start screen from being reached again with Back.
        requireActivity().finish();
    }
}
