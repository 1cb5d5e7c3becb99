/*
 * Callback that receives one flag telling whether a load succeeded.
 */
package unnamed;

public interface LoadResultHandler {
  void handleLoadResult(boolean success);
}
