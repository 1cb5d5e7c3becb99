/*
 * Screen that lists profile avatars for choosing one. onCreateView inflates the layout and binds
 * the views it needs. onViewCreated passes the profile name from the arguments to the adapter,
 * shows a progress bar, requests icons from the API through the view model and observes the
 * result. Choosing an avatar stores it and pops the back stack; onDestroy then passes the stored
 * avatar to a ProfileEditFragment in the activity, if one exists.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.profiling.ProfileIconsResponse;
import com.cyneria.tod.mobil.R;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ProfileAvatarFragment extends Fragment {
    public static final int NONE = 0;
    public final AvatarsAdapter adapter = new AvatarsAdapter();
    /**
     * Assigned in onCreateView. onViewCreated throws an uninitialized-property error if it is
     * still null.
     */
    public ProfileAvatarBinding binding;
    /**
     * Set only by the avatar selection callback. If it is null or empty, onDestroy does nothing.
     */
    public String selectedAvatar;
    public final ViewModelLazy viewModel;

    public ProfileAvatarFragment() {
        // The view-model owner is this fragment itself: its store and default factory.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfileAvatarViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_profile_avatar, container, false);
        // id tracks the ID being looked up, so the exception below names the first missing view.
        int id = R.id.avatarsRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.avatarsRecyclerView);
        if (recyclerView != null) {
            id = R.id.closeView;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.closeView);
            if (frameLayout != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.titleTextView;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.titleTextView);
                    if (textView != null) {
                        // titleTextView is looked up only to confirm it exists; the binding keeps
                        // the root, the list, the close view and the progress bar.
                        this.binding = new ProfileAvatarBinding((ConstraintLayout) view, recyclerView, frameLayout, progressBar);
                        Intrinsics.checkNotNullExpressionValue(view, "viewBiding.root");
                        return view;
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if progressBar is missing, id already
        // holds R.id.progressBar, so its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        Object next;
        super.onDestroy();
        CharSequence charSequence = this.selectedAvatar;
        if (charSequence != null && charSequence.length() != 0) {
            // The loop below stops at the first ProfileEditFragment; next is null when the
            // fragments run out without one.
            Iterable<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "requireActivity().supportFragmentManager.fragments");
            Iterator it = fragments.iterator();
            do {
                if (it.hasNext()) {
                    next = it.next();
                } else {
                    next = null;
                    break;
                }
            } while (!(((Fragment) next) instanceof ProfileEditFragment));
            Fragment fragment = (Fragment) next;
            // With no edit fragment in the activity, the chosen avatar is dropped.
            if (fragment instanceof ProfileEditFragment) {
                ProfileEditFragment editFragment = (ProfileEditFragment) fragment;
                if (editFragment != null) {
                    String avatar = this.selectedAvatar;
                    Intrinsics.checkNotNull(avatar);
                    editFragment.loadAvatar(avatar);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final BaseBundle arguments = getArguments();
        // PROFILE_NAME may be absent, and then the adapter's profileName is null.
        String profileName = arguments != null ? arguments.getString("PROFILE_NAME") : null;
        AvatarsAdapter avatarsAdapter = this.adapter;
        avatarsAdapter.profileName = profileName;

        // Remembers the picked avatar and closes this screen.
        final class AvatarSelectedAction extends Lambda implements Function1 {
            AvatarSelectedAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                String avatar = (String) o;
                Intrinsics.checkNotNullParameter(avatar, "avatar");
                ProfileAvatarFragment fragment = ProfileAvatarFragment.this;
                // The avatar is stored before popBackStack() on the activity's fragment manager, and
                // onDestroy reads it later.
                fragment.selectedAvatar = avatar;
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return Unit.INSTANCE;
            }
        }
        avatarsAdapter.onAvatarSelected = new AvatarSelectedAction();
        ProfileAvatarBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.avatarsRecyclerView.setAdapter(this.adapter);
            ProfileAvatarBinding binding3 = this.binding;
            if (binding3 != null) {
                ProgressBar progressBar = binding3.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBiding.progressBar");
                // The progress bar is passed to fadeIn before the icon request starts.
                AnalyticsTracker.fadeIn(progressBar, null, 7);
                ProfileAvatarViewModel vm = (ProfileAvatarViewModel) viewModel.getValue();
                CompositeDisposable disposables = vm.disposables;
                // Results are delivered on the Android main thread, so the observer can update
                // view-model state from there.
                Single<ProfileIconsResponse> request = ApiClient.getService().getProfilingIcons()
                        .observeOn(AndroidSchedulers.mainThread());

                ProfileIconsObserver observer = new ProfileIconsObserver(vm);
                request.subscribe(observer);

                // The observer is added to the view model's disposables, so its subscription
                // belongs to the view model rather than the view.
                disposables.add(observer);
                ((ProfileAvatarViewModel) viewModel.getValue()).profileIcons.observe(getViewLifecycleOwner(), new CallbackDispatcher3(this, 23));
                ProfileAvatarBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.closeView.setOnClickListener(new DispatchingClickListener(this, 19));
                    return;
                } else {
                    // Each branch that finds the binding null ends with the same error naming
                    // viewBiding.
                    Intrinsics.throwUninitializedProperty("viewBiding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedProperty("viewBiding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedProperty("viewBiding");
            throw null;
        }
    }
}
