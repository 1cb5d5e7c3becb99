/*
 * Shows a dialog with an icon and a message whose resource IDs are passed in through
 * newInstance(). The IDs travel in the fragment's arguments bundle, are read back in onCreate(),
 * and are applied to the views in onViewCreated() after onCreateView() inflates the layout. The OK
 * button gets a ViewClickListener2 in mode 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneria.tod.mobil.R;

public class FavoriteRatingSuccessDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAGS = 0;
    private static final String DATA_IMAGE_RES_ID = "data_image_res_id";
    private static final String DATA_TEXT_RES_ID = "data_text_res_id";
    /**
     * Both IDs stay 0 when the fragment has no arguments; newInstance() always sets them.
     */
    public int textResId;
    public int imageResId;
    public TextView messageView;
    public ImageView iconView;
    public Button okButton;

    public static FavoriteRatingSuccessDialog newInstance(int imageResId, int textResId) {
        // Arguments rather than constructor parameters, so the IDs are still available when the
        // system recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(DATA_IMAGE_RES_ID, imageResId);
        args.putInt(DATA_TEXT_RES_ID, textResId);
        FavoriteRatingSuccessDialog fragment = new FavoriteRatingSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageResId = arguments.getInt(DATA_IMAGE_RES_ID);
            textResId = arguments.getInt(DATA_TEXT_RES_ID);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Color 0 is fully transparent, so only the inflated layout shows, not the default window
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        messageView = view.findViewById(R.id.tvDesc);
        iconView = view.findViewById(R.id.ivIcon);
        okButton = view.findViewById(R.id.btnOk);
        iconView.setImageResource(imageResId);
        messageView.setText(getString(textResId));
        okButton.setOnClickListener(new ViewClickListener2(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_favorite_rating_success, container, false);
    }

}
