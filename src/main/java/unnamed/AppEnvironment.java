/*
 * Abstract source of an Android Context and an AppConfig, both supplied by subclasses.
 */
package unnamed;

import android.content.Context;

public abstract class AppEnvironment {
   public abstract Context getContext();

   public abstract AppConfig getConfig();
}
