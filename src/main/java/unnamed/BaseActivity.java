package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
}
