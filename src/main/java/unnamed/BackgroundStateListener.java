/*
 * Reacts to background-state changes, calling e on app.h.get() only when leaving the background.
 */
package unnamed;

public final class BackgroundStateListener implements zi0.a {
  public final zi0 app;

  public BackgroundStateListener(zi0 app) {
    this.app = app;
  }

  @Override
  public void onBackgroundStateChanged(boolean isInBackground) {
    if (!isInBackground) {
      app.h.get().e();
    }
  }
}
