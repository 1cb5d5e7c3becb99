/*
 * Receives new tokens and push messages from the HMS push service. Tokens, and messages with a
 * non-empty "_nm" entry, are handed to Obsalio. Other data messages with non-empty "Content" text
 * become local notifications. Links on the site go through an API lookup by slug, whose result
 * reaches SlugResolveCallback on the main thread. Every other url, or a failure on the way, is
 * shown at once as a web URL.
 */
package com.cyneria.iq;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cyneria.iq.mobil.provider.network.model.request.UrlSlugRequest;
import com.cyneria.iq.mobil.provider.network.model.response.UrlSlugResponse;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.obsalio.Obsalio;

import java.util.Objects;

import unnamed.ApiClient;
import unnamed.PushNotifier;
import unnamed.SlugResolveCallback;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyPushService extends HmsMessageService {
  @Override
  public final void onNewToken(String token) {
    super.onNewToken(token);

    Obsalio.onObsalioNewToken(token);
  }

  @Override
  public final void onMessageReceived(RemoteMessage message) {
    // A message with a non-empty "_nm" value goes only to Obsalio. The null check runs first, so
    // requireNonNull cannot throw here.
    if (message.getDataOfMap().get("_nm") != null && !Objects.requireNonNull(message.getDataOfMap().get("_nm")).isEmpty())
      Obsalio.onObsalioPushMessageReceived(message);
    else if (message.getDataOfMap().size() > 0) {
      String url = null;
      String slug = null;
      String content;
      if (message.getDataOfMap().get("Content") != null) content = message.getDataOfMap().get("Content");
      else content = null;

      if (message.getDataOfMap().get("url") != null) url = (message.getDataOfMap().get("url"));

      // Messages without Content text show nothing, even when they carry a url.
      if (content != null && !content.isEmpty()) {
        PushNotifier.notificationManager = (NotificationManager) getSystemService("notification");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Bundle bundle = new Bundle();
        // The bundle carries the text and the raw url, which may be null, into whichever path
        // shows the notification.
        bundle.putBoolean("com.cyneria.iq.is_notification", true);
        bundle.putString("com.cyneria.iq.notification_content", content);
        bundle.putString("com.cyneria.iq.uri", url);

        try {
          // Missing urls, the site root over either scheme and a bare "/" have no slug, so they
          // skip the lookup.
          if (url != null && !url.equals("https://www.streaming.example") && !url.equals("http://www.streaming.example") && !url.equals("/")) {
            if (url.contains("streaming.example")) {
              UrlSlugRequest request = new UrlSlugRequest();
              // split drops trailing empty strings, so a url ending right after "example/" yields
              // one element and index 1 throws. A url with the host but no "example/" throws the
              // same way, and the outer catch then shows it as a web URL.
              slug = url.split("example/")[1];
              request.setSlug("/" + slug);

              Single<UrlSlugResponse> response = ApiClient.getService().getContentDetailForSlug(request)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread());
              SlugResolveCallback callback = new SlugResolveCallback(this, bundle, this, content, preferences);
              response.subscribe(callback);
              try {
                (new OpenHashSet<>(16)).add(callback);
              } catch (Throwable e) {
                throw e;
              }
            } else {
              // Handle URLs outside the site
              bundle.putBoolean("EXTRA_IS_WEB_URL", true);
              PushNotifier.show(this, content, preferences, bundle);
            }
          } else {
            // Handle missing, home page or root URLs
            bundle.putBoolean("EXTRA_IS_WEB_URL", true);
            PushNotifier.show(this, content, preferences, bundle);
          }
        } catch (Exception e) {
          bundle.putBoolean("EXTRA_IS_WEB_URL", true);
          PushNotifier.show(this, content, preferences, bundle);
        }
      }
    }
  }


}
