package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.tod.mobil.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The download flow's failure on a film's detail page, as ChannelActionHandler is for an episode:
 * LOGIN opens the login screen, OFFER asks to see the offers, CANCEL shows nothing and any other
 * code shows its message. The page's download controls are redrawn either way.
 */
public final class DownloadErrorCallback implements Function2<DownloadFlow, PlaybackErrorDialog, Unit> {
    public final ProductDetailFragment2 fragment;
    public final ProgressDialog dialog;

    public DownloadErrorCallback(ProductDetailFragment2 fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(DownloadFlow flow, PlaybackErrorDialog result) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            AppUtils.dismissProgressDialog(dialog);
        }
        if (result.code.equalsIgnoreCase("LOGIN")) {
            fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
        } else if (result.code.equalsIgnoreCase("OFFER")) {
            AppUtils.buildConfirmDialog(fragment.getContext(), fragment.getString(R.string.unsubcribe_channel),
                    new DialogActionListener(fragment, flow, 1), NegativeClickListener.INSTANCE).show();
        } else if (!result.code.isEmpty() && !result.code.equalsIgnoreCase("CANCEL")) {
            AppUtils.buildErrorDialog(fragment.getActivity(), result.message).show();
        }
        fragment.refreshDownloadStatus();
        return Unit.INSTANCE;
    }
}
