/*
 * Reports page loads to AnalyticsTracker for activities and fragments. One shared instance holds
 * an activity-callbacks object. On activity creation it attaches lifecycleObserver to the activity
 * and, for an AppCompatActivity, registers fragment callbacks that attach the same observer to
 * each fragment; each attach is undone on destruction. Activities that are not LifecycleOwners get
 * no observer and are reported directly from onActivityResumed through trackPage().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

public final class PageTracker {
    /**
     * Assigned outside the constructor and passed unchanged to every page-load report.
     */
    public Application application;
    /**
     * Created lazily by getInstance(); the synchronized method keeps concurrent first calls from
     * building two instances.
     */
    public static PageTracker instance;
    /**
     * One observer shared by every activity and fragment it is added to.
     */
    public final LifecycleResumeObserver lifecycleObserver;

    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;
    public final ActivityLifecycleAdapter activityCallbacks;

    public static synchronized PageTracker getInstance() {
        if (PageTracker.instance == null) {
            PageTracker.instance = new PageTracker();
        }
        return PageTracker.instance;
    }

    
    /**
     * Both callback objects capture this instance, so the observer they attach and remove is
     * always this tracker's lifecycleObserver.
     */
    public PageTracker() {
        this.lifecycleObserver = new LifecycleResumeObserver(this);
        this.fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public final void onFragmentCreated(final FragmentManager fragmentManager, final Fragment fragment, final Bundle bundle) {
                super.onFragmentCreated(fragmentManager, fragment, bundle);
                final PageTracker tracker = PageTracker.this;
                Objects.requireNonNull(tracker);
                // Paired with removeObserver() in onFragmentDestroyed on the same observer. The two must stay
                // balanced so destroyed fragments are detached.
                fragment.getLifecycle().addObserver(tracker.lifecycleObserver);
            }
            
            @Override
            public final void onFragmentDestroyed(final FragmentManager fragmentManager, final Fragment fragment) {
                super.onFragmentDestroyed(fragmentManager, fragment);
                final PageTracker tracker = PageTracker.this;
                Objects.requireNonNull(tracker);
                fragment.getLifecycle().removeObserver(tracker.lifecycleObserver);
            }
        };
        this.activityCallbacks = new ActivityLifecycleAdapter() {
            @Override
            public final void onActivityCreated(final Activity activity, final Bundle bundle) {
                // AppCompatActivity must be tested first: it is also a LifecycleOwner, and the
                // else branch would skip the fragment callbacks.
                if (activity instanceof AppCompatActivity) {
                    final PageTracker tracker = PageTracker.this;
                    final AppCompatActivity activityContext = (AppCompatActivity)activity;
                    Objects.requireNonNull(tracker);
                    activityContext.getLifecycle().addObserver(tracker.lifecycleObserver);
                    // true registers recursively, so fragments nested in other fragments also
                    // receive the observer.
                    activityContext.getSupportFragmentManager().registerFragmentLifecycleCallbacks(tracker.fragmentCallbacks, true);
                }
                else if (activity instanceof LifecycleOwner) {
                    final PageTracker tracker = PageTracker.this;
                    final LifecycleOwner hasLifecycle = (LifecycleOwner)activity;
                    Objects.requireNonNull(tracker);
                    hasLifecycle.getLifecycle().addObserver(tracker.lifecycleObserver);
                }
            }
            
            @Override
            public final void onActivityDestroyed(final Activity activity) {
                if (activity instanceof AppCompatActivity) {
                    final PageTracker tracker = PageTracker.this;
                    final AppCompatActivity activityContext = (AppCompatActivity)activity;
                    Objects.requireNonNull(tracker);
                    activityContext.getLifecycle().removeObserver(tracker.lifecycleObserver);
                    // Unregistered on destruction so the callbacks stop firing for this activity's
                    // fragment manager.
                    activityContext.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(tracker.fragmentCallbacks);
                }
                else if (activity instanceof LifecycleOwner) {
                    final PageTracker tracker = PageTracker.this;
                    final LifecycleOwner hasLifecycle = (LifecycleOwner)activity;
                    Objects.requireNonNull(tracker);
                    hasLifecycle.getLifecycle().removeObserver(tracker.lifecycleObserver);
                }
            }
            
            @Override
            public final void onActivityResumed(final Activity activity) {
                // LifecycleOwner activities are skipped here because they were given
                // lifecycleObserver in onActivityCreated instead.
                if (!(activity instanceof LifecycleOwner)) {
                    PageTracker.this.trackPage(activity);
                }
            }
        };
    }
    
    public final void trackPage(final Object o) {
        // The page ID and name come from PageMapping; a null name means the object is not
        // reported, whatever the ID.
        final String pageId = PageMapping.getPageId(o, true);
        final String pageName = PageMapping.getPageName(o, true);
        Objects.toString(o);
        if (pageName != null) {
            AnalyticsTracker.trackPageLoad(this.application, pageId, pageName);
        }
    }

    /**
     * Gives final no-op versions of the started, paused, stopped and save-state callbacks, so
     * subclasses implement only created, resumed and destroyed and cannot override the others.
     */
    public abstract static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityPaused(final Activity activity) {
        }
        
        @Override
        public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
        }
        
        @Override
        public final void onActivityStarted(final Activity activity) {
        }
        
        @Override
        public final void onActivityStopped(final Activity activity) {
        }
    }
}
