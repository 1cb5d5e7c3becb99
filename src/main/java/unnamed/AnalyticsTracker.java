/*
 * Collects static helpers for analytics, view animation, color math, Opus timing and argument
 * checks, and lets instances serve as do-nothing listeners. trackPageLoad records pageKey and
 * pageCategory, and buildPageRoute reads them later to add a page suffix to each event's category.
 * joinLabels builds the pipe-separated label, and each track method then logs its Bundle through
 * FirebaseAnalytics. The fade and move helpers store their running ObjectAnimator on the view
 * under a property key, so a new animation cancels the one before it. The Opus helpers turn header
 * and TOC bytes into pre-skip and packet durations at 48 kHz.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.media3.exoplayer.audio.AudioSink;

import com.cyneria.dcdsdk.DcdError;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioPlayEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.media3.common.Format;

/*
 * Static helpers: analytics events via Obsalio and Firebase, device/ROM flags,
 * view animations, color math, Opus helpers and validation messages. Instances
 * act as empty iterators and no-op listeners.
 */
public class AnalyticsTracker implements DcdOutputOwner.DcdOutputListener {

    /**
     * Replaced with a new object on every buildPlayEvent call, so it holds only the most recently
     * built play event.
     */
    public static BCObsalioPlayEvent obsalioPlayEvent;
    public static String defaultValue = "";
    /**
     * Written by trackPageLoad and read by buildPageRoute; pageCategory is also what trackPageLoad
     * compares against to drop repeated page loads.
     */
    public static String pageKey;
    public static String pageCategory;
    /**
     * Set once by initContext and handed out by requireContext; it holds the application context,
     * never the caller's own context.
     */
    public static Context appContext;

    public static AtomicBoolean isChinaRegion;
    public static AtomicBoolean isGmsAvailable; // google play services
    public static AtomicInteger romType;
    public static AtomicInteger emuiVersionCode;
    public static AtomicBoolean huaweiDevice;
    public static DecimalFormat decimalFormat;

