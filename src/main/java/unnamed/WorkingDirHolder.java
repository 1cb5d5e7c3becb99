/*
 * Shared File for "." that resolves against the process working directory.
 */
package unnamed;

import java.io.File;

public final class WorkingDirHolder {
    public static final File CURRENT_DIR = new File(".");
}
