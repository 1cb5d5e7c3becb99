package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class ImageFragment extends Fragment {
    public String primaryText;
    public String secondaryText;
    public ImageListener listener;

    /**
     * i goes to Fragment(int) as the content layout id.
     */
    public ImageFragment(int i) {
        super(i);
    }
    /**
     * A newly set listener receives the current texts at once.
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
    public final void loadImage(ImageView imageView, String str) {
        // A null url leaves visibility unchanged, and Glide is still called with it.
        if (str != null) {
            imageView.setVisibility(0);
        }
        RequestManager requestManager = Glide.with(imageView);
        requestManager.load(str).into(imageView);
    }
    public final <T> T getOrNull(List<? extends T> list, int i) {
        boolean z = false;
        if (i >= 0 && i < list.size()) {
            z = true;
        }
        if (z) {
            return list.get(i);
        }
        return null;
    }
    public final int dpToPx(int value) {
        Resources resources = getResources();
        float f = value;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        float pixels = f * density + 0.5f;
        return (int) pixels;
    }
}
