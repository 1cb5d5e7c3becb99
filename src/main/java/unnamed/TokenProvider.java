package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Interface that returns Play services Tasks to get a string token or delete it.
 */
public interface TokenProvider {
    Task<String> getToken();

    Task deleteToken();
}
