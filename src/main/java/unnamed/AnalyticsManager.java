/*
 * Keeps one shared analytics helper that turns screens, slider pages, events and exceptions into
 * Google Analytics hits on `tracker`. The constructor fills `screenPaths` from every `AppScreen`.
 * `ActivityCallbacks` puts `lifecycleObserver` on each activity that has a lifecycle and registers
 * `fragmentCallbacks`, which puts the same observer on each fragment. An activity without a
 * lifecycle is tracked directly when it starts. A screen name is found only when the object's
 * class path exactly equals a stored path. `tracker` has no value until it is assigned, so it must
 * be set before any method that sends.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.GlobalState;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

public final class AnalyticsManager {

    /**
     * Created lazily by `getInstance`, which is synchronized so only one instance is built.
     */
    public static AnalyticsManager instance;
    /**
     * This one observer is shared by every activity and fragment it is attached to.
     */
    public final ScreenLifecycleObserver lifecycleObserver = new ScreenLifecycleObserver(this);
    public final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();
    public final ActivityCallbacks activityCallbacks = new ActivityCallbacks();
    public Tracker tracker;
    /**
     * Maps each screen label to its exact class path, outermost class first. Two `AppScreen`
     * values with the same label leave only the later one.
     */
    public HashMap<String, Class[]> screenPaths = new HashMap();

    /**
     * Attaches the shared observer when a fragment is created and removes it when the fragment is
     * destroyed, so destroyed fragments are not kept as observers.
     */
    public final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment frg, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, frg, savedInstanceState);
            frg.getLifecycle().addObserver(AnalyticsManager.this.lifecycleObserver);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment frg) {
            super.onFragmentDestroyed(fm, frg);
            frg.getLifecycle().removeObserver(AnalyticsManager.this.lifecycleObserver);
        }
    }


    /**
     * Makes the resume, pause, stop and save-state callbacks final no-ops, so subclasses can only
     * react to create, start and destroy.
     */
    public abstract static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    public final class ActivityCallbacks extends ActivityLifecycleAdapter {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity actx = (AppCompatActivity) activity;
                actx.getLifecycle().addObserver(lifecycleObserver);
                // Passing true also reports fragments nested in other fragments, which lets child
                // fragments resolve to their full path.
                actx.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
            } else if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(lifecycleObserver);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity actx = (AppCompatActivity) activity;
                actx.getLifecycle().removeObserver(lifecycleObserver);
                // Undoes the registration from `onActivityCreated` for the same activity.
                actx.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
            } else if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().removeObserver(lifecycleObserver);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Activities with a lifecycle are reported through `lifecycleObserver` instead, so
            // tracking them here as well would count them twice.
            if (!(activity instanceof LifecycleOwner)) {
                AnalyticsManager.this.trackScreen(activity);
            }
        }
    }

    // Builds the class path (activity, parent fragments, fragment) and looks up the matching screen name.
    public String screenNameFor(Object objectofEnum) {
        ArrayList<Class> classPath = new ArrayList();
        if (objectofEnum instanceof Fragment) {
            androidx.fragment.app.Fragment frg = (androidx.fragment.app.Fragment) objectofEnum;
            // The host activity is always the first entry, then the fragment itself.
            classPath.add(frg.getActivity().getClass());
            classPath.add(frg.getClass());
            while (frg.getParentFragment() != null) {
                frg = frg.getParentFragment();
                // Each ancestor is inserted at index 1, just after the activity, so the outermost
                // fragment comes first. For activity A, parent P and child C, [A, C] becomes [A,
                // P, C]; a grandparent G then gives [A, G, P, C].
                classPath.add(1, frg.getClass());
            }
        } else if (objectofEnum instanceof Activity) {
            classPath.add(objectofEnum.getClass());
        } else if (objectofEnum instanceof Class) {
            classPath.add((Class) objectofEnum);
        }
        Class[] cp = new Class[classPath.size()];
        classPath.toArray(cp);
        // Compares element by element with `Arrays.equals`, so a shorter or longer path never
        // matches. If two labels share a path, which one is returned depends on HashMap order.
        // Returns null when nothing matches or when the argument is of any other type.
        for (Map.Entry<String, Class[]> e : this.screenPaths.entrySet()) {
            if (Arrays.equals(e.getValue(), cp)) {
                return (String) e.getKey();
            }
        }
        return null;
    }

    public void trackScreen(Object objectofEnum) {
        String n = screenNameFor(objectofEnum);
        if (n != null) {
            // The tracker keeps this screen name, so later hits are also tagged with it until it
            // is set again.
            this.tracker.setScreenName(n);
            send(new HitBuilders.ScreenViewBuilder().build());
            return;
        }
        objectofEnum.getClass();
    }

    public synchronized static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void trackSlider(final NavigationPath event, final ViewPager viewPager) {
        // Selecting a page sends one slider "select" event. Adapters that implement
        // `PageArgs.Source` supply their own page arguments. Other adapters send the page index
        // and the page title, or a null name when there is no title.
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerAdapter adapter = viewPager.getAdapter();
                // No event is sent while the pager has no adapter.
                if (adapter != null) {
                    AnalyticsEvent e = null;
                    if (adapter instanceof PageArgs.Source) {
                        PageArgs pageArgs = ((PageArgs.Source) adapter).getPageArgs(position);
                        e = BannerType.SLIDER.create(event, GaAction.select.name(), pageArgs);
                    } else {
                        String name = null;
                        CharSequence title = adapter.getPageTitle(position);
                        if (title != null) {
                            name = title.toString();
                        }
                        e = BannerType.SLIDER.create(event, GaAction.select.name(), Integer.valueOf(position), name, null, null);
                    }
                    trackEvent(e);
                }
            }
        };
        // Added before the page listener, so both are removed together once the pager leaves the
        // window.
        viewPager.addOnAttachStateChangeListener(new PagerDetachListener(viewPager, listener));
        viewPager.addOnPageChangeListener(listener);
    }

    public void trackException(Context context, Throwable throwable) {
        // Sent as non-fatal, with the description built from the current thread's name and the
        // throwable.
        HitBuilders.ExceptionBuilder hitBuilder = new HitBuilders.ExceptionBuilder()
                .setDescription(new StandardExceptionParser(context, null)
                        .getDescription(Thread.currentThread().getName(), throwable))
                .setFatal(false);
        this.send(hitBuilder.build());
    }

    public void trackEvent(AnalyticsEvent event) {
        // Each field is converted with `toString`, so a null value, name or label throws a
        // NullPointerException before anything is sent.
        String n = event.paramValue.toString();
        String key = event.paramName.toString();
        String l = event.label.toString();
        // The parameter name is used as a raw hit key, with the parameter value as its value.
        send(new HitBuilders.EventBuilder().set(key, n).setLabel(l).build());
    }

    public void send(Map<String, String> event) {
        this.tracker.send(event);
        event.toString();
    }

    public void setUserId(String id) {
        // "&uid" is the Measurement Protocol user id parameter. The same id is also given to the
        // subject of the global state's event tracker.
        tracker.set("&uid", id);
        GlobalState.getInstance().eventTracker.getSubject().setUserId(id);
    }

    public AnalyticsManager() {
        for (AppScreen a : AppScreen.values()) {
            this.screenPaths.put(a.label, a.pathTrace);
        }
    }
}
