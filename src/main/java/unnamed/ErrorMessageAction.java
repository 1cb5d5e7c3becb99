/*
 * Wraps a fatal flag and a content model in a no-argument function that, when invoked, shows the
 * secure-device dialog with the model's message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.cyneria.iq.models.ContentCdnModel;

public final class ErrorMessageAction implements Function0 {
    public final boolean isFatal;
    public final ContentCdnModel contentCdn;

    public ErrorMessageAction(boolean isFatal, ContentCdnModel contentCdn) {
        this.isFatal = isFatal;
        this.contentCdn = contentCdn;
    }

    @Override
    public final Object invoke() {
        AppUtils.showSecureDeviceDialog(isFatal, contentCdn.getMessage());
        return null;
    }
}
