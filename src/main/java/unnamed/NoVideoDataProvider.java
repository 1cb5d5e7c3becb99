/*
 * Builds the preset no-video-data error dialog, code PE101; it reuses the broken-data message
 * resource, so only the code tells the two apart. PlaybackErrorDialog runs it through a lazy.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoVideoDataProvider extends Lambda implements Function0 {
    public static final NoVideoDataProvider INSTANCE = new NoVideoDataProvider();

    public NoVideoDataProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PlaybackErrorDialog(PlaybackErrorDialog.ErrorCode.NoVideoData.getValue(),
                com.cyneria.tod.mobil.R.string.luigi_error_message_video_data);
    }
}
