/*
 * Shows the pin-entry screen for one user profile. onCreateView inflates the layout and builds the
 * binding; onViewCreated reads the profile and the requested operation from the arguments and
 * wires the cancel, pin and forgot-password controls. Once every pin cell is filled, the entered
 * text is compared with the profile's pin code. On a match, SELECT_PROFILE shows a
 * ProfileChooseDialog and sends a profile-change request through the view model, while
 * SHOW_DETAILS swaps the profiling frame to ProfileEditFragment. On a mismatch, an error coroutine
 * is launched and the pin is cleared. The binding must exist before any listener reads it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;

import java.io.Serializable;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Reflection;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.FragmentTransaction;

public final class EnterPasswordFragment extends Fragment {
    /**
     * Resolves EnterPasswordViewModel lazily, on the first getValue, from this fragment's own
     * store and default factory. Only the SELECT_PROFILE path reads it.
     */
    public final ViewModelLazy viewModel;

    /**
     * Chooses what happens after a correct pin. It is read from the arguments, and when it is
     * absent or of another type, a match does nothing.
     */
    public enum ProfileOperation {
        SELECT_PROFILE,
        SHOW_DETAILS;

        public static final ProfileOperationCompanion Companion = new ProfileOperationCompanion();
        /**
         * The key onViewCreated uses to look up the operation; that lookup spells the same literal
         * string rather than using this constant.
         */
        public static final String OPERATION = "OPERATION";

        public static final class ProfileOperationCompanion {
        }
    }

    public EnterPasswordFragment() {
        // The view model belongs to this fragment: its store and default factory.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EnterPasswordViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }

    public static final int NO_RESULT = 0;
    /**
     * Set only in onCreateView. Every later read checks it and throws an uninitialized-property
     * exception if it was never set.
     */
    public ProfileBinding viewBinding;

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View rootView =
                inflater.inflate(R.layout.fragment_enter_password, container, false);
        // id always holds the view being looked up, so the exception below names the first one
        // missing. For example, if pinView is absent, the lookups stop with id equal to
        // R.id.pinView.
        int id = R.id.cancel;
        final Button cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        if (cancel != null) {
            id = R.id.forgotPassword;
            final TextView forgotPassword = ViewBindings.findChildViewById(rootView, R.id.forgotPassword);
            if (forgotPassword != null) {
                id = R.id.pinView;
                final PinView pinView = ViewBindings.findChildViewById(rootView, R.id.pinView);
                if (pinView != null) {
                    id = R.id.titleTextView;
                    final TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                    if (titleTextView != null) {
                        id = R.id.wrongPasswordView;
                        final CardView wrongPasswordView = ViewBindings.findChildViewById(rootView, R.id.wrongPasswordView);
                        if (wrongPasswordView != null) {
                            final ConstraintLayout root =
                                    (ConstraintLayout) rootView;
                            this.viewBinding =
                                    new ProfileBinding((ConstraintLayout) rootView, cancel, forgotPassword, pinView, wrongPasswordView);
                            Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the soft keyboard every time the fragment stops.
        AppUtils.hideSoftInput(this.requireActivity());
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are optional. A missing bundle, a missing key or a value of the wrong
        // type leaves userProfileItem or profileOperation null.
        final Bundle arguments = this.getArguments();
        Serializable profileItem;
        if (arguments != null) {
            profileItem = arguments.getSerializable("PROFILE_ITEM");
        } else {
            profileItem = null;
        }
        final UserProfileItem userProfileItem;
        if (profileItem instanceof UserProfileItem) {
            userProfileItem = (UserProfileItem) profileItem;
        } else {
            userProfileItem = null;
        }
        final Bundle arguments2 = this.getArguments();
        Serializable operation;
        if (arguments2 != null) {
            operation = arguments2.getSerializable("OPERATION");
        } else {
            operation = null;
        }
        final ProfileOperation profileOperation =
                operation instanceof ProfileOperation ? (ProfileOperation) operation : null;
        final ProfileBinding viewBinding = this.viewBinding;
        // Each read of viewBinding repeats this guard. It throws only when onCreateView has not
        // set the binding.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        viewBinding.cancel.setOnClickListener(new ClickDispatcher(this, 18));
        final ProfileBinding bindingForPin = this.viewBinding;
        if (bindingForPin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        final TextView pinView = bindingForPin.pinView;
        Intrinsics.checkNotNullExpressionValue(pinView, "viewBinding.pinView");
        // afterTextChanged does all the work. The other two callbacks are required by TextWatcher
        // and are left empty.
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The pin is only checked once every cell of the pin view is filled
                boolean pinComplete;
                // A null Editable or a null text counts as incomplete, so no pin check runs.
                if (editable != null) {
                    final String text = editable.toString();
                    if (text != null) {
                        final ProfileBinding currentBinding = EnterPasswordFragment.this.viewBinding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        }
                        // getItemCount is the number of pin cells. With four cells, typing the
                        // third digit leaves pinComplete false and the fourth digit triggers the
                        // comparison.
                        pinComplete = text.length() == currentBinding.pinView.getItemCount();
                    } else {
                        pinComplete = false;
                    }
                } else {
                    pinComplete = false;
                }
                if (pinComplete) {
                    // A null profile gives a null pin code, and String.valueOf never yields null,
                    // so areEqual fails and the wrong-pin branch runs.
                    final String pinCode = (userProfileItem == null) ? null : userProfileItem.getPinCode();
                    final ProfileBinding currentBinding = EnterPasswordFragment.this.viewBinding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    }
                    // String.valueOf turns the Editable into a plain String, so areEqual compares
                    // characters rather than an Editable object against a String.
                    if (Intrinsics.areEqual(pinCode, String.valueOf(currentBinding.pinView.getText()))) {
                        if (profileOperation != null) {
                            switch (profileOperation) {
                                default: {
                                    break;
                                }
                                case SELECT_PROFILE: {
                                    // userProfileItem cannot be null here, because a null profile
                                    // never matches. A profile with no id does nothing even on a
                                    // correct pin.
                                    final String userProfileId = userProfileItem.getUserProfileId();
                                    if (userProfileId != null) {
                                        // The dialog is shown before the request starts. The two
                                        // callbacks built below later act on it through
                                        // runDelayed: one opens the details screen and one
                                        // dismisses it.
                                        final ProfileChooseDialog profileChooseDialog =
                                                new ProfileChooseDialog(userProfileItem, null, true);
                                        profileChooseDialog.show(EnterPasswordFragment.this.getParentFragmentManager(),
                                                ProfileChooseDialog.class.getSimpleName());
                                        final EnterPasswordViewModel enterPasswordViewModel =
                                                (EnterPasswordViewModel) EnterPasswordFragment.this.viewModel.getValue();
                                        final Context context = EnterPasswordFragment.this.requireContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                        final ShowDetailsCallback showDetailsCallback =
                                                new ShowDetailsCallback(profileChooseDialog, userProfileItem, EnterPasswordFragment.this);
                                        final DismissSheetCallback dismissCallback =
                                                new DismissSheetCallback(profileChooseDialog);
                                        // Both checks fail fast, before any request is built or
                                        // subscribed.
                                        Objects.requireNonNull(enterPasswordViewModel);
                                        Intrinsics.checkNotNullParameter(userProfileId, "userProfileId");
                                        final CompositeDisposable disposables = enterPasswordViewModel.disposables;
                                        // changeCurrentProfile is subscribed on the io scheduler.
                                        // Its observer receives the context and both callbacks.
                                        final Single<BaseResponse> request =
                                                ApiClient.getService().changeCurrentProfile(userProfileId).subscribeOn(Schedulers.io());
                                        final ProfileResponseObserver observer =
                                                new ProfileResponseObserver(context, showDetailsCallback, dismissCallback);
                                        request.subscribe(observer);
                                        // Adding the observer to the view model's
                                        // CompositeDisposable ties the subscription to the view
                                        // model rather than to this fragment.
                                        disposables.add(observer);
                                        break;
                                    }
                                    break;
                                }
                                case SHOW_DETAILS: {
                                    // The edit screen goes through the activity's fragment
                                    // manager, whereas the dialog in the other case uses the
                                    // parent fragment manager.
                                    final FragmentManager supportFragmentManager =
                                            EnterPasswordFragment.this.requireActivity().getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                                    final FragmentTransaction fragmentTransaction =
                                            supportFragmentManager.beginTransaction();
                                    // FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                    // The profile reaches ProfileEditFragment wrapped in an
                                    // EditProfileAction under the ACTION_TYPE key.
                                    final Bundle args = new Bundle();
                                    args.putSerializable("ACTION_TYPE", new ProfileEditFragment.ProfileAction.EditProfileAction(userProfileItem));
                                    fragmentTransaction.replace(R.id.profilingFrame, ProfileEditFragment.class, args);
                                    fragmentTransaction.addToBackStack(null);
                                    // popBackStack only enqueues the pop, and commit enqueues this
                                    // transaction after it. So the top back-stack entry is popped
                                    // first, then the edit screen replaces the frame as a new
                                    // back-stack entry.
                                    supportFragmentManager.popBackStack();
                                    fragmentTransaction.commit();
                                    break;
                                }
                            }
                        }
                    } else {
                        final EnterPasswordFragment enterPasswordFragment = EnterPasswordFragment.this;
                        Objects.requireNonNull(enterPasswordFragment);
                        // LaunchErrorJob is launched on a new main-dispatcher scope created here,
                        // which is not bound to the fragment's lifecycle.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new LaunchErrorJob(enterPasswordFragment, null));
                        final ProfileBinding bindingToClear = EnterPasswordFragment.this.viewBinding;
                        if (bindingToClear == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        }
                        // Clearing the pin re-enters afterTextChanged with an empty string. For
                        // any pin view with at least one cell, that is shorter than the item
                        // count, so no second check follows.
                        bindingToClear.pinView.setText(Editable.Factory.getInstance().newEditable(""));
                        return;
                    }
                }
            }
        });
        final ProfileBinding bindingForForgotPassword = this.viewBinding;
        if (bindingForForgotPassword == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }
        // The forgot-password handler receives the profile item as read from the arguments, which
        // may be null.
        bindingForForgotPassword.forgotPassword.setOnClickListener(new ViewClickHandler(userProfileItem, this, 6));
    }
}
