/*
 * Invoked with the products the user has picked on the cold-start screen. It animates the
 * fragment's progress bar toward the share of required picks made, shows a "size of required"
 * title, and replaces the fragment's selected items with the list. It then refreshes the button
 * state. Each access to the binding throws when the fragment's binding has not been set.
 */
package unnamed;

import android.widget.ProgressBar;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProductsProgressCallback extends Lambda implements Function1 {
    public final ColdStartFragment fragment;

    public ProductsProgressCallback(ColdStartFragment coldStartFragment) {
        super(1);
        this.fragment = coldStartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "products");
        // Size is never negative, so a requiredCount of 0 or less takes this branch. The division
        // below therefore runs only with a positive divisor.
        if (list.size() >= this.fragment.requiredCount) {
            ColdStartFragmentBinding binding = this.fragment.binding;
            if (binding != null) {
                ProgressBar progressBar = binding.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                // Once the required count is reached the bar goes to 100, even when more than that
                // many are picked.
                ColdStartFragment.animateProgress(this.fragment, progressBar, 100);
            } else {
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            }
        } else {
            ColdStartFragmentBinding binding = this.fragment.binding;
            if (binding != null) {
                ProgressBar progressBar2 = binding.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progress");
                // Integer division rounds down first. With requiredCount 3 and 2 picks, 100 / 3 =
                // 33, so the bar goes to 66, not 67.
                ColdStartFragment.animateProgress(this.fragment, progressBar2, (list.size() * (100 / this.fragment.requiredCount)));
            } else {
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            }
        }
        ColdStartFragmentBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.progressTitle.setText(this.fragment.getString(com.cyneria.tod.mobil.R.string.cold_start_progress, Integer.valueOf(list.size()), Integer.valueOf(this.fragment.requiredCount)));
            // Cleared and refilled so the fragment holds exactly the latest list, with nothing
            // left from earlier calls.
            this.fragment.selectedItems.clear();
            this.fragment.selectedItems.addAll(list);
            // Called after selectedItems is updated, so the button state reflects the new
            // selection.
            this.fragment.updateButtonState();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedProperty("binding");
        throw null;
    }
}
