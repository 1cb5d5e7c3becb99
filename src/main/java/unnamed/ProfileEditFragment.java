/*
 * Drives the add/edit profile screen. onCreateView inflates the layout into a ProfileEditBinding,
 * and onViewCreated reads a ProfileAction from the arguments, gets the avatar colour list from a
 * cache or the network, fills the fields for an existing profile and wires every listener. Four
 * selectStep methods move one shared state, currentStep (3, 7, 13 or 99), together with the
 * visible header and marker views and the progress bar value. updateSaveButton is the one place
 * that enables or disables saving, and the text watchers call it only when the button's state
 * looks stale. The initializing flag keeps saving off until onViewCreated has finished its setup.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.chaos.view.PinView;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditFragment extends Fragment {
    /**
     * Null until onCreateView runs. Read it through getBinding, which throws if it is read
     * earlier.
     */
    public ProfileEditBinding binding;
    /**
     * True from construction until the end of onViewCreated. While it is true, updateSaveButton
     * keeps saving disabled even with a valid name and PIN.
     */
    public boolean initializing;
    public boolean isChild;
    /**
     * Resolves the DisposableViewModel lazily on the first getViewModel call and returns that same
     * instance afterwards.
     */
    public final ViewModelLazy viewModel$delegate;
    public static final int FLAGS = 0;
    /**
     * Read from the ACTION_TYPE argument in onViewCreated. It is null when the argument is absent
     * or of another type, and then neither the add setup nor the edit setup runs, only the
     * listener wiring.
     */
    public ProfileAction actionType;
    /**
     * Last value given to loadAvatar, either an image location or colour hex digits without a
     * leading #. AvatarLoadCallback reads it when it runs.
     */
    public String avatarPath;
    /**
     * Null until a step is chosen, then 3, 7, 13 or 99. As an instance field it outlives a rebuilt
     * view of the same fragment, and onViewCreated uses it to restore the selection.
     */
    public Integer currentStep;

    public ProfileEditFragment() {
        // The view-model owner is this fragment itself: its store and default factory.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DisposableViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
        this.initializing = true;
        this.avatarPath = "";
    }

    /**
     * Selection pattern shared by the step methods: fade out all four headers, fade in this step's
     * header, recheck saving, fade out all markers, then fade in the markers of the steps before
     * this one. Step 3 comes first, so no marker is shown and the bar animates to 12.
     */
    public final void selectStep3() {
        resetStepHighlights();
        ConstraintLayout childSelectedHeadView3 = getBinding().childSelectedHeadView3;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadView3, "viewBinding.childSelectedHeadView3");
        AnalyticsTracker.fadeIn(childSelectedHeadView3, null, 7);
        updateSaveButton();
        resetSelectedViews();
        ProgressBar childProfileProgress = getBinding().childProfileProgress;
        Intrinsics.checkNotNullExpressionValue(childProfileProgress, "viewBinding.childProfileProgress");
        animateProgress(childProfileProgress, 12);
        // Stored after the views change, so onViewCreated can replay this same method when the
        // view is rebuilt.
        this.currentStep = 3;
    }

    /**
     * Same pattern for step 7: only childSelectedView3 is shown as an earlier-step marker, and the
     * bar moves to 37.
     */
    public final void selectStep7() {
        resetStepHighlights();
        ConstraintLayout childSelectedHeadView7 = getBinding().childSelectedHeadView7;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadView7, "viewBinding.childSelectedHeadView7");
        AnalyticsTracker.fadeIn(childSelectedHeadView7, null, 7);
        updateSaveButton();
        resetSelectedViews();
        View childSelectedView3 = getBinding().childSelectedView3;
        Intrinsics.checkNotNullExpressionValue(childSelectedView3, "viewBinding.childSelectedView3");
        AnalyticsTracker.fadeIn(childSelectedView3, null, 7);
        ProgressBar childProfileProgress = getBinding().childProfileProgress;
        Intrinsics.checkNotNullExpressionValue(childProfileProgress, "viewBinding.childProfileProgress");
        animateProgress(childProfileProgress, 37);
        this.currentStep = 7;
    }

    /**
     * Step 13 shows the markers for steps 3 and 7 and moves the bar to 62.
     */
    public final void selectStep13() {
        resetStepHighlights();
        ConstraintLayout childSelectedHeadView13 = getBinding().childSelectedHeadView13;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadView13, "viewBinding.childSelectedHeadView13");
        AnalyticsTracker.fadeIn(childSelectedHeadView13, null, 7);
        updateSaveButton();
        resetSelectedViews();
        View childSelectedView3 = getBinding().childSelectedView3;
        Intrinsics.checkNotNullExpressionValue(childSelectedView3, "viewBinding.childSelectedView3");
        AnalyticsTracker.fadeIn(childSelectedView3, null, 7);
        View childSelectedView7 = getBinding().childSelectedView7;
        Intrinsics.checkNotNullExpressionValue(childSelectedView7, "viewBinding.childSelectedView7");
        AnalyticsTracker.fadeIn(childSelectedView7, null, 7);
        ProgressBar childProfileProgress = getBinding().childProfileProgress;
        Intrinsics.checkNotNullExpressionValue(childProfileProgress, "viewBinding.childProfileProgress");
        animateProgress(childProfileProgress, 62);
        this.currentStep = 13;
    }

    /**
     * Last step, stored as 99 and shown as 100 on the bar. Unlike the other three, it calls
     * updateSaveButton first and skips resetSelectedViews. It fades in the 3, 7 and 13 markers
     * without fading any out first and leaves childSelectedViewAll as it was.
     */
    public final void selectStepAll() {
        updateSaveButton();
        resetStepHighlights();
        ConstraintLayout childSelectedHeadViewAll = getBinding().childSelectedHeadViewAll;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadViewAll, "viewBinding.childSelectedHeadViewAll");
        AnalyticsTracker.fadeIn(childSelectedHeadViewAll, null, 7);
        View childSelectedView3 = getBinding().childSelectedView3;
        Intrinsics.checkNotNullExpressionValue(childSelectedView3, "viewBinding.childSelectedView3");
        AnalyticsTracker.fadeIn(childSelectedView3, null, 7);
        View childSelectedView7 = getBinding().childSelectedView7;
        Intrinsics.checkNotNullExpressionValue(childSelectedView7, "viewBinding.childSelectedView7");
        AnalyticsTracker.fadeIn(childSelectedView7, null, 7);
        View childSelectedView13 = getBinding().childSelectedView13;
        Intrinsics.checkNotNullExpressionValue(childSelectedView13, "viewBinding.childSelectedView13");
        AnalyticsTracker.fadeIn(childSelectedView13, null, 7);
        ProgressBar childProfileProgress = getBinding().childProfileProgress;
        Intrinsics.checkNotNullExpressionValue(childProfileProgress, "viewBinding.childProfileProgress");
        animateProgress(childProfileProgress, 100);
        this.currentStep = 99;
    }

    /**
     * Hides all four step headers. Each step method calls this before showing its own header, so
     * only the chosen header is faded in afterwards.
     */
    public final void resetStepHighlights() {
        ConstraintLayout childSelectedHeadView3 = getBinding().childSelectedHeadView3;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadView3, "viewBinding.childSelectedHeadView3");
        AnalyticsTracker.fadeOut(childSelectedHeadView3, 0, 0, false, null, 15);
        ConstraintLayout childSelectedHeadView7 = getBinding().childSelectedHeadView7;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadView7, "viewBinding.childSelectedHeadView7");
        AnalyticsTracker.fadeOut(childSelectedHeadView7, 0, 0, false, null, 15);
        ConstraintLayout childSelectedHeadView13 = getBinding().childSelectedHeadView13;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadView13, "viewBinding.childSelectedHeadView13");
        AnalyticsTracker.fadeOut(childSelectedHeadView13, 0, 0, false, null, 15);
        ConstraintLayout childSelectedHeadViewAll = getBinding().childSelectedHeadViewAll;
        Intrinsics.checkNotNullExpressionValue(childSelectedHeadViewAll, "viewBinding.childSelectedHeadViewAll");
        AnalyticsTracker.fadeOut(childSelectedHeadViewAll, 0, 0, false, null, 15);
    }

    /**
     * Hides all four marker views. The step methods then fade back in only the markers for earlier
     * steps.
     */
    public final void resetSelectedViews() {
        View childSelectedView3 = getBinding().childSelectedView3;
        Intrinsics.checkNotNullExpressionValue(childSelectedView3, "viewBinding.childSelectedView3");
        AnalyticsTracker.fadeOut(childSelectedView3, 0, 0, false, null, 15);
        View childSelectedView7 = getBinding().childSelectedView7;
        Intrinsics.checkNotNullExpressionValue(childSelectedView7, "viewBinding.childSelectedView7");
        AnalyticsTracker.fadeOut(childSelectedView7, 0, 0, false, null, 15);
        View childSelectedView13 = getBinding().childSelectedView13;
        Intrinsics.checkNotNullExpressionValue(childSelectedView13, "viewBinding.childSelectedView13");
        AnalyticsTracker.fadeOut(childSelectedView13, 0, 0, false, null, 15);
        View childSelectedViewAll = getBinding().childSelectedViewAll;
        Intrinsics.checkNotNullExpressionValue(childSelectedViewAll, "viewBinding.childSelectedViewAll");
        AnalyticsTracker.fadeOut(childSelectedViewAll, 0, 0, false, null, 15);
    }

    /**
     * Animates from the bar's current value to progress over 500 ms, so switching steps slides
     * instead of jumping.
     */
    public final void animateProgress(ProgressBar progressBar, int progress) {
        // The start value is read from the bar at call time. A switch from step 13 to step 3
        // therefore animates from 62 down to 12, not up from zero.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
        animator.setDuration(500L);
        // With auto-cancel off, a new animation on the same bar does not cancel one that is still
        // running, so quick step changes can overlap.
        animator.setAutoCancel(false);
        animator.start();
    }

    /**
     * Stores the path and chooses how to show it. A value starting with "http" or "/" is loaded
     * as an image; anything else is treated as hex colour digits for the initial's background.
     */
    public final void loadAvatar(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.avatarPath = value;
        // The match is case-sensitive and checks only the prefix. "http" covers http and https
        // addresses and "/" covers absolute file paths. "FF8800", or anything starting with
        // "HTTP", takes the colour path.
        final boolean isImagePath = StringsKt.startsWith(this.avatarPath, "http", false) || StringsKt.startsWith(this.avatarPath, "/", false);
        TextView textView = getBinding().profileNameTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.profileNameTextView");
        // The initial's text view fades out in both cases. In the colour case, AvatarLoadCallback
        // fades it back in once the colour is set.
        AnalyticsTracker.fadeOut(textView, 0, 0, false, null, 15);
        ImageView imageView = getBinding().profileImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.profileImageView");
        // AvatarLoadCallback is not run here; it is passed to the image view's fadeOut, and its
        // invoke() is what shows the new avatar.
        AnalyticsTracker.fadeOut(imageView, 0, 0, false, new AvatarLoadCallback(isImagePath, this), 7);
    }

    // Collapses the view if it is visible, otherwise expands it, by animating its height.
    public final void toggleViewHeight(final View view, final Function0<Unit> onEnd) {
        // Held in a Ref.IntRef so the end listener can read it. It stays 0 when expanding, which
        // is how the listener tells the two cases apart.
        final Ref.IntRef startHeight = new Ref.IntRef();
        int endHeight;
        // Collapse remembers the current height and animates it to 0. Expand animates from 0 up to
        // the height already in the layout params. For example, a 240 px panel collapses from 240
        // to 0 and later expands from 0 to 240.
        if (view.getVisibility() == View.VISIBLE) {
            AnalyticsTracker.fadeOut(view, 0, 0, false, null, 15);
            startHeight.element = view.getLayoutParams().height;
            endHeight = 0;
        } else {
            AnalyticsTracker.fadeIn(view, null, 7);
            endHeight = view.getLayoutParams().height;
        }
        ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight.element, endHeight);
        heightAnimator.addUpdateListener(animation -> {
            // Each frame writes the animated height into the layout params and requests a layout,
            // because changing the params alone does not remeasure the view.
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });
        // A set holding a single animator, used here to apply the accelerate-decelerate
        // interpolator to the height change.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(heightAnimator);
        animatorSet.start();
        // The listener is added right after start, and only onAnimationEnd does any work; the
        // other three callbacks only check their argument.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Both profile checkboxes are made clickable again once the height change has
                // finished.
                getBinding().childProfileCheckBox.setClickable(true);
                getBinding().passwordProfileCheckBox.setClickable(true);
                // After a collapse, the original height is put back into the layout params so a
                // later expand can read it as its target. After an expand the params already hold
                // the final height, so nothing is written.
                if (startHeight.element != 0) {
                    view.getLayoutParams().height = startHeight.element;
                }
                NestedScrollView scrollView = getBinding().scrollView;
                // Scrolls to a y offset equal to the scroll view's own height after every toggle.
                scrollView.smoothScrollTo(0, scrollView.getHeight());
                // onEnd may be null. When given, it runs last, after the height and scroll
                // updates.
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });
    }

    // Save stays disabled while the name is empty, a required PIN is incomplete, or the screen is still being set up.
    public final void updateSaveButton() {
        boolean saveDisabled;
        CharSequence text = getBinding().profileName.getText();
        // A null or empty name disables saving whatever the PIN and initializing state are.
        if (text == null || text.length() == 0) {
            saveDisabled = true;
        } else {
            boolean pinIncomplete = false;
            // The PIN matters only while the password box is checked, and it must fill every cell.
            // For example, with a PinView of 4 items, "123" is incomplete and "1234" is complete.
            if (getBinding().passwordProfileCheckBox.isChecked()) {
                CharSequence pin = getBinding().pinView.getText();
                pinIncomplete = pin == null || pin.length() != getBinding().pinView.getItemCount();
            }
            // A complete name and PIN still leave saving disabled while initializing is true.
            saveDisabled = pinIncomplete || this.initializing;
        }
        if (saveDisabled) {
            // Disabled look: divider-coloured tint, light gray text and no clicks. The watchers
            // below compare against isClickable, so clickability is the state they read back.
            getBinding().saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.account_content_divider_color, requireContext().getTheme()));
            getBinding().saveButton.setClickable(false);
            getBinding().saveButton.setTextColor(getResources().getColor(R.color.light_gray, requireContext().getTheme()));
        } else {
            // A null tint list removes the disabled tint, and white text marks the enabled state.
            getBinding().saveButton.setBackgroundTintList(null);
            getBinding().saveButton.setClickable(true);
            getBinding().saveButton.setTextColor(getResources().getColor(R.color.white, requireContext().getTheme()));
        }
    }

    /**
     * Throws through Intrinsics.throwUninitializedProperty when called before onCreateView has
     * assigned binding; that call always throws, so the throw null after it is never reached.
     */
    final ProfileEditBinding getBinding() {
        ProfileEditBinding profileEditBinding = this.binding;
        if (profileEditBinding != null) {
            return profileEditBinding;
        }
        Intrinsics.throwUninitializedProperty("viewBinding");
        throw null;
    }

    /**
     * The first call creates or fetches the view model from this fragment's own store, and later
     * calls return the cached instance.
     */
    public final DisposableViewModel getViewModel() {
        return (DisposableViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching to the container, then looks up each required child by id. i
        // always holds the id currently being looked up, so when a lookup returns null the
        // exception names that view's resource.
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false);
        int i = R.id.avatarView;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.avatarView);
        if (constraintLayout != null) {
            i = R.id.cancel;
            Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.cancel);
            if (button != null) {
                i = R.id.childProfileCardView;
                // childProfileCardView, editTextFrame and profileNameLayout are only checked for
                // presence; they are not stored in the binding.
                if ((CardView) ViewBindings.findChildViewById(inflate, R.id.childProfileCardView) != null) {
                    i = R.id.childProfileCheckBox;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.childProfileCheckBox);
                    if (checkBox != null) {
                        i = R.id.childProfileCheckedView;
                        View view = ViewBindings.findChildViewById(inflate, R.id.childProfileCheckedView);
                        if (view != null) {
                            i = R.id.childProfileProgress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.childProfileProgress);
                            if (progressBar != null) {
                                i = R.id.childProfileSettings;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.childProfileSettings);
                                if (constraintLayout2 != null) {
                                    i = R.id.childSelectedHeadView13;
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.childSelectedHeadView13);
                                    if (constraintLayout3 != null) {
                                        i = R.id.childSelectedHeadView3;
                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.childSelectedHeadView3);
                                        if (constraintLayout4 != null) {
                                            i = R.id.childSelectedHeadView7;
                                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.childSelectedHeadView7);
                                            if (constraintLayout5 != null) {
                                                i = R.id.childSelectedHeadViewAll;
                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.childSelectedHeadViewAll);
                                                if (constraintLayout6 != null) {
                                                    i = R.id.childSelectedView13;
                                                    View view2 = ViewBindings.findChildViewById(inflate, R.id.childSelectedView13);
                                                    if (view2 != null) {
                                                        i = R.id.childSelectedView3;
                                                        View view3 = ViewBindings.findChildViewById(inflate, R.id.childSelectedView3);
                                                        if (view3 != null) {
                                                            i = R.id.childSelectedView7;
                                                            View view4 = ViewBindings.findChildViewById(inflate, R.id.childSelectedView7);
                                                            if (view4 != null) {
                                                                i = R.id.childSelectedViewAll;
                                                                View view5 = ViewBindings.findChildViewById(inflate, R.id.childSelectedViewAll);
                                                                if (view5 != null) {
                                                                    i = R.id.childView13;
                                                                    View view6 = ViewBindings.findChildViewById(inflate, R.id.childView13);
                                                                    if (view6 != null) {
                                                                        i = R.id.childView3;
                                                                        View view7 = ViewBindings.findChildViewById(inflate, R.id.childView3);
                                                                        if (view7 != null) {
                                                                            i = R.id.childView7;
                                                                            View view8 = ViewBindings.findChildViewById(inflate, R.id.childView7);
                                                                            if (view8 != null) {
                                                                                i = R.id.childViewAll;
                                                                                View view9 = ViewBindings.findChildViewById(inflate, R.id.childViewAll);
                                                                                if (view9 != null) {
                                                                                    i = R.id.deleteProfile;
                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.deleteProfile);
                                                                                    if (textView != null) {
                                                                                        i = R.id.editTextFrame;
                                                                                        if ((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.editTextFrame) != null) {
                                                                                            i = R.id.passwordProfileCheckBox;
                                                                                            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.passwordProfileCheckBox);
                                                                                            if (checkBox2 != null) {
                                                                                                i = R.id.passwordProfileCheckedView;
                                                                                                View view10 = ViewBindings.findChildViewById(inflate, R.id.passwordProfileCheckedView);
                                                                                                if (view10 != null) {
                                                                                                    i = R.id.pinView;
                                                                                                    PinView pinView = (PinView) ViewBindings.findChildViewById(inflate, R.id.pinView);
                                                                                                    if (pinView != null) {
                                                                                                        i = R.id.profileImageView;
                                                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.profileImageView);
                                                                                                        if (imageView != null) {
                                                                                                            i = R.id.profileName;
                                                                                                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.profileName);
                                                                                                            if (textInputEditText != null) {
                                                                                                                i = R.id.profileNameLayout;
                                                                                                                if ((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.profileNameLayout) != null) {
                                                                                                                    i = R.id.profileNameTextView;
                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.profileNameTextView);
                                                                                                                    if (textView2 != null) {
                                                                                                                        i = R.id.profilePassword;
                                                                                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.profilePassword);
                                                                                                                        if (constraintLayout7 != null) {
                                                                                                                            i = R.id.save;
                                                                                                                            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.save);
                                                                                                                            if (button2 != null) {
                                                                                                                                i = com.obsalio.R.id.scrollView;
                                                                                                                                // The scrollView id comes from a different R class
                                                                                                                                // than the other views in this layout.
                                                                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, com.obsalio.R.id.scrollView);
                                                                                                                                if (nestedScrollView != null) {
                                                                                                                                    i = R.id.titleTextView;
                                                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleTextView);
                                                                                                                                    if (textView3 != null) {
                                                                                                                                        // The inflated root is cast to ConstraintLayout and
                                                                                                                                        // becomes the binding's root; the found children are
                                                                                                                                        // passed alongside it.
                                                                                                                                        ConstraintLayout constraintLayout8 = (ConstraintLayout) inflate;
                                                                                                                                        this.binding = new ProfileEditBinding(constraintLayout8, constraintLayout, button, checkBox, view, progressBar, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, view2, view3, view4, view5, view6, view7, view8, view9, textView, checkBox2, view10, pinView, imageView, textInputEditText, textView2, constraintLayout7, button2, nestedScrollView, textView3);
                                                                                                                                        Intrinsics.checkNotNullExpressionValue(constraintLayout8, "viewBinding.root");
                                                                                                                                        return constraintLayout8;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the soft keyboard each time the fragment stops.
        AppUtils.hideSoftInput(requireActivity());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // A missing arguments bundle or key gives null, and an object that is not a ProfileAction
        // also ends up as null.
        Serializable serializable = arguments != null ? arguments.getSerializable("ACTION_TYPE") : null;
        this.actionType = serializable instanceof ProfileAction ? (ProfileAction) serializable : null;
        DisposableViewModel viewModel = getViewModel();
        ColorsHandler colorsHandler = new ColorsHandler(this);
        // Fails fast if the view model is null, before it is used to hold the subscription.
        Objects.requireNonNull(viewModel);
        // A non-empty cached list skips the network and goes straight to colorsHandler. A null or
        // empty cache triggers getProfilingIcons, observed on the main thread.
        List<String> stringList = DataCacheManager.getInstance().getStringList();
        if (stringList == null || stringList.isEmpty()) {
            ProfileColorsCallback callback = new ProfileColorsCallback(colorsHandler);
            ApiClient.getService().getProfilingIcons().observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
            // The subscriber is added to the view model's disposables, which ties the request to
            // the view model rather than to this view.
            viewModel.disposables.add(callback);
        } else {
            List<String> profileColors = DataCacheManager.getInstance().getStringList();
            Intrinsics.checkNotNullExpressionValue(profileColors, "getInstance().profileColors");
            // Both paths end in the same ColorsHandler: directly here, or through
            // ProfileColorsCallback when the request answers.
            colorsHandler.invoke(profileColors);
        }
        ProfileAction profileAction = this.actionType;
        // Add mode shows the child-profile and password checkboxes, then replays the step held in
        // currentStep if the view is being rebuilt. On a first show currentStep is null and no
        // step is selected.
        if (profileAction instanceof ProfileAction.AddProfileAction) {
            getBinding().titleTextView.setText(getResources().getString(R.string.profiling_add_profile));
            View childProfileCheckBox = getBinding().childProfileCheckBox;
            Intrinsics.checkNotNullExpressionValue(childProfileCheckBox, "viewBinding.childProfileCheckBox");
            childProfileCheckBox.setVisibility(View.VISIBLE);
            CheckBox checkBox = getBinding().passwordProfileCheckBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "viewBinding.passwordProfileCheckBox");
            AnalyticsTracker.fadeIn(checkBox, null, 7);
            Integer step = this.currentStep;
            if (step != null && step.intValue() == 3) {
                selectStep3();
            } else if (step != null && step.intValue() == 7) {
                selectStep7();
            } else if (step != null && step.intValue() == 13) {
                selectStep13();
            } else if (step != null && step.intValue() == 99) {
                selectStepAll();
            }
        } else if (profileAction instanceof ProfileAction.EditProfileAction) {
            // Edit mode fills the screen from the profile carried by the action and shows the
            // delete option, which add mode leaves hidden.
            getBinding().titleTextView.setText(getResources().getString(R.string.profiling_edit_profile));
            TextView textView = getBinding().deleteProfile;
            Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.deleteProfile");
            textView.setVisibility(View.VISIBLE);
            ProfileAction profileAction2 = this.actionType;
            UserProfileItem userProfileItem = profileAction2 != null ? profileAction2.userProfile : null;
            if (userProfileItem != null) {
                String iconPath = userProfileItem.getIconPath();
                // A null or empty icon path skips loadAvatar, so avatarPath keeps its previous
                // value.
                if (iconPath != null && iconPath.length() > 0) {
                    loadAvatar(iconPath);
                }
            }
            TextView textView2 = getBinding().profileNameTextView;
            ProfileAction profileAction3 = this.actionType;
            UserProfileItem userProfileItem2 = profileAction3 != null ? profileAction3.userProfile : null;
            String profileName = userProfileItem2 != null ? userProfileItem2.getProfileName() : null;
            // The initial is the first character of the stored name, so "abc" shows "a"; a null or
            // empty name sets the text to null.
            textView2.setText(profileName != null && profileName.length() > 0 ? Character.valueOf(StringsKt.first(profileName)).toString() : null);
            TextView textView3 = getBinding().profileName;
            Editable.Factory companion = Editable.Factory.getInstance();
            ProfileAction profileAction4 = this.actionType;
            UserProfileItem userProfileItem3 = profileAction4 != null ? profileAction4.userProfile : null;
            textView3.setText(companion.newEditable(userProfileItem3 != null ? userProfileItem3.getProfileName() : null));
            ProfileAction profileAction5 = this.actionType;
            UserProfileItem userProfileItem4 = profileAction5 != null ? profileAction5.userProfile : null;
            String pinCode = userProfileItem4 != null ? userProfileItem4.getPinCode() : null;
            boolean noPin = true;
            // A PIN counts as set only when it is non-null and non-empty.
            if (pinCode != null && pinCode.length() != 0) {
                noPin = false;
            }
            if (!noPin) {
                // The box is checked before its listener is attached at the end of this method, so
                // CompoundCheckListener does not run for this change.
                getBinding().passwordProfileCheckBox.setChecked(true);
                ConstraintLayout constraintLayout = getBinding().profilePassword;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "viewBinding.profilePassword");
                // The PIN area is faded in and filled with the stored code, so a complete PIN is
                // already present when saving is rechecked.
                AnalyticsTracker.fadeIn(constraintLayout, null, 7);
                TextView textView4 = getBinding().pinView;
                Editable.Factory companion2 = Editable.Factory.getInstance();
                ProfileAction profileAction6 = this.actionType;
                UserProfileItem userProfileItem5 = profileAction6 != null ? profileAction6.userProfile : null;
                textView4.setText(companion2.newEditable(userProfileItem5 != null ? userProfileItem5.getPinCode() : null));
            }
            ProfileAction profileAction7 = this.actionType;
            UserProfileItem userProfileItem6 = profileAction7 != null ? profileAction7.userProfile : null;
            // Only a CHILD profile type takes this branch. Any other type, or no profile, shows
            // the password checkbox instead.
            if ((userProfileItem6 != null ? userProfileItem6.getProfileType() : null) == UserProfileItem.ProfileType.CHILD) {
                this.isChild = true;
                // Checked before CheckedChangeListener is attached, so that listener does not
                // react to this setup.
                getBinding().childProfileCheckBox.setChecked(true);
                ConstraintLayout constraintLayout2 = getBinding().childProfileSettings;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "viewBinding.childProfileSettings");
                AnalyticsTracker.fadeIn(constraintLayout2, null, 7);
                // A step chosen earlier in this fragment takes priority over the one stored in the
                // profile.
                Integer step = this.currentStep;
                if (step != null) {
                    if (step.intValue() == 3) {
                        selectStep3();
                    } else if (step.intValue() == 7) {
                        selectStep7();
                    } else if (step.intValue() == 13) {
                        selectStep13();
                    } else if (step.intValue() == 99) {
                        selectStepAll();
                    }
                } else {
                    ProfileAction profileAction8 = this.actionType;
                    UserProfileItem userProfileItem7 = profileAction8 != null ? profileAction8.userProfile : null;
                    // Otherwise the stored segment string picks the step. Null, or any value other
                    // than "3", "7", "13" or "99", selects none.
                    String profileTypeSegment = userProfileItem7 != null ? userProfileItem7.getProfileTypeSegment() : null;
                    if (profileTypeSegment != null) {
                        // The case labels are the String.hashCode values of those literals. Each
                        // case still checks equals, so another string with the same hash selects
                        // nothing.
                        switch (profileTypeSegment.hashCode()) {
                            case 51:
                                if (profileTypeSegment.equals("3")) {
                                    selectStep3();
                                    break;
                                } else {
                                    break;
                                }
                            case 55:
                                if (profileTypeSegment.equals("7")) {
                                    selectStep7();
                                    break;
                                } else {
                                    break;
                                }
                            case 1570:
                                if (profileTypeSegment.equals("13")) {
                                    selectStep13();
                                    break;
                                } else {
                                    break;
                                }
                            case 1824:
                                if (profileTypeSegment.equals("99")) {
                                    selectStepAll();
                                    break;
                                } else {
                                    break;
                                }
                        }
                    }
                }
                // Child profiles get no password option: both the password checkbox and the PIN
                // area are hidden.
                CheckBox checkBox2 = getBinding().passwordProfileCheckBox;
                Intrinsics.checkNotNullExpressionValue(checkBox2, "viewBinding.passwordProfileCheckBox");
                AnalyticsTracker.fadeOut(checkBox2, 0, 0, false, null, 15);
                ConstraintLayout constraintLayout3 = getBinding().profilePassword;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "viewBinding.profilePassword");
                AnalyticsTracker.fadeOut(constraintLayout3, 0, 0, false, null, 15);
            } else {
                // Non-child profiles keep the password checkbox visible, whether or not a PIN is
                // stored.
                CheckBox checkBox3 = getBinding().passwordProfileCheckBox;
                Intrinsics.checkNotNullExpressionValue(checkBox3, "viewBinding.passwordProfileCheckBox");
                AnalyticsTracker.fadeIn(checkBox3, null, 7);
            }
        }
        // Setup is done, so updateSaveButton may now enable saving. The prefilled name and PIN
        // above were set before the watchers existed, so those fills did not call it.
        this.initializing = false;
        getBinding().cancel.setOnClickListener(new BackOrCloseClickListener(this, 0));
        getBinding().deleteProfile.setOnClickListener(new DeleteAndChildView7ClickListener(this, 0));
        getBinding().avatarView.setOnClickListener(new AvatarAndChildView13ClickListener(this, 0));
        getBinding().saveButton.setOnClickListener(new SaveAndChildViewAllClickListener(this, 0));
        // Save starts unclickable, and the watchers and step methods turn it on through
        // updateSaveButton.
        getBinding().saveButton.setClickable(false);
        // Each listener class serves two views, told apart by its second argument.
        getBinding().childView13.setOnClickListener(new AvatarAndChildView13ClickListener(this, 1));
        getBinding().childView3.setOnClickListener(new BackOrCloseClickListener(this, 1));
        getBinding().childView7.setOnClickListener(new DeleteAndChildView7ClickListener(this, 1));
        getBinding().childViewAll.setOnClickListener(new SaveAndChildViewAllClickListener(this, 1));
        // The keyboard offers a Done action, handled by the listener set next.
        getBinding().profileName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        getBinding().profileName.setOnEditorActionListener(new EditorActionDispatcher(this, 1));
        TextView profileName = getBinding().profileName;
        Intrinsics.checkNotNullExpressionValue(profileName, "viewBinding.profileName");
        profileName.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Text containing a space is replaced by StringPrefixUtils.trimSpaces's result,
                // and the rest of this pass is skipped. setText fires this watcher again on the
                // new text, which then runs the remaining steps.
                if (editable != null && StringPrefixUtils.contains(editable, " ")) {
                    ProfileEditFragment.this.getBinding().profileName.setText(Editable.Factory.getInstance().newEditable(StringPrefixUtils.trimSpaces(editable)));
                    return;
                }
                boolean isEmpty = editable == null || editable.length() == 0;
                // updateSaveButton runs only when the button may be stale: empty while clickable,
                // or non-empty while not clickable. For example, typing the first letter gives
                // isEmpty false while the button is unclickable, so the button is refreshed.
                if (isEmpty == ProfileEditFragment.this.getBinding().saveButton.isClickable()) {
                    ProfileEditFragment.this.updateSaveButton();
                }
                TextView initialView = ProfileEditFragment.this.getBinding().profileNameTextView;
                String name = editable != null ? editable.toString() : null;
                String initial;
                if (name == null || name.length() == 0) {
                    initial = "";
                } else {
                    // editable cannot be null here, because name was built from it and is
                    // non-empty.
                    Intrinsics.checkNotNull(editable);
                    initial = String.valueOf(StringsKt.first(editable));
                }
                // Keeps the avatar's initial in step with the first typed character, or blank when
                // the field is empty.
                initialView.setText(initial);
            }
        });
        TextView pinView = getBinding().pinView;
        Intrinsics.checkNotNullExpressionValue(pinView, "viewBinding.pinView");
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                boolean pinIncomplete;
                // Complete means the length equals the PinView's item count; any other length
                // counts as incomplete.
                if (editable == null || editable.length() != ProfileEditFragment.this.getBinding().pinView.getItemCount()) {
                    pinIncomplete = true;
                } else {
                    pinIncomplete = false;
                }
                // Same staleness test as the name watcher. With 4 cells, entering the fourth digit
                // while save is unclickable triggers a refresh, and deleting one while it is
                // clickable does too.
                if (pinIncomplete == ProfileEditFragment.this.getBinding().saveButton.isClickable()) {
                    ProfileEditFragment.this.updateSaveButton();
                }
            }
        });
        // Attached last, after the prefilled checkbox states above, so those setup changes do not
        // reach these listeners.
        getBinding().childProfileCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        getBinding().passwordProfileCheckBox.setOnCheckedChangeListener(new CompoundCheckListener(this, 0));
    }

    /**
     * Serializable so it can be put in the arguments Bundle under ACTION_TYPE and read back in
     * onViewCreated.
     */
    public abstract static class ProfileAction implements Serializable {
        /**
         * Null for adding, otherwise the profile being edited.
         */
        public final UserProfileItem userProfile;

        public ProfileAction() {
            this.userProfile = null;
        }

        public ProfileAction(UserProfileItem userProfileItem) {
            this.userProfile = userProfileItem;
        }

        public static final class AddProfileAction extends ProfileAction {
            /**
             * Shared instance with no profile. onViewCreated tests with instanceof, so a
             * deserialized copy that is not INSTANCE still selects add mode.
             */
            public static final AddProfileAction INSTANCE = new AddProfileAction();
        }

        public static final class EditProfileAction extends ProfileAction {
            public EditProfileAction(UserProfileItem userProfile) {
                super(userProfile);
                // Throws on a null profile; the check runs after super has already stored the
                // value.
                Intrinsics.checkNotNullParameter(userProfile, "userProfile");
            }
        }
    }
}