    public static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();
    /**
     * Each row is multiplied with an XYZ column vector to give one CAM16 RGB component;
     * CAM16RGB_TO_XYZ below maps back the other way.
     */
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * Uses the same 0-100 scale for Y that linearized returns, so white has Y = 100.
     */
    public static final float[] WHITE_POINT_D65 = {95.047F, 100.0F, 108.883F};
    /**
     * Each row summed gives the white point over 100: the first row gives 0.95047 and the third
     * gives 1.08883. The middle row sums to exactly 1.0, so linear sRGB white maps to Y = 100 and
     * the middle row alone gives luminance.
     */
    public static final float[][] SRGB_TO_XYZ = {{0.41233894F, 0.35762063F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
    /**
     * Lowercase digits indexed by nibble value, so HEX_DIGITS[0xa] is 'a'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};
    /**
     * A styled-attribute array: the TypedArray returned for it is indexed by position in this
     * array, so the order must not change without updating the readers' indices.
     */
    public static final int[] SHIMMER_ATTRS = {com.cyneria.tod.mobil.R.attr.shimmer_auto_start,
            com.cyneria.tod.mobil.R.attr.shimmer_base_alpha, com.cyneria.tod.mobil.R.attr.shimmer_base_color,
            com.cyneria.tod.mobil.R.attr.shimmer_clip_to_children, com.cyneria.tod.mobil.R.attr.shimmer_colored,
            com.cyneria.tod.mobil.R.attr.shimmer_direction, com.cyneria.tod.mobil.R.attr.shimmer_dropoff,
            com.cyneria.tod.mobil.R.attr.shimmer_duration, com.cyneria.tod.mobil.R.attr.shimmer_fixed_height,
            com.cyneria.tod.mobil.R.attr.shimmer_fixed_width, com.cyneria.tod.mobil.R.attr.shimmer_height_ratio,
            com.cyneria.tod.mobil.R.attr.shimmer_highlight_alpha,
            com.cyneria.tod.mobil.R.attr.shimmer_highlight_color, com.cyneria.tod.mobil.R.attr.shimmer_intensity,
            com.cyneria.tod.mobil.R.attr.shimmer_repeat_count, com.cyneria.tod.mobil.R.attr.shimmer_repeat_delay,
            com.cyneria.tod.mobil.R.attr.shimmer_repeat_mode, com.cyneria.tod.mobil.R.attr.shimmer_shape,
            com.cyneria.tod.mobil.R.attr.shimmer_tilt, com.cyneria.tod.mobil.R.attr.shimmer_width_ratio};
    public static final int[] STATE_LIST_DRAWABLE_ATTRS = {android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration};
    public static final int[] STATE_LIST_ITEM_ATTRS = {android.R.attr.id, android.R.attr.drawable};
    public static final int[] STATE_LIST_TRANSITION_ATTRS = {android.R.attr.drawable, android.R.attr.toId,
            android.R.attr.fromId, android.R.attr.reversible};
    public static final int[] FRAGMENT_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] FRAGMENT_CONTAINER_ATTRS = {android.R.attr.name, android.R.attr.tag};
    /**
     * Three separate no-op instances; their onSuccess and onError do nothing, so any of them can
     * be passed where a DcdOutputListener is required and the result ignored.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    public static final AnalyticsTracker SECOND_INSTANCE = new AnalyticsTracker();
    public static final AnalyticsTracker THIRD_INSTANCE = new AnalyticsTracker();

    /**
     * Update the global {@link BCObsalioPlayEvent}
     *
     * @param title         content title
     * @param category      content category
     * @param seasonName    season name
     * @param episodeName   episode name
     * @param leagueName    league name
     * @param assetId       content id
     * @param vodType       content type
     * @param eventTitle    channel name
     * @param eventCategory channel category
     * @param pageKeyName   event type
     * @param eventId       channel id
     * @param clickName     referring page
     */
    public static void buildPlayEvent(String title,
                                      String category, String seasonName,
                                      String episodeName, String leagueName,
                                      String assetId, String vodType,
                                      String eventTitle, String eventCategory,
                                      String pageKeyName, String eventId,
                                      String clickName) {

        // Creates a fresh event, so fields from an earlier call never carry over, even ones this
        // call sets to null.
        obsalioPlayEvent = new BCObsalioPlayEvent();

        if (title != null) {
            // A title containing a colon loses its first seven characters before lowercasing, e.g.
            // "Movie: Heat" becomes "heat". A title containing a colon must therefore be at least
            // seven characters long, or substring throws.
            obsalioPlayEvent.setContentTitle(title.contains(":") ? title.substring(7).toLowerCase() : title.toLowerCase());
        } else {
            obsalioPlayEvent.setContentTitle(null);
        }

        String seriesName = null;
        // vodType must not be null: equals is called on it directly, so a null value throws
        // NullPointerException before any field after the title is set.
        if (vodType.equals("vod_episode")) {
            if (title != null) {
                // Only colon titles are cut and lowercased here; other episode titles keep their
                // original case in seriesName, unlike contentTitle, which is always lowercase. For
                // non-episode types seriesName stays null.
                title = title.contains(":") ? title.substring(7).toLowerCase() : title;
            }
            seriesName = title;
        }
        obsalioPlayEvent.setContentCategory(category);
        obsalioPlayEvent.setSeasonName(seasonName);
        obsalioPlayEvent.setEpisodeName(episodeName);
        obsalioPlayEvent.setLeagueName(leagueName);
        obsalioPlayEvent.setContentId(assetId);
        obsalioPlayEvent.setContentType(vodType);
        obsalioPlayEvent.setChannelName(eventTitle);
        obsalioPlayEvent.setChannelCategory(eventCategory);
        obsalioPlayEvent.setEventType(pageKeyName);
        obsalioPlayEvent.setChannelId(eventId);
        obsalioPlayEvent.setReferringPage(clickName);
        obsalioPlayEvent.setSeriesName(seriesName);
    }

    /** Fades the view in or out; bits 2 and 4 of the mask select the default duration and delay. */
    public static void fadeVisibility(View view, boolean visible, int duration, int delay, int mask) {
        // Bit 2 forces a 300 ms duration and bit 4 forces a zero delay; bit 1 is ignored. For
        // example, mask 6 with duration 50 and delay 100 becomes 300 ms with no delay.
        int actualDuration = (mask & 2) != 0 ? 300 : duration;
        int actualDelay = (mask & 4) != 0 ? 0 : delay;
        if (visible) {
            fadeIn(view, actualDuration, actualDelay, null);
        } else {
            // Mask 4 makes fadeOut force invisibleOnEnd to false, and no end callback is passed.
            fadeOut(view, actualDuration, actualDelay, false, null, 4);
        }
    }

    public static void fadeIn(View view, Function0<Unit> onEnd, int mask) {
        // Bit 1 selects 300 ms and otherwise the duration is 0, which the full overload raises to
        // 1 ms. Bit 4 drops onEnd, so with mask 5 the fade takes 300 ms and no callback runs.
        fadeIn(view, (mask & 1) != 0 ? 300 : 0, 0, (mask & 4) != 0 ? null : onEnd);
    }

    public static final void fadeIn(View view, int duration, int delay, Function0<Unit> onEnd) {
        // fadeIn and fadeOut share this property, so starting either direction cancels the other.
        ObjectAnimator running = ObjectPropertiesKt.getProperty(view, "fadeAnimation");
        if (running != null) {
            running.cancel();
        }
        // A view that is already fully shown is not animated; onEnd still runs at once, so callers
        // can rely on it firing in either case.
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1.0F) {
            if (onEnd != null) {
                onEnd.invoke();
            }
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0F);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Durations below 1 are raised to 1 ms, so a zero or negative value still produces a real
        // animation whose end listeners run.
        animator.setDuration(duration < 1 ? 1 : duration);
        animator.setStartDelay(delay);
        animator.addListener(new VisibilityAnimatorListener(view));
        // Clears the stored property before running onEnd. A cancel by a later fadeIn or fadeOut
        // also reaches onAnimationEnd, so a superseded fade still runs its callback.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectPropertiesKt.setProperty(view, "fadeAnimation", null);
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        });
        animator.start();
        // Stored after start, so the next fade or a fadeOut can find and cancel this animator.
        ObjectPropertiesKt.setProperty(view, "fadeAnimation", animator);
    }

    public static void animateTranslationY(View view, float translationY) {
        // Any running move is cancelled even when the target equals the current offset, so a call
        // with the current value stops the view where it is.
        ObjectAnimator running = ObjectPropertiesKt.getProperty(view, "moveByYAnimation");
        if (running != null) {
            running.cancel();
        }
        // Exact float comparison: no animator is created when the view already sits at the target,
        // and the stored property is left pointing to the cancelled one.
        if (view.getTranslationY() != translationY) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", translationY);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            animator.setStartDelay(0);
            animator.addListener(new OnEndAnimatorListener(view, null));
            animator.start();
            ObjectPropertiesKt.setProperty(view, "moveByYAnimation", animator);
        }
    }

    /**
     * Flushing the PrintWriter before reading makes sure all buffered trace text has reached the
     * StringWriter.
     */
    public static final String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Any other throwable returns
     * normally, so the caller decides how to handle it.
     */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    /** Fades the view out; bits 1, 2, 4 and 8 of the mask select the default of each argument. */
    public static void fadeOut(View view, int duration, int delay, boolean invisibleOnEnd, Function0<Unit> onEnd, int mask) {
        // Each set mask bit replaces its argument with a default: 1 sets 300 ms, 2 sets zero
        // delay, 4 sets invisibleOnEnd to false and 8 drops onEnd. With mask 12, for example, only
        // the given duration and delay are used.
        if ((mask & 1) != 0) {
            duration = 300;
        }
        if ((mask & 2) != 0) {
            delay = 0;
        }
        if ((mask & 4) != 0) {
            invisibleOnEnd = false;
        }
        if ((mask & 8) != 0) {
            onEnd = null;
        }
        ObjectAnimator running = ObjectPropertiesKt.getProperty(view, "fadeAnimation");
        if (running != null) {
            running.cancel();
        }
        // A view already gone at zero alpha is not animated, but onEnd still runs at once. A view
        // that is only invisible, or gone at a higher alpha, is still faded.
        if (view.getVisibility() == View.GONE && view.getAlpha() == 0.0F) {
            if (onEnd != null) {
                onEnd.invoke();
            }
        } else {
            // Unlike fadeIn, the duration is not raised to 1 here, so 0 passes straight to the
            // animator.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0F);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.addListener(new FadeOutListener2(view, invisibleOnEnd, onEnd));
            animator.start();
            ObjectPropertiesKt.setProperty(view, "fadeAnimation", animator);
        }
    }

    /**
     * Maps each of the eight primitive types and void to its wrapper class, e.g. int.class to
     * Integer.class; any other class, including wrapper classes, is returned unchanged.
     */
    public static Class boxedType(Class type) {
        if (type == int.class) {
            return Integer.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        return type == void.class ? Void.class : type;
    }

    /**
     * Image URLs arrive whole in the responses; blanks inside them are encoded so that the image
     * loaders and Uri.parse take them. A null URL stays null.
     */
    public static String buildImageUrl(final String url) {
        // Trimming first removes outer blanks instead of encoding them, so " a b " becomes
        // "a%20b".
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /**
     * Creates a new current page route object
     *
     * @param route Route: ~/path
     * @return New route object
     */
    public static String buildPageRoute(final String route) {
        // A route that has both braces is taken to carry a suffix already and is returned as is,
        // so applying the method twice does not nest suffixes.
        if (route.contains("{") && route.contains("}")) { // Page route already created
            return route;
        }
        String key = pageKey;
        // On the three detail pages the suffix is the current category instead of the page key; on
        // any other page, or with no page key, pageKey itself is used.
        if (pageKey != null && (pageKey.equals(PageMapping.MENU_DETAIL.id) || pageKey.equals(PageMapping.PACKAGE_DETAIL.id) || pageKey.equals(PageMapping.CATEGORY_DETAIL.id))) {
            key = pageCategory;
        }
        // For example, route "menu" with pageKey "home" gives "menu/{home}". If no page has been
        // loaded yet, the suffix reads "{null}". A null route throws NullPointerException at the
        // contains check above.
        return String.format("%s/{%s}", route, key);
    }

    public static Object getLast(Iterable iterable) {
        // A List is read by index, so the last element is found without walking the list.
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        // For other iterables every element is walked; an empty one throws NoSuchElementException
        // from the first next call.
        Iterator iterator = iterable.iterator();
        Object last;
        do {
            last = iterator.next();
        } while (iterator.hasNext());
        return last;
    }

    /**
     * Join supplied values with {@code |} delimiter.
     *
     * @param values values | null is OK
     * @return Delimiter Joined String Like "value1 | value2 | ... | valueN"
     */
    public static String joinLabels(final String... values) {
        final StringBuilder label = new StringBuilder();

        // Each null value leaves an empty slot, and a separator follows every value except the
        // last. For example, ("a", null, "c") gives "a | | c", ("a", null) gives "a |" and no
        // values give "".
        for (int i = 0; i < values.length; ++i) {
            final String value = values[i];
            if (value != null) {
                // The first value gets no leading space, so a non-null first value starts the
                // label directly, while a null first value leaves the label starting with " |".
                if (i > 0)
                    label.append(" ");
                label.append(value);
            }
            if (i < values.length - 1)
                label.append(" |");
        }

        return label.toString();
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException when given itself, so
        // self-suppression is skipped.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    /** Plays the animators together, preceded by an empty animator spanning the longest one. */
    public static void playTogether(AnimatorSet set, List list) {
        int size = list.size();
        long totalDuration = 0L;
        // Finds the latest end time among the animators. For example, 200 ms with a 100 ms delay
        // and 250 ms with no delay give 300 ms.
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // The empty animator runs as long as the longest member, so the set's own duration covers
        // every child's delay and duration.
        Animator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(totalDuration);
        // The caller's list is changed in place, so it must be mutable, and after the call it
        // holds the spacer at index 0.
        list.add(0, spacer);
        set.playTogether(list);
    }

    /**
     * Track button click
     *
     * @param ctx    Application Context
     * @param pnt    Pnt
     * @param title  Title
     * @param action Action
     */
    public static void trackButtonClick(final Context ctx, final String pnt, final String title, final String action) {
        final Bundle params = new Bundle();
        // A null pnt falls back to "button", so the category is at least "button/{page}".
        params.putString("category", buildPageRoute(pnt == null ? "button" : pnt));
        params.putString("label", joinLabels(title, action));
        FirebaseAnalytics.getInstance(ctx).logEvent("button", params);
        params.toString();
    }

    /**
     * Track checkbox change
     *
     * @param ctx     Application Context
     * @param checked Checked state
     * @param title   Title
     * @param action  Action
     */
    public static void trackCheckboxChange(final Context ctx, final boolean checked, final String title, final String action) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("checkbox"));
        params.putString("action", checked ? "checked" : "unchecked");
        params.putString("label", joinLabels(title, action));
        FirebaseAnalytics.getInstance(ctx).logEvent("checkbox", params);
        params.toString();
    }

    /**
     * Track dialog click
     *
     * @param ctx      Application Context
     * @param button   Button
     * @param title    Title
     * @param assetRef Asset Ref
     */
    public static void trackDialogClick(final Context ctx, final String button, final String title, final String assetRef) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("dialog"));
        params.putString("action", "click");
        // The trailing null adds a final separator, e.g. "ok | Title | ref |".
        params.putString("label", joinLabels(button, title, assetRef, null));
        FirebaseAnalytics.getInstance(ctx).logEvent("dialog", params);
        params.toString();
    }

    /**
     * Track dialog display
     *
     * @param ctx      Application Context
     * @param title    Title
     * @param assetRef Asset Ref
     */
    public static void trackDialogDisplay(final Context ctx, final String title, final String assetRef) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("dialog"));
        params.putString("action", "display");
        params.putString("label", joinLabels(title, assetRef, null));
        FirebaseAnalytics.getInstance(ctx).logEvent("dialog", params);
        params.toString();
    }

    /**
     * Track item list click
     *
     * @param ctx      Application Context
     * @param position Asset Position
     * @param title    Title
     * @param action   Action
     */
    public static void trackItemListClick(final Context ctx, int position, final String title, final String action) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("itemlist"));
        params.putString("action", "click");
        params.putString("contentTitle", title);
        // The position comes first, e.g. position 3 with "Title" and "play" gives "3 | Title |
        // play".
        params.putString("label", joinLabels(String.valueOf(position), title, action));
        FirebaseAnalytics.getInstance(ctx).logEvent("itemlist", params);
        params.toString();
    }

    /**
     * Track menu click
     *
     * @param ctx      Application Context
     * @param pnt      Pnt
     * @param title    Title
     * @param assetRef Asset Ref
     */
    public static void trackMenuClick(final Context ctx, final String pnt, final String title, final String assetRef) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute(pnt == null ? "menu" : pnt));
        params.putString("label", joinLabels(title, assetRef));
        FirebaseAnalytics.getInstance(ctx).logEvent("menu", params);
        params.toString();
    }

    /**
     * Track page load
     *
     * @param ctx      Application Context
     * @param page     Page
     * @param category Category
     */
    public static void trackPageLoad(final Context ctx, final String page, final String category) {

        // Repeating the current category, or passing null, logs nothing and keeps the earlier page
        // key, so only category changes are counted.
        if (category == null || category.equals(pageCategory))
            return;
        // Updated before logging, so every later buildPageRoute call uses the new page's suffix.
        pageKey = page;
        pageCategory = category;
        final Bundle params = new Bundle();
        params.putString("category", category);
        FirebaseAnalytics.getInstance(ctx).logEvent("page_load", params);
        params.toString();
    }

    public static void trackPlayerFloatingClick(final Context ctx, final String title, final String assetRef) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("player/floating"));
        params.putString("action", "click");
        params.putString("label", joinLabels(title, assetRef));
        FirebaseAnalytics.getInstance(ctx).logEvent("player_floating", params);
        params.toString();
    }

    /**
     * Track player heartbeat
     *
     * @param ctx         Application Context
     * @param sessionRef  Play Session Id
     * @param title       Title
     * @param contentName Content Name
     */
    public static void trackPlayerHeartbeat(final Context ctx, final String sessionRef, final String title, final String contentName) {
        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("player"));
        // The label here is the raw title, not a joinLabels result.
        params.putString("label", title);
        params.putString("cPlaySessionId", sessionRef);
        params.putString("content_name", contentName);
        FirebaseAnalytics.getInstance(ctx).logEvent("GA_Player_Heartbeat", params);
        params.toString();
    }

    /**
     * Track search click
     *
     * @param ctx    Application Context
     * @param pnt    Pnt
     * @param action Action
     */
    public static void trackSearchClick(final Context ctx, final String pnt, final String action) {

        final Bundle params = new Bundle();
        // pnt has no fallback here, so a null pnt throws NullPointerException inside
        // buildPageRoute.
        params.putString("category", buildPageRoute(pnt));
        params.putString("action", "click");
        params.putString("label", action);
        FirebaseAnalytics.getInstance(ctx).logEvent("search", params);
        params.toString();
    }

    /**
     * Returns the element unchanged, so it can wrap an expression; a null throws with the index in
     * the message, e.g. "at index 2".
     */
    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }

    /**
     * Track search result click
     *
     * @param ctx                 Application Context
     * @param pnt                 Pnt
     * @param searchResultCounter Search Result Counter
     * @param resultTitle         Search Result Title
     * @param query               Search Keyword
     */
    public static void trackSearchResultClick(final Context ctx, final String pnt, final int searchResultCounter, final String resultTitle, final String query) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute(pnt));
        params.putString("action", "click");
        // Like trackSearchClick, a null pnt throws NullPointerException inside buildPageRoute.
        params.putString("label", joinLabels(String.valueOf(searchResultCounter), resultTitle, query));
        FirebaseAnalytics.getInstance(ctx).logEvent("search", params);
        params.toString();
    }

    /**
     * Track slider swipe
     *
     * @param ctx           Application Context
     * @param imageId       Image Id
     * @param direction     Swipe Direction
     * @param assetCategory Asset Category
     * @param assetRef      Asset Ref
     */
    public static void trackSliderSwipe(final Context ctx, final int imageId, final String direction,
                                        final String assetCategory, final String assetRef) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("slider/top"));
        params.putString("action", "swipe:" + direction);
        // The null in third place leaves an empty slot, e.g. "5 | news | | ref"; the action reads
        // "swipe:" plus the direction, such as "swipe:left".
        params.putString("label", joinLabels(String.valueOf(imageId), assetCategory, null, assetRef));
        FirebaseAnalytics.getInstance(ctx).logEvent("slider", params);
        params.toString();
    }

    /**
     * The key is checked first, so an entry with both parts null reports the null key.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Track social click
     *
     * @param ctx         Application Context
     * @param socialName  Social Network Name
     * @param socialLabel Social Network Label
     * @param adId        Social Network Asset Id
     */
    public static void trackSocialClick(final Context ctx, final String socialName, final String socialLabel, final String adId) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute("social"));
        params.putString("label", joinLabels(socialLabel, socialName, null, adId));
        FirebaseAnalytics.getInstance(ctx).logEvent("social", params);
        params.toString();
    }

    /**
     * Track a shared product
     *
     * @param ctx       Application Context
     * @param productId Shared product's id
     * @param title     Shared product's title
     * @param method    What the share sent, as the share helper returns it
     */
    public static void trackShare(final Context ctx, final String productId, final String title, final String method) {
        final Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        // Logs the standard share event; the title is sent under the content type parameter, and
        // this event has no page route.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, title);
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        FirebaseAnalytics.getInstance(ctx).logEvent(FirebaseAnalytics.Event.SHARE, params);
    }

    /**
     * Track sushi bar click
     *
     * @param ctx          Application Context
     * @param pnt          Pnt
     * @param currentSlide Current Slide
     * @param bannerName   Banner Name
     * @param pntPosition  Pnt Position
     */
    public static void trackSushiBarClick(final Context ctx, final String pnt, final int currentSlide, final String bannerName, final String pntPosition) {

        final Bundle params = new Bundle();
        params.putString("category", buildPageRoute(pnt == null ? "sushi" : pnt));
        params.putString("action", "click");
        params.putString("contentTitle", bannerName);
        // Logged both as contentTitle and inside the label, e.g. "2 | Banner | top".
        params.putString("label", joinLabels(String.valueOf(currentSlide), bannerName, pntPosition));
        FirebaseAnalytics.getInstance(ctx).logEvent("sushibar", params);
        params.toString();
    }

    public static String urlDecode(String value) {
        try {
            // A null value gives the empty string rather than null.
            if (value == null) {
                return "";
            }
            // URLDecoder also turns '+' into a space. A malformed percent sequence throws
            // IllegalArgumentException, which this method does not catch; only
            // UnsupportedEncodingException is swallowed, and then the input is returned unchanged.
            value = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {}
        return value;
    }

    /** Opus header plus pre-skip and seek pre-roll, both in nanoseconds. */
    public static List buildOpusInitializationData(byte[] header) {
        // Reads pre-skip as a little-endian 16-bit sample count from bytes 10 and 11, so the
        // header must be at least 12 bytes. For example, bytes 0x38 and 0x01 give 312 samples,
        // which is 6,500,000 ns.
        long preSkipNanos = samplesToNanos((header[11] & 0xff) << 8 | header[10] & 0xff);
        // A fixed seek pre-roll: 3840 samples give 3840 * 1,000,000,000 / 48000 = 80,000,000 ns.
        long seekPreRollNanos = samplesToNanos(3840L);
        // The order is header, pre-skip, then seek pre-roll, and readers of this list depend on
        // that position.
        ArrayList list = new ArrayList<>(3);
        list.add(header);
        list.add(toNativeOrderBytes(preSkipNanos));
        list.add(toNativeOrderBytes(seekPreRollNanos));
        return list;
    }

    /**
     * A null source is ignored and IOException from close is swallowed; runtime exceptions from
     * close still propagate.
     */
    public static void closeQuietly(androidx.media3.datasource.DataSource dataSource) {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException e) {}
        }
    }

    /**
     * initialize application context
     *
     * @param context Application Context
     */
    public static void initContext(Context context) {
        // Only the first call stores anything; later calls keep the first application context.
        if (appContext == null)
            appContext = context.getApplicationContext();
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Null-safe: two nulls are equal, and a null first argument with a non-null second is not.
     */
    public static boolean equal(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * get application context
     *
     * @return Application Context
     */
    public static Context requireContext() {
        // Throws NullPointerException with this message if initContext has not run yet.
        Objects.requireNonNull(appContext, "Context is null , must init first!");
        return appContext;
    }

    /** Relative luminance Y for an L* of 50. */
    public static float midGrayY() {
        // Applies the inverse of the L* curve: (66 / 116)^3 * 100 gives about 18.42.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    /** Duration of an Opus packet in microseconds, from its TOC byte and frame count byte. */
    public static long getPacketDurationUs(byte toc, byte frameCountByte) {
        int tocValue = toc & 0xff;
        // The low two bits give the frame count: code 0 means one frame, codes 1 and 2 mean two
        // frames, and code 3 takes the count from the low six bits of the second byte.
        int frameCode = tocValue & 3;
        int frames = 2;
        if (frameCode != 0) {
            if (frameCode != 1 && frameCode != 2) {
                frames = frameCountByte & 0x3f;
            }
        } else {
            frames = 1;
        }
        // The top five bits select the configuration. Its low two bits set the frame size: 2.5 to
        // 20 ms from 16 up, 10 or 20 ms from 12 to 15, and 10, 20, 40 or 60 ms below 12.
        int config = tocValue >> 3;
        int sizeIndex = config & 3;
        // For example, TOC 0xFC is code 0 and config 31, so one frame of 2500 << 3 gives 20000 us.
        // TOC 0x03 with count byte 0x05 gives five frames of 10000 us, which is 50000 us.
        return (long) frames * (config >= 16 ? 2500 << sizeIndex
                : config >= 12 ? 10000 << (sizeIndex & 1) : sizeIndex == 3 ? 60000 : 10000 << sizeIndex);
    }

    public static float clampToStep(float value, int max, float step) {
        // First clamps the value into 0 to max, then snaps it to the nearest multiple of step.
        if (value < 0.0F) {
            value = 0.0F;
        }
        float maxValue = max;
        if (value > maxValue) {
            value = maxValue;
        }
        // For example, 7.3 with step 0.5 gives Math.round(14.6) = 15, which times 0.5 is 7.5;
        // values that are exact multiples are returned without rounding.
        return value % step == 0.0F ? value : Math.round(value / step) * step;
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True only when every bit of source is set in the event's source, so composite source
     * constants must match in full.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Amount 0 returns start and 1 returns end; the amount is not clamped, so values outside 0 to
     * 1 extrapolate.
     */
    public static float lerp(float start, float end, float amount) {
        return amount * end + (1.0F - amount) * start;
    }

    /** Linearizes an sRGB component (0-255) to a percentage. */
    public static float linearized(int component) {
        // Removes the sRGB gamma and scales to 0-100: 0 gives 0, 255 gives 100 and 128 gives about
        // 21.6.
        float normalized = component / 255.0F;
        return (normalized <= 0.04045F ? normalized / 12.92F
                : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4F)) * 100.0F;
    }

    public static String messageOrDefault(String message, String defaultMessage) {
        if (TextUtils.isEmpty(message)) {
            return defaultMessage;
        }
        return message;
    }

    /** Converts a sample count at 48 kHz to nanoseconds. */
    public static long samplesToNanos(long samples) {
        // Multiplies before dividing to keep precision: 48000 samples give 1,000,000,000 ns.
        // Counts above about 9.2 billion samples overflow the long product.
        return samples * 1000000000L / 48000L;
    }

    public static byte[] toNativeOrderBytes(long value) {
        // Always 8 bytes, in the device's native byte order rather than big-endian.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    /**
     * Checks only the first length entries and returns the same array; a length larger than the
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            checkElementNotNull(array[i], i);
        }
        return array;
    }

    /**
     * Zero is allowed. The message names the value, e.g. "count cannot be negative but was: -1".
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * Both listener callbacks are empty, so results and errors reported to these instances are
     * dropped.
     */
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(DcdError error) {
    }
}
