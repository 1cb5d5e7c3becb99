package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.mobil.OffersActivity;
import com.cyneria.iq.models.VersionOffer;

/**
 * A tap on an offer of the offers grid asks to confirm with the offer's verification message;
 * confirming orders the offer, cancelling only closes the dialog.
 */
public final class OfferItemClickListener implements AdapterView.OnItemClickListener {
    public final OffersActivity activity;

    public OfferItemClickListener(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VersionOffer offer = activity.offers.get(position);
        AppUtils.buildConfirmDialog(activity, offer.verificationMessage, new DialogActionListener(activity, offer, 2), (dialog, which) -> dialog.dismiss()).show();
    }
}
