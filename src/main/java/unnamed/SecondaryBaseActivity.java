package unnamed;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the secondary screens that set their own toolbar as the action bar.
 */
@SuppressLint("Registered")
public class SecondaryBaseActivity extends AppCompatActivity {
}
