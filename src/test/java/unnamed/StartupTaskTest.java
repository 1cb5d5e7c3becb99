package unnamed;

import static org.junit.Assert.assertFalse;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartupTaskTest.DebuggingWebView.class)
public class StartupTaskTest {

    /** Keeps what the app asked of WebView's remote debugging. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    /** The app is built without android:debuggable: its web content stays closed to remote debugging. */
    @Test
    public void webViewDebuggingStaysOffInANonDebuggableBuild() {
        new StartupTask(1).run();
        assertFalse(DebuggingWebView.debugging);
    }
}
