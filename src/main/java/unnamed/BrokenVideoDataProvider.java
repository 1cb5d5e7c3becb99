/*
 * Builds the preset broken-video-data error dialog, code PE102 with the shared video-data message
 * resource; PlaybackErrorDialog runs INSTANCE through a Kotlin lazy, so it is normally invoked
 * once.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BrokenVideoDataProvider extends Lambda implements Function0 {
    public static final BrokenVideoDataProvider INSTANCE = new BrokenVideoDataProvider();

    public BrokenVideoDataProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PlaybackErrorDialog(PlaybackErrorDialog.ErrorCode.BrokenVideoData.getValue(),
                com.cyneria.tod.mobil.R.string.luigi_error_message_video_data);
    }
}
