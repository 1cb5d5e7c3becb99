/*
 * Fragment that shows one gallery image loaded with Glide, plus a blurred network image view. It
 * keeps its picture and link across recreation through the saved state. A tap on the image goes to
 * a TaggedClickListener with tag 2. openUrl asks the API for a URL by link id and opens it through
 * a web intent. Its subscription is held in urlDisposables and cleared in onDestroy, so replies
 * stop arriving once the fragment is gone. fitXY and picture must be set before onCreateView runs
 * to take effect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyneria.iq.mobil.customViews.CustomNetworkImageView;
import com.cyneria.iq.models.OimUrlModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.util.OpenHashSet;

public final class GalleryImageFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;

    public int scaleMode;
    public boolean fitXY = true;
    public String url;
    public String link;
    public Context context;
    public long lastUpdate = 0;
    public String title;
    public String picture = "";
    public ShowcaseItemType imageLoader;
    public final CompositeDisposable urlDisposables = new CompositeDisposable();

    public final void openUrl(String LinkId) {
        Disposable[] disposables = new Disposable[1];
        // The request runs on the IO scheduler and the observer runs on the main thread, because
        // it starts an activity.
        disposables[0] = ApiClient.getService().getOimUrl(LinkId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<OimUrlModel>(context) {
                    @Override
                    public void onResult(OimUrlModel data, ErrorModel error) {
                        super.onResult(data, error);
                        // Only a non-null, non-empty URL opens a page; a missing or empty one is
                        // ignored without any message.
                        if (data.getOimUrl() != null && data.getOimUrl().getUrl() != null && !data.getOimUrl().getUrl().equals("")) {
                            Intent intent = WebIntentBuilder.create(context, data.getOimUrl().getUrl());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Collects the subscriptions into a set that is not kept afterwards.
        OpenHashSet<Object> disposableSet = new OpenHashSet<>(2);
        // The loop covers the single slot and rejects a null subscription with a descriptive
        // message before it is stored.
        for (int index = 0; index < 1; index++) {
            Disposable disposable = disposables[index];
            Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
            disposableSet.add(disposable);
        }
        // Only the composite keeps the subscription, so onDestroy can cancel a request that is
        // still running.
        urlDisposables.add(disposables[0]);
    }

    @Override
    public void onDestroy() {
        // Disposes every pending URL request before the fragment is torn down, so no callback
        // starts an activity afterwards.
        urlDisposables.clear();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.gallery_image_container, container, false);
        final ProgressBar showCase = (ProgressBar) v.findViewById(R.id.prgsShowCase);
        final ImageView contentImageView = (ImageView) v.findViewById(R.id.galleryImageView);
        final CustomNetworkImageView contentImageViewBlur = (CustomNetworkImageView) v.findViewById(R.id.galleryImageViewBlur);
        // The progress bar starts hidden and nothing here shows it.
        showCase.setVisibility(View.INVISIBLE);
        // openUrl relies on this context, so it should only be called after the view has been
        // created.
        context = inflater.getContext();

        // Saved values replace the defaults set in the field initialisers when the fragment is
        // recreated.
        if (savedInstanceState != null) {
            picture = savedInstanceState.getString("TAG_PICTURE");
            link = savedInstanceState.getString("TAG_LINK");
        }
        contentImageView.setOnClickListener(new TaggedClickListener(this, 2));
        Gson gson = AppUtils.gson;
        contentImageViewBlur.blurLayer = Boolean.TRUE;
        contentImageViewBlur.setResponseObserver(new ImageResponseObserver(contentImageViewBlur));
        // fitXY is true by default, which stretches the image to the view; false crops it to fill
        // the view instead.
        if (fitXY)
            contentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        else
            contentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A picture that parses as a URI is loaded in its ASCII form, with non-ASCII characters
        // percent-encoded. One that fails to parse is passed to AnalyticsTracker.buildImageUrl
        // instead. Both paths use automatic disk caching and keep the memory cache.
        try {
            URI uri = new URI(picture);
            Glide.with(this).load(uri.toASCIIString())
                    .apply(((RequestOptions) new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .skipMemoryCache(false))
                    .into(contentImageView);
        } catch (URISyntaxException e) {
            Glide.with(this).load(AnalyticsTracker.buildImageUrl(picture))
                    .apply(((RequestOptions) new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .skipMemoryCache(false))
                    .into(contentImageView);
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putString("TAG_PICTURE", picture);
        outState.putString("TAG_LINK", link);
        super.onSaveInstanceState(outState);
    }

}
