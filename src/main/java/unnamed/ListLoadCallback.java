package unnamed;

import android.view.View;

import java.util.List;

public final class ListLoadCallback implements EpisodesCallback
{
	public ListLoadCallback(final FeaturedCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onError(final String message)
	{
		this.fragment.pagingProgressBar.setVisibility(View.GONE);
		this.fragment.mainProgressBar.setVisibility(View.GONE);
		this.fragment.loadingMore = false;
	}

	/**
	 * A null or empty page stops paging by removing the listener. Either way both progress bars
	 * are hidden (View.GONE) and loadingMore is reset.
	 */
	@Override
	public final void onSuccess(final List products, final List categories)
	{
		if ((products != null) && (products.size() > 0))
		{
			this.fragment.products.addAll(products);
			this.fragment.productsAdapter.notifyDataSetChanged();
		}
		else
		{
			this.fragment.productsList.setHorizontalListviewListener(null);
		}
		this.fragment.pagingProgressBar.setVisibility(View.GONE);
		this.fragment.mainProgressBar.setVisibility(View.GONE);
		this.fragment.loadingMore = false;
	}

	public final FeaturedCategoryFragment fragment;
}
