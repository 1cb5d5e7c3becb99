package unnamed;

import android.content.DialogInterface;

import com.cyneria.tod.mobil.R;

/**
 * The Close button of the series detail page's alert: the click is tracked under the alert's
 * kind ("Error" for the title "Hata", else "Info") and message, then the alert closes.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final ProductDetailFragment fragment;
    public final String title;
    public final String message;
    public final int kind;

    public DialogClickHandler(ProductDetailFragment fragment, String title, String message, int kind) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackDialogClick(fragment.getContext(), title.equals("Hata") ? "Error" : "Info", message,
                fragment.getString(R.string.btn_close));
        dialog.dismiss();
    }
}
