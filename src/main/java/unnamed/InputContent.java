package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps rich input content behind an API-specific implementation chosen at construction.
 */
public final class InputContent {
    /**
     * Fallback implementation that only holds the given values.
     */
    public static final class BaseImpl implements InputContentImpl {

        public final Uri mContentUri;

        public final ClipDescription mDescription;

        public final Uri mLinkUri;

        public BaseImpl(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            mContentUri = contentUri;
            mDescription = description;
            mLinkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return mContentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return mDescription;
        }

        @Override
        public final Uri getLinkUri() {
            return mLinkUri;
        }

        @Override
        public final Object getInputContentInfo() {
            return null;
        }

        /**
         * Nothing happens here, so callers get no permission grant below API 25.
         */
        @Override
        public final void requestPermission() {
        }
    }

    /**
     * The implementation interface behind {@link InputContent}.
     */
    public interface InputContentImpl {
        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();

        /**
         * @return the platform {@link android.view.inputmethod.InputContentInfo} object, or null
         * when there is none.
         */
        Object getInputContentInfo();
    }

    /**
     * Implementation backed by the platform {@link InputContentInfo}, used on API 25 and later.
     */
    public static final class Api25Impl implements InputContentImpl {

        public final InputContentInfo inputContentInfo;

        /**
         * The argument must be an InputContentInfo; any other type throws ClassCastException.
         */
        public Api25Impl(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(
                Uri contentUri, ClipDescription description, Uri linkUri
        ) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public final Object getInputContentInfo() {
            return inputContentInfo;
        }

        @Override
        public final void requestPermission() {
            inputContentInfo.requestPermission();
        }
    }

    public final InputContentImpl impl;

    /**
     * Constructs a new {@link InputContent} object.
     *
     * @param contentUri  Content URI as per {@link InputContentInfo#getContentUri()}
     * @param description Metadata about the content as per
     *                    {@link InputContentInfo#getDescription()}
     * @param linkUri     Web page Reference Link as per {@link InputContentInfo#getLinkUri()}
     */
    public InputContent(Uri contentUri, ClipDescription description,
            Uri linkUri) {
        // N_MR1 is API 25, the first level with the platform InputContentInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            impl = new BaseImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Uses the given implementation as is, without any API level check.
     */
    public InputContent(InputContentImpl impl) {
        this.impl = impl;
    }
}
