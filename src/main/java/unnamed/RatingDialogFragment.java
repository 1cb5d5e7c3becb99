/*
 * Dialog that fetches and shows the user's earlier rating of a product, lets them pick a new one
 * and draws a blurred poster behind it. The product and follow flag come from newInstance's
 * arguments, or from saved state after recreation; onCreate dismisses the dialog when neither
 * supplies a product and otherwise creates the CompositeDisposable. onViewCreated binds views,
 * starts the rating request on that composite and wires the close button, rating bar and poster
 * load. onDestroyView clears the composite, and ratingListener, when set, hears of each dismissal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.UserRatingObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.JsonObject;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RatingDialogFragment extends BaseDialogFragment {

    /**
     * Default Value
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * UI
     */
    public ConstraintLayout mainContainer;
    /**
     * Target of the blurred poster image loaded at the end of onViewCreated.
     */
    public ImageView posterBackground;
    public ImageButton closeButton;

    public ConstraintLayout userRatingLayout;
    public TextSwitcher ratingStatusSwitcher;
    /**
     * productRatingBar takes the user's new rating; previousRatingBar shows the rating returned by
     * the request.
     */
    public ScaleRatingBar productRatingBar, previousRatingBar;
    public TextView beforeRatePoint;
    public ProgressBar progressBar;

    /**
     * Variables
     */
    public ProductDetailModel.ProductDetail productDetail;
    /**
     * Created in onCreate only when a product is available; holds the rating request so
     * onDestroyView can dispose it together with the view.
     */
    public CompositeDisposable presenter;
    /**
     * Carried across recreation through onSaveInstanceState and read back in onCreate with a
     * default of false.
     */
    public boolean isUserRatedProduct = false;

    /**
     * Comes from the arguments or from saved state together with productDetail.
     */
    public boolean isFollowMe = false;

    /**
     * Told when the dialog closes, so the detail screen can reload a product the user rated.
     */
    public EventListener ratingListener;

    /**
     * The listener is not written to instance state, so a recreated dialog has none until this is
     * called again.
     */
    public void setRatingListener(EventListener listener) {
        ratingListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal handling and is skipped when no listener was set.
        if (ratingListener != null) {
            ratingListener.onEvent(this);
        }
    }

    /**
     * Creates a new instance for the given product.
     */
    public static RatingDialogFragment newInstance(ProductDetailModel.ProductDetail productDetail, boolean isFollowMe) {
        // These keys must match the ones onCreate reads; the boolean is stored as a Serializable
        // and read back with getBoolean.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_detail", productDetail);
        bundle.putSerializable("is_follow_me", isFollowMe);

        RatingDialogFragment fragment = new RatingDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sets a black background on the dialog window; the null check skips this when the dialog
        // has no window.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.black);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is read first so a recreated dialog keeps its own values; the arguments are
        // used only when no product came from it.
        if (savedInstanceState != null) {
            productDetail = (ProductDetailModel.ProductDetail) savedInstanceState.getSerializable("product_detail");
            isFollowMe = savedInstanceState.getBoolean("is_follow_me");
            isUserRatedProduct = savedInstanceState.getBoolean("is_user_rated_product", false);
        }

        Bundle bundle = this.getArguments();
        if (bundle != null && productDetail == null) {
            productDetail = (ProductDetailModel.ProductDetail) bundle.getSerializable("product_detail");
            isFollowMe = bundle.getBoolean("is_follow_me");
        }

        // Closes the dialog when no product is available, because onViewCreated builds its request
        // from productDetail; the state-loss variant allows this during creation.
        if (productDetail == null) {
            dismissAllowingStateLoss();
        } else {
            presenter = new CompositeDisposable();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the rating layout without attaching it; the dialog adds it itself.
        return inflater.inflate(R.layout.dialog_rating_bar, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /** Bind views*/
        posterBackground = view.findViewById(R.id.iv_poster_background);
        ratingStatusSwitcher = view.findViewById(R.id.ts_rating_status);
        beforeRatePoint = view.findViewById(R.id.before_rate_point);
        productRatingBar = view.findViewById(R.id.rb_product);
        closeButton = view.findViewById(R.id.ib_close_dialog);
        previousRatingBar = view.findViewById(R.id.rb_product_before);
        userRatingLayout = view.findViewById(R.id.cl_user_rating);
        mainContainer = view.findViewById(R.id.cl_main_container);
        progressBar = view.findViewById(R.id.dl_rating_bar_progress);

        /** Request the user's saved rating for the product*/
        JsonObject jsonBody = new JsonObject();
        // The request body carries only the product id under the key contentId.
        jsonBody.addProperty("contentId", productDetail.getProductId());

        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, because onResult updates views.
        Single<UserRatingObject> request = ApiClient.getService().getUserRating(jsonBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver<UserRatingObject> observer = new ApiResponseObserver<UserRatingObject>(getActivity()) {
            @Override
            public void onResult(UserRatingObject userRatingObject, ErrorModel errorModel) {
                super.onResult(userRatingObject, errorModel);
                String defineRate;

                // A missing user rating hides the previous-rating row and picks the second
                // message; otherwise the earlier score is shown both as text and on
                // previousRatingBar.
                if (userRatingObject.getUserRating() == null) {
                    defineRate = getString(R.string.message_rate_product_2);
                    userRatingLayout.setVisibility(View.GONE);
                } else {
                    defineRate = getString(R.string.message_rate_product);

                    /**
                     * To show user rating
                     */
                    beforeRatePoint.setText("Önceki puanınız: " + userRatingObject.getUserRating().getRating());
                    previousRatingBar.setRating((float) userRatingObject.getUserRating().getRating());
                    userRatingLayout.setVisibility(View.VISIBLE);
                }

                ratingStatusSwitcher.setText(defineRate);

                // The main container is revealed and the progress bar hidden only after a result
                // arrives, whichever branch ran.
                mainContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        };
        request.subscribe(observer);
        // Adding the observer ties the request to presenter, so the clear in onDestroyView
        // disposes it.
        presenter.add(observer);

        Disposable[] disposables = {observer};
        OpenHashSet<Disposable> resources = new OpenHashSet<>(2);
        for (Disposable disposable : disposables) {
            Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
            resources.add(disposable);
        }

        // Click and rating-change handling are passed to dispatcher objects that receive this
        // fragment.
        closeButton.setOnClickListener(new ClickDispatcher(this, 5));

        productRatingBar.setOnRatingChangeListener(new CallbackDispatcher(this, 8));

        final Context context = getContext();
        // The rating request has already started, so a fragment without a context still loads the
        // rating but skips the poster.
        if (context == null) return;

        // The poster URL is turned into an image URL, and a parse exception leaves the URI null,
        // which skips the image load.
        String preparedURLForLowQuality = AnalyticsTracker.buildImageUrl(productDetail.getPosterUrl());
        Uri uriForLowQuality;
        try {
            uriForLowQuality = Uri.parse(preparedURLForLowQuality);
        } catch (Exception e) {
            e.printStackTrace();
            uriForLowQuality = null;
        }

        if (uriForLowQuality != null) {
            // The poster fades in over 300 ms after the blur transformation is applied, and
            // FitWidthImageTarget places the result.
            DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade(300);
            RequestBuilder<Drawable> URLRequest = Glide.with(this).load(uriForLowQuality)
                    .transition(transition)
                    .apply(new RequestOptions().transform(new RenderScriptBlurTransformation(context)));

            URLRequest.into(new FitWidthImageTarget(this));
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // clear disposes the pending request but keeps the composite usable, so a view created
            // again can add new requests to it.
            presenter.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same three keys that onCreate reads back, so the product and flags survive
        // recreation.
        outState.putSerializable("product_detail", productDetail);
        outState.putSerializable("is_follow_me", isFollowMe);
        outState.putSerializable("is_user_rated_product", isUserRatedProduct);
        super.onSaveInstanceState(outState);
    }
}
