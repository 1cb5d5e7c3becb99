/*
 * Inflates the small add-profile item layout and binds its root ConstraintLayout and touch-area
 * view, failing as soon as an expected child is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyneria.tod.mobil.R;

public final class AddProfileSmallBinding implements ViewBinding {
	public final ConstraintLayout rootView;
	public final View touchArea;

	public AddProfileSmallBinding(ConstraintLayout constraintLayout, View view) {
		this.rootView = constraintLayout;
		this.touchArea = view;
	}

	public static AddProfileSmallBinding inflate(LayoutInflater layoutInflater) {
		// The layout is inflated with no parent and not attached, so the caller must add the root
		// view to a container itself.
		View inflate = layoutInflater.inflate(R.layout.item_add_profile_small, null, false);
		// i holds the ID being checked, so the exception names the first missing view; circleView
		// must exist but is not stored.
		int i = R.id.circleView;
		if (ViewBindings.findChildViewById(inflate, R.id.circleView) != null) {
			i = R.id.touchArea;
			View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.touchArea);
			if (findChildViewById != null) {
				return new AddProfileSmallBinding((ConstraintLayout) inflate, findChildViewById);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}

	@Override
	public final View getRoot() {
		return this.rootView;
	}
}
