/*
 * Binds rows of a featured-category list; each row has a header area and a horizontal inner
 * RecyclerView whose adapter and header styling depend on the category's id and name.
 * createViewHolder builds a row, gives its inner list a pool shared by all rows, and subscribes
 * the adapter to an RxBus stream. bindItem attaches one of three inner adapters, fetches an
 * ImagePagedListProvider under a key made from id and sourceKey, and observes its streams with the
 * activity as owner. Because those observers outlive the row, each holder records its provider and
 * observers so they can be swapped on rebind. release() removes everything registered on the
 * providers and ends the bus subscriptions.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.tod.mobil.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.ActionRunnable2;
import unnamed.BaseListAdapter;
import unnamed.CallbackDispatcher2;
import unnamed.ButterKnifeViewHolder;
import unnamed.MultiCallback2;
import unnamed.ViewModelFactories;
import unnamed.LiveSportsAdapter2;
import unnamed.AppUtils;
import unnamed.ContinueWatchingAdapter;
import unnamed.PageMapping;
import unnamed.ProductListAdapter;
import unnamed.CommonUtils;
import unnamed.Dispatcher3;
import unnamed.ItemSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImagePagedListProvider;
import unnamed.FeaturedCategoryCallback;
import unnamed.ViewModelFactory2;
import unnamed.MultiCallbackHandler;
import unnamed.RxBus;

public final class FeaturedCategoryListAdapter extends BaseListAdapter {

	/**
	 * Lifecycle owner for every observer registered in bindItem, and the context used to load
	 * header drawables.
	 */
	public AppCompatActivity activity;
	/**
	 * Added to each category id to build the provider key. The two-argument constructor leaves it
	 * empty.
	 */
	public String sourceKey = "";
	public Fragment fragment;
	/**
	 * Overwritten on every bind, so it only refers to the provider of the most recently bound row;
	 * each holder keeps its own in boundProvider.
	 */
	public ImagePagedListProvider imageProvider;
	/**
	 * One pool for the inner lists of all rows, so item views can be reused across rows instead of
	 * being inflated per row.
	 */
	public RecyclerView.RecycledViewPool recycledViewPool;
	/**
	 * Every provider bound since the last release(); because it is a set, a provider bound by
	 * several rows is listed once.
	 */
	public final Set<ImagePagedListProvider> boundProviders = new HashSet<>();
	/**
	 * Gets one subscription per created holder; release() ends them.
	 */
	public final CompositeDisposable busSubscriptions = new CompositeDisposable();

	public FeaturedCategoryListAdapter(AppCompatActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
		this.recycledViewPool = new RecyclerView.RecycledViewPool();
	}

	public FeaturedCategoryListAdapter(AppCompatActivity activity, String sourceKey, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
		this.recycledViewPool = new RecyclerView.RecycledViewPool();
		this.sourceKey = sourceKey;
	}

	/**
	 * Expects a FeaturedCategoriesData item and a holder from createViewHolder; anything else
	 * fails the casts below with ClassCastException.
	 */
	@Override
	public final void bindItem(BaseItemModel item, ButterKnifeViewHolder holder) {
		final FeaturedCategoriesData category = (FeaturedCategoriesData) item;
		final ViewHolder viewHolder = (ViewHolder) holder;
		final String id = category.getFeaturedCategoryId();
		// These two flags use exact equality on the id, unlike the substring checks used later for
		// header styling.
		final boolean isWatchAgain = "IzlemeyeDevamEt".equals(category.getFeaturedCategoryId());
		final boolean isWeeklyMatch = "HaftaninMaclari".equals(category.getFeaturedCategoryId());
		// Categories not meant for guests are handled later when the user is not logged in
		if (!AppUtils.isLoggedIn(viewHolder.itemView.getContext()) && !category.isDisplayEvenNotLoginUsers()) {
			// The return skips adapter, header and observer setup for this row.
			viewHolder.itemView.post(new ActionRunnable2(this, category, 18));
			return;
		}
		// All three inner adapters are built on every bind though only one is attached, because
		// all three are handed to the boundary observer below.
		ProductListAdapter paramountAdapter = new ProductListAdapter(category.getFeaturedCategoryId(),
				category.getFeaturedCategoryName(), fragment, PageMapping.getPageId(fragment, false));
		ContinueWatchingAdapter continueWatchingAdapter = new ContinueWatchingAdapter(fragment, category.getFeaturedCategoryName(), false);
		LiveSportsAdapter2 liveSportsAdapter = new LiveSportsAdapter2(category.getFeaturedCategoryName(), fragment);
		// Only the continue-watching adapter gets a click handler.
		continueWatchingAdapter.itemClickListener = new MultiCallbackHandler(this, viewHolder, 14);

		setViewVisibility(viewHolder.textViewMessage, View.GONE);
		// First literal id: continue-watching adapter with the detail icon shown; second literal
		// id: live-sports adapter with the icon hidden; any other id: product-list adapter with
		// the icon shown.
		if (isWatchAgain) {
			setViewVisibility(viewHolder.imageViewDetail, View.VISIBLE);
			viewHolder.recyclerViewContentList.setAdapter(continueWatchingAdapter);
		} else {
			if (isWeeklyMatch) {
				setViewVisibility(viewHolder.imageViewDetail, View.GONE);
				viewHolder.recyclerViewContentList.setAdapter(liveSportsAdapter);
			} else {
				setViewVisibility(viewHolder.imageViewDetail, View.VISIBLE);
				viewHolder.recyclerViewContentList.setAdapter(paramountAdapter);
			}
		}

		// The key combines id and sourceKey, so the same category requested under different
		// sourceKey values uses different keys.
		ViewModelFactory2 viewModelFactory = new ViewModelFactory2(viewHolder.itemView.getContext(), id, sourceKey, 0);
		imageProvider = ViewModelFactories.createViewModelForActivity(activity, viewModelFactory)
				.get(CommonUtils.newBuilder(id).append(sourceKey).toString(), ImagePagedListProvider.class);
		viewHolder.recyclerViewContentList.setContentDescription(category.getFeaturedCategoryName());
		// Header style goes to the first match: a name containing the word, then an id containing
		// the first tag, then the second tag, otherwise a plain title. Because holders are reused,
		// each branch sets most header views explicitly so a row does not keep icons from its
		// previous style.
		if (category.getFeaturedCategoryName() != null && !category.getFeaturedCategoryName().isEmpty() && category.getFeaturedCategoryName().contains("Originals")) {
			// Only this branch checks the optional views for null before using them.
			if (viewHolder.textViewTitle != null && viewHolder.todOriginalsTitleImg != null && viewHolder.todOriginalsTitleImgText != null) {
				String text = category.getFeaturedCategoryName();
				if (text.length() > 0) {
					// Keeps the text after the first space: "Top Originals" gives indexOf 3,
					// substring(4) "Originals", shown as "ORIGINALS". With no space, indexOf is -1
					// and the whole name is kept.
					String trimmedText = text.substring(text.indexOf(' ') + 1).trim();
					// Locale.ROOT keeps the upper-casing independent of the device locale, where
					// for example Turkish maps i to a dotted capital.
					viewHolder.todOriginalsTitleImgText.setText(trimmedText.toUpperCase(Locale.ROOT));
					viewHolder.textViewTitle.setVisibility(View.INVISIBLE);
					viewHolder.innerContainerLayout.setBackground(null);
					viewHolder.rootLayout.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(),
							R.color.transparentActivityBgColor));
					viewHolder.todOriginalsTitleImgText.setVisibility(View.VISIBLE);
					viewHolder.todOriginalsTitleImg.setVisibility(View.VISIBLE);
					viewHolder.crunchyrollIcon.setVisibility(View.INVISIBLE);
					viewHolder.paramountTitleIcon.setVisibility(View.INVISIBLE);
					viewHolder.rightImage.setVisibility(View.GONE);
				}
			}
		} else if (category.getFeaturedCategoryId() != null && !category.getFeaturedCategoryId().isEmpty() && category.getFeaturedCategoryId().contains("PARAMOUNT+[GENEL]")) {
			// Styling is applied only for a non-empty name; otherwise the header views keep
			// whatever state the reused holder had.
			if (category.getFeaturedCategoryName().length() > 0) {
				viewHolder.rootLayout.setVisibility(View.VISIBLE);
				viewHolder.rootLayout.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(),
						R.color.paramount_background_color));
				viewHolder.rightImage.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(),
						R.drawable.new_paramont_background));
				viewHolder.rightImage.setVisibility(View.VISIBLE);
				viewHolder.textViewTitle.setVisibility(View.INVISIBLE);
				viewHolder.crunchyrollIcon.setVisibility(View.INVISIBLE);
				viewHolder.todOriginalsTitleImgText.setVisibility(View.INVISIBLE);
				viewHolder.todOriginalsTitleImg.setVisibility(View.INVISIBLE);
				viewHolder.paramountTitleIcon.setVisibility(View.VISIBLE);
			}
		} else if (category.getFeaturedCategoryId() != null && !category.getFeaturedCategoryId().isEmpty() && category.getFeaturedCategoryId().contains("CRUNCHYROLL[GENEL]")) {
			// Same guard as the branch above; this style hides the right image and clears its
			// background.
			if (category.getFeaturedCategoryName().length() > 0) {
				viewHolder.textViewTitle.setVisibility(View.INVISIBLE);
				viewHolder.rootLayout.setVisibility(View.VISIBLE);
				viewHolder.rootLayout.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(),
						R.color.transparentActivityBgColor));
				viewHolder.crunchyrollIcon.setVisibility(View.VISIBLE);
				viewHolder.rightImage.setBackground(null);
				viewHolder.todOriginalsTitleImg.setVisibility(View.INVISIBLE);
				viewHolder.rightImage.setVisibility(View.GONE);
				viewHolder.todOriginalsTitleImgText.setVisibility(View.INVISIBLE);
				viewHolder.paramountTitleIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			// Plain style: the category name is shown as the title text, and the branded icons and
			// right image are hidden or cleared.
			viewHolder.rootLayout.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(),
					R.color.transparentActivityBgColor));
			viewHolder.rightImage.setBackground(null);
			viewHolder.todOriginalsTitleImg.setVisibility(View.INVISIBLE);
			viewHolder.crunchyrollIcon.setVisibility(View.GONE);
			viewHolder.rightImage.setVisibility(View.GONE);
			viewHolder.todOriginalsTitleImgText.setVisibility(View.INVISIBLE);
			viewHolder.textViewTitle.setVisibility(View.VISIBLE);
			viewHolder.paramountTitleIcon.setVisibility(View.INVISIBLE);
			viewHolder.textViewTitle.setText(category.getFeaturedCategoryName());
		}

		setViewVisibility(viewHolder.busyWheel, View.GONE);
		// These observers follow the activity's lifecycle, not the holder's, so the pair this
		// holder registered on its previous bind is removed before a new pair is registered.
		if (viewHolder.boundProvider != null) {
			viewHolder.boundProvider.boundaryCallback.removeObserver(viewHolder.boundaryObserver);
			viewHolder.boundProvider.pagedList.removeObserver(viewHolder.pagedListObserver);
		}
		// The holder now remembers the new provider and observers, so its next bind can remove
		// exactly these two.
		viewHolder.boundProvider = imageProvider;
		viewHolder.boundaryObserver = new FeaturedCategoryCallback(category,
				continueWatchingAdapter, liveSportsAdapter, paramountAdapter, viewHolder);
		viewHolder.pagedListObserver = new CallbackDispatcher2(this, category,
				viewHolder, 5);
		// Recorded so release() can reach providers whose observers are still registered with the
		// activity.
		boundProviders.add(imageProvider);
		imageProvider.boundaryCallback.observe(activity, viewHolder.boundaryObserver);
		imageProvider.pagedList.observe(activity, viewHolder.pagedListObserver);
		// This observer is a shared static and is not tracked per holder, so only release()
		// removes it.
		imageProvider.detailList.observe(activity, Dispatcher3.SIZE_MAPPER);
	}

	/**
	 * Removes the observers that bindItem registered for the activity on each row's provider, so
	 * no result reaches rows of a list view that is gone, and ends the holders' bus subscriptions.
	 */
	public final void release() {
		// Removes by owner rather than by observer instance, which also covers the untracked
		// detailList observer.
		for (ImagePagedListProvider provider : boundProviders) {
			provider.boundaryCallback.removeObservers(activity);
			provider.pagedList.removeObservers(activity);
			provider.detailList.removeObservers(activity);
		}
		// After clearing, the adapter can be bound again; later binds add their providers back.
		boundProviders.clear();
		// clear() disposes the current subscriptions but leaves the composite usable, so holders
		// created afterwards can still subscribe.
		busSubscriptions.clear();
	}

	/**
	 * Null-tolerant so it can be used on views the layout may lack.
	 */
	public final void setViewVisibility(View view, int visibilityState) {
		if (view == null) {
			return;
		}
		view.setVisibility(visibilityState);
	}

	@Override
	public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
		final ViewHolder viewHolder = new ViewHolder(CommonUtils.inflateView(parent,
				R.layout.item_featured_category, parent, false));

		// Added once per holder here rather than in bindItem, so the spacing does not pile up when
		// the holder is rebound.
		viewHolder.recyclerViewContentList.addItemDecoration(new ItemSpacingDecoration(36, 0));
		viewHolder.recyclerViewContentList.setRecycledViewPool(recycledViewPool);

		// With nested scrolling off, the horizontal inner list does not take part in nested scroll
		// handling with the outer list.
		viewHolder.recyclerViewContentList.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
		viewHolder.recyclerViewContentList.setLayoutManager(layoutManager);
		// A new subscription is made for every holder created, not once per adapter; release()
		// ends them.
		busSubscriptions.add(RxBus.getInstance().toObservable(Intrinsics.class)
				.subscribe(new MultiCallback2(this, 26)));

		return viewHolder;
	}


	/**
	 * The bound view fields are filled by the matching ViewBinding. The last three fields are
	 * bookkeeping set by bindItem and stay null until this holder's first full bind.
	 */
	public static class ViewHolder extends ButterKnifeViewHolder {

		@BindView(R.id.tv_list_message) public TextView textViewMessage;
		@BindView(R.id.iv_detail_icon) public ImageView imageViewDetail;
		@BindView(R.id.tvTitle) public TextView textViewTitle;
		@BindView(R.id.rvContentList) public RecyclerView recyclerViewContentList;
		@BindView(R.id.busyWheel) public BusyWheel busyWheel;
		@BindView(R.id.todOriginalsTitleIcon) public ImageView todOriginalsTitleImg;
		@BindView(R.id.todOriginalsTitleIconText) public TextView todOriginalsTitleImgText;
		@BindView(R.id.crunchyrollIcon) public ImageView crunchyrollIcon;
		@BindView(R.id.paramountTitleIcon) public ImageView paramountTitleIcon;
		@BindView(R.id.rightImage) public ImageView rightImage;
		@BindView(R.id.rootLayout) public ConstraintLayout rootLayout;
		@BindView(R.id.innerContainerLayout) public ConstraintLayout innerContainerLayout;
		/**
		 * Checked in bindItem: while null there are no earlier observers to remove.
		 */
		ImagePagedListProvider boundProvider;
		FeaturedCategoryCallback boundaryObserver;
		CallbackDispatcher2 pagedListObserver;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
		}

	}
}
