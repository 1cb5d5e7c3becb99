/*
 * A Volley response listener that turns a ProductModelNew response into an episodes success or
 * error callback.
 */
package unnamed;

import com.android.volley.Response;
import com.cyneria.iq.models.ProductModelNew;

public final class ProductLoadCallback implements Response.Listener {
   public final EpisodesCallback listener;
   public final int limit;

   public ProductLoadCallback(EpisodesCallback listener) {
      this.listener = listener;
      // Fixed at 20 and not read in this class.
      this.limit = 20;
   }

   @Override
   public final void onResponse(Object result) {
      ProductModelNew response = (ProductModelNew) result;
      // A missing message, or exactly "OK", counts as success and passes the products and trailer
      // attributes on. Any other message, e.g. "ERROR", goes to onError as text.
      if (response.getMessage() == null || "OK".equals(response.getMessage())) {
         this.listener.onSuccess(response.getProducts(), response.getTrailerAttr());
      } else {
         this.listener.onError(response.getMessage());
      }
   }
}
