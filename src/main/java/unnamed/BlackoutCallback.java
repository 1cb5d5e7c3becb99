package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.models.CreateBlackoutDataModel;
import com.cyneria.tod.mobil.R;

/**
 * The type Blackout callback.
 */
public final class BlackoutCallback implements ResponseCallback2 {
  public final LiveBlackoutHelper presenter;
  public final String productId;
  public final Fragment fragment;

  /**
   * Instantiates a new Blackout callback.
   *
   * @param blackoutPresenter the blackout presenter
   * @param productId         the product id
   * @param dialogFragment    the dialog fragment
   */
  public BlackoutCallback(LiveBlackoutHelper blackoutPresenter, String productId, Fragment dialogFragment) {
    this.presenter = blackoutPresenter;
    this.productId = productId;
    this.fragment = dialogFragment;
  }

  /**
   * Starts the SMS verification if the response asks for it, otherwise activates the blackout.
   *
   * @param result the response
   */
  @Override
  public void onSuccess(Object result) {
    CreateBlackoutDataModel response = (CreateBlackoutDataModel) result;
    // The dialog is dismissed before either branch, so the activation branch can show a new one.
    AppUtils.dismissSafely(presenter.progressDialog);
    if (response.getSendSms()) {
      // The result comes back to the fragment with request code 1. The extras carry the timeout,
      // the verification type and the product id.
      final Intent intent = new Intent(presenter.context, SmsVerificationActivity.class);
      intent.putExtra("com.cyneria.iq.extra_sms_timeout", response.getSmsTimeOut());
      intent.putExtra("com.cyneria.iq.extra_sms_verification_for", OfferType.BLACKOUT.getCode());
      intent.putExtra("com.cyneria.iq.extra_blackout_product_id", productId);
      fragment.startActivityForResult(intent, 1);
    } else {
      // The request name is stored first because the same name is passed to both the dialog and
      // the request.
      presenter.requestTag = "activateBlockOut";
      Context context = presenter.context;
      // Replaces the presenter's dialog reference; the previous dialog was dismissed above.
      presenter.progressDialog = AppUtils.showCancellableProgressDialog(
          context, context.getResources().getString(R.string.info_processing), presenter.requestTag);
      new TvApiClient().confirmSmsPurchase(
          new LoginCallback(presenter),
          presenter.context,
          presenter.requestTag,
          "0",
          productId);
    }
  }

  /**
   * On error.
   *
   * @param errorMessage the error message
   */
  @Override
  public void onError(String errorMessage) {
    AppUtils.dismissProgressDialog(presenter.progressDialog);
    // A null message still dismisses the dialog but reports and shows nothing.
    if (null != errorMessage) {
      VideoAnalyticsReporter.getInstance().reportPlaybackFailure(errorMessage);
      AppUtils.buildErrorDialog(presenter.context, errorMessage).show();
    }
  }
}
