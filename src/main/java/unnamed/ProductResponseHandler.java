/*
 * Handles a product list response by its error code. OK passes the products and trailers to the
 * episodes callback. NEEDAUTH turns on offline mode, logs out and opens the login screen. Any
 * other code reports the response message as an error.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.Trailer;

import java.util.List;

public final class ProductResponseHandler implements Response.Listener {
  public final ContentRequests owner;
  public final EpisodesCallback listener;
  public final String tag;
  public final Context context;

  @Override
  public void onResponse(Object response) {
    // The cast is unchecked, so a response that isn't a ProductModelNew throws ClassCastException,
    // and a null error code throws NullPointerException at the first comparison.
    ProductModelNew productModel = (ProductModelNew) response;
    if (productModel.getErrCode().equals("OK")) {
      EpisodesCallback listener2 = listener;
      List<Products> products = productModel.getProducts();
      List<Trailer> trailers = productModel.getTrailerAttr();
      listener2.onSuccess(products, trailers);
    } else if (productModel.getErrCode().equals("NEEDAUTH")) {
      GlobalState.getInstance().offlineModeIsEnabled = true;
      AppUtils.logout(owner.context);
      Intent intent = new Intent(context, LoginActivity.class);
      owner.context.startActivity(intent);
    } else {
      listener.onError(productModel.getMessage());
    }
  }

  public ProductResponseHandler(ContentRequests owner, EpisodesCallback listener, String tag, Context context) {
    this.owner = owner;
    this.listener = listener;
    this.tag = tag;
    this.context = context;

  }

}
