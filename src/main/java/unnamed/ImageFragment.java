/*
 * Fragment helpers that pass two stored texts to an ImageListener, load images into views with
 * Glide, look up list items with a bounds check and convert dp to pixels.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageFragment extends Fragment {
    public String primaryText;
    public String secondaryText;
    public ImageListener listener;

    /**
     * contentLayoutId goes to Fragment(int).
     */
    public ImageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    /**
     * Pushes the stored primaryText and secondaryText to the new listener at once. A null listener
     * only clears the field and receives nothing.
     */
    public final void setListener(ImageListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.setPrimaryText(this.primaryText);
        }
        ImageListener imageListener = this.listener;
        if (imageListener != null) {
            imageListener.setSecondaryText(this.secondaryText);
        }
    }
    /**
     * A null url leaves the view's visibility as it was, but the null is still handed to Glide.
     */
    public final void loadImage(ImageView imageView, String url) {
        if (url != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(imageView).load(url).into(imageView);
    }
    /**
     * Returns null for any index outside the list, including every index of an empty list.
     */
    public final <T> T getOrNull(List<? extends T> list, int index) {
        boolean inRange = false;
        if (index >= 0 && index < list.size()) {
            inRange = true;
        }
        if (inRange) {
            return list.get(index);
        }
        return null;
    }
    public final int dpToPx(int value) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        float pixels = value * density + 0.5f;
        return (int) pixels;
    }
}
