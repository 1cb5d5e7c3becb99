// Stand-in for the Prirono stream client's installer (not served; the client binary is not in the tree): makes the client's
// install folder, files/prirono, that StreamService hands the client.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class ClientInstaller {

    public static void install(Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "prirono");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }
}
