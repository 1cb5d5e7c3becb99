/*
 * Shows a grid of products for the user to pick from, and enables the main button only once enough
 * items are selected. onCreateView gets the ProductsViewModel and starts the COLD_START content
 * request. Results are delivered on the main thread to a ColdStartContentObserver, which is
 * registered in the view model's subscriptions. The method then inflates the layout and builds the
 * binding. onViewCreated relies on that binding and view model to set up the grid, adapter,
 * observers, texts and click handlers, and ends with updateButtonState, which compares the size of
 * selectedItems with requiredCount and styles the button to match.
 */
package unnamed;

import android.animation.ObjectAnimator;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyneria.iq.mobil.provider.network.model.request.content.ModuleContentRequest;
import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;
import com.cyneria.tod.mobil.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ColdStartFragment extends Fragment {
    public static final int INITIAL_STATE = 0;

    /**
     * One adapter instance serves this fragment; it is attached to the RecyclerView in
     * onViewCreated, and its selectionListener is set there as well.
     */
    public final ProductsAdapter adapter = new ProductsAdapter();
    /**
     * Assigned only in onCreateView, after every required view has been found; each later read
     * throws an uninitialized-property exception if it is still null.
     */
    public ColdStartFragmentBinding binding;

    /**
     * Number of selections needed to enable the button; it is also formatted into the description
     * and progress texts.
     */
    public final int requiredCount = 3;
    /**
     * Its size is the selected count shown in the progress text and tested by updateButtonState.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Obtained from a ViewModelProvider scoped to this fragment, so re-creating the fragment's
     * view returns the same view model instance.
     */
    public ProductsViewModel viewModel;
    /**
     * True until the button has sent the selection; after that the button opens home.
     */
    public boolean selectionActive = true;

    /**
     * Animates the bar's progress property from its current value to progressBarCount over 500 ms.
     * With auto-cancel off, starting another animator on the same bar and property does not cancel
     * this one, so both can run at once.
     */
    public static final void animateProgress(ColdStartFragment fragment, ProgressBar progress, int progressBarCount) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progress, "progress", progress.getProgress(), progressBarCount);
        objectAnimator.setDuration(500);
        objectAnimator.setAutoCancel(false);
        objectAnimator.start();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view model is fetched first because the request below stores its observer in the
        // view model's subscriptions.
        ProductsViewModel productsViewModel = new ViewModelProvider(this).get(ProductsViewModel.class);
        this.viewModel = productsViewModel;
        if (productsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The request is built with the module key COLD_START and fixed remaining arguments; it is
        // sent each time onCreateView runs, so re-creating the view issues a new request.
        ModuleContentRequest request = new ModuleContentRequest("COLD_START", "", 1, 50, 0, 0);
        CompositeDisposable subscriptions = productsViewModel.subscriptions;
        // observeOn moves the success and error callbacks to the main thread, where the observer
        // can work with UI-facing state.
        Single<ModuleContentResponse> task = ApiClient.getService().getModuleContent(request).observeOn(AndroidSchedulers.mainThread());
        ColdStartContentObserver observer = new ColdStartContentObserver(context, productsViewModel);
        task.subscribe(observer);
        // Adding the observer to the view model's CompositeDisposable lets it be disposed along
        // with the view model's other subscriptions. The request starts before the layout is
        // inflated, so a missing-view failure below does not undo it.
        subscriptions.add(observer);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cold_start_selection, container, false);
        // id always holds the ID currently being checked, so the exception after the chain names
        // the first missing view. bottom_bar and toolbar are only checked for presence and are not
        // stored in the binding.
        int id = R.id.bottom_bar;
        View bottomBar = ViewBindings.findChildViewById(view, R.id.bottom_bar);
        if (bottomBar != null) {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(view, R.id.button);
            if (button != null) {
                id = R.id.description;
                TextView description = ViewBindings.findChildViewById(view, R.id.description);
                if (description != null) {
                    id = R.id.loading_progress;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.loading_progress);
                    if (progressBar != null) {
                        id = R.id.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
                        if (progress != null) {
                            id = R.id.progress_title;
                            TextView progressTitle = ViewBindings.findChildViewById(view, R.id.progress_title);
                            if (progressTitle != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                                if (recyclerView != null) {
                                    id = R.id.skip;
                                    TextView skip = ViewBindings.findChildViewById(view, R.id.skip);
                                    if (skip != null) {
                                        // This ID comes from a library's R class rather than the
                                        // app's own, so the layout must use that same ID for the
                                        // title.
                                        id = com.conviva.sdk.R.id.title;
                                        TextView textView = ViewBindings.findChildViewById(view, com.conviva.sdk.R.id.title);
                                        if (textView != null) {
                                            id = R.id.toolbar;
                                            View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The layout root must be a ConstraintLayout; any
                                                // other root type would make this cast throw
                                                // ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                this.binding = new ColdStartFragmentBinding(root, button, description, progressBar, progress, progressTitle, recyclerView, skip, textView);
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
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
        // Reached as soon as any lookup returns null, with id holding that view's ID. For example,
        // a missing loading_progress view yields a message ending in that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Seven grid columns on tablets, two otherwise.
        int spanCount = AppUtils.isTablet(requireContext()) ? 7 : 2;
        ColdStartFragmentBinding coldStartFragmentBinding = this.binding;
        if (coldStartFragmentBinding != null) {
            // Each read of binding is re-checked, and any null falls through to the
            // uninitialized-property exception at the end of the method.
            coldStartFragmentBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
            ColdStartFragmentBinding coldStartFragmentBinding2 = this.binding;
            if (coldStartFragmentBinding2 != null) {
                // onViewCreated runs once per newly created view, so each fresh RecyclerView gets
                // this spacing decoration once.
                coldStartFragmentBinding2.recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext(), R.dimen.gridview_posters_item_space_vertical));
                ColdStartFragmentBinding coldStartFragmentBinding3 = this.binding;
                if (coldStartFragmentBinding3 != null) {
                    coldStartFragmentBinding3.recyclerView.setAdapter(this.adapter);
                    // The selection listener is a ProductsProgressCallback holding this fragment;
                    // it is set after the adapter is attached to the list.
                    this.adapter.selectionListener = new ProductsProgressCallback(this);
                    ProductsViewModel productsViewModel = this.viewModel;
                    if (productsViewModel != null) {
                        // Observing with the view lifecycle owner stops delivery when the view is
                        // destroyed, so a re-created view does not keep a stale observer.
                        productsViewModel.products.observe(getViewLifecycleOwner(), new MultiCallback2(this, 20));
                        ColdStartFragmentBinding coldStartFragmentBinding4 = this.binding;
                        if (coldStartFragmentBinding4 != null) {
                            coldStartFragmentBinding4.title.setText(getString(R.string.cold_start_title));
                            ColdStartFragmentBinding coldStartFragmentBinding5 = this.binding;
                            if (coldStartFragmentBinding5 != null) {
                                coldStartFragmentBinding5.description.setText(getString(R.string.cold_start_description, new Object[]{Integer.valueOf(this.requiredCount)}));
                                ColdStartFragmentBinding coldStartFragmentBinding6 = this.binding;
                                if (coldStartFragmentBinding6 != null) {
                                    // Formatted with the current selection count and
                                    // requiredCount, for example 0 and 3 when nothing is selected
                                    // yet.
                                    coldStartFragmentBinding6.progressTitle.setText(getString(R.string.cold_start_progress, new Object[]{Integer.valueOf(this.selectedItems.size()), Integer.valueOf(this.requiredCount)}));
                                    ColdStartFragmentBinding coldStartFragmentBinding7 = this.binding;
                                    if (coldStartFragmentBinding7 != null) {
                                        // Both click listeners receive this fragment and an
                                        // integer tag.
                                        coldStartFragmentBinding7.button.setOnClickListener(new DispatchingClickListener(this, 8));
                                        ColdStartFragmentBinding coldStartFragmentBinding8 = this.binding;
                                        if (coldStartFragmentBinding8 != null) {
                                            coldStartFragmentBinding8.skip.setOnClickListener(new TaggedClickListener(this, 7));
                                            // Must run after the click listener is attached:
                                            // setOnClickListener makes a view clickable, and this
                                            // call sets clickable back to false while fewer than
                                            // requiredCount items are selected.
                                            updateButtonState();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached only when viewModel is null, which onCreateView rules out by
                        // assigning it before onViewCreated runs.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void updateButtonState() {
        // Below the threshold the button is greyed out and not clickable. For example, with
        // requiredCount 3, two selections keep it disabled and the third enables it.
        if (this.selectedItems.size() < this.requiredCount) {
            ColdStartFragmentBinding coldStartFragmentBinding = this.binding;
            if (coldStartFragmentBinding != null) {
                // The disabled look tints the background with a divider color and uses gray text.
                coldStartFragmentBinding.button.setBackgroundTintList(getResources().getColorStateList(R.color.account_content_divider_color, requireContext().getTheme()));
                ColdStartFragmentBinding coldStartFragmentBinding2 = this.binding;
                if (coldStartFragmentBinding2 != null) {
                    coldStartFragmentBinding2.button.setClickable(false);
                    ColdStartFragmentBinding coldStartFragmentBinding3 = this.binding;
                    if (coldStartFragmentBinding3 != null) {
                        coldStartFragmentBinding3.button.setTextColor(getResources().getColor(R.color.light_gray, requireContext().getTheme()));
                        return;
                    }
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ColdStartFragmentBinding coldStartFragmentBinding4 = this.binding;
        if (coldStartFragmentBinding4 != null) {
            // Clearing the tint list restores the background's own colors for the enabled look.
            coldStartFragmentBinding4.button.setBackgroundTintList(null);
            ColdStartFragmentBinding coldStartFragmentBinding5 = this.binding;
            if (coldStartFragmentBinding5 != null) {
                coldStartFragmentBinding5.button.setClickable(true);
                ColdStartFragmentBinding coldStartFragmentBinding6 = this.binding;
                if (coldStartFragmentBinding6 != null) {
                    coldStartFragmentBinding6.button.setTextColor(getResources().getColor(R.color.white, requireContext().getTheme()));
                    return;
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
