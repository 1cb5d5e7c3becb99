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

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioPurchaseEvent;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.InAppProductsModel;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzz;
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
	
	@SuppressLint("StaticFieldLeak")
	public static GooglePlayBillingManager instance = null;
	public Context context;
	public final com.android.billingclient.api.a billingClient;
	public String trfProductName = "";
	public final ArrayList<com.android.billingclient.api.d> productDetailsList = new ArrayList<>();
	public ProgressDialog progressDialog;
	public PurchaseFlowHandler.ResultCallback purchaseListener;
	
	/**
	 * Billing istemcisini oluşturur ve bağlantıyı başlatır.
	 *
	 * @param context Uygulama context'i.
	 */
	public GooglePlayBillingManager(Context context) {
		this.context = context;
		// This is built before the null check, but nothing uses it until the client exists.
		MultiCallback2 multiCallback2 = new MultiCallback2(this, 15);
		// A null context throws here, before the billing client is created.
		if (context == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}
		billingClient = new com.android.billingclient.api.a(context, multiCallback2);
		
		CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 12);
		// The connection starts as soon as the manager is built.
		billingClient.q(new BillingReadyListener(callbackDispatcher));
	}
	
	/**
	 * Singleton instance döner. Context null değilse context'i günceller.
	 *
	 * @param context Uygulama context'i.
	 * @return GooglePlayBillingManager örneği.
	 */
	public static GooglePlayBillingManager getInstance(Context context) {
		// If the first call passes null, the constructor throws and instance stays null, so the
		// next call tries again.
		if (instance == null) {
			instance = new GooglePlayBillingManager(context);
		}
		// Later contexts replace this.context only. billingClient keeps the context it was built
		// with.
		if (context != null) {
			instance.context = context;
		}
		return instance;
	}
	
	/**
	 * Returns false whenever a dialog is shown. No dialog appears when there is no current
	 * activity or it is finishing.
	 */
	public final boolean checkSubscriptionSupport() {
		Activity currentActivity = GlobalState.getInstance().currentActivity;
		boolean result = false;
		// eğer runner türü huawei google demekse
		if ("huawei".equals("google")) {
			// bağlantı aktiflse onaylama
			if (billingClient.a == 2) {
				result = true;
			} else if (currentActivity != null && !currentActivity.isFinishing()) {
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
				
				builder.setPositiveButton(R.string.btn_ok, new ActivityDialogListener(currentActivity, 3));
				builder.create().show();
			}
		}
		return result;
	}


	public final void startSubscriptionFlow(com.android.billingclient.api.d productDetails, String eventId) {
		// A "4e" id is first checked against existing subscriptions under its "3e" form, for
		// example "pkg.4e.monthly" becomes "pkg.3e.monthly". replace swaps every "4e" in the id,
		// not just one segment.
		if (productDetails.c.contains("4e")) {
			String replace4e = productDetails.c.replace("4e", "3e");
			CallbackDispatcher2 dispatcher2 = new CallbackDispatcher2(this, productDetails, eventId, 4);
			com.android.billingclient.api.a client = this.billingClient;
			PurchasesQueryParams.Builder paramsBuilder = new PurchasesQueryParams.Builder();
			paramsBuilder.productType = "subs";
			PurchasesQueryParams queryParams = paramsBuilder.build();
			ListenerAdapter listenerAdapter = new ListenerAdapter(replace4e, dispatcher2, 8);
			// The purchase query result goes to the ListenerAdapter, which carries the "3e" id and
			// the dispatcher that continues the flow.
			client.p(queryParams, listenerAdapter);
		} else {
			// Any id without "4e" goes straight to the purchase screen, with no old token.
			this.launchBillingFlow(productDetails, eventId, null);
		}
	}
	
	public final void queryInAppPurchase(Purchase purchase) {
		ArrayList<String> arrayList = new ArrayList<>();
		// Only the first product id of the purchase is queried, so b() must not be empty.
		arrayList.add(purchase.b().get(0));
		CallbackDispatcher2 dispatcher2 = new CallbackDispatcher2(this, purchase, arrayList, 2);
		this.queryProductsThen(arrayList, "inapp", dispatcher2);
	}
	
	public final void fetchInAppProducts() {
		PurchaseApi purchaseApi = PurchaseApi.getInstance();
		Context requestContext = this.context;
		PurchaseFlowHandler.ProductsCallback productsCallback = new PurchaseFlowHandler.ProductsCallback() {};
		Objects.requireNonNull(purchaseApi);
		JSONObject requestJson = new JSONObject();
		String url = new ApiEndpoints<>().inAppProductsUrl;
		JsonRequest request = new JsonRequest<>(0, url, requestJson.toString(), InAppProductsModel.class,
				new ProductsResponseListener(productsCallback, 12),
				new ErrorResponseListener(requestContext, new ErrorCallbackAdapter(productsCallback, 11)));
		RequestQueueManager.getInstance(requestContext).add(request);
	}
	
	/**
	 * Google Play Billing akışını başlatır.
	 *
	 * @param productDetails Ürün detayları.
	 * @param googleAccountId Obfuscated profil bilgisinin ilk parçası.
	 * @param postOnActionMonetizationServer Değiştirilecek aboneliğin eski satın alma token'ı; yoksa null.
	 */
	public final void launchBillingFlow(com.android.billingclient.api.d productDetails, String googleAccountId, String postOnActionMonetizationServer) {
		// Aktif Activity'yi al
		Activity currentActivity = GlobalState.getInstance().currentActivity;
		if (currentActivity == null) {
			return;
		}
		
		// Ürün detaylarından gerekli verileri al
		String paymentProcessorToken = AppUtils.getPurchaseToken(productDetails);
		long priceAmountMicros = AppUtils.getPurchaseTime(productDetails);
		// Joins account id, price micros and currency with "|". For example "42", 19990000 and
		// "TRY" give "42|19990000|TRY".
		String obfuscatedAccountId = googleAccountId + "|" + priceAmountMicros + "|" + paymentProcessorToken;
		
		// Offer token'ı al
		String offerToken = null;
		List<com.android.billingclient.api.d.d_2> offerDetails = productDetails.h;
		if (offerDetails != null && offerDetails.size() >= 1) {
			// The first offer's token is taken. It overrides the value from a() that is set just
			// below.
			offerToken = productDetails.h.get(0).a;
		}
		
		// BillingFlowParams için ProductDetailsParams oluştur
		com.android.billingclient.api.b.b_2.a productParamsBuilder = new com.android.billingclient.api.b.b_2.a();
		productParamsBuilder.a = productDetails;
		
		// ProductDetails'ten offer token al
		if (productDetails.a() != null) {
			Objects.requireNonNull(productDetails.a());
			productParamsBuilder.b = productDetails.a().d;
		}
		
		// Offer token varsa set et
		if (offerToken != null) {
			productParamsBuilder.b = offerToken;
		}
		
		// ProductDetailsParams oluştur
		zzm.zzc(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
		zzm.zzc(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
		com.google.common.collect.e productParams =
				com.google.common.collect.e.m(new com.android.billingclient.api.b.b_2(productParamsBuilder));
		
		// BillingFlowParams oluştur
		com.android.billingclient.api.b billingFlowParams;
		
		// Upgrade/downgrade için old token varsa
		if (postOnActionMonetizationServer != null) {
			com.android.billingclient.api.b.a upgradeParamsBuilder = new com.android.billingclient.api.b.a();
			
			// Old purchase token/id kontrolü
			int oldSkuParamsCount = (!TextUtils.isEmpty(postOnActionMonetizationServer) || !TextUtils.isEmpty(null)) ? 1 : 0;
			int transactionIdParamsCount = !TextUtils.isEmpty(null) ? 1 : 0;
			
			if (oldSkuParamsCount != 0 && transactionIdParamsCount != 0) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}
			if (oldSkuParamsCount == 0 && transactionIdParamsCount == 0) {
				throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
			}
			
			// Old SKU params oluştur
			com.android.billingclient.api.b.c oldSkuParams = new com.android.billingclient.api.b.c();
			oldSkuParams.a = postOnActionMonetizationServer;
			// With d set to 1 and c to 0, the bundle below sends prorationMode 1, because d is
			// checked before c.
			oldSkuParams.c = 0;
			oldSkuParams.d = 1;
			oldSkuParams.b = null;
			
			com.android.billingclient.api.b.c.a oldSkuParamsBuilder = new com.android.billingclient.api.b.c.a();
			oldSkuParamsBuilder.a = oldSkuParams.a;
			// The fields cross over: c moves into d and d moves into e on the builder.
			oldSkuParamsBuilder.d = oldSkuParams.c;
			oldSkuParamsBuilder.e = oldSkuParams.d;
			oldSkuParamsBuilder.b = oldSkuParams.b;
			upgradeParamsBuilder.d = oldSkuParamsBuilder;
			
			upgradeParamsBuilder.c = new ArrayList<>(productParams);
			// Both branches pass the same service account id and composite id. Only the old-token
			// params differ.
			upgradeParamsBuilder.a = AppUtils.getCurrentUser(this.context).getServiceAccountId();
			upgradeParamsBuilder.b = obfuscatedAccountId;
			
			billingFlowParams = upgradeParamsBuilder.a();
		} else {
			// Normal purchase için
			com.android.billingclient.api.b.a normalParamsBuilder = new com.android.billingclient.api.b.a();
			normalParamsBuilder.c = new ArrayList<>(productParams);
			normalParamsBuilder.a = AppUtils.getCurrentUser(this.context).getServiceAccountId();
			normalParamsBuilder.b = obfuscatedAccountId;
			
			billingFlowParams = normalParamsBuilder.a();
		}
		
		// Billing flow'u başlat
		com.android.billingclient.api.a client = this.billingClient;
		launch:
		{
			// Every failure below reports its result through s and then breaks out. Control still
			// falls through to the dialog dismissal and the begin_checkout log.
			if (!client.o()) {
				BillingEventLogger eventLogger = client.f_2;
				com.android.billingclient.api.c notReadyResult = com.android.billingclient.api.f.h;
				eventLogger.log(BillingEvents.failure(2, 2, notReadyResult));
				client.s(notReadyResult);
			} else {
				ArrayList skuDetailsList = new ArrayList<>();
				skuDetailsList.addAll(billingFlowParams.f);
				List paramsList = billingFlowParams.e;
				SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
				com.android.billingclient.api.b.b_2 firstParams = (com.android.billingclient.api.b.b_2) zzz.zza(paramsList, null);
				if (skuDetails != null) {
					throw null;
				}
				com.android.billingclient.api.d firstProduct = firstParams.a;
				String productId = firstProduct.c;
				String productType = firstProduct.d;
				// Subscription products need subscription support on the client. Otherwise the
				// result is code 9.
				if (productType.equals("subs") && !client.i) {
					zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
					BillingEventLogger eventLogger = client.f_2;
					com.android.billingclient.api.c unsupportedResult = com.android.billingclient.api.f.j;
					eventLogger.log(BillingEvents.failure(9, 2, unsupportedResult));
					client.s(unsupportedResult);
				} else {
					com.android.billingclient.api.b.c oldSkuInfo;
					int hasExtraParams;
					// Any account id, profile id, transaction id, proration value or flag counts
					// as an extra. Extras need client.k. Without it the result is code 18.
					if (billingFlowParams.b == null && billingFlowParams.c == null
							&& (oldSkuInfo = billingFlowParams.d).b == null && oldSkuInfo.c == 0 && oldSkuInfo.d == 0
							&& !billingFlowParams.a && !billingFlowParams.g) {
						hasExtraParams = 0;
					} else {
						hasExtraParams = 1;
					}
					if (hasExtraParams != 0 && !client.k) {
						zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
						BillingEventLogger eventLogger = client.f_2;
						com.android.billingclient.api.c unsupportedResult = com.android.billingclient.api.f.e;
						eventLogger.log(BillingEvents.failure(18, 2, unsupportedResult));
						client.s(unsupportedResult);
					} else if (skuDetailsList.size() > 1 && !client.o) {
						zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
						BillingEventLogger eventLogger = client.f_2;
						com.android.billingclient.api.c unsupportedResult = com.android.billingclient.api.f.l;
						eventLogger.log(BillingEvents.failure(19, 2, unsupportedResult));
						client.s(unsupportedResult);
					} else if (!paramsList.isEmpty() && !client.p) {
						zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
						BillingEventLogger eventLogger = client.f_2;
						com.android.billingclient.api.c unsupportedResult = com.android.billingclient.api.f.n;
						eventLogger.log(BillingEvents.failure(20, 2, unsupportedResult));
						client.s(unsupportedResult);
					} else {
						Future future;
						if (client.k) {
							boolean pendingPurchasesEnabled = client.l;
							boolean alternativeBillingEnabled = client.s;
							String libraryVersion = client.b;
							Bundle bundle = new Bundle();
							bundle.putString("playBillingLibraryVersion", libraryVersion);
							com.android.billingclient.api.b.c oldSkuParams = billingFlowParams.d;
							int replaceMode = oldSkuParams.d;
							// A non-zero replace mode wins. c is sent under the same
							// "prorationMode" key only when d is 0.
							if (replaceMode != 0) {
								bundle.putInt("prorationMode", replaceMode);
							} else {
								int prorationMode = oldSkuParams.c;
								if (prorationMode != 0) {
									bundle.putInt("prorationMode", prorationMode);
								}
							}
							if (!TextUtils.isEmpty(billingFlowParams.b)) {
								bundle.putString("accountId", billingFlowParams.b);
							}
							if (!TextUtils.isEmpty(billingFlowParams.c)) {
								bundle.putString("obfuscatedProfileId", billingFlowParams.c);
							}
							if (billingFlowParams.g) {
								bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putStringArrayList("skusToReplace",
										new ArrayList<>(Arrays.asList(new String[]{null})));
							}
							if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
								bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("oldSkuPurchaseId", null);
							}
							if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
								bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("paymentsPurchaseParams", null);
							}
							if (pendingPurchasesEnabled) {
								bundle.putBoolean("enablePendingPurchases", true);
							}
							if (alternativeBillingEnabled) {
								bundle.putBoolean("enableAlternativeBilling", true);
							}
							if (!skuDetailsList.isEmpty()) {
								ArrayList<String> skuDetailsTokens = new ArrayList<>();
								Iterator iterator = skuDetailsList.iterator();
								if (iterator.hasNext()) {
									Objects.requireNonNull((SkuDetails) iterator.next());
									throw null;
								}
								if (!skuDetailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
								}
								if (skuDetailsList.size() > 1) {
									ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
									ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
									int size = skuDetailsList.size();
									if (1 < size) {
										Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
										throw null;
									}
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							} else {
								// paramsList is non-empty here because firstParams was
								// dereferenced above. An empty list would give a negative capacity
								// of -1.
								ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
								ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
								ArrayList<String> skuDetailsTokens = new ArrayList<>();
								ArrayList<String> offerIdTokens = new ArrayList<>();
								ArrayList<String> serializedDocIds = new ArrayList<>();
								// Index 0 is the primary product, passed separately as productId.
								// Only later entries go into additionalSkus and
								// additionalSkuTypes.
								for (int index = 0; index < paramsList.size(); index++) {
									com.android.billingclient.api.b.b_2 params = (com.android.billingclient.api.b.b_2) paramsList.get(index);
									com.android.billingclient.api.d product = params.a;
									if (!product.f.isEmpty()) {
										skuDetailsTokens.add(product.f);
									}
									// One token is added per product, even a null one, so the list
									// stays aligned with paramsList.
									offerIdTokens.add(params.b);
									if (!TextUtils.isEmpty(product.g)) {
										serializedDocIds.add(product.g);
									}
									if (index > 0) {
										additionalSkus.add(((com.android.billingclient.api.b.b_2) paramsList.get(index)).a.c);
										additionalSkuTypes.add(((com.android.billingclient.api.b.b_2) paramsList.get(index)).a.d);
									}
								}
								bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
								if (!skuDetailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
								}
								if (!serializedDocIds.isEmpty()) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
								}
								if (!additionalSkus.isEmpty()) {
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							}
							// Offer token lists need client.m. Without it the flow stops with code
							// 21 before any request is sent.
							if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
								BillingEventLogger eventLogger = client.f_2;
								com.android.billingclient.api.c unsupportedResult = com.android.billingclient.api.f.m;
								eventLogger.log(BillingEvents.failure(21, 2, unsupportedResult));
								client.s(unsupportedResult);
								break launch;
							}
							if (skuDetails != null) {
								throw null;
							}
							int hasPackageName;
							if (!TextUtils.isEmpty(firstParams.a.b())) {
								bundle.putString("skuPackageName", firstParams.a.b());
								hasPackageName = 1;
							} else {
								hasPackageName = 0;
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("accountName", null);
							}
							Intent activityIntent = currentActivity.getIntent();
							// A null activity intent is only logged. The flow continues without
							// proxy fields.
							if (activityIntent == null) {
								zzb.zzj("BillingClient", "Activity's intent is null.");
							} else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
								String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
								bundle.putString("proxyPackage", proxyPackage);
								try {
									bundle.putString("proxyPackageVersion",
											client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
								} catch (PackageManager.NameNotFoundException e) {
									bundle.putString("proxyPackageVersion", "package not found");
								}
							}
							// The request version is picked in this order. p with params gives 17,
							// n with a package name gives 15, l gives 9, and anything else gives
							// 6. For example p true and one params entry give 17.
							int apiVersion = client.p && !paramsList.isEmpty() ? 17
									: client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
							// The request is given 5000 ms to run on client.c.
							future = client.v(new BuyIntentExtraParamsCallable(client, apiVersion, productId, productType,
									billingFlowParams, bundle), 5000L, null, client.c);
						} else {
							future = client.v(new BuyIntentCallable(client, productId, productType, 2), 5000L, null, client.c);
						}
						try {
							// The wait is also capped at 5000 ms. A slow service ends up in the
							// timeout branch.
							Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
							int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
							String debugMessage = zzb.zzf(buyIntentBundle, "BillingClient");
							// A non-zero code reports an error result built from the bundle's code
							// and message. No activity is started.
							if (responseCode != 0) {
								zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
								com.android.billingclient.api.c errorResult = new com.android.billingclient.api.c();
								errorResult.a = responseCode;
								errorResult.b = debugMessage;
								client.f_2.log(BillingEvents.failure(3, 2, errorResult));
								client.s(errorResult);
								break launch;
							}
							// The PendingIntent from the response is launched through
							// ProxyBillingActivity, which is hosted on the current activity.
							Intent buyIntent = new Intent(currentActivity, ProxyBillingActivity.class);
							buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
							currentActivity.startActivity(buyIntent);
						} catch (TimeoutException | CancellationException e) {
							zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
							BillingEventLogger eventLogger = client.f_2;
							com.android.billingclient.api.c timeoutResult = com.android.billingclient.api.f.i;
							eventLogger.log(BillingEvents.failure(4, 2, timeoutResult));
							client.s(timeoutResult);
							break launch;
						} catch (Exception e) {
							zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
							BillingEventLogger eventLogger = client.f_2;
							com.android.billingclient.api.c failureResult = com.android.billingclient.api.f.h;
							eventLogger.log(BillingEvents.failure(5, 2, failureResult));
							client.s(failureResult);
							break launch;
						}
						com.android.billingclient.api.c okResult = com.android.billingclient.api.f.g;
					}
				}
			}
		}
		// progressDialog must be set before this method is called. It is dismissed on every path
		// past the activity check, including failures.
		this.progressDialog.dismiss();
		
		// Google Analytics event'i logla
		String categoryVal = "";
		// ".spr." and ".sl." are checked first, so an id that also contains ".spx." counts as
		// Süper Lig. Ids matching none of these get an empty category.
		if (!productDetails.c.contains(".spr.") && !productDetails.c.contains(".sl.")) {
			if (productDetails.c.contains(".spx.")) {
				categoryVal = "Spor Extra";
			} else if (productDetails.c.contains(".egl.")) {
				categoryVal = "Eğlence";
			}
		} else {
			categoryVal = "Süper Lig";
		}
		
		logBeginCheckout(productDetails, categoryVal, "begin_checkout");
	}

	public final void submitPurchaseOrder(Purchase purchase, String priceAmountMicros, String priceCurrencyCode) {
		PurchaseApi purchaseApi = PurchaseApi.getInstance();
		String orderProductId = purchase.b().get(0);
		// The stored value is keyed by product id and must not be null, because isEmpty is called
		// on it below.
		String savedValue = AppUtils.getPrefString(this.context, purchase.b().get(0));
		String purchaseData = purchase.a;
		Context requestContext = this.context;
		PurchaseFlowHandler.ResultCallback resultCallback = new PurchaseFlowHandler.ResultCallback() {
                    @Override
                    public final void onSuccess(String str) {
                        // Without a registered purchaseListener, the success path sends no
                        // analytics and does not query the products again.
                        if (purchaseListener != null) {
                            purchaseListener.onSuccess(str);
                            GooglePlayBillingManager googlePlayBillingManager = GooglePlayBillingManager.this;
                            
                            String productId = purchase.b().get(0);
                            Double valueOfExpPrice = null;
                            try {
                                // An unparsable price leaves the value null. The event and the
                                // product re-query are then both skipped.
                                valueOfExpPrice = Double.parseDouble(priceAmountMicros);
                            } catch (Exception ignored) {
                            }

                            if (valueOfExpPrice != null && purchase.a() != null) {
                                ArrayList<ObsalioLineItem> items = new ArrayList<>();
                                items.add(new ObsalioLineItem.Builder(purchase.a(), purchase.b().get(0), valueOfExpPrice, 1).build());

                                // The parsed string is used unchanged as both amounts.
                                BCObsalioPurchaseEvent purchaseEvent = new BCObsalioPurchaseEvent(valueOfExpPrice, valueOfExpPrice, items);
                                purchaseEvent.setTransactionId(purchase.a());
                                purchaseEvent.setCurrency(priceCurrencyCode);
                                purchaseEvent.setPaymentType("in_app_purchase");
                                // Same precedence as the checkout category. ".sl." or ".spr." wins
                                // over ".spx.", which wins over ".egl.".
                                final String category = !productId.contains(".sl.") && !productId.contains(".spr.") ? productId.contains(".spx.") ? "spor-extra" : productId.contains(".egl.") ? "eglence" : "" : "super_lig";
                                purchaseEvent.setPackageCategory(category);
                                purchaseEvent.setPackageType("package");
                                purchaseEvent.setAutoRenew(purchase.c.optBoolean("autoRenewing"));
                                // Only 2E, 3E and 4E are recognised. Anything else sends an empty
                                // screen count.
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

                                // The checks run monthly, then weekly, then trf, then seasonal by
                                // default. Spaces in trfProductName become underscores, so "Super
                                // Lig" becomes "Super_Lig".
                                final String productName = productId.contains(".monthly.") ? "aylik_paket" :
                                        productId.contains(".weekly.") ? "haftalik_paket" :
                                                productId.contains(".trf.") ? trfProductName.replaceAll(" ", "_") :
                                                        "sezonluk_paket";

                                purchaseEvent.setProductName(productName);
                                purchaseEvent.setProductId(productId);
                                // For free-trial ids the event goes to the listener, which
                                // receives the subs purchase history, instead of being sent here.
                                if (productId.contains(".freetrial.")) {
                                    ListenerAdapter listener = new ListenerAdapter(productId, purchaseEvent, 7);
                                    final com.android.billingclient.api.a aVar = billingClient;
                                    Objects.requireNonNull(aVar);
                                    // When the client is not ready, or the 30000 ms history query
                                    // cannot be scheduled, the listener gets null straight away.
                                    if (!aVar.o()) {
                                        aVar.f_2.log(BillingEvents.failure(2, 11, com.android.billingclient.api.f.h));
                                        listener.k(null);
                                    } else if (aVar.v(new PurchaseHistoryCallable(aVar, "subs", listener), 30000L,
                                            new PurchaseHistoryTimeout(aVar, listener, 0), aVar.r()) == null) {
                                        com.android.billingclient.api.c failureResult = aVar.t();
                                        aVar.f_2.log(BillingEvents.failure(25, 11, failureResult));
                                        listener.k(null);
                                    }
                                } else {
                                    purchaseEvent.setIsFreeTrial(false);
                                    Obsalio.sendEvent(purchaseEvent);
                                }

                                // autoRenewing decides the product type used for the follow-up
                                // query: subs when true, inapp otherwise.
                                final String str3 = purchase.c.optBoolean("autoRenewing") ? "subs" : "inapp";
                                googlePlayBillingManager.queryProductsThen(purchase.b(), str3, new PurchaseCompletedCallback(googlePlayBillingManager));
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
		// An empty stored value puts null in that slot instead of an empty part.
		RequestBody savedValueBody = !savedValue.isEmpty()
				? RequestBody.create(MediaType.parse("multipart/form-data"), savedValue) : null;
		RequestBody purchaseDataBody = RequestBody.create(MediaType.parse("multipart/form-data"), purchaseData);
		RequestBody priceBody = RequestBody.create(MediaType.parse("multipart/form-data"), priceAmountMicros);
		RequestBody currencyBody = RequestBody.create(MediaType.parse("multipart/form-data"), priceCurrencyCode);
		// Results are delivered on the main thread, where the callbacks show UI.
		SingleCall<BaseResponse> call = ApiClient.getService()
				.postToEndpoint("orders/inapp/purchase", Collections.emptyMap(), productIdBody, savedValueBody,
						purchaseDataBody, priceBody, currencyBody)
				.observeOn(MainThreadScheduler.get());
		PurchaseResponseObserver observer = new PurchaseResponseObserver(requestContext, resultCallback);
		call.subscribe(observer);
		try {
			new ObserverHook<>(16).apply(observer);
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
	public final void logBeginCheckout(com.android.billingclient.api.d productDetails, String categoryVal, String eventName) {
		String screenCount = "";
		// Only 3e and 4e get a label. Any other id sends an empty string.
		if (productDetails.c.contains(".3e.")) {
			screenCount = "3 Ekran";
		} else if (productDetails.c.contains(".4e.")) {
			screenCount = "4 Ekran";
		}

		Bundle bundle = new Bundle();
		String autoRenewStr = "No";
		// Either substring marks the product as auto-renewing.
		if (productDetails.c.contains("reneawable") || productDetails.c.contains("rnwable")) {
			autoRenewStr = "Yes";
		}

		bundle.putString("item_id", productDetails.c);
		bundle.putString("item_name", productDetails.e);
		// This reports the same value that launchBillingFlow puts third in the composite account
		// id.
		bundle.putString("currency", AppUtils.getPurchaseToken(productDetails));
		bundle.putInt("index", 1);
		bundle.putString("item_category", categoryVal);
		bundle.putString("item_list_name", categoryVal + " Paketleri");
		// Micros are divided by one million and formatted to two decimals with a dot. For example
		// 19990000 becomes "19.99", even in locales that use a comma.
		bundle.putString("price", new DecimalFormat("0.00").format(AppUtils.getPurchaseTime(productDetails) / 1E6f).replace(",", "."));
		bundle.putInt("quantity", 1);
		bundle.putString("pNumofScreens", screenCount);
		bundle.putString("pType", "Package");
		bundle.putString("autoRenew", autoRenewStr);
		// Auto-renewing products always report a one-month period. Others send no period.
		if (autoRenewStr.equals("Yes")) {
			bundle.putString("pPeriod", "1 Ay");
		}

		FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
		bundle.toString();
	}

	/**
	 * Each call registers a new listener through q. The callback runs on every ready event it
	 * receives.
	 */
	public final void registerConnectionListener(PurchaseFlowHandler.ConnectionCallback clientReadyListener) {
		final BillingReadyListener cliReadyListImpl = new BillingReadyListener(clientReadyListener);
		this.billingClient.q(cliReadyListImpl);

	}

	/**
	 * The product query is deferred until the billing connection reports ready.
	 */
	public final void queryProductsThen(List<String> skus, String productType, BillingPurchaseListener purchaseListener) {
		registerConnectionListener(new BlackoutDialogListener(this, skus, productType, purchaseListener, 0));
	}
}
