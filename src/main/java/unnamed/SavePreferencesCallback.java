/*
 * Observer for a user video-preferences request. On a non-null result it stores the voice type,
 * the subtitle type and the current time in milliseconds as preference strings, then hands the
 * model to the listener. On error it hands the listener null with a new ErrorModel, so the
 * listener hears back either way.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.models.UserVideoPreferredModel;

import java.util.Date;

public final class SavePreferencesCallback extends ApiResponseObserver<UserVideoPreferredModel> {
    public final ResultCallback3 listener;
    public final Context context2;

    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        // The base observer's handling runs before the listener is told.
        this.listener.onResult(null, new ErrorModel());
    }

    @Override
    public final void onResult(UserVideoPreferredModel model, ErrorModel errorModel) {
        super.onResult(model, errorModel);
        if (model != null) {
            AppUtils.putPrefString(this.context2, "user_asset_audio_type", model.getVoiceType());
            AppUtils.putPrefString(this.context2, "user_asset_subtitle_type", model.getSubtitleType());
            AppUtils.putPrefString(this.context2, "user_preffered_video_last_called_time", String.valueOf(new Date().getTime()));
        }
        // The listener gets null as the error here even when errorModel was non-null.
        this.listener.onResult(model, null);
    }

    /**
     * The first context goes to the base observer; context2 is used for the preference writes.
     */
    public SavePreferencesCallback(Context context, Context context2, ResultCallback3 listener) {
        super(context);
        this.context2 = context2;
        this.listener = listener;
    }
}
