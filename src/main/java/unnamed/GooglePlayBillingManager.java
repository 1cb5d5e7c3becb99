/*
 * Wraps Google Play Billing for the app through one shared instance, whose BillingClient starts
 * connecting as soon as it is built. Product lookups go through queryProductsThen, which registers
 * a fresh connection listener and queries only once setup finishes. launchBillingFlow opens the
 * Play purchase sheet for a chosen product and logs a Firebase begin_checkout event.
 * submitPurchaseOrder posts a completed purchase to the server; on success it forwards to
 * purchaseListener, sends an Obsalio purchase event and queries the product details again. The
 * instance shares context, progressDialog, trfProductName and purchaseListener, and progressDialog
 * must be set before launchBillingFlow runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioPurchaseEvent;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.InAppProductsModel;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsalio.Obsalio;
import com.obsalio.events.commerce.ObsalioLineItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Single;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Google Play Billing işlemlerini yöneten merkezi sınıf.
 * Ürün sorgulama, satın alma, abonelik yönetimi ve backend entegrasyonu sağlar.
 */
public final class GooglePlayBillingManager {
	
	/**
	 * Google Play katalog adları.
	 */
	public static List<String> catalogSkuNames = Arrays.asList("SUPERLIG_OTT_TOD_GOOGLE_KATALOGU",
            "SPOREXTRA+_OTT_TOD_GOOGLE_KATALOGU",
            "EGLENCE_OTT_TOD_GOOGLE_KATALOGU");
	
	/**
	 * Shared manager created lazily by getInstance and never cleared in this class; it holds a
	 * Context, which is why the static-field lint warning is suppressed.
	 */
	@SuppressLint("StaticFieldLeak")
	public static GooglePlayBillingManager instance = null;
	/**
	 * Replaced by every getInstance call that passes a non-null context; used for preferences, the
	 * current user, analytics and request queues.
	 */
	public Context context;
	public final BillingClient billingClient;
	/**
	 * Starts empty; submitPurchaseOrder uses it, with spaces turned into underscores, as the
	 * Obsalio product name for ids containing ".trf.".
	 */
	public String trfProductName = "";
	public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
	/**
	 * launchBillingFlow dismisses this with no null check, so it must be assigned before a flow is
	 * launched.
	 */
	public ProgressDialog progressDialog;
	/**
	 * When null, server results from submitPurchaseOrder are dropped, and no Obsalio event or
	 * product re-query happens either.
	 */
	public PurchaseFlowHandler.ResultCallback purchaseListener;
	
