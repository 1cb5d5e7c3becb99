/*
 * Records exception as suppressed by cause, using Throwable.addSuppressed unless the SDK level is
 * known and below 19, in which case the superclass handles it.
 */
package unnamed;

import java.lang.reflect.Field;

public class ThrowableSuppressionStrategy extends SuppressionStrategy {
	@Override
	public final void addSuppressed(Throwable cause, Throwable exception) {
		Preconditions2.checkParameterNotNull(cause, "cause");
		Preconditions2.checkParameterNotNull(exception, "exception");

		// An unknown level, as off Android, counts as new enough for the built-in method.
		if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
			super.addSuppressed(cause, exception);
		} else {
			cause.addSuppressed(exception);
		}
	}

	public static final class SdkVersion {
		// Android SDK level read by reflection; null when unavailable or not positive
		public static final Integer sdkInt;

		static {
			Integer version = null;
			try {
				// Reflection avoids a compile-time dependency on android.os.Build; any failure
				// leaves the level unknown.
				Field versionField = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
				Object valueOfField = versionField.get(null);
				if (valueOfField instanceof Integer) {
					version = (Integer) valueOfField;
				}
			} catch (Throwable ignored) {}
			sdkInt = (version != null && version > 0) ? version : null;
		}
	}
}
