/*
 * Handles keyboard editor actions for two fragments, with kind choosing the type the stored
 * fragment is cast to. Kind 0 submits the typed text as a search. Every other kind treats the
 * fragment as a profile editor and, on Done, clears focus from the name field and hides the soft
 * keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {

    public final int kind;
    public final Fragment fragment;

    public EditorActionDispatcher(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        switch (kind) {
            case 0:
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                // Returning false leaves actions other than search to the TextView's default
                // handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }

                CharSequence query = textView.getText();
                // A null text is passed on as null rather than as an empty string.
                searchFragment.submitSearch(query != null ? query.toString() : null);
                return true;
            default:
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.fragment;
                Intrinsics.checkNotNullParameter(profileEditFragment, "this$0");

                // Actions other than Done fall through to false; on Done, a missing binding throws
                // Kotlin's uninitialized-property error instead of returning.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ProfileEditBinding fragmentBinding = profileEditFragment.binding;
                    if (fragmentBinding != null) {
                        fragmentBinding.profileName.clearFocus();

                        Context context = profileEditFragment.requireContext();
                        ProfileEditBinding fragmentBinding2 = profileEditFragment.binding;
                        if (fragmentBinding2 != null) {
                            AppUtils.hideSoftInputForView(context, fragmentBinding2.profileName);
                            return true;
                        }
                        Intrinsics.throwUninitializedProperty("viewBinding");
                    }
                    Intrinsics.throwUninitializedProperty("viewBinding");
                    throw null;
                }
                return false;
        }
    }
}
