package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cyneria.iq.mobil.LoginActivity;

import butterknife.ButterKnife;

/**
 * Base of the main screens' fragments. It keeps the host activity, sizes the status bar space
 * once the view exists, and on each resume shows the login button only to a logged-out user.
 * A found or lost remote controller shows or hides the remote controller button. Put in a
 * container it is a plain fragment; shown with show() it is a dialog, as the programme detail is.
 */
public abstract class BaseFragment extends AppCompatDialogFragment {

    /**
     * The host activity, kept from onAttach. Its status bar is translucent, so the content is
     * laid out under it.
     */
    public FragmentActivity transparentStatusBarActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            transparentStatusBarActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen's @BindView fields are filled from its view before anything touches them.
        ButterKnife.bind(this, view);
        setupStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isLoggedIn(getContext())) {
            hideLoginButton();
        } else {
            showLoginButton();
        }
    }

    public void onRemoteControllerFound() {
        showRemoteControllerButton();
    }

    public void onRemoteControllerLost() {
        hideRemoteControllerButton();
    }

    public int getStatusBarHeight() {
        return AppUtils.getStatusBarHeight(requireContext());
    }

    public void onBackButtonClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void openLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * The remote controller button opens the set-top box list, where a box is paired and its
     * remote is used.
     */
    public void handleButtonClick() {
        startActivity(new Intent(getActivity(), com.cyneria.iq.mobil.SetTopBoxListPreferencesNew.class));
    }

    public boolean isMatchBeginning() {
        return false;
    }

    /**
     * True while the fragment is attached and its view exists, so views may be touched.
     */
    public boolean isViewAlive() {
        return isAdded() && getView() != null;
    }

    /**
     * Hook: a screen reloads what it shows (StartingMatchFragment on resume).
     */
    public void refreshContent() {
    }

    public void setupStatusBar() {
    }

    public void showLoginButton() {
    }

    public void hideLoginButton() {
    }

    public void showRemoteControllerButton() {
    }

    public void hideRemoteControllerButton() {
    }

    public void onSessionStarted() {
    }

    public void onSessionEnded() {
    }

    public void onPlaybackStart() {
    }

    public void onPlaybackStop() {
    }

    public void onRetry() {
    }

    public void onNoContent() {
    }
}
