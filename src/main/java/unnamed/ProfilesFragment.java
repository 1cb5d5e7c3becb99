/*
 * Screen that lists the user's profiles in a two-column grid with cancel and profile-management
 * buttons. onCreateView inflates the layout and binds its views by hand. onViewCreated wires the
 * adapter, the buttons and an observer of the view model's profile list, and every onResume shows
 * the progress bar and requests the list again. The request runs on an IO thread and reports on
 * the main thread to a UserProfileCallback that feeds the view model. The binding must exist
 * before onViewCreated and onResume run, and both throw otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.profiling.UserProfileResponse;
import com.cyneria.tod.mobil.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

public final class ProfilesFragment extends Fragment {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Null until onCreateView finds every required view; each later use checks it and throws an
     * uninitialized-property error if it is still null.
     */
    public ProfilesBinding binding;
    /**
     * Created on the first getViewModel call and reused after that.
     */
    public final ViewModelLazy viewModel;

    /**
     * Built once per fragment instance, so it outlives view recreation and is rewired each time
     * onViewCreated runs.
     */
    public final ProfileListAdapter adapter;

    public ProfilesFragment() {
        // The view model belongs to this fragment: its store and default factory.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfilesViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);

        adapter = new ProfileListAdapter(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_profiles, container, false);

        // Holds the id of the latest lookup, so on failure it names the first view that was
        // missing.
        int viewId;

        // Each lookup runs only if the previous one succeeded; with the recycler view absent,
        // viewId is R.id.recyclerView and the exception names that resource.
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, viewId = R.id.cancel);
        if (cancelButton != null) {
            Button profileManagementButton = (Button) ViewBindings.findChildViewById(rootView, viewId = R.id.profileManagement);
            if (profileManagementButton != null) {
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId = R.id.progressBar);
                if (progressBar != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId = R.id.recyclerView);
                    if (recyclerView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId = R.id.titleTextView);
                        if (textView != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            binding = new ProfilesBinding(layout, cancelButton, profileManagementButton, progressBar, recyclerView);
                            Intrinsics.checkNotNullExpressionValue(layout, "viewBinding.root");
                            return layout;
                        }
                    }
                }
            }
        }

        // getResourceName turns the id into its resource name for the error message.
        String name = rootView.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
        }
        // Profiles are laid out in two columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The handlers are set on the adapter before it is attached to the list.
        adapter.onProfileNavigate = new ProfileNavigateHandler(this);
        adapter.onProfileChanged = new ProfileChangeHandler(this);

        if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
        }
        binding.recyclerView.setAdapter(adapter);
        if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
        }
        binding.profileManagement.setOnClickListener(new ClickDispatcher(this, 19));
        if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
        }
        binding.cancel.setOnClickListener(new ViewClickListener2(this, 17));
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed rather than living as long as the fragment.
        getViewModel()
                .profiles
                .observe(
                        getViewLifecycleOwner(),
                        new CallbackWrapper(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is marked pending on every resume.
        adapter.isRequestPending = true;
        if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
        }
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.progressBar");
        AnalyticsTracker.fadeIn(progressBar, null, 7);
        ProfilesViewModel viewModel = getViewModel();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Objects.requireNonNull(viewModel);
        CompositeDisposable disposables = viewModel.disposables;

        // Subscribing on Schedulers.io keeps the network call off the main thread, and observeOn
        // delivers the result on the main thread for the callback.
        Single<UserProfileResponse> loadProfileRequest = ApiClient.getService().getUserProfileList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        UserProfileCallback callback = new UserProfileCallback(context, viewModel);
        // The callback is both the subscriber and a Disposable, so adding it to the view model's
        // CompositeDisposable lets it be disposed with the view model's other subscriptions; each
        // resume adds another one.
        loadProfileRequest.subscribe(callback);

        disposables.add(callback);
    }

    public final ProfilesViewModel getViewModel() {
        // The cast is needed because the lazy holder is untyped.
        return (ProfilesViewModel) viewModel.getValue();
    }
}
