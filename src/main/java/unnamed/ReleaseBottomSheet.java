/*
 * A bottom sheet that lists version assets and lets the user pick one for playing or downloading.
 * `setupDialog` builds the list and measures the display into `metrics`. `onResume` then sets the
 * sheet width from those metrics. Choosing any list item dismisses the dialog, and pausing the
 * fragment dismisses it too.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.tod.mobil.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext must be an Activity. It is set by the three-argument constructor, or taken from the host
 * activity in setupDialog when the fragment was recreated without it; the recreated sheet then takes
 * its action and assets back from the arguments. setupDialog and onResume both depend on it.
 */
public class ReleaseBottomSheet extends BottomSheetDialogFragment {

    public Context mContext;
    public List<VersionAsset> mAssetList;
    public FragmentManager mFragmentManager;
    public ActionType mActionType;
    public ProgressDialog mProgressDialog;
    public DisplayMetrics metrics;

    public ReleaseBottomSheet(ActionType actionType, Context context, List<VersionAsset> assets) {
        super();
        mContext = context;
        mAssetList = assets;
        mActionType = actionType;
        // The assets are copied into an ArrayList, so the list can be stored as a Serializable and
        // restored when the fragment is recreated.
        Bundle args = new Bundle();
        args.putSerializable("action_type", actionType);
        args.putSerializable("assets", new ArrayList<>(assets));
        setArguments(args);
    }

    public ReleaseBottomSheet() {
        super();
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
        mFragmentManager = getFragmentManager();
        // When the dialog is shown, its sheet is put in the collapsed state.
        dialog.setOnShowListener(new ExpandOnShowListener());
        return dialog;
    }

    @Override
    public final void onPause() {
        // Dismissing on pause means the sheet does not stay shown after the fragment leaves the
        // foreground.
        if (getDialog() != null)
            getDialog().dismiss();
        super.onPause();
    }

    @Override
    public final void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Uses 90% of the screen width on phones and 50% on tablets. For 1080 pixels that is 972
        // or 540. `metrics` comes from `setupDialog`, so that method must have run before this
        // one.
        params.width = 9 * (metrics.widthPixels) / 10;
        if (AppUtils.isTablet(mContext))
            params.width = 1 * (metrics.widthPixels) / 2;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public final void setupDialog(final Dialog dialog, int style) {
        if (mContext == null) {
            mContext = getActivity();
            // Only runs when no context was given, which is the case after the fragment is
            // recreated through the no-argument constructor.
            mActionType = (ActionType) getArguments().getSerializable("action_type");
            mAssetList = (List<VersionAsset>) getArguments().getSerializable("assets");
        }
        View v = View.inflate(this.getContext(), R.layout.fragment_release_bottom_sheet, null);
        ListView listView = v.findViewById(R.id.lstVwReleaseList);
        TextViewRoboto txtVwHeader = v.findViewById(R.id.txtVwHeader);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();

        metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The list is half the screen height, for example 960 of 1920 pixels.
        params.height = metrics.heightPixels / 2;
        listView.setLayoutParams(params);

        ProductsAdapters.ReleaseAdapter adapter = new ProductsAdapters().new ReleaseAdapter(mContext, mActionType, mAssetList);

        listView.setAdapter(adapter);
        // Any item dismisses the dialog. What a click does beyond that is left to the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }


        });

        // The playing header is the default, and `DOWNLOAD` replaces it with the downloading
        // header.
        txtVwHeader.setText(mContext.getString(R.string.lbl_playing_options));

        if (mActionType == ActionType.DOWNLOAD) {
            txtVwHeader.setText(mContext.getString(R.string.lbl_downloading_options));
        }

        dialog.setContentView(v);
    }
}