	/**
	 * Billing istemcisini oluşturur ve bağlantıyı başlatır.
	 *
	 * @param context Uygulama context'i.
	 */
	public GooglePlayBillingManager(Context context) {
		this.context = context;
		MultiCallback2 multiCallback2 = new MultiCallback2(this, 15);
		if (context == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}
		// Purchase updates from the client are delivered to multiCallback2, and pending purchases
		// are allowed.
		billingClient = BillingClient.newBuilder(context).setListener(multiCallback2).enablePendingPurchases().build();
		
		CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 12);
		// Connection starts at once; BillingReadyListener fires onBillingReady whatever the setup
		// result code is, so the dispatcher runs even after a failed setup.
		billingClient.startConnection(new BillingReadyListener(callbackDispatcher));
	}
	
	/**
	 * Singleton instance döner. Context null değilse context'i günceller.
	 *
	 * @param context Uygulama context'i.
	 * @return GooglePlayBillingManager örneği.
	 */
	public static GooglePlayBillingManager getInstance(Context context) {
		// The first call must pass a non-null context, because the constructor throws
		// IllegalArgumentException on null.
		if (instance == null) {
			instance = new GooglePlayBillingManager(context);
		}
		// Later calls with null keep the previously stored context.
		if (context != null) {
			instance.context = context;
		}
		return instance;
	}
	
	/**
	 * Returns true only when the client reports ready; every other path returns false, at most
	 * showing a non-cancelable dialog on a current activity that is not finishing.
	 */
	public final boolean checkSubscriptionSupport() {
		Activity currentActivity = GlobalState.getInstance().currentActivity;
		boolean result = false;
		// eğer runner türü huawei google demekse
		if ("huawei".equals("google")) {
			// bağlantı aktiflse onaylama
			if (billingClient.isReady()) {
				result = true;
			} else if (currentActivity != null && !currentActivity.isFinishing()) {
				// Warning dialog whose positive button is handled by DialogActionHandler for the
				// current activity and whose negative button uses PositiveClickListener.
				AlertDialog.Builder builder = AppUtils.buildInfoDialogWithTitle(currentActivity,
						currentActivity.getResources().getString(R.string.warning_cotrol_google_account));
				builder.setPositiveButton(currentActivity.getResources().getString(R.string.info_login_google_acocunt),
						new DialogActionHandler(this, currentActivity, 1));
				builder.setNegativeButton(currentActivity.getResources().getString(R.string.info_ok),
						new PositiveClickListener(currentActivity, 2));
				builder.setCancelable(false);
				builder.show();
			}
		} else {
			if (currentActivity != null && !currentActivity.isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity, R.style.MyDialogTheme);
				builder.setCancelable(false);
				
				builder.setTitle(R.string.str_info);
				builder.setMessage(R.string.warning_gpb_huawei);
				
				builder.setPositiveButton(R.string.btn_ok, new PositiveClickListener(currentActivity, 2));
				builder.create().show();
			}
		}
		return result;
	}


	public final void startSubscriptionFlow(ProductDetails productDetails, String eventId) {
		// Ids containing "4e" first query owned subscriptions; every "4e" in the id is replaced,
		// so "tod.4e.monthly" becomes "tod.3e.monthly", and that id goes to ListenerAdapter, which
		// passes results to CallbackDispatcher2 holding the product and eventId.
		if (productDetails.getProductId().contains("4e")) {
			String replace4e = productDetails.getProductId().replace("4e", "3e");
			CallbackDispatcher2 dispatcher2 = new CallbackDispatcher2(this, productDetails, eventId, 4);
			BillingClient client = this.billingClient;
			QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
			ListenerAdapter listenerAdapter = new ListenerAdapter(replace4e, dispatcher2, 8);
			client.queryPurchasesAsync(queryParams, listenerAdapter);
		} else {
			// Other products launch directly with no old purchase token, so no subscription
			// replacement is requested.
			this.launchBillingFlow(productDetails, eventId, null);
		}
	}
	
	public final void queryInAppPurchase(Purchase purchase) {
		ArrayList<String> arrayList = new ArrayList<>();
		// Only the first product id of the purchase is queried, so getProducts() must not be empty.
		arrayList.add(purchase.getProducts().get(0));
		CallbackDispatcher2 dispatcher2 = new CallbackDispatcher2(this, purchase, arrayList, 2);
		// The lookup waits for a ready connection through queryProductsThen; details reach
		// CallbackDispatcher2 together with the purchase.
		this.queryProductsThen(arrayList, "inapp", dispatcher2);
	}
	
	public final void fetchInAppProducts() {
		PurchaseApi purchaseApi = PurchaseApi.getInstance();
		Context requestContext = this.context;
		PurchaseListener productsCallback = new PurchaseListener(this);
		// Throws NullPointerException before any request is built if getInstance returned null.
		Objects.requireNonNull(purchaseApi);
		JSONObject requestJson = new JSONObject();
		String url = new ApiEndpoints<>().getInAppProductsPath;
		JsonRequest request = new JsonRequest<>(0, url, requestJson.toString(), InAppProductsModel.class,
				new CallbackDispatcher4(productsCallback, 12), new ErrorResponseListener(requestContext, productsCallback::error));
		VolleyManager.getInstance(requestContext).addToRequestQueue(request);
	}
	
	/**
	 * Google Play Billing akışını başlatır.
	 *
	 * @param productDetails Ürün detayları.
	 * @param googleAccountId Obfuscated profil bilgisinin ilk parçası.
	 * @param postOnActionMonetizationServer Değiştirilecek aboneliğin eski satın alma token'ı; yoksa null.
	 */
	public final void launchBillingFlow(ProductDetails productDetails, String googleAccountId, String postOnActionMonetizationServer) {
		// Aktif Activity'yi al
		Activity currentActivity = GlobalState.getInstance().currentActivity;
		// With no current activity the method returns silently: the progress dialog stays open and
		// nothing is logged.
		if (currentActivity == null) {
			return;
		}
		
		// Ürün detaylarından gerekli verileri al
		String paymentProcessorToken = AppUtils.getPurchaseToken(productDetails);
		long priceAmountMicros = AppUtils.getPurchaseTime(productDetails);
		// Profile id joins three values with "|"; for example, account "a", 9990000 micros and
		// token "t" give "a|9990000|t".
		String obfuscatedAccountId = googleAccountId + "|" + priceAmountMicros + "|" + paymentProcessorToken;
		
		// Offer token'ı al
		String offerToken = null;
		List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
		if (offerDetails != null && offerDetails.size() >= 1) {
			// The first offer's token is taken. It overrides the one-time offer's token that
			// setProductDetails takes below.
			offerToken = offerDetails.get(0).getOfferToken();
		}
		
		// BillingFlowParams için ProductDetailsParams oluştur
		BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
				.setProductDetails(productDetails);
		
		// Offer token varsa set et
		if (offerToken != null) {
			productParamsBuilder.setOfferToken(offerToken);
		}
		
		// BillingFlowParams oluştur: both branches pass the same service account id and
		// composite id. Only the old-token params differ.
		BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder()
				.setProductDetailsParamsList(Collections.singletonList(productParamsBuilder.build()))
				.setObfuscatedAccountId(AppUtils.getCurrentUser(this.context).getServiceAccountId())
				.setObfuscatedProfileId(obfuscatedAccountId);
		
		// Upgrade/downgrade için old token varsa: proration mode 1 is
		// IMMEDIATE_WITH_TIME_PRORATION.
		if (postOnActionMonetizationServer != null) {
			flowParamsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
					.setOldPurchaseToken(postOnActionMonetizationServer).setReplaceProrationMode(1).build());
		}
		
		// Billing flow'u başlat. Failures reach the purchases listener; control still falls
		// through to the dialog dismissal and the begin_checkout log.
		this.billingClient.launchBillingFlow(currentActivity, flowParamsBuilder.build());
		// The dialog is dismissed right after the launch call, whatever the result of the flow.
		this.progressDialog.dismiss();
		
		// Google Analytics event'i logla
		String categoryVal = "";
		// ".spr." or ".sl." gives "Süper Lig" before the other checks; otherwise ".spx." gives
		// "Spor Extra" and ".egl." gives "Eğlence"; any other id leaves the category empty.
		if (!productDetails.getProductId().contains(".spr.") && !productDetails.getProductId().contains(".sl.")) {
			if (productDetails.getProductId().contains(".spx.")) {
				categoryVal = "Spor Extra";
			} else if (productDetails.getProductId().contains(".egl.")) {
				categoryVal = "Eğlence";
			}
		} else {
			categoryVal = "Süper Lig";
		}
		
		logBeginCheckout(productDetails, categoryVal, "begin_checkout");
	}

	/**
	 * Server post for a completed purchase; every multipart field uses the first product id, and
	 * the stored preference value is looked up under that id as its key.
	 */
	public final void submitPurchaseOrder(Purchase purchase, String priceAmountMicros, String priceCurrencyCode) {
		PurchaseApi purchaseApi = PurchaseApi.getInstance();
		String orderProductId = purchase.getProducts().get(0);
		String savedValue = AppUtils.getPrefString(this.context, purchase.getProducts().get(0));
		String purchaseData = purchase.getOriginalJson();
		Context requestContext = this.context;
		PurchaseFlowHandler.ResultCallback resultCallback = new PurchaseFlowHandler.ResultCallback() {
                    @Override
                    public final void onSuccess(String str) {
                        if (purchaseListener != null) {
                            purchaseListener.onSuccess(str);
                            GooglePlayBillingManager googlePlayBillingManager = GooglePlayBillingManager.this;
                            
                            String productId = purchase.getProducts().get(0);
                            Double valueOfExpPrice = null;
                            try {
                                // priceAmountMicros is parsed as a double; if parsing fails the
                                // value stays null, which skips the Obsalio event and the product
                                // re-query below.
                                valueOfExpPrice = Double.parseDouble(priceAmountMicros);
                            } catch (Exception ignored) {
                            }

                            // The order id is also required, because it serves as both the line
                            // item id and the transaction id.
                            if (valueOfExpPrice != null && purchase.getOrderId() != null) {
                                ArrayList<ObsalioLineItem> items = new ArrayList<>();
                                items.add(new ObsalioLineItem.Builder(purchase.getOrderId(), purchase.getProducts().get(0), valueOfExpPrice, 1).build());

                                BCObsalioPurchaseEvent purchaseEvent = new BCObsalioPurchaseEvent(valueOfExpPrice, valueOfExpPrice, items);
                                purchaseEvent.setTransactionId(purchase.getOrderId());
                                purchaseEvent.setCurrency(priceCurrencyCode);
                                purchaseEvent.setPaymentType("in_app_purchase");
                                // ".sl." or ".spr." is checked first and gives "super_lig"; then
                                // ".spx." gives "spor-extra" and ".egl." gives "eglence"; any
                                // other id gives "".
                                final String category = !productId.contains(".sl.") && !productId.contains(".spr.") ? productId.contains(".spx.") ? "spor-extra" : productId.contains(".egl.") ? "eglence" : "" : "super_lig";
                                purchaseEvent.setPackageCategory(category);
                                purchaseEvent.setPackageType("package");
                                purchaseEvent.setAutoRenew(purchase.isAutoRenewing());
                                // Screen count is read from dotted markers in order ".2e.",
                                // ".3e.", ".4e."; for example, "tod.3e.monthly" gives "3E".
                                purchaseEvent.setScreenCount(productId.contains(".2e.") ? "2E" : productId.contains(".3e.") ? "3E" : productId.contains(".4e.") ? "4E" : "");

                                String period = "";
                                if (productId.contains(".weekly."))
                                    period = "1_hafta";
                                else if (productId.contains(".monthly."))
                                    period = "1_ay";
                                else if (productId.contains(".yearly."))
                                    period = "1_yil";

                                if (!period.isEmpty())
                                    purchaseEvent.setPeriod(period);

                                // ".monthly." beats ".weekly.", which beats ".trf."; for example,
                                // "x.trf.monthly" is named "aylik_paket", and ids matching none
                                // become "sezonluk_paket".
                                final String productName = productId.contains(".monthly.") ? "aylik_paket" :
                                        productId.contains(".weekly.") ? "haftalik_paket" :
                                                productId.contains(".trf.") ? trfProductName.replaceAll(" ", "_") :
                                                        "sezonluk_paket";

                                purchaseEvent.setProductName(productName);
                                purchaseEvent.setProductId(productId);
                                // For free-trial ids the event is not sent here; it goes to
                                // ListenerAdapter with the subscription purchase history query
                                // instead.
                                if (productId.contains(".freetrial.")) {
                                    ListenerAdapter listener = new ListenerAdapter(productId, purchaseEvent, 7);
                                    billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                                            .setProductType("subs").build(), listener);
                                } else {
                                    purchaseEvent.setIsFreeTrial(false);
                                    Obsalio.sendEvent(purchaseEvent);
                                }

                                // An auto-renewing purchase is re-queried as "subs", any other as
                                // "inapp", and the details go to PurchaseCompletedCallback.
                                final String str3 = purchase.isAutoRenewing() ? "subs" : "inapp";
                                googlePlayBillingManager.queryProductsThen(purchase.getProducts(), str3, new PurchaseCompletedCallback(googlePlayBillingManager));
                            }
                        }
                    }
                    
                    @Override
                    public final void error(String str) {
                        if (purchaseListener != null) {
                            purchaseListener.error(str);
                        }
                    }
                };
		Objects.requireNonNull(purchaseApi);
		RequestBody productIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), orderProductId);
		// The saved-value part is passed as null when no preference value is stored, so only the
		// other four parts carry data.
		RequestBody savedValueBody = !savedValue.isEmpty()
				? RequestBody.create(MediaType.parse("multipart/form-data"), savedValue) : null;
		RequestBody purchaseDataBody = RequestBody.create(MediaType.parse("multipart/form-data"), purchaseData);
		RequestBody priceBody = RequestBody.create(MediaType.parse("multipart/form-data"), priceAmountMicros);
		RequestBody currencyBody = RequestBody.create(MediaType.parse("multipart/form-data"), priceCurrencyCode);
		// Results are observed on the main thread, so the callbacks above may touch the UI.
		Single<BaseResponse> call = ApiClient.getService()
				.postToEndpoint("orders/inapp/purchase", Collections.emptyMap(), productIdBody, savedValueBody,
						purchaseDataBody, priceBody, currencyBody)
				.observeOn(AndroidSchedulers.mainThread());
		// The observer passes the server response or the error to resultCallback.
		PurchaseResponseObserver observer = new PurchaseResponseObserver(requestContext, resultCallback);
		call.subscribe(observer);
		try {
			new OpenHashSet<>(16).add(observer);
			return;
		} catch (Throwable e) {
			throw e;
		}
	}
	
	/**
	 * Google Analytics'e ürün detaylarını loglar.
	 *
	 * @param productDetails Ürün detayları.
	 * @param categoryVal Kategori değeri.
	 * @param eventName Event adı.
	 */
	public final void logBeginCheckout(ProductDetails productDetails, String categoryVal, String eventName) {
		String screenCount = "";
		// Only the dotted ".3e." and ".4e." markers set a label; other ids send an empty screen
		// count.
		if (productDetails.getProductId().contains(".3e.")) {
			screenCount = "3 Ekran";
		} else if (productDetails.getProductId().contains(".4e.")) {
			screenCount = "4 Ekran";
		}

		Bundle bundle = new Bundle();
		String autoRenewStr = "No";
		// Auto-renew is inferred from the substrings "reneawable" or "rnwable" exactly as spelled;
		// only then is pPeriod "1 Ay" added.
		if (productDetails.getProductId().contains("reneawable") || productDetails.getProductId().contains("rnwable")) {
			autoRenewStr = "Yes";
		}

		bundle.putString("item_id", productDetails.getProductId());
		bundle.putString("item_name", productDetails.getTitle());
		bundle.putString("currency", AppUtils.getPurchaseToken(productDetails));
		bundle.putInt("index", 1);
		bundle.putString("item_category", categoryVal);
		bundle.putString("item_list_name", categoryVal + " Paketleri");
		// Micros are divided by 1E6 as a float and formatted to two decimals, with any comma
		// turned into a dot; for example, 49990000 becomes "49.99".
		bundle.putString("price", new DecimalFormat("0.00").format(AppUtils.getPurchaseTime(productDetails) / 1E6f).replace(",", "."));
		bundle.putInt("quantity", 1);
		bundle.putString("pNumofScreens", screenCount);
		bundle.putString("pType", "Package");
		bundle.putString("autoRenew", autoRenewStr);
		if (autoRenewStr.equals("Yes")) {
			bundle.putString("pPeriod", "1 Ay");
		}

		FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
		bundle.toString();
	}

	/**
	 * Each call registers a new listener through startConnection. The callback runs on every ready event it
	 * receives.
	 */
	public final void registerConnectionListener(PurchaseFlowHandler.ConnectionCallback clientReadyListener) {
		final BillingReadyListener cliReadyListImpl = new BillingReadyListener(clientReadyListener);
		this.billingClient.startConnection(cliReadyListImpl);

	}

	public final void queryProductsThen(List<String> skus, String productType, ProductDetailsResponseListener purchaseListener) {
		// Each query starts a new connection attempt; BlackoutDialogListener runs the lookup for
		// skus and productType once that attempt reports ready and hands the results to the given
		// listener.
		registerConnectionListener(new BlackoutDialogListener(this, skus, productType, purchaseListener, 0));
	}

	/**
	 * Receives the server's in-app product list for its owner, whose product details it fills.
	 */
	public static final class PurchaseListener implements PurchaseFlowHandler.ProductsCallback {
		/**
		 * The manager whose product details this callback receives.
		 */
		public final GooglePlayBillingManager owner;

		public PurchaseListener(GooglePlayBillingManager owner) {
			this.owner = owner;
		}
	}
}
