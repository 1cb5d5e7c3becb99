/*
 * Requests the follow-me history through the ApiService delegate on the io scheduler and receives
 * it on the main thread. It then puts the products into the watched list fragment and toggles its
 * spinner and info text. The observer is added to disposables, so disposing that container stops
 * delivery. The view passed in must be a WatchedListFragment, since the result handler casts it.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Products;

import java.util.List;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class WatchedListPresenter {

    public WatchedListView view;

    public CompositeDisposable disposables = new CompositeDisposable();

    public ApiService requestCache = new ApiService(2);

    public WatchedListPresenter(WatchedListView viewContract) {
        this.view = viewContract;
    }

    public final void loadWatchedProducts() {
        // The delegate must be an ApiService2. subscribeOn moves the request off the main thread,
        // and observeOn brings the result back to it, where views may be touched.
        Single<ProductModelNew> call = ((ApiService2) requestCache.delegate).getFollowMeHistory().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver<ProductModelNew> observer = new ApiResponseObserver<ProductModelNew>(GlobalState.getAppContext()) {
                    @Override
                    public final void onResult(ProductModelNew result, ErrorModel error) {
                        super.onResult(result, error);
                        // error yoksa dataya bak
                        if (error != null) {
                            WatchedListFragment fragment = (WatchedListFragment) view;
                            // A response arriving after the fragment is detached is dropped.
                            if (fragment.isAdded()) {
                                // On error the list is left as it was; only the spinner hides and
                                // the info text shows.
                                fragment.busyWheel.setVisibility(View.GONE);
                                View tvListInfo = fragment.tvListInfo;
                                if (tvListInfo != null) {
                                    tvListInfo.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // With neither error nor result, the view is left unchanged, spinner
                            // included.
                            if (result != null) {
                                List<Products> products = result.getProducts();
                                WatchedListFragment fragment = (WatchedListFragment) view;
                                if (fragment.isAdded()) {
                                    // Items are set before notifyDataSetChanged below, which
                                    // redraws the list with them.
                                    fragment.adapter.setItems(products);
                                    View busyWheel = fragment.busyWheel;
                                    if (busyWheel != null) {
                                        busyWheel.setVisibility(View.GONE);
                                    }
                                    // Info text appears only for an empty or missing list.
                                    if (fragment.tvListInfo != null && (products == null || products.isEmpty())) {
                                        fragment.tvListInfo.setVisibility(View.VISIBLE);
                                    }
                                    fragment.adapter.notifyDataSetChanged();
                                }
                            }

                        }

                    }
                };
        call.subscribe(observer);
        // Subscribing first and then adding the observer lets clearing or disposing disposables
        // cancel an in-flight request.
        disposables.add(observer);
    }
}
