/*
 * Collection of unrelated static helpers, mostly StringBuilder concatenation that returns the
 * builder's text. Two instances also serve as a Firebase ComponentFactory and as an empty media3
 * MetadataOutput. create resolves FirebaseInstallations for the FirebaseApp found in the given
 * component container. The argument-check helpers only throw on null and otherwise have no effect.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzge;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallations;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SharedUtils implements ComponentFactory, MetadataOutput
{
    /**
     * Both instances are created in the static initializer and are interchangeable, since the
     * class has no instance state.
     */
    public static final SharedUtils instance;
    public static final SharedUtils alternate;
    
    
    /**
     * zzh.zzh receives the command name, expected count and argument list before the read;
     * args.get throws IndexOutOfBoundsException when index falls outside the list.
     */
    public static Object checkedListGet(final zzbl command, final int expectedCount, final List args, final int index) {
        zzh.zzh(command.name(), expectedCount, args);
        return args.get(index);
    }
    
    /**
     * Mutates builder as well as returning its text, so a reused builder keeps earlier content;
     * appends " <view>, adapter:<adapter>, layout:<manager>, context:<context>".
     */
    public static String appendViewText(final RecyclerView view, final StringBuilder builder) {
        builder.append(" ").append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return builder.toString();
    }
    
    public static String appendExceptionMessage(final Exception exception, final StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }
    
    public static String concatFour(final String first, final String second, final String third, final String fourth) {
        return first + second + third + fourth;
    }
    
    /**
     * Like the other append helpers, this leaves the appended text in the caller's builder after
     * the call.
     */
    public static String appendIntChar(final StringBuilder builder, final int value, final char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    
    public static String appendLongString(final StringBuilder builder, final long value, final String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    
    /**
     * Result is whatever builder held, then the API base URL from ApiEndpoints, then path; with an
     * empty builder this is the full endpoint URL.
     */
    public static String appendWithPrefix(final StringBuilder builder, final String path) {
        builder.append(ApiEndpoints.getApiUrl());
        builder.append(path);
        return builder.toString();
    }
    
    public static String appendTwo(final StringBuilder builder, final String first, final String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    
    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder buildStringWithInt(final String prefix, final int value, final String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
    
    public static StringBuilder newStringBuilder(final String first, final String second, final String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
    
    public static void logError(final zzge service, final String s) {
        service.zzay().zzk().zza(s);
    }
    
    public static void logMessage(final String s, final String s2) {
        System.out.println(s + s2);
    }
    
    /**
     * extras is only null-checked; the model comes from the factory's single-argument create.
     */
    public static ViewModel createViewModel(final ViewModelProvider.Factory viewModelFactoryBase, final Class clazz, final CreationExtras creationExtras) {
        Intrinsics.checkNotNullParameter(clazz, "modelClass");
        Intrinsics.checkNotNullParameter(creationExtras, "extras");
        return viewModelFactoryBase.create(clazz);
    }
    
    /**
     * Throws if either argument is null; otherwise does nothing.
     */
    public static void validatePlayerState(final Object view, final Object playerState) {
        Intrinsics.checkNotNullParameter(view, "playerView");
        Intrinsics.checkNotNullParameter(playerState, "state");
    }
    
    /**
     * Example: value 5, offset 1, scale 2, base 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float lerp(final float value, final float offset, final float scale, final float base) {
        return (value - offset) * scale + base;
    }
    
    @Override
    public Object create(final ComponentContainer container) {
        // container.get looks up the FirebaseApp component, and getInstance returns the
        // installations instance for that app.
        return FirebaseInstallations.getInstance(container.get(FirebaseApp.class));
    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    static {
        instance = new SharedUtils();
        alternate = new SharedUtils();
    }
}
