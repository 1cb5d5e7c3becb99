/*
 * Works out the running JVM's major Java version once, at class initialisation, from the
 * java.version property. The dotted parser runs first. If it throws, a leading-digits parser is
 * tried, and if both fail the value falls back to 6.
 */
package unnamed;

public final class JavaVersion {
   public static final int majorVersion = getMajorJavaVersionImpl();

   private static int getMajorJavaVersionImpl() {
      String version = System.getProperty("java.version");
      int parsed;
      try {
         parsed = parseMajorVersion(version);
      } catch (NumberFormatException e) {
         parsed = -1;
      }

      // Reached only when the dotted parse threw.
      if (parsed == -1) {
         try {
            parsed = parseLegacyMajorVersion(version);
         } catch (NumberFormatException e) {
            // the version stays unknown
         }
      }

      return parsed == -1 ? 6 : parsed;
   }

   private static int parseLegacyMajorVersion(String version) {
      int index = 0;
      StringBuilder digits = new StringBuilder();

      // Parses the leading run of digits, e.g. "17-ea" gives 17. A string that starts with a
      // non-digit leaves the run empty, so parseInt throws.
      while (index < version.length()) {
         char c = version.charAt(index);
         if (Character.isDigit(c)) {
            digits.append(c);
            index++;
         } else {
            return Integer.parseInt(digits.toString());
         }
      }

      return Integer.parseInt(digits.toString());
   }

   private static int parseMajorVersion(String version) {
      // Splits on dots and underscores. For example, "1.8.0_292" gives 8 through the 1.x branch
      // and "11.0.2" gives 11, while "17-ea" has no separator, so parseInt throws on it.
      String[] parts = version.split("[._]");
      int first = Integer.parseInt(parts[0]);
      int major = first;
      if (first == 1) {
         major = first;
         if (parts.length > 1) {
            major = Integer.parseInt(parts[1]);
         }
      }

      return major;
   }
}
