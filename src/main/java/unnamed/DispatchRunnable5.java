/*
 * Runs one of three UI actions, chosen by kind, and casts target and argument to the types that
 * action needs. Kind 16 applies an InitialDataModel to the screen reached through the target's
 * fragment field. It cancels the pending refresh, broadcasts "GetMenu" and may show an update
 * dialog. It then adds featured-category fragments, queues the showcase request and fills the live
 * channel list from the cache. Kind 17 may show an error toast. Any other kind removes an item
 * from a module category adapter. A kind paired with objects of the wrong types fails with
 * ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.view.sport.adapter.ModuleCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.ShowCaseModel;
import com.cyneria.tod.mobil.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Immutable once built, so the runnable can be posted to another thread or handler and run later
 * with the same inputs.
 */
public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the branch in run(): 16 and 17 are handled explicitly, and every other value takes
     * the default adapter-removal branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable5(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so control never falls through into the next
        // case.
        switch (kind) {
            case 16: {
                MainScreenFragment callback = (MainScreenFragment) this.target;
                InitialDataModel initialData = (InitialDataModel) this.argument;
                MainScreenFragment screen = callback.fragment;
                // Removes any refreshRunnable still queued on mHandler before the screen is filled
                // from the fresh initial data.
                screen.mHandler.removeCallbacks(screen.refreshRunnable);
                LocalBroadcastManager.getInstance(callback.fragment.ctx).sendBroadcast(new Intent("GetMenu"));
                callback.fragment.targetChannelId = initialData.getInitialResponse().getInitValues().getInitialChannelId();
                callback.fragment.query = initialData.getInitialResponse().getInitValues().getLiveTvCategoryName();
                MainScreenFragment titleScreen = callback.fragment;
                titleScreen.btnLiveTv.setText(titleScreen.query);
                // The dialog needs a non-empty message and also a non-empty update URL. A message
                // without a URL shows nothing. The dialog can't be cancelled, so the user must
                // press one of its two buttons.
                if (initialData.getInitialResponse().getMessage() != null && !initialData.getInitialResponse().getMessage().isEmpty()) {
                    MainScreenFragment dialogScreen = callback.fragment;
                    String message = initialData.getInitialResponse().getMessage();
                    String url = initialData.getInitialResponse().getUpdateUrl();
                    Boolean isForced = initialData.getInitialResponse().getIsForced();
                    AlertDialog.Builder builder = AppUtils.buildInfoDialogWithTitle(dialogScreen.ctx, message);
                    builder.setCancelable(false);
                    // Both button listeners receive isForced, so each button's behaviour can
                    // depend on whether the update is mandatory.
                    if (url != null && !url.equals("")) {
                        builder.setPositiveButton(dialogScreen.ctx.getResources().getString(R.string.btn_go), new MenuDialogClickListener(dialogScreen, url, isForced, 1));
                        builder.setNegativeButton(dialogScreen.ctx.getResources().getString(R.string.btn_close), new DialogClickListener2(dialogScreen, isForced, 1));
                        builder.show();
                    }
                }
                LayoutInflater system = (LayoutInflater) callback.fragment.ctx.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                // A null or empty featured list hides the placeholder holder and adds no category
                // fragments.
                if (initialData.getInitialResponse().getInitValues().getFeaturedCategories() == null || initialData.getInitialResponse().getInitValues().getFeaturedCategories().size() <= 0) {
                    callback.fragment.dummyFeatureHolder.setVisibility(View.INVISIBLE);
                } else {
                    // Clears earlier category views first, so running this again does not stack
                    // duplicate featured sections.
                    callback.fragment.featuredCategoriesHolder.removeAllViews();
                    for (FeaturedCategoriesData data : initialData.getInitialResponse().getInitValues().getFeaturedCategories()) {
                        MainScreenFragment categoryScreen = callback.fragment;
                        data.getFeaturedCategoryName();
                        Objects.requireNonNull(categoryScreen);
                        // Reassigned on every pass, so after the loop excludedId holds the last
                        // featured category's id.
                        callback.fragment.excludedId = data.getFeaturedCategoryId();
                        FragmentManager fragmentManager = callback.fragment.getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        FeaturedCategoryFragment fragment = new FeaturedCategoryFragment(callback.fragment.dummyFeatureHolder);
                        Bundle bundle = new Bundle();
                        bundle.putString("FeaturedCatId", data.getFeaturedCategoryId());
                        bundle.putString("FeaturedCatName", data.getFeaturedCategoryName());
                        fragment.setArguments(bundle);
                        // Each category gets its own transaction and commit, and all of them share
                        // the same tag, so the tag cannot tell the added fragments apart.
                        transaction.add(R.id.featuredCategoriesHolder, fragment, "strFeaturedCategoryName");
                        transaction.commit();
                    }
                }
                MainScreenFragment showcaseScreen = callback.fragment;
                InitialDataLoader2 loader = showcaseScreen.dataLoader;
                ShowCaseCallback2 showCaseCallback = new ShowCaseCallback2(showcaseScreen);
                Objects.requireNonNull(loader);
                String showcaseUrl = new ApiEndpoints<>().getShowcasePath;
                // The showcase GET goes into the Volley queue of the loader's context.
                // ShowCaseCallback2 receives both the parsed ShowCaseModel and any error.
                JsonRequest request = new JsonRequest<>(Request.Method.GET, showcaseUrl, "", ShowCaseModel.class, new ShowCaseListener(showCaseCallback), new ErrorCallbackAdapter(showCaseCallback));
                VolleyManager.getInstance(loader.context).addToRequestQueue(request);
                MainScreenFragment channelScreen = callback.fragment;
                Objects.requireNonNull(channelScreen);
                channelScreen.liveChannelList = DataCacheManager.getInstance().getLiveChannels("0");
                LiveChannelAdapter channelAdapter = channelScreen.channelAdapter = new LiveChannelAdapter(channelScreen.ctx, channelScreen.liveChannelList);
                channelScreen.liveTvList.setAdapter(channelAdapter);
                List<LiveChannelsObject> channels = channelScreen.liveChannelList;
                // An empty cached list asks for the next page. A non-empty list, or a null one,
                // hides the progress bar and scrolls to targetChannelId, which was set above.
                if (channels != null && channels.size() < 1) {
                    channelScreen.loadNextChannelPage();
                } else {
                    channelScreen.prgsMainScreenLiveTv.setVisibility(View.INVISIBLE);
                    channelScreen.scrollToTargetChannel();
                }
                channelScreen.liveTvList.setOnItemClickListener(new LiveChannelItemClickListener(channelScreen));
                return;
            }
            case 17: {
                ErrorModel error = (ErrorModel) this.target;
                Context context = (Context) this.argument;
                // No toast is shown when the message is exactly "OK" or when the app is in child
                // mode.
                if (error.message.equals("OK") || AppUtils.isChildMode(context)) {
                    return;
                }
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Removes the item from the outer adapter's list and redraws the whole list with
                // notifyDataSetChanged.
                ModuleCategoryListAdapter.ViewHolder viewHolder = (ModuleCategoryListAdapter.ViewHolder) this.target;
                ModuleListItem item = (ModuleListItem) this.argument;
                viewHolder.outer().items.remove(item);
                viewHolder.outer().notifyDataSetChanged();
                return;
            }
        }
    }
}
