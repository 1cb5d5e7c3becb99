package unnamed;

/**
 * Builds the dialog for missing video data, with code PE101.
 */
public final class NoVideoDataProvider extends a41 implements qn0 {
    public static final NoVideoDataProvider INSTANCE = new NoVideoDataProvider();

    public NoVideoDataProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Same message resource as BrokenVideoData; only the code differs.
        return new PlaybackErrorDialog(PlaybackErrorDialog.ErrorCode.NoVideoData.getValue(),
                com.cyneria.tod.mobil.R.string.luigi_error_message_video_data);
    }
}
