/*
 * Packs a target, an argument and an integer type into a Runnable whose run method dispatches on
 * the type. Types 15 to 19 attach a scroll listener, send the app back to the splash screen after
 * an error, publish a downloads list, drop a featured category from an adapter, or show a short
 * toast. Every other type passes an event to the handler stored as the key of a map entry. The
 * fields are set once in the constructor and are read only in run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewTreeObserver;
import android.widget.Toast;


import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of several actions chosen by type; a type without its own case delivers a result.
 * The classes of target and argument must match the chosen case, or a cast fails with
 * ClassCastException.
 */
public final class ActionRunnable2 implements Runnable {

    public final Object target;
    public final Object argument;
    /**
     * Selects the branch in run; 15 through 19 have their own cases, and any other value goes to
     * the default branch.
     */
    public final int type;

    public ActionRunnable2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        switch (type) {
            case 15:
                final ProductDetailFragment fragment = (ProductDetailFragment) target;
                final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) argument;
                fragment.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                break;
            case 16:

                final Context hostContext = (Context) target;
                final ErrorModel generalErrorMessage = (ErrorModel) argument;

                // Clears the preference stored under "dtislogin" and calls requestLoginData with
                // the same context, before the error toast and the restart at SplashActivity.
                AppUtils.removePref(hostContext, "dtislogin");
                AppUtils.requestLoginData(hostContext);

                // The toast shows the message followed by the code in parentheses, e.g. message
                // "Expired" with code 401 gives "Expired (401)".
                Toast.makeText(hostContext, generalErrorMessage.message + " (" + generalErrorMessage.code + ")", Toast.LENGTH_LONG).show();

                final Intent intent = new Intent(hostContext, SplashActivity.class);
                // NEW_TASK is required when startActivity is called on a Context that is not an
                // Activity, and the target here is typed only as Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hostContext.startActivity(intent);
                break;
            case 17:
                final DownloadsViewModel downloadsViewModel = (DownloadsViewModel) target;
                final List contents = (List) argument;

                // LiveData.setValue must be called on the main thread and notifies observers
                // synchronously, so this runnable must run there.
                downloadsViewModel.contentsLive.setValue(contents);
                break;
            case 18:
                final FeaturedCategoryListAdapter adapter = (FeaturedCategoryListAdapter) target;
                final FeaturedCategoriesData featuredCategoriesData = (FeaturedCategoriesData) argument;

                // remove matches by equals on FeaturedCategoriesData; if the item is absent
                // nothing is removed, yet notifyDataSetChanged still rebinds the whole list.
                adapter.items.remove(featuredCategoriesData);
                adapter.notifyDataSetChanged();
                break;
            case 19:
                final Context context = (Context) target;
                final String message = (String) argument;
                final Gson gson = AppUtils.gson;

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;

            default:
                // The key of the map entry must be an EventHandler; the entry's value is not read.
                final Map.Entry entry = (Map.Entry) target;
                final Event result = (Event) argument;
                EventHandler resultCallback = (EventHandler) entry.getKey();
                resultCallback.handle(result);
                break;
        }
    }
}
