package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.LiveSportObject;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.iq.models.VersionOffer;
import com.cyneria.tod.mobil.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @category Adapters
 */
public final class ProductsAdapters extends BaseAdapter {

	/**
	 * Row source for ContentWrapAdapter and ProductListAdapter, whose constructors assign the
	 * caller's list reference here, so later changes to that list show up in both.
	 */
	public List<Products> productList;
	/**
	 * Row source for the search, recorded, favourite and grid adapters; each of their constructors
	 * replaces it, so two of them built on one outer instance both show whichever list was
	 * assigned last.
	 */
	public List<Products> categoryProducts;
	/**
	 * Used by most inner adapters for inflating, image loading and starting activities; the
	 * checkbox listeners cast it to Activity, so those adapters need an Activity context.
	 */
	public Context context;
	/**
	 * Sent as the category extra and as CategoryIdFrom in detail requests; set by the recorded,
	 * product-list and grid constructors, while FavouriteProductAdapter keeps its own field of the
	 * same name.
	 */
	public String categoryId; 
	/**
	 * Scratch holder reassigned on every getView of the content-wrap, product-list and grid
	 * adapters, so it refers only to the row being bound during that call.
	 */
	public ProductViewHolder2 holder = null;

	/**
	 * 
	 * @category Adapters
	 */
	public final class ContentWrapAdapter extends BaseAdapter {

		/**
		 * Points the shared context and productList at the arguments; any other adapter on this
		 * outer instance that reads productList now shows this list.
		 */
		public ContentWrapAdapter(Context context, List<Products> products) {
			ProductsAdapters.this.context = context;
			ProductsAdapters.this.productList = products;
			VolleyManager.getInstance(context).getImageLoader();
		}

		/**
		 * A null list makes this throw, so the constructor needs a non-null list.
		 */
		public int getCount() {
			return productList.size();
		}

		public Object getItem(int position) {
			return productList.get(position);
		}

		/**
		 * Every row reports id 0, so an item id cannot tell rows apart here.
		 */
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates item_content_wrap_with_margin only for a fresh row and caches the poster
		 * ImageView and name in a holder tag; recycled rows reuse that holder. The description
		 * view is hidden once at inflate time and stays hidden on reuse.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Products product = productList.get(position);

