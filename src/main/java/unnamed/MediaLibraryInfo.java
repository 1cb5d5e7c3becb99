package unnamed;

import java.util.HashSet;

/** Information about the media modules in the library. */
public final class MediaLibraryInfo {

  /** The version of the library, expressed as a string. */
  public static final String VERSION = "1.4.1";

  public static final HashSet<String> REGISTERED_MODULES = new HashSet<>();

  /** Comma-separated names of the registered modules. */
  public static String modulesList = "media3.common";

  /** Declares a module that is part of the media library. */
  public static synchronized void registerModule(String name) {
    // add returns false for a repeated name, so each module appears in modulesList once.
    if (REGISTERED_MODULES.add(name)) {
      modulesList += ", " + name;
    }
  }
}
