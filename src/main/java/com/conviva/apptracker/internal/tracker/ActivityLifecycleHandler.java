/*
 * Turns activity lifecycle, fragment and Compose navigation callbacks into screen view, fragment
 * view, Compose view and deep link events posted through NotificationCenter. register installs the
 * handler singleton as the application's lifecycle callbacks and the fragment-callbacks singleton
 * as navigation callbacks. Each activity creation records its timestamp and intent JSON in static
 * fields and attaches the fragment callbacks to a FragmentActivity's manager. Each resume builds a
 * screen view from those cached values and then resets them. Event building and posting are handed
 * to Executor.executeSingleThreadExecutor, while values that need the live activity or fragment
 * are read on the callback thread first.
 */
package com.conviva.apptracker.internal.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.event.DeepLinkReceived;
import com.conviva.apptracker.event.ScreenView;
import com.conviva.apptracker.event.UnStructured;
import com.conviva.apptracker.internal.Contexts;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.instrumentation.tracker.NavigationInstrumentation;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.fragment.app.FragmentActivity;

/**
 * Automatically tracks Activity lifecycle events, creating screen view events for activities.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks  {

    /**
     * Fragment lifecycle and navigation callbacks that report fragment and Compose navigation views.
     */
    public static final class ConvivaFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks
            implements NavigationInstrumentation.NavigationCallbacks {

        // Singleton instance
        private static final AtomicReference<ConvivaFragmentCallbacks> callbacks = new AtomicReference<>();

      /**
       * The route is forwarded unchanged; posting happens on the executor.
       */
      private void sendComposeNavEvent(final String destination){
          Executor.executeSingleThreadExecutor("sendComposeNavEvent",()->  postComposeNavEvent(destination));
      }
      /**
       * Keeps only fragments whose user-visible hint is true, mapped to names through
       * ScreenView.getFragmentName, in list order.
       */
      private List<String> getVisibleFragments (List<Fragment> fragmentList){
          ArrayList<String> visibleFragments = new ArrayList<>();
          for(int i=0; i<fragmentList.size(); i++) {
              Fragment fragment = fragmentList.get(i);
              if(fragment.getUserVisibleHint()) {
                  visibleFragments.add(ScreenView.getFragmentName(fragment));
              }
          }

          return visibleFragments;
      }
      /**
       * Joins visible sibling names, then visible child names, with commas: siblings A (visible)
       * and B (hidden) plus child C (visible) give "A,C". Returns "" when the fragment has no
       * activity or when anything throws.
       */
      private String getVisibleFragmentsString(Fragment handlerFragment) {
          try {
              List<String> res = new ArrayList<>();
              Fragment fragment = handlerFragment;
              // Try to get parent fragment's siblings
              FragmentActivity activityContext = fragment.getActivity();
              if (activityContext != null) {
                  // Get all siblings in parent NavHost
                  List<Fragment> siblings = new ArrayList<>();
                      // A NavHostFragment's siblings come from the activity's support manager; any
                      // other fragment uses the manager that holds it.
                      if (fragment.getClass().getName().equals("androidx.navigation.fragment.NavHostFragment")) {
                          siblings.addAll(activityContext.getSupportFragmentManager().getFragments());
                      } else if (fragment.getFragmentManager() != null) {
                          siblings.addAll(fragment.getFragmentManager().getFragments());
                      }
                      res.addAll(getVisibleFragments(siblings));
                //Get children
                      siblings = fragment.getChildFragmentManager().getFragments();
                      res.addAll (getVisibleFragments(siblings));
              }
              StringBuilder stringBuilder = new StringBuilder();
              // A comma is written only between names, so there is no trailing comma and an empty
              // list gives "".
              Iterator iterator = res.iterator();
              if (iterator.hasNext()) {
                  while (true) {
                      stringBuilder.append((CharSequence) iterator.next());
                      if (!iterator.hasNext()) {
                          break;
                      }
                      stringBuilder.append((CharSequence) ",");
                  }
              }
              return stringBuilder.toString();
          }
          catch (Exception e) {
              Logger.e(ActivityLifecycleHandler.TAG, "getVisibleFragmentsString: " + e.getMessage());
          }
          return "";
      }
      /**
       * Wraps the destination as JSON {"destination": ...} in an unstructured
       * "conviva_compose_view" event posted under "ConvivaCustomEvent"; failures are only logged.
       */
      private static void postComposeNavEvent(String destination){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("destination", destination);
            String jsonStr = jsonObject.toString();

            UnStructured unStructuredEvent = new UnStructured("conviva_compose_view", jsonStr);
            Map composeNavMap = new HashMap();
            composeNavMap.put("event", unStructuredEvent);
            NotificationCenter.postNotification("ConvivaCustomEvent", composeNavMap);
        }
        catch (Exception e) {
            Logger.e(ActivityLifecycleHandler.TAG, "Runnable in sendComposeNavEvent: " + e.getMessage());
        }
    }
      /**
       * visibleFragments and parent are left out when null or empty, so a fragment with no visible
       * fragments and no parent name produces JSON holding only fragmentName.
       */
      private static void postFragmentEvent(ScreenView sv, String visibleFragments, String parent){
        try {
           JSONObject jsonObject = new JSONObject();
           jsonObject.put("fragmentName", sv.name);
           if (!TextUtils.isEmpty(visibleFragments)) {
               jsonObject.put("visibleFragments", visibleFragments);
           }

           if (!TextUtils.isEmpty(parent)) {
               jsonObject.put("parent", parent);
           }
           String jsonStr = jsonObject.toString();

           UnStructured unStructuredEvent = new UnStructured("conviva_fragment_view", jsonStr);
           Map fragmentInfo = new HashMap();
           fragmentInfo.put("event", unStructuredEvent);

           NotificationCenter.postNotification("ConvivaCustomEvent", fragmentInfo);
       }
       catch (Exception e) {
           Logger.e(ActivityLifecycleHandler.TAG, "sendFragmentNotification Runnable " + e.getMessage());
       }
    }

      /**
       * Names, the visible list and the parent are read here on the callback thread while the
       * fragment is attached; only JSON building and posting go to the executor.
       */
      private void sendFragmentNotification(Fragment fragment){
          ScreenView sv = ScreenView.buildWithFragment(ScreenView.getFragmentName(fragment), fragment.getTag());
          String visibleFragments = getVisibleFragmentsString(fragment);
          // The parent is the parent fragment's name, else the hosting activity's screen name,
          // else "".
          String parent = fragment.getParentFragment() != null
                  ? ScreenView.getFragmentName(fragment.getParentFragment())
                  : fragment.getActivity() != null
                  ? ScreenView.getConvivaScreenName(fragment.getActivity(), true)
                  : "";
          Executor.executeSingleThreadExecutor("sendFragmentNotification", () ->  postFragmentEvent(sv, visibleFragments, parent));
      }
        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            super.onFragmentResumed(fm, f);
            try {
                // Requires both tracking and fragment navigation to be enabled, and reports only
                // fragments whose user-visible hint is true.
                if (ConvivaAppAnalytics.isTrackingEnabled() && NavigationInstrumentation.isFragmentNavigationEnabled()) {
                        Logger.d(TAG, "onFragmentResumed : " + f.getClass().getSimpleName() +
                                " ; parent=" + (f.getParentFragment() != null) +  "  UserVisibleHint = " + f.getUserVisibleHint() + "  =    isVisible  = " + f.isVisible());

                        if (f.getUserVisibleHint()) {
                            sendFragmentNotification(f);
                        }

                }
            } catch (Exception e) {
                Logger.e(TAG, "Method onFragmentResumed raised an exception : " + e.getMessage());
            }
        }
      @Override
        public void onDestinationChanged(String route) {
            try {
                sendComposeNavEvent(route);
            }
            catch (Exception e) {
                Logger.e(TAG, "onDestinationChanged: " + e.getMessage());
            }
        }
        @Override
        public void onUserVisibleHint (Object rawFragment, boolean isVisibleToUser) {
            try {
                // Reports when a fragment that is already shown becomes visible to the user;
                // objects that are not androidx Fragments are ignored.
                if (ConvivaAppAnalytics.isTrackingEnabled() && isVisibleToUser) {
                    if (rawFragment instanceof Fragment) {
                        Fragment fragment = (Fragment) rawFragment;
                        if (fragment.isVisible()) {
                            sendFragmentNotification(fragment);
                        }
                    }
                }
            }
            catch (Exception e) {
                Logger.e(TAG, "onUserVisibleHint: " + e.getMessage());
            }
        }

        /**
         * @return the singleton instance for FragmentNavigationCallbacks
         */
        public static ConvivaFragmentCallbacks get() {
            // Creates the callbacks instance on first use and returns the stored one afterwards.
            if (ActivityLifecycleHandler.ConvivaFragmentCallbacks.callbacks.get() == null) {
                ActivityLifecycleHandler.ConvivaFragmentCallbacks.callbacks.set(new ActivityLifecycleHandler.ConvivaFragmentCallbacks());
            }
                return ActivityLifecycleHandler.ConvivaFragmentCallbacks.callbacks.get();

        }


        private ConvivaFragmentCallbacks() {
            // singleton - no public constructor
        }

    }


    /**
     * Acts only while no shared instance exists; getInstance then creates one, so later calls do
     * nothing until deRegister. Unregistering before registering keeps the application from
     * holding the callbacks twice.
     */
    public static void register(Context context) {
        try {
            synchronized (ActivityLifecycleHandler.sharedInstance) {
                if (sharedInstance.get() == null) {
                    Application application = Contexts.getApplication(context);
                    application.unregisterActivityLifecycleCallbacks(getInstance());
                    application.registerActivityLifecycleCallbacks(getInstance());
                    NavigationInstrumentation.setNavigationCallbacks(ConvivaFragmentCallbacks.get());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception caught in register :: " + e.getMessage());
        }
    }

    /**
     * The finally block clears the instance and the cached intent even when unregistering throws,
     * so a later register installs the callbacks again.
     */
    public static void deRegister(Context context) {
        synchronized (ActivityLifecycleHandler.sharedInstance) {
            try {
                if (sharedInstance.get() != null) {
                    Application application = Contexts.getApplication(context);
                    application.unregisterActivityLifecycleCallbacks(sharedInstance.get());
                }
            } catch (Exception e) {
                Logger.e(TAG, "Exception caught in deRegister :: " + e.getLocalizedMessage());
            }finally {
                cachedActivityGetIntent = null;
                sharedInstance.set(null);
            }
        }
    }

    private static final String TAG = ActivityLifecycleHandler.class.getSimpleName();
    /**
     * Intent JSON of the most recently created activity, used and then reset by the next screen
     * view report.
     */
    private static String cachedActivityGetIntent = null;

    /**
     * Creation time in milliseconds of the most recently created activity; 0 means no value is
     * waiting for a screen view.
     */
    private static long cachedActivityOnCreateTimestamp = 0L;

    /**
     * Time of the first activity creation seen; set only while it is still 0.
     */
    public static long APP_ON_CREATE_TIMESTAMP = 0L;

    private static final AtomicReference<ActivityLifecycleHandler> sharedInstance = new AtomicReference<>();
    /**
     * Time of the first activity resume seen; set only while it is still 0.
     */
    public static long APP_ON_RESUME_TIMESTAMP = 0L;

    private ActivityLifecycleHandler() {}

    public static ActivityLifecycleHandler getInstance() {
        synchronized (sharedInstance) {
            if (sharedInstance.get() == null) {
                sharedInstance.set(new ActivityLifecycleHandler());
            }
            return sharedInstance.get();
        }
    }

    /**
     * Combines the arguments with the cached creation time and intent into a ScreenView posted
     * under "ConvivaScreenView".
     */
    private static void reportScreenView(final String screenId, final String activityName, final long timestamp) {
        try {
            Logger.d(TAG, "onActivityResumed : " + screenId);

            ScreenView sv = ScreenView.buildWithActivity(screenId, activityName, cachedActivityOnCreateTimestamp, timestamp, cachedActivityGetIntent);

            Map eventMap = new HashMap();
            eventMap.put("event", sv);
            NotificationCenter.postNotification("ConvivaScreenView", eventMap);
        } catch (Exception e) {
            Logger.e(TAG, "Method onActivityResumed raised an exception: " + e.getMessage());
        }
        // The cache is reset even when building or posting failed, so one creation's data goes
        // into at most one screen view.
        cachedActivityOnCreateTimestamp = 0L;
        cachedActivityGetIntent = null;
    }

    /**
     * Returns a JSON string representation of the given intent.
     *
     * @param intent intent associated with the current Activity.
     * @param referrer referrer attached to the deep link event, if one is reported.
     * @return JSON string with intent fields
     */
    static private String getIntentJSON(final Intent intent, final String referrer) {
        // Extras are copied first, so the keys "action", "categories", "data", "type" and
        // "identifier" written later replace any extra of the same name.
        JSONObject intentJsonObject = new JSONObject();
        try {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        intentJsonObject.put(key, bundle.get(key));
                    }
                }

                String action = intent.getAction();
                if (action != null) intentJsonObject.put("action", action);

                Set<String> categories = intent.getCategories();
                if (categories != null) {
                    Iterator<String> iterator = categories.iterator();
                    JSONArray categoriesJsonArray = new JSONArray();

                    // Categories are stored at consecutive indices from 0 in the set's iteration
                    // order.
                    int i = 0;
                    while (iterator.hasNext()) {
                        categoriesJsonArray.put(i, iterator.next());
                        i++;
                    }
                    intentJsonObject.put("categories", categoriesJsonArray);
                }

                String dataString = intent.getDataString();
                // A deep link event is posted only for a data string that is not from a launcher
                // intent, not relaunched from history, and parses as a URI with a scheme.
                if (dataString != null && !dataString.isEmpty()) {
                    try {
                        // Deeplink click event inclusion criteria:
                        // 1. Not the application's launching intent (action ACTION_MAIN handles this)
                        // 2. Not a recently launched Activity (flag FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY handles this)
                        boolean actionIsAppLaunch = Intent.ACTION_MAIN.equals(action);
                        // Bitmask test that is true only when the
                        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit is set in the intent's flags.
                        boolean intentIsRecentLaunch = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                        // 3. It has a URI representation (URISyntaxException is thrown if the string isn't a valid URI)
                        if (!actionIsAppLaunch && !intentIsRecentLaunch && new URI(dataString).getScheme() != null) {
                            DeepLinkReceived dc = (new DeepLinkReceived(dataString)).referrer(referrer);
                            Map component = new HashMap();
                            component.put("event", dc);
                            NotificationCenter.postNotification("ConvivaDeepClickReporting", component);
                        }
                    } catch (Exception ex) {
                        // Reached only when URI parsing or posting throws; the raw data string is
                        // then kept in the JSON.
                        intentJsonObject.put("data", dataString);
                    }
                }

                String type = intent.getType();
                if (type != null) {
                    intentJsonObject.put("type", type);
                }

                // Intent.getIdentifier exists only from API 29, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String identifier = intent.getIdentifier();
                    if (identifier != null) {
                        intentJsonObject.put("identifier", identifier);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Method getIntentJSON raised an exception: " + e.getMessage());
        }

        return intentJsonObject.toString();
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        try {
            long currentTimestamp = System.currentTimeMillis();

            // Fixed at the first activity creation and left unchanged afterwards.
            if (ActivityLifecycleHandler.APP_ON_CREATE_TIMESTAMP == 0) {
                ActivityLifecycleHandler.APP_ON_CREATE_TIMESTAMP = currentTimestamp;
            }

            if (ConvivaAppAnalytics.isTrackingEnabled()) {
                // The intent and referrer are read on the callback thread; the JSON conversion and
                // cache writes are left to the executor.
                final Intent intent = activity.getIntent();
                final String referrer = (activity.getReferrer() != null) ? activity.getReferrer().toString() : null;
                Logger.d(TAG, "onActivityCreated : " + activity.getLocalClassName());
                Executor.executeSingleThreadExecutor(
                        "onActivityCreated",
                        () -> {
                            cachedActivityOnCreateTimestamp = currentTimestamp;
                            cachedActivityGetIntent = getIntentJSON(intent, referrer);
                        }
                );

                if( (activity instanceof FragmentActivity)) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    // Unregistering first keeps a manager from holding the callbacks twice; true
                    // makes them apply to nested fragment managers as well.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(ConvivaFragmentCallbacks.get());
                    fragmentManager.registerFragmentLifecycleCallbacks(ConvivaFragmentCallbacks.get(),true);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Method onActivityCreated raised an exception : " + e.getMessage());
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {}

    @Override
    public void onActivityResumed(final Activity activity) {
        long currentTimestamp = System.currentTimeMillis();
        if (APP_ON_RESUME_TIMESTAMP == 0) {
            APP_ON_RESUME_TIMESTAMP = currentTimestamp;
        }

        if (ConvivaAppAnalytics.isTrackingEnabled()) {
            // Screen name and id are read from the live activity here; only the report itself runs
            // on the executor.
            String screenName = ScreenView.getConvivaScreenName(activity);
            String screenId = ScreenView.getConvivaScreenId(activity);
            Executor.executeSingleThreadExecutor(
                    "onActivityResumed",
                    () -> reportScreenView(screenName, screenId, currentTimestamp));
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {}

    @Override
    public void onActivityStopped(final Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }
}
