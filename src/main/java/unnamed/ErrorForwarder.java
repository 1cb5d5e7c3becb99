/*
 * Passes an error message on to an EpisodesCallback; kind is stored, and both of its branches
 * forward the message unchanged.
 */
package unnamed;

public final class ErrorForwarder implements ErrorResponseListener.Callback {
   public final EpisodesCallback callback;
   public final int kind;

   public ErrorForwarder(EpisodesCallback callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onError(String message) {
      int kind = this.kind;
      if (kind != 0) {
         this.callback.onError(message);
      } else {
         this.callback.onError(message);
      }

   }
}
