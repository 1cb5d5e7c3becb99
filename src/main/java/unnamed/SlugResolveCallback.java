/*
 * Writes the lookup's answer into the same bundle given at construction and then passes content,
 * preferences and that bundle to PushNotifier.show. Both outcomes end in that call, so the
 * notification is shown whether or not the slug resolves.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cyneria.iq.MyPushService;
import com.cyneria.iq.mobil.provider.network.model.response.UrlSlugResponse;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Answer of a push URL's slug lookup: puts the screen the slug names into the push's extras (the
 * keys SplashActivity reads) and shows the notification. An unknown slug or a failed lookup shows
 * it as a web URL.
 */
public final class SlugResolveCallback extends DisposableSingleObserver<UrlSlugResponse> {
    public final Context context;
    public final Bundle bundle;
    public final MyPushService service;
    public final String content;
    public final SharedPreferences preferences;

    public SlugResolveCallback(Context context, Bundle bundle, MyPushService service, String content, SharedPreferences preferences) {
        this.context = context;
        this.bundle = bundle;
        this.service = service;
        this.content = content;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(UrlSlugResponse response) {
        // The web-URL flag is set only when all five targets are null. The slug, menu, module,
        // live and match keys are still put after it, so they can be present with null values.
        if (response.getMenuItem() == null && response.getModuleItem() == null && response.getVodDetail() == null
                && response.getChannelDetail() == null && response.getMatchDetail() == null) {
            bundle.putBoolean("EXTRA_IS_WEB_URL", true);
        }
        bundle.putString("SLUG", response.getSlug());
        bundle.putParcelable("MENU_ITEM", response.getMenuItem());
        bundle.putParcelable("MODULE_ITEM", response.getModuleItem());
        // VOD_ITEM_ID is the one key put only when present: it needs both the VOD detail and its
        // product to be non-null.
        if (response.getVodDetail() != null && response.getVodDetail().product != null) {
            bundle.putString("VOD_ITEM_ID", response.getVodDetail().product.getProductId());
        }
        bundle.putParcelable("LIVE_ITEM", response.getChannelDetail());
        bundle.putParcelable("MATCH_ITEM", response.getMatchDetail());
        PushNotifier.show(context, content, preferences, bundle);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the bundle gets only the web-URL flag added to whatever it already held; none
        // of the slug keys are written.
        bundle.putBoolean("EXTRA_IS_WEB_URL", true);
        PushNotifier.show(context, content, preferences, bundle);
    }
}
