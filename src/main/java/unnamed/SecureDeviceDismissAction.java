package unnamed;

public final class SecureDeviceDismissAction extends a41 implements qn0 {
    public static final SecureDeviceDismissAction instance = new SecureDeviceDismissAction();

    public SecureDeviceDismissAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppUtils.showSecureDeviceDialog(false, null);
        return k03.a;
    }
}
