package unnamed;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own toolbar as the action bar and go back with its up
 * button.
 */
@SuppressLint("Registered")
public class BaseToolbarActivity extends AppCompatActivity {
}
