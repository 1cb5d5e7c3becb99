/*
 * Zero-argument Kotlin function kept as one shared instance. Invoking it shows the secure-device
 * dialog with false and null, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SecureDeviceDismissAction extends Lambda implements Function0 {
    public static final SecureDeviceDismissAction instance = new SecureDeviceDismissAction();

    public SecureDeviceDismissAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppUtils.showSecureDeviceDialog(false, null);
        return Unit.INSTANCE;
    }
}
