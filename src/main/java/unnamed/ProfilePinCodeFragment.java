package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.chaos.view.PinView;
import com.cyneria.tod.mobil.R;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The new PIN of a profile whose PIN was forgotten (the password screen's "forgot" link): the PIN
 * and the account's password, sent for the profile id given under "PROFILE_ID". A saved PIN closes
 * the screen and the PIN page under it, which holds the old PIN.
 */
public final class ProfilePinCodeFragment extends Fragment {
    public final ViewModelLazy viewModelLazy;
    public PinCodeViews viewBinding;

    public ProfilePinCodeFragment() {
        super(R.layout.fragment_profile_pin_code);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DisposableViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewBinding = new PinCodeViews((PinView) view.findViewById(R.id.pinInput), (EditText) view.findViewById(R.id.pinConfirmInput));
        Bundle arguments = getArguments();
        String profileId = arguments != null ? arguments.getString("PROFILE_ID") : null;
        view.findViewById(R.id.saveButton).setOnClickListener(new ActionClickListener(this, profileId, 7));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((DisposableViewModel) this.viewModelLazy.getValue()).release();
    }

    /**
     * The answer to the PIN request: the progress dialog closes, and a saved PIN also closes this
     * screen and leaves the PIN page under it as its cancel button does, back to the profiles,
     * which are loaded again on resume with the new PIN. An error has already been shown by the
     * observer.
     */
    public final Unit onPinCodeResult(ProgressDialog dialog, boolean saved) {
        AppUtils.dismissProgressDialog(dialog);
        if (saved && isAdded()) {
            getParentFragmentManager().popBackStack();
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
        return Unit.INSTANCE;
    }

    /**
     * The PIN field and the account password field of the screen.
     */
    public static final class PinCodeViews {
        public final PinView pinInput;
        public final EditText pinConfirmInput;

        public PinCodeViews(PinView pinInput, EditText pinConfirmInput) {
            this.pinInput = pinInput;
            this.pinConfirmInput = pinConfirmInput;
        }
    }
}
