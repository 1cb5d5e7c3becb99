/*
 * Computes two paths once, when the class loads: the app directory with a trailing separator, and
 * a subfolder of that directory named after the process's CPU architecture.
 */
package unnamed;

import java.io.File;

public final class StoragePaths {
	
	public static final String directoryPath;
	public static final String libraryPath;

	static {
		String basePath = PathUtils.getDirectoryPath(AnalyticsTracker.getAppContext());
		String separator = File.separator;
		directoryPath = basePath + separator;
		StringBuilder builder = new StringBuilder().append(PathUtils.getDirectoryPath(AnalyticsTracker.getAppContext())).append(separator);
		AnalyticsTracker.getAppContext();
		// A 64-bit process gets arm64-v8a and a 32-bit one gets armeabi-v7a, so a base of "dir"
		// gives "dir/arm64-v8a" on 64-bit.
		libraryPath = builder.append(android.os.Process.is64Bit() ? "arm64-v8a" : "armeabi-v7a").toString();
	}
}