			if (convertView == null) {
				holder = new ProductViewHolder2();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_content_wrap_with_margin, parent, false);
				holder.thumb = (ImageView) convertView.findViewById(R.id.ivPoster);
				holder.name = (TextView) convertView.findViewById(R.id.tvName);
				convertView.findViewById(R.id.tvDesc).setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder2) convertView.getTag();
			}

			// Turns the product's poster path into a full image URL before Glide loads it.
			String thumbUrl = AnalyticsTracker.buildImageUrl(product.getPosterUrl());


			// CenterCrop fills the ImageView and crops the overflow; loading into the same
			// ImageView makes Glide drop the earlier request, so a recycled row does not end up
			// showing the previous product's poster.
			RequestOptions options = new RequestOptions().transform(new CenterCrop());
			Glide.with(context).load(Uri.parse(thumbUrl)).apply(options).into(holder.thumb);
			holder.name.setText(product.getTitleRegional());

			product.getTitleRegional();


			return convertView;
		}
	}

	/**
	 * Renders search results with a Volley poster, the regional title and, when it differs, the
	 * original title; rows have no click handling of their own.
	 */
	public final class SearchAdapter extends BaseAdapter {

		/**
		 * Writes the shared categoryProducts and context, replacing whatever another adapter on
		 * this outer instance had set.
		 */
		public SearchAdapter(Context context, List<Products> products) {
			categoryProducts = products;
			ProductsAdapters.this.context = context;
		}

		public int getCount() {
			return categoryProducts.size();
		}

		public Object getItem(int position) {
			return categoryProducts.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchViewHolder holder;
			Products product;
			Button watch;
			ImageButton watchlist;

			// The views are looked up only when a row is first inflated; recycled rows take the
			// holder from the tag.
			if (convertView == null) {
				holder = new SearchViewHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_search_products, parent, false);

				holder.title = (TextViewRoboto) convertView.findViewById(R.id.txtVwSearchProductName);
				holder.cover = (NetworkImageView) convertView.findViewById(R.id.imageSearchProductPoster);
				convertView.findViewById(R.id.watchedTime);
				convertView.findViewById(R.id.remainingTime);
				holder.originalTitle = (TextViewRoboto) convertView.findViewById(R.id.txtVwSearchProductOriginalName);
				watch = (Button) convertView.findViewById(R.id.b_watch);
				watchlist = (ImageButton) convertView.findViewById(R.id.b_favorite_status);

				convertView.setTag(holder);
			} else {
				holder = (SearchViewHolder) convertView.getTag();
			}

			product = categoryProducts.get(position);

			/** Set product data **/
			String thumbUrl = AnalyticsTracker.buildImageUrl(product.getPosterUrl());
			// Each title is also set as its view's content description so screen readers announce
			// it.
			holder.title.setText(product.getTitleRegional());
			holder.title.setContentDescription(product.getTitleRegional());
			holder.originalTitle.setText(product.getTitleOriginal());
			holder.originalTitle.setContentDescription(product.getTitleOriginal());

			/** NetworkImageView default settings **/
			holder.cover.setDefaultImageResId(R.drawable.ic_action_content_picture);
			// The default picture shows until the URL loads or if loading fails; a recycled
			// NetworkImageView given a different URL cancels its earlier request.
			holder.cover.setContentDescription(product.getTitleRegional());
			holder.cover.setImageUrl(thumbUrl, VolleyManager.getInstance(context).getImageLoader());

			/** If Original Title matches Regional Title hide Original Title **/
			if(product.getTitleRegional()!= null && product.getTitleRegional().trim().equals(product.getTitleOriginal().trim())) {
				// The trimmed titles are compared, so " Dune" and "Dune " count as equal and hide
				// the original title. A null regional title keeps it visible, and the original
				// title must be non-null whenever the regional one is.
				holder.originalTitle.setVisibility(View.GONE);
			}
			else {
				// Set explicitly because a recycled row may still carry GONE from an earlier
				// product.
				holder.originalTitle.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class RecordedProductAdapter extends BaseAdapter {

		/**
		 * Product ids currently ticked in the list. Membership restores each checkbox when rows
		 * are recycled, since the checkbox state itself goes with the view and not the product.
		 */
		public ArrayList selectedIds;
		
		/**
		 * Stores the list, context and category id in the shared outer fields and starts with an
		 * empty selection.
		 */
		public RecordedProductAdapter(Context context, String categoryId, List<Products> products) {
			categoryProducts = products;
			ProductsAdapters.this.context = context;
			ProductsAdapters.this.categoryId = categoryId;
			selectedIds = new ArrayList();
		}

		public int getCount() {
			return categoryProducts.size();
		}

		public Object getItem(int position) {
			return categoryProducts.get(position);
		}

		/**
		 * Uses the position as the id, unlike the adapters that return 0.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds a recorded product: titles, poster, favourite icon, episode text, selection
		 * checkbox, info button and a watched-progress bar. All of these are reset on every call.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 
			final FavouriteViewHolder holder;
			final Products product;
			

			if (convertView == null) {
				holder = new FavouriteViewHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_exclusive_my_recorded_products_list_, parent, false);

				holder.title = (TextViewRoboto) convertView.findViewById(R.id.txtVwFavouriteProductName);
				holder.originalTitle = (TextViewRoboto) convertView.findViewById(R.id.txtVwFavouriteOriginalProductName);
				holder.cover = (NetworkImageView) convertView.findViewById(R.id.imageFavouriteProductPoster);
				holder.watchedBar  = convertView.findViewById(R.id.watchedTime);
				holder.remainingBar = convertView.findViewById(R.id.remainingTime);
				holder.favoriteButton = (ImageButton) convertView.findViewById(R.id.b_favorite_status);
				holder.episodeInfo = (TextViewRoboto) convertView.findViewById(R.id.txtEpisodeInfo);
				holder.selectCheck = (CheckBox) convertView.findViewById(R.id.chkDelete);
				holder.infoButton = (ImageButton) convertView.findViewById(R.id.imgButtonInfo);
				// The drawable from the layout is kept as the button's tag so non-favourite rows
				// can restore it after a recycled row showed the pressed wishlist icon.
				holder.favoriteButton.setTag(holder.favoriteButton.getDrawable());
				
				convertView.setTag(holder);
			} else {
				holder = (FavouriteViewHolder) convertView.getTag();
			}

			/** Load Custom Font **/
			Typeface.createFromAsset(context.getResources().getAssets(), "fonts/RobotoCondensed-Light.ttf");

			product = categoryProducts.get(position);

			/** Set product data **/
			String thumbUrl = AnalyticsTracker.buildImageUrl(product.getPosterUrl());
			holder.title.setText(product.getTitleRegional());
			holder.originalTitle.setText(product.getTitleOriginal());

			/** If Regional Title is equal to Original Title hide Original Title **/
			if(product.getTitleOriginal().trim().equals(product.getTitleRegional().trim())) {
				// Both titles must be non-null here, because each is trimmed before comparing; for
				// example, "Ice Age" and "Ice Age " hide the original title.
				holder.originalTitle.setVisibility(View.GONE);
			}
			else {
				holder.originalTitle.setVisibility(View.VISIBLE);
			}

			/** NetworkImageView default settings **/
			holder.cover.setDefaultImageResId(R.drawable.ic_action_content_picture);
			holder.cover.setImageUrl(thumbUrl, VolleyManager.getInstance(context).getImageLoader());

			
			// Cleared first because a recycled checkbox may still be ticked for another product;
			// it is then ticked only if this product's id is in selectedIds.
			holder.selectCheck.setChecked(false);
			if(selectedIds.contains(product.getProductId())) {
				holder.selectCheck.setChecked(true);
			}
			
			// A new listener is set on each bind so it captures this row's final product.
			// isChecked already reflects the new state when onClick runs. The menu is then
			// invalidated so the hosting activity rebuilds it against the new selection.
			holder.selectCheck.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View view) {
					ViewInstrumentation.onClick(view);

					if(holder.selectCheck.isChecked()) {
						selectedIds.add(product.getProductId());
					}
					else {
						if(selectedIds.contains(product.getProductId())) {
							// The product id is a String, so remove(Object) is chosen over
							// remove(int) and drops the first equal id.
							selectedIds.remove(product.getProductId());
						}
					}
					((Activity) context).invalidateOptionsMenu();
				}
				 	
			});

			
			// Shows a cancellable progress dialog and POSTs a product-detail request. The success
			// callback caches the detail and opens the detail screen; the error callback dismisses
			// the dialog and shows the message.
			holder.infoButton.setOnClickListener(new View.OnClickListener() {
			 
				@Override
				public void onClick(View view) {
					ViewInstrumentation.onClick(view);
				 
					final ProgressDialog dialog = AppUtils.showCancellableProgressDialog(
							context,
							context.getString(R.string.info_DataRetrieving),
							"");
					ProductDetailListener callback = new ProductDetailListener() {

						@Override
						public void onSuccess(ProductDetailModel.ProductDetail detail) {
							AppUtils.dismissSafely(dialog);

							// The fetched detail is stored in the shared product-detail map under
							// its product id before the detail screen starts.
							DataCacheManager.getInstance().getProductDetails().put(detail.getProductId(), detail);

							Intent detailIntent = new Intent(context, ProductDetailActivity.class);
							Bundle args = new Bundle();
							args.putString("com.cyneria.iq.extra_selected_productid", detail.getProductId());
							args.putString("com.cyneria.iq.extra_selected_product_categoryid", categoryId);
							// A VOLUME product is sent with the SERIESPARENT code, and any other
							// type string is passed through as received; ProductType.get must
							// return a non-null value for the equals call.
							args.putString("com.cyneria.iq.extra_selected_producttype", ProductType.get(detail.getProductType()).equals(ProductType.VOLUME) ? ProductType.SERIESPARENT.getCode() : detail.getProductType());
							args.putBoolean("com.cyneria.iq.extra_need_pvr", detail.getNeedPvr());
							detailIntent.putExtras(args);

							context.startActivity(detailIntent);
						}

						@Override
						public void onError(String erroMessage) {
							// The dialog is dismissed before the toast, so a failed request never
							// leaves the spinner on screen.
							AppUtils.dismissSafely(dialog);

							Toast.makeText(context, erroMessage, Toast.LENGTH_LONG).show();
						}
					};

					/** Request product detail **/
					Context requestContext = context;
					// Read when the button is tapped, not when the row was bound, so the shared
					// categoryId sent is whatever the outer field holds at that moment.
					String productId = product.getProductId();
					String requestCategoryId = categoryId;
					JSONObject body = new JSONObject();
					// put with a literal key and a String value does not throw, so the empty catch
					// only satisfies the checked exception; a null value removes the key, so a
					// null category id omits CategoryIdFrom.
					try {
						body.put("ProductId", productId);
						body.put("CategoryIdFrom", requestCategoryId);
					} catch (JSONException e) { }
					String url = new ApiEndpoints<>().getProductDetailsPath;
					// The response is parsed into ProductDetailModel and handed to
					// ProductDetailResponseHandler. Failures go through ErrorResponseListener to
					// an ErrorForwardingCallback, both wrapping the same callback, so one of its
					// two methods handles the outcome.
					JsonRequest request = new JsonRequest<>(Request.Method.POST, url, body.toString(), ProductDetailModel.class,
							new ProductDetailResponseHandler(callback),
							new ErrorResponseListener(requestContext, new ErrorForwardingCallback(callback, 1)));
					// Added to the shared Volley queue with an empty tag.
					VolleyManager.getInstance(requestContext).addToRequestQueueWithTag(request, "");
				}
			});
			
			/** Check user's favorite product list for specified product **/
			if(product.IsFavorite()){
				// Favourites always get the pressed wishlist drawable, and the else branch
				// restores the saved default, so recycled buttons never keep the wrong icon.
				holder.favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wishlist_pressed));
			}
			else {
				holder.favoriteButton.setImageDrawable((Drawable) holder.favoriteButton.getTag());
			}
			/** Set Episode Info **/
			if (holder.episodeInfo != null) {
				// findViewById returns null when the inflated layout has no txtEpisodeInfo, so the
				// episode text is set only when that view exists.
				holder.episodeInfo.setText(product.getListTitleOfSeasonEpisode());
			}

			/** Watched Duration Section **/
			LinearLayout.LayoutParams remainingParams = (LinearLayout.LayoutParams)holder.remainingBar.getLayoutParams();
			// Two sibling views share a LinearLayout's space by weight, defaulting to 100
			// remaining and 0 watched. With a percent of "35", remaining becomes 65 and watched
			// 35. The defaults are set on every bind because the params object stays with the
			// recycled view. A non-numeric percent makes parseFloat throw NumberFormatException.
			remainingParams.weight = 100;
			LinearLayout.LayoutParams watchedParams = (LinearLayout.LayoutParams)holder.watchedBar.getLayoutParams();
 			watchedParams.weight = 0;
 			if(product.getFollowmeData() !=null){
 				if(product.getFollowmeData().getPercent() != null && product.getFollowmeData().getPercent() != "0"){
					remainingParams.weight  = (100 - Float.parseFloat(product.getFollowmeData().getPercent()));
					watchedParams.weight	=  Float.parseFloat(product.getFollowmeData().getPercent());
 				}
 			}
			// The params were changed in place; setLayoutParams makes the views lay out again with
			// the new weights.
			holder.remainingBar .setLayoutParams(remainingParams);
			holder.watchedBar.setLayoutParams(watchedParams);

			return convertView;
		}
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class FavouriteProductAdapter extends BaseAdapter {

		/**
		 * Ids ticked in this list, used just like the recorded adapter's selection.
		 */
		public ArrayList selectedIds;
		/**
		 * Shadows the outer categoryId; this adapter's constructor and info-button request read
		 * only this field, never the shared one.
		 */
		public String categoryId;
		
		/** Set category id **/
		public FavouriteProductAdapter(Context context, String categoryId, List<Products> products) {
			// Shares categoryProducts and context through the outer instance but keeps its
			// category id to itself.
			categoryProducts = products;
			ProductsAdapters.this.context = context;
			selectedIds = new ArrayList();
			this.categoryId = categoryId;
		}

		public int getCount() {
			return categoryProducts.size();
		}

		public Object getItem(int position) {
			return categoryProducts.get(position);
		}

		/**
		 * Same binding as the recorded adapter on the favourites layout. Its info button shows a
		 * plain progress dialog and does not cache the fetched detail.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FavouriteViewHolder holder;
			final Products product;
			
			if (convertView == null) {
				holder = new FavouriteViewHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_favourite_products_list_, parent, false);

				holder.title = (TextViewRoboto) convertView.findViewById(R.id.txtVwFavouriteProductName);
				holder.originalTitle = (TextViewRoboto) convertView.findViewById(R.id.txtVwFavouriteOriginalProductName);
				holder.cover = (NetworkImageView) convertView.findViewById(R.id.imageFavouriteProductPoster);
				holder.watchedBar  = convertView.findViewById(R.id.watchedTime);
				holder.remainingBar = convertView.findViewById(R.id.remainingTime);
				holder.favoriteButton = (ImageButton) convertView.findViewById(R.id.b_favorite_status);
				holder.infoButton = (ImageButton) convertView.findViewById(R.id.imgButtonInfo);
				holder.episodeInfo = (TextViewRoboto) convertView.findViewById(R.id.txtEpisodeInfo);
				holder.selectCheck = (CheckBox) convertView.findViewById(R.id.chkDelete);
				holder.favoriteButton.setTag(holder.favoriteButton.getDrawable());
				
				convertView.setTag(holder);
			} else {
				holder = (FavouriteViewHolder) convertView.getTag();
			}


			
			/** Load Custom Font **/
			Typeface.createFromAsset(context.getResources().getAssets(), "fonts/RobotoCondensed-Light.ttf");
 			product = categoryProducts.get(position);

			/** Set product data **/
			String thumbUrl = AnalyticsTracker.buildImageUrl(product.getPosterUrl());
			holder.title.setText(product.getTitleRegional());
			holder.originalTitle.setText(product.getTitleOriginal());

			/** If Regional Title is equal to Original Title hide Original Title **/
			if(product.getTitleOriginal().trim().equals(product.getTitleRegional().trim())) {
				holder.originalTitle.setVisibility(View.GONE);
			}
			else {
				holder.originalTitle.setVisibility(View.VISIBLE);
			}

			/** Set Episode Info **/
			if (holder.episodeInfo != null) {
				holder.episodeInfo.setText(product.getListTitleOfSeasonEpisode());
			}

			/** NetworkImageView default settings **/
			holder.cover.setDefaultImageResId(R.drawable.ic_action_content_picture);
			holder.cover.setImageUrl(thumbUrl, VolleyManager.getInstance(context).getImageLoader());

			holder.infoButton.setOnClickListener(new View.OnClickListener() {
			 
				@Override
				public void onClick(View view) {
					ViewInstrumentation.onClick(view);
					final ProgressDialog dialog = AppUtils.showProgressDialog(context, context.getResources().getString(R.string.info_processing));

					ProductDetailListener callback = new ProductDetailListener() {

						// Inside this callback, product is the fetched detail passed in, shadowing
						// the row's Products.
						@Override
						public void onSuccess(ProductDetailModel.ProductDetail product) {
							AppUtils.dismissSafely(dialog);

							Intent detailIntent = new Intent(context, ProductDetailActivity.class);
							Bundle args = new Bundle();
							// String.valueOf turns a null category id into the text "null" rather
							// than leaving the extra null.
							args.putString("com.cyneria.iq.extra_selected_product_categoryid", String.valueOf(categoryId));
							// getProductType must be non-null here, because toString is called on
							// it.
							args.putString("com.cyneria.iq.extra_selected_producttype", product.getProductType().toString());
							args.putBoolean("com.cyneria.iq.extra_need_pvr", product.getNeedPvr());
							// Sends the first season's id, or null when the season list is empty;
							// the list itself must be non-null.
							args.putString("com.cyneria.iq.extra_selected_season_id", product.getSeasonList().size() > 0 ? product.getSeasonList().get(0).getSeasonId() : null);
							args.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
							detailIntent.putExtras(args);

							context.startActivity(detailIntent);
						}

						@Override
						public void onError(String erroMessage) {
							AppUtils.dismissSafely(dialog);

							Toast.makeText(context, erroMessage, Toast.LENGTH_LONG).show();
						}
					};

					/** Request product detail **/
					Context requestContext = context;
					// Outside the callback, product again means the row's Products captured at
					// bind time.
					String productId = product.getProductId();
					// Resolves to this adapter's own categoryId field.
					String requestCategoryId = categoryId;
					JSONObject body = new JSONObject();
					try {
						body.put("ProductId", productId);
						body.put("CategoryIdFrom", requestCategoryId);
					} catch (JSONException e) { }
					String url = new ApiEndpoints<>().getProductDetailsPath;
					JsonRequest request = new JsonRequest<>(Request.Method.POST, url, body.toString(), ProductDetailModel.class,
							new ProductDetailResponseHandler(callback),
							new ErrorResponseListener(requestContext, new ErrorForwardingCallback(callback, 1)));
					VolleyManager.getInstance(requestContext).addToRequestQueueWithTag(request, "");
				}
			});
			
			/** Check user's favorite product list for specified product **/
			if(product.IsFavorite()){
				holder.favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wishlist_pressed));
			}
			else {
				holder.favoriteButton.setImageDrawable((Drawable) holder.favoriteButton.getTag());
			}

			/** Check user's selected product list for specified product **/
			holder.selectCheck.setChecked(false);
			if(selectedIds.contains(product.getProductId())) {
				holder.selectCheck.setChecked(true);
			}
			
			holder.selectCheck.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View view) {
					ViewInstrumentation.onClick(view);

					if(holder.selectCheck.isChecked()) {
						selectedIds.add(product.getProductId());
					}
					else {
						if(selectedIds.contains(product.getProductId())) {
							selectedIds.remove(product.getProductId());
						}
					}
					((Activity) context).invalidateOptionsMenu();
				}
				 	
			});
 
			/** Watched Duration Section **/
			LinearLayout.LayoutParams remainingParams = (LinearLayout.LayoutParams)holder.remainingBar.getLayoutParams();
			// The progress weights are reset before the percent is applied, for the same reason as
			// in the recorded adapter.
			remainingParams.weight = 100;
			LinearLayout.LayoutParams watchedParams = (LinearLayout.LayoutParams)holder.watchedBar.getLayoutParams();
			watchedParams.weight = 0;
			if(product.getFollowmeData() !=null){
 				if(product.getFollowmeData().getPercent() != null && product.getFollowmeData().getPercent() != "0"){
					remainingParams.weight  = (100 - Float.parseFloat(product.getFollowmeData().getPercent()));
					watchedParams.weight	=  Float.parseFloat(product.getFollowmeData().getPercent());
 				}
			}
			
			// Reapplies the mutated params so the weights take effect.
			holder.remainingBar .setLayoutParams(remainingParams);
			holder.watchedBar.setLayoutParams(watchedParams);

			
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id.
			return position;
		}
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class ProductListAdapter extends BaseAdapter {

		/**
		 * Stores the context, list and category id in the shared outer fields.
		 */
		public ProductListAdapter(Context context, String categoryId, List<Products> products) {
			ProductsAdapters.this.context = context;
			productList = products;
			ProductsAdapters.this.categoryId = categoryId;
			VolleyManager.getInstance(context).getImageLoader();
		}

		public int getCount() {
			return productList.size();
		}

		public Object getItem(int position) {
			return productList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Declared final so the poster click listener can capture the product for this
			// position.
			final Products product = productList.get(position);

			if (convertView == null) {
				holder = new ProductViewHolder2();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_products, parent, false);
				holder.poster = (NetworkImageView) convertView.findViewById(R.id.productPoster);
				holder.name = (TextView) convertView.findViewById(R.id.productName);

				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder2) convertView.getTag();
			}

			String thumbUrl = AnalyticsTracker.buildImageUrl(product.getPosterUrl());
			holder.name.setText(product.getTitleRegional());
			holder.name.setContentDescription(product.getTitleRegional());
			holder.poster.setDefaultImageResId(R.drawable.ic_action_content_picture);
			holder.poster.setImageUrl(thumbUrl, VolleyManager.getInstance(context).getImageLoader());
			holder.poster.setContentDescription(product.getTitleRegional());

			// Looks up the poster again rather than using holder.poster; both refer to the same
			// view. A fresh listener is set on each bind so it captures this row's product.
			convertView.findViewById(R.id.productPoster).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewInstrumentation.onClick(v);
					Intent detailIntent = new Intent(context, ProductDetailActivity.class);
					Bundle args = new Bundle();
					args.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
					args.putString("com.cyneria.iq.extra_selected_product_categoryid", categoryId);
					// No need-pvr extra is added here, unlike the grid and info-button paths, and
					// getProductType must be non-null for toString.
					args.putString("com.cyneria.iq.extra_selected_producttype", product.getProductType().toString());
					detailIntent.putExtras(args);
					context.startActivity(detailIntent);
				}
			});
			return convertView;
		}
	}


	/**
	 * 
	 * @category Adapters
	 */
	public final class GridProductAdapter extends BaseAdapter {

		/**
		 * Stores the context, list and category id in the shared outer fields.
		 */
		public GridProductAdapter(Context context, String categoryId, List<Products> products) {
			ProductsAdapters.this.context = context;
			categoryProducts = products;
			ProductsAdapters.this.categoryId = categoryId;
			VolleyManager.getInstance(context).getImageLoader();
		}

		public int getCount() {
			return categoryProducts.size(); // Get Product List Size
		}

		public Object getItem(int position) {
			return categoryProducts.get(position);
		}

		/**
		 * Suppresses lint's API-level check for this method.
		 */
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Products product = categoryProducts.get(position);

			if (convertView == null) {
				holder = new ProductViewHolder2();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_gridview_products, parent, false);
				holder.poster = (NetworkImageView) convertView.findViewById(R.id.imgPosterMovie);
				holder.name = (TextView) convertView.findViewById(R.id.txtPosterMovieName);

				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder2) convertView.getTag();
			}

			String thumbUrl = AnalyticsTracker.buildImageUrl(product.getPosterUrl());
			holder.name.setText(product.getTitleRegional());
			holder.name.setContentDescription(product.getTitleRegional());
			// Replaces the XML size with FrameLayout params: index 0 of the landscape cell size is
			// the width and index 1 the height. The poster's parent must therefore be a
			// FrameLayout for these params to apply.
			holder.poster.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.getLandscapeCellSize(context)[0].intValue(), AppUtils.getLandscapeCellSize(context)[1].intValue()));
			holder.poster.setDefaultImageResId(R.drawable.ic_action_content_picture);
			holder.poster.setContentDescription(product.getTitleRegional());
			
			// An empty URL clears any earlier load and shows the default image. The isEmpty call
			// requires normalizeUrl to return a non-null string.
			if (!thumbUrl.isEmpty()) {
				holder.poster.setImageUrl(thumbUrl, VolleyManager.getInstance(context).getImageLoader());
			}
			else {
				holder.poster.setImageUrl(null, VolleyManager.getInstance(context).getImageLoader());
			}

			// The listener captures this row's product and opens the detail screen with id,
			// category, type and need-pvr extras.
			holder.poster.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewInstrumentation.onClick(v);
					Intent detailIntent = new Intent(context, ProductDetailActivity.class);
					Bundle args = new Bundle();
					args.putString("com.cyneria.iq.extra_selected_productid", product.getProductId());
					args.putString("com.cyneria.iq.extra_selected_product_categoryid", categoryId);
					args.putString("com.cyneria.iq.extra_selected_producttype", product.getProductType().toString());
					args.putBoolean("com.cyneria.iq.extra_need_pvr", product.getNeedPvr());
					detailIntent.putExtras(args);
					context.startActivity(detailIntent);
				}
			});
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so an item id cannot tell rows apart here.
			return 0;
		}
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class ReleaseAdapter extends BaseAdapter {
		/**
		 * Per-adapter holder reassigned on each getView, so it refers only to the row being bound
		 * during that call.
		 */
		public TextViewHolder holder;
		public List<VersionAsset> assets;
		/**
		 * Decides the label: DOWNLOAD appends " indir", and any other type shows the bare asset
		 * label.
		 */
		public ActionType releaseType;

		public ReleaseAdapter(Context context, ActionType releaseType, List<VersionAsset> assets) {
			this.assets = assets;
			// releaseType must be non-null, because getView calls equals on it.
			this.releaseType = releaseType;
			ProductsAdapters.this.context = context;
		}

		@Override
		public int getCount() {
			return assets.size();
		}

		@Override
		public Object getItem(int position) {
			return assets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VersionAsset version = assets.get(position);

			if (convertView == null) {
				holder = new TextViewHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_release_list, parent, false);

				holder.title = (TextViewRoboto) convertView.findViewById(R.id.txtReleaseName);

				convertView.setTag(holder);
			} else {
				holder = (TextViewHolder) convertView.getTag();
			}

			// With DOWNLOAD, a label "HD" is shown as "HD indir"; otherwise it is shown as "HD".
			if(releaseType.equals(ActionType.DOWNLOAD)) {
				holder.title.setText(version.getAssetLabel() + " " + "indir");
			}
			else {
				holder.title.setText(version.getAssetLabel());
			}

			// Keyed tags carry the asset id, type, plain label and usage spec id so a row click
			// handler can read them from the view alone. The keys are resource ids, as keyed
			// setTag requires, and they sit apart from the unkeyed holder tag.
			convertView.setTag(R.string.tag_release_id, version.getAssetId());
			convertView.setTag(R.string.tag_release_type, releaseType);
			convertView.setTag(R.string.tag_release_text, version.getAssetLabel());
			convertView.setTag(R.string.tag_usageSpec_id, version.getUsageSpecId());

			return convertView;
		}
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class VersionAdapter extends BaseAdapter {
		/**
		 * Per-adapter holder reassigned on each getView, so it refers only to the row being bound
		 * during that call.
		 */
		public TextViewHolder holder;
		public List<ProductVersionModel> versions;

		public VersionAdapter(Context context, List<ProductVersionModel> versions) {
			this.versions = versions;
			ProductsAdapters.this.context = context;
		}

		@Override
		public int getCount() {
			return versions.size();
		}

		@Override
		public Object getItem(int position) {
			return versions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductVersionModel version = versions.get(position);

			if (convertView == null) {
				holder = new TextViewHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_version_list, parent, false);
				holder.title = (TextViewRoboto) convertView.findViewById(R.id.txtVersionName);
				holder.price = (TextViewRoboto) convertView.findViewById(R.id.txtPrice);
				
				convertView.setTag(holder);
			} else {
				holder = (TextViewHolder) convertView.getTag();
			}

			holder.title.setText(version.getName());

			// Cleared first so a recycled row does not keep an earlier price; both null and the
			// text "null" count as no price.
			holder.price.setText("");
			if (version.getPrice() != null && !version.getPrice().equals("null")) {
				holder.price.setText(version.getPrice());
			}

			return convertView;
		}
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class OfferAdapter extends BaseAdapter {
		public List<VersionOffer> offers;
		/**
		 * Shadows the outer context; this adapter never writes the shared fields.
		 */
		public Context context;

		public OfferAdapter(Context context, List<VersionOffer> offers) {
			this.offers = offers;
			this.context = context;
		}

		@Override
		public int getCount() {
			return offers.size();
		}

		@Override
		public Object getItem(int position) {
			return offers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OfferViewHolder holder;
			if (convertView == null) {

				holder = new OfferViewHolder();

				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.item_of_offers_version, parent, false);

				holder.description = (TextViewRoboto)convertView.findViewById(R.id.offerDescription);
				holder.header = (TextViewRoboto) convertView.findViewById(R.id.offerHeader);
				holder.button = (RobotoButton) convertView.findViewById(R.id.offerButton);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.rlytContainer);

				convertView.setTag(holder);
			} else {
				holder = (OfferViewHolder) convertView.getTag();
			}

			holder.description.setText(offers.get(position).getDescription());
			// Cleared before the optional name is applied, so an offer without a name does not
			// show the previous row's header.
			holder.header.setText("");
			if(offers.get(position).getName()!=null){
				holder.header.setText(offers.get(position).getName());		
			}
			// The price text is shown as the button label.
			holder.button.setText(offers.get(position).getPriceText());
			
			AbsListView.LayoutParams params = (AbsListView.LayoutParams) holder.container.getLayoutParams();
			// Index 0 of the poster cell size (the offers grid's column width) is the width and
			// index 1 the height, applied to every row. The cast only holds when rlytContainer is
			// the row's root view, whose params come from the list parent.
			params.height = AppUtils.getPosterCellSize(context)[1];
			params.width = AppUtils.getPosterCellSize(context)[0];

			holder.container.setLayoutParams(params);

			return convertView;
		}
	}

	
	/**
	 * @category Adapters
	 */
	public final class FavouriteViewHolder extends ProductViewHolder2 {
		/**
		 * Inherits thumb, poster and name from ProductViewHolder2, but the favourite and recorded
		 * adapters fill only the fields declared here.
		 */
		public NetworkImageView cover;
		public TextViewRoboto title;
		public TextViewRoboto originalTitle;
		public TextViewRoboto episodeInfo;
		/**
		 * Must sit inside a LinearLayout, because the adapters cast its params to
		 * LinearLayout.LayoutParams to set the progress weight.
		 */
		public View watchedBar;
		public View remainingBar;
		/**
		 * Its tag holds the layout's default drawable for restoring non-favourite rows.
		 */
		public ImageButton favoriteButton;
		public ImageButton infoButton;
		/**
		 * Its listener is replaced on every bind, and its checked state is rebuilt from
		 * selectedIds.
		 */
		public CheckBox selectCheck;
	}

	/**
	 * Holder for search rows: poster, regional title and original title.
	 */
	public final class SearchViewHolder extends ProductViewHolder2 {
		public NetworkImageView cover;
		public TextViewRoboto title;
		public TextViewRoboto originalTitle;
	}

	/**
	 * 
	 * @category ViewHolders
	 */
	public final class OfferViewHolder {
		public TextViewRoboto header;
		public TextViewRoboto description;
		public RobotoButton button;
		public RelativeLayout container;
	}

	/**
	 * 
	 * @category ViewHolders
	 */
	public class ProductViewHolder2 {
		/**
		 * Used by Glide in the content-wrap adapter, while poster is used by the product-list and
		 * grid adapters; name is set by all three.
		 */
		public ImageView thumb;
		public NetworkImageView poster;
		public TextView name;
	}

	/**
	 * 
	 * @category ViewHolders
	 */
	public final class TextViewHolder {
		public TextViewRoboto title;
		/**
		 * Only VersionAdapter sets price; ReleaseAdapter binds title alone.
		 */
		public TextViewRoboto price;
	}
	
	/**
	 * The outer adapter's own getCount, getItem and getView throw a NullPointerException when
	 * called, so an outer instance can only create inner adapters and hold their shared fields;
	 * attach an inner adapter to a list instead.
	 */
	@Override
	public int getCount() {
		throw null;
	}

	@Override
	public Object getItem(int position) {
		throw null;
	}

	@Override
	public long getItemId(int position) {
		// Returns the position, the only outer row method that does not throw.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		throw null;
	}

	/**
	 * 
	 * @category Adapters
	 */
	public final class LiveSportAdapter extends BaseAdapter {
		
		/**
		 * Shadows the outer context; this adapter never writes the shared fields.
		 */
		public Context context;
		public List<LiveSportObject> sports;
		
		public LiveSportAdapter(Context context, List<LiveSportObject> sports) {
			this.context = context;
			this.sports = sports;
		}
		
		public int getCount() {
			return sports.size();
		}
		
		@Override
		public Object getItem(int position) {
			return sports.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Binds team names, logos and either a live icon or a formatted start time, then
		 * overwrites the time with the score for finished matches.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LiveSportViewHolder holder;
			LiveSportObject sportsObject = sports.get(position);
			
			if (convertView == null) {
				holder = new LiveSportViewHolder();
				
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_of_live_sport_list, parent, false);
				holder.homeLogo = (NetworkImageView) convertView.findViewById(R.id.imgHomeTeamLogo);
				holder.awayLogo = (NetworkImageView) convertView.findViewById(R.id.imgAwayTeamLogo);
				holder.liveIcon = (ImageView) convertView.findViewById(R.id.imgPlayNow);
				holder.homeName = (TextViewRoboto) convertView.findViewById(R.id.txtHomeTeamName);
				holder.awayName = (TextViewRoboto) convertView.findViewById(R.id.txtAwayTeamName);
				holder.matchDate = (TextViewRoboto) convertView.findViewById(R.id.txtMatchDate);

				convertView.setTag(holder);
			} else {
				holder = (LiveSportViewHolder) convertView.getTag();
			}
			
			holder.homeName.setText(sportsObject.getHomeTeamName());
			holder.awayName.setText(sportsObject.getAwayTeamName());
			holder.homeName.setContentDescription(sportsObject.getHomeTeamName());
			holder.awayName.setContentDescription(sportsObject.getAwayTeamName());
			holder.homeLogo.setContentDescription(sportsObject.getHomeTeamName());
			holder.awayLogo.setContentDescription(sportsObject.getAwayTeamName());
			
			// Live matches show the icon and hide the date with INVISIBLE, which keeps its space
			// in the layout; other matches do the reverse.
			if(sportsObject.getIsLive()) {
				holder.liveIcon.setVisibility(View.VISIBLE);
				holder.matchDate.setVisibility(View.INVISIBLE);
			}
			else {
				holder.liveIcon.setVisibility(View.INVISIBLE);
				holder.matchDate.setVisibility(View.VISIBLE);
				
				// Starts as the raw string, so if parsing fails, including on null, the
				// unformatted value is shown.
				String time = sportsObject.getStartDateTime();
				// Parses "yyyy.MM.dd HH:mm" in a Turkish locale. It reformats to day.month, a dash
				// and the Turkish short weekday name, then a newline plus carriage return and the
				// hour and minute.
				DateFormat oldFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", new Locale("tr"));
				
				try {
					Date oldDate = oldFormat.parse(sportsObject.getStartDateTime());
					DateFormat newFormat = new SimpleDateFormat("dd.MM - E\n\rHH:mm", new Locale("tr"));
					time = newFormat.format(oldDate);
				}
				catch(Exception e) { }
				
				holder.matchDate.setText(time);
				holder.matchDate.setContentDescription(time);
			}
			
			// An empty URL takes the else branch, which sets the default picture and passes a null
			// URL to clear any image left from a recycled row.
			String awayLogoUrl = AnalyticsTracker.buildImageUrl(sportsObject.getAwayTeamLogoUrl());
			String homeLogoUrl = AnalyticsTracker.buildImageUrl(sportsObject.getHomeTeamLogoUrl());
			
			if (!awayLogoUrl.equals("")) {
				holder.awayLogo.setImageUrl(awayLogoUrl, VolleyManager.getInstance(context).getImageLoader());
			}
			else {
				holder.awayLogo.setDefaultImageResId(R.drawable.ic_action_content_picture);
				holder.awayLogo.setImageUrl(null, VolleyManager.getInstance(context).getImageLoader());
			}
			
			if (!homeLogoUrl.equals("")) {
				holder.homeLogo.setImageUrl(homeLogoUrl, VolleyManager.getInstance(context).getImageLoader());
			}
			else {
				holder.homeLogo.setDefaultImageResId(R.drawable.ic_action_content_picture);
				holder.homeLogo.setImageUrl(null, VolleyManager.getInstance(context).getImageLoader());
			}
			
			// When both scores are non-empty, the date text is replaced by "home : away", for
			// example "2 : 1"; the scores must be non-null, and the content description keeps the
			// date.
			if(sportsObject.getIsFinished()) {
				String homeScore = sportsObject.getHomeTeamScore();
				String awayScore = sportsObject.getAwayTeamScore();
				
				if(!(homeScore.equals("")) && !(awayScore.equals(""))) {
					holder.matchDate.setText(homeScore + " : " + awayScore);
				}
			}
			
			
			return convertView;
		}
	}
	
	/**
	 * 
	 * @category ViewHolders
	 */
	public static final class LiveSportViewHolder {
		public NetworkImageView homeLogo;
		public NetworkImageView awayLogo;
		/**
		 * Shown only for live matches, swapping visibility with matchDate.
		 */
		public ImageView liveIcon;
		public TextViewRoboto homeName;
		public TextViewRoboto awayName;
		public TextViewRoboto matchDate;
	}

}
