package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Public interface listening to purchase updates.
 */
public interface PurchaseUpdateListener {

  /**
   * Receives the billing result with its purchases; the list may be null.
   */
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
