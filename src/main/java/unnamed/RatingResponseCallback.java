/*
 * Handles the response to a rating submission made from a rating dialog fragment. A non-null
 * result marks the product as rated. If the fragment is still attached, the callback then
 * dismisses the progress dialog, shows the server message, builds a rate event from the product's
 * metadata and type, sends it through Obsalio, and opens a success dialog. An error model is
 * instead passed to the superclass, its message is shown and the rating bar is re-enabled. The
 * score and content id given to the constructor are copied into the event.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioRateEvent;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.setrating.RatingValueResponse;
import com.cyneria.tod.mobil.R;
import com.obsalio.Obsalio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RatingResponseCallback extends ApiResponseObserver<RatingValueResponse> {
    public final RatingDialogFragment fragment;
    public final Dialog progressDialog;
    public final short score;
    public final String contentId;

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public final void onResult(RatingValueResponse data, ErrorModel errorModel) {
        // Set before the isAdded check, so the rated flag is kept even when the fragment has been
        // detached and no UI is updated.
        if (data != null) {
            this.fragment.isUserRatedProduct = true;
        }
        // A detached fragment gets no UI work and no event; if both data and errorModel are null,
        // only the progress dialog is dismissed.
        if (this.fragment.isAdded()) {
            this.progressDialog.dismiss();
            if (data != null) {
                this.fragment.ratingStatusSwitcher.setText(data.getMessage());
                List genres = new ArrayList();
                List directors = new ArrayList();
                List cast = new ArrayList();
                // Collect genres, directors and cast from the product metadata
                Iterator<ProductMetaDataModel> it = this.fragment.productDetail.getMetaData().iterator();
                while (it.hasNext()) {
                    ProductMetaDataModel productMetaDataModel = it.next();
                    // 65535 matches none of the cases below, so metadata fields with any other
                    // name add nothing to the lists.
                    char fieldKind = 65535;
                    String field = productMetaDataModel.getField();
                    Objects.requireNonNull(field);
                    switch (field) {
                        case "Oyuncular":
                            fieldKind = 1;
                            break;
                        case "Yönetmen":
                            fieldKind = 0;
                            break;
                        case "Tür":
                            fieldKind = 2;
                            break;
                    }
                    switch (fieldKind) {
                        case 0:
                            // split keeps surrounding spaces, so a value of "A, B" adds "A" and "
                            // B".
                            Collections.addAll(directors, productMetaDataModel.getValue().split(","));
                            break;
                        case 1:
                            Collections.addAll(cast, productMetaDataModel.getValue().split(","));
                            break;
                        case 2:
                            Collections.addAll(genres, productMetaDataModel.getValue().split(","));
                            break;
                    }
                }
                String contentType = "";
                // Any product type other than the three listed leaves contentType at its initial
                // empty value.
                switch (ProductType.get(this.fragment.productDetail.getProductType())) {
                    case SINGLE:
                        contentType = "movie";
                        break;
                    case VOLUME:
                    case SERIESPARENT:
                        contentType = "series";
                        break;
                }
                BCObsalioRateEvent rateEvent = new BCObsalioRateEvent();
                // The short score becomes its decimal text, so 4 becomes "4".
                rateEvent.setScoreInfo(String.valueOf(this.score));
                rateEvent.setCmsContentId(this.contentId);
                rateEvent.setContentTitle(this.fragment.productDetail.getTitleOriginal());
                rateEvent.setContentCategory(genres);
                rateEvent.setContentType(contentType);
                rateEvent.setIsFollowMe(this.fragment.isFollowMe);
                rateEvent.setCastName(cast);
                rateEvent.setDirectorName(directors);
                Obsalio.sendEvent(rateEvent);
                Fragment ratingDialogFragment = this.fragment;
                Objects.requireNonNull(ratingDialogFragment);
                FavoriteRatingSuccessDialog.newInstance(R.drawable.ic_success_rating, R.string.dialog_succes_rating)
                        .show(ratingDialogFragment.getChildFragmentManager(), "FavoriteAndRatingSuccesDialog");
            } else if (errorModel != null) {
                // Passes null data so the superclass sees only the error; the message then
                // replaces the status text and the rating bar accepts input again.
                super.onResult(null, errorModel);
                this.fragment.ratingStatusSwitcher.setText(errorModel.message);
                this.fragment.productRatingBar.setEnabled(true);
            }
        }
    }

    public RatingResponseCallback(RatingDialogFragment ratingDialogFragment, Context context, Dialog dialog, short score, String contentId) {
        super(context);
        this.fragment = ratingDialogFragment;
        this.progressDialog = dialog;
        this.score = score;
        this.contentId = contentId;
    }
}
