package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Base {@link BaseActivity} that lays its content out behind the system bars.
 */
@SuppressLint("Registered")
public class ImmersiveActivity extends BaseActivity {

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Layout flags only: content extends behind the system bars, which remain visible.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }
}
