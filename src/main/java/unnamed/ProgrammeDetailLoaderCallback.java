/*
 * Fills a ProgrammeDetailDialogFragment when the programme detail request completes. onSuccess
 * stores the response in the fragment, fills or hides its text, poster and button views, builds
 * the list of other airings, then hides the progress bar and scrolls to the top. Every view comes
 * from the fragment's fields, so those views, startDate and imageLoader must be set before the
 * callback fires. onError only checks the fragment reference.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.tod.mobil.R;

import java.util.Date;
import java.util.Objects;

public final class ProgrammeDetailLoaderCallback implements AsyncLoader.ChannelResultCallback {
   public final ProgrammeDetailDialogFragment detailFragment;

   public ProgrammeDetailLoaderCallback(ProgrammeDetailDialogFragment detailFragment) {
      this.detailFragment = detailFragment;
   }

   public final void onSuccess(Object objectResponse) {
      this.detailFragment.programme = (ProgrammeDetailObject) objectResponse;
      // A programme with no name is treated as empty: duration and genre are hidden and mainLayout
      // is not made visible, but the other-programmes list below is still built.
      if (this.detailFragment.programme.getProgramName() == null) {
         this.detailFragment.durationView.setVisibility(View.INVISIBLE);
         this.detailFragment.genreView.setVisibility(View.INVISIBLE);
      } else {
         this.detailFragment.descriptionView.setText(
                 this.detailFragment.programme.getProgramDescription());
         this.detailFragment.durationView.setText(
                 String.format("S\u00fcre : %s",
                         this.detailFragment.programme.getDuration()));
         if (this.detailFragment.programme.getGenre() != null) {
            this.detailFragment.genreView.setText(
                    String.format("T\u00fcr : %s",
                            this.detailFragment.programme.getGenre()));
         }

         this.detailFragment.dateView.setText(this.detailFragment.programme.getProgramDate());
         String imageUrl = AnalyticsTracker.buildImageUrl(
                 this.detailFragment.programme.getProgramImagePath());
         // An empty built URL leaves the poster as it is, keeping whatever the view already
         // showed.
         if (!imageUrl.equals("")) {
            this.detailFragment.posterView.setImageUrl(imageUrl,
                    this.detailFragment.imageLoader);
         }

         if (this.detailFragment.programme.getTrailerPath() == null
                 || this.detailFragment.programme.getTrailerPath().equals("")) {
            this.detailFragment.playTrailerButton.setVisibility(View.GONE);
         }

         // The watch button is hidden for every named programme, whatever the response holds.
         this.detailFragment.playWatchButton.setVisibility(View.GONE);
         if (this.detailFragment.programme.getProgramDescription() == null
                 || this.detailFragment.programme.getProgramDescription().equals("")) {
            this.detailFragment.descriptionView.setVisibility(View.GONE);
         }

         // previewDate is today as normalised by AppUtils.normalizeDate. A start date before it,
         // with no other airings, hides the action buttons.
         this.detailFragment.previewDate = AppUtils.normalizeDate(new Date());
         if (this.detailFragment.startDate.before(this.detailFragment.previewDate)
                 && (this.detailFragment.programme.getOtherProgrammes() == null
                 || this.detailFragment.programme.getOtherProgrammes().size() < 1)) {
            this.detailFragment.actionButtonsLayout.setVisibility(View.GONE);
         }

         this.detailFragment.mainLayout.setVisibility(View.VISIBLE);
      }

      if (this.detailFragment.programme.getOtherProgrammes() != null
              && this.detailFragment.programme.getOtherProgrammes().size() > 0) {
         this.detailFragment.scheduleController = new ProgrammeDateAdapter(
                 this.detailFragment.activity,
                 this.detailFragment.programme.getOtherProgrammes());
         this.detailFragment.detailList.setAdapter(this.detailFragment.scheduleController);
         this.detailFragment.detailList.invalidate();
         this.detailFragment.scrollPosition = this.detailFragment.scheduleController.selectedPosition;
         ViewGroup.LayoutParams params = this.detailFragment.detailList.getLayoutParams();
         // The list height is set to fit every row: the count of other programmes times the
         // row-height dimension, plus 10dp. For example, 3 rows at 48px with 10dp = 30px give
         // 174px.
         params.height = (int) ((float) this.detailFragment.programme.getOtherProgrammes().size()
                 * this.detailFragment.activity.getResources().getDimension(
                 R.dimen.otherProgrammesListItemHeight))
                 + AppUtils.dpToPx(this.detailFragment.activity, 10.0F);
         this.detailFragment.detailList.setLayoutParams(params);
      }

      // These final steps run whether or not the programme had a name.
      this.detailFragment.progressBar.setVisibility(View.GONE);
      this.detailFragment.scrollView.smoothScrollTo(0, 0);
      this.detailFragment.detailList.requestFocus();
   }

   public final void onError(String message) {
      Objects.requireNonNull(this.detailFragment);
   }
}
