/*
 * Shows one featured category as a titled horizontal product strip, loads its products page by
 * page and opens detail screens on tap. onCreateView reads the category id and name from the
 * fragment arguments, binds the views, wires the listeners and gives the adapter the list that
 * DataCacheManager holds for that id. onViewCreated then requests page 1 through
 * SearchResultsCallback3, and each time the strip's end is reached, the next page is requested
 * through ListLoadCallback. Both paths set the shared loadingMore flag; this class sets it back to
 * false only in onCreateView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.ProductsActivity;
import com.cyneria.iq.mobil.customViews.HorizontalListView;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.List;

public class FeaturedCategoryFragment extends Fragment
{
	// UI elements
	public View rootView;

	public TextViewRoboto titleText;
	public HorizontalListView productsList;
	public RelativeLayout headerContainer;

	public ProgressBar mainProgressBar;
	public ProgressBar pagingProgressBar;

	// Adapters
	public ProductsAdapters.ProductListAdapter productsAdapter;

	// Others
	public Context context;
	public String featuredCategoryId;
	public String featuredCategoryName;
	public List<Products> products;
	public boolean loadingMore;

	/**
	 * No-argument constructor; the category comes from getArguments() in onCreateView.
	 */
	public FeaturedCategoryFragment()
	{

	}

	public FeaturedCategoryFragment(View v)
	{
		view = v;
	}

	public View view;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Without arguments, the id and name stay null, and that null id is then used for the
		// cache lookup, the tags and every request.
		if ( getArguments() != null )
		{
			// Get featured category tag and name
			featuredCategoryId = getArguments().getString( "FeaturedCatId" );
			featuredCategoryName = getArguments().getString( "FeaturedCatName" );
		}

		// The cached list is emptied before use, and later page numbers are derived from this
		// list's size.
		products = DataCacheManager.getInstance().getProducts( featuredCategoryId );
		products.clear();

		context = inflater.getContext();

		loadingMore = false;

		rootView = inflater.inflate( R.layout.featured_category_view, container, false );

		// UI Elements

		titleText = (TextViewRoboto)rootView.findViewById( R.id.txtvwFeaturedProducts );
		productsList = (HorizontalListView)rootView.findViewById( R.id.horizontalFeaturedProductsList );

		mainProgressBar = (ProgressBar)rootView.findViewById( R.id.prgsMainScreenFeaturedProducts );
		headerContainer = (RelativeLayout)rootView.findViewById( R.id.featuredCategoryHeaderContainer );
		pagingProgressBar = (ProgressBar)rootView.findViewById( R.id.prgsPagingFeatureProducts );

		// The id is stored in the tags so the header click handler can read it back.
		titleText.setText( featuredCategoryName );
		titleText.setTag( featuredCategoryId );
		headerContainer.setTag( featuredCategoryId );

		// Featured  category clicked
		headerContainer.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				ViewInstrumentation.onClick( v );
				// Reads the category id back from the header tag, records the matching menu entry
				// in GlobalState and resets the secondary menu before opening the products screen.
				if ( headerContainer.getTag() != null )
				{
					featuredCategoryId = (String)headerContainer.getTag();

					Intent recommendedIntent = new Intent( context, ProductsActivity.class );

					recommendedIntent.putExtra( "com.cyneria.iq.extra_page_title", featuredCategoryName );
					recommendedIntent.putExtra( "com.cyneria.iq.extra_selected_menu_categoryid", featuredCategoryId );
					recommendedIntent.putExtra( "com.cyneria.iq.extra_is_screen_featured", true );

					MenuCategoriesModel selectedMenuObject = MenuFragment.findMenuById( featuredCategoryId );
					GlobalState.getInstance().menuCategories = selectedMenuObject;
					GlobalState.getInstance().secondaryMenuCategories = new MenuCategoriesModel();
					// The products screen opens only when DataCacheManager returns a non-null
					// product list for the id.
					if (DataCacheManager.getInstance().getProducts( featuredCategoryId ) != null){
						startActivity( recommendedIntent );
					}
				}
			}
		} );

		// Products list clicked
		productsList.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id )
			{
				// When the category has a submenu and isHasItems() is false, the first submenu
				// entry becomes the secondary menu; otherwise an empty model is stored.
				// findMenuById is called up to three times with the same id.
				if ( MenuFragment.findMenuById( featuredCategoryId ).getSubMenu() != null && !MenuFragment.findMenuById( featuredCategoryId ).isHasItems() )
				{
					GlobalState.getInstance().secondaryMenuCategories = MenuFragment.findMenuById( featuredCategoryId ).getSubMenu().get( 0 );
				}
				else
				{
					GlobalState.getInstance().secondaryMenuCategories = new MenuCategoriesModel();
				}

				Products product = (Products)parent.getItemAtPosition( position );
				Intent selectedProductIntent = new Intent( context, ProductDetailActivity.class );

				Bundle mBundle = new Bundle();
				mBundle.putString( "com.cyneria.iq.extra_selected_productid", product.getProductId() );
				mBundle.putString( "com.cyneria.iq.extra_selected_product_categoryid", featuredCategoryId );
				mBundle.putString( "com.cyneria.iq.extra_selected_producttype", product.getProductType().toString() );
				mBundle.putBoolean( "com.cyneria.iq.extra_need_pvr", product.getNeedPvr() );
				// The first season's id is passed when the product has seasons, and null when its
				// season list is empty.
				mBundle.putString( "com.cyneria.iq.extra_selected_season_id",
						product.getSeasonList().size() > 0 ?
								product.getSeasonList().get( 0 ).getSeasonId() :
								null );
				selectedProductIntent.putExtras( mBundle );
				context.startActivity( selectedProductIntent );
			}
		} );

		// The adapter gets the product list for the category from DataCacheManager, the same
		// source that was cleared above.
		productsAdapter = new ProductsAdapters().new ProductListAdapter( context,featuredCategoryId, DataCacheManager.getInstance().getProducts( featuredCategoryId ) );
		productsList.setAdapter( productsAdapter );

		// Horizontal list paging end
		productsList.setHorizontalListviewListener( new HorizontalListView.HorizontalListviewListener()
		{
			@Override
			public void onListEndReached()
			{
				// The flag is checked and set before the request is made, so repeated end-of-list
				// events start no further request while it stays set.
				if ( !loadingMore )
				{
					loadingMore = true;

					ContentRequests reqs = new ContentRequests();
					// pageNumber counts the pages already held, rounding a partial page up, and
					// the page after it is requested. With 45 products, 45 / 20 = 2, plus 1 for
					// the remainder 5, gives 3, so page 4 is fetched.
					int pageNumber = products.size() / 20;
					if ( products.size() % 20 > 0 )
						pageNumber++;

					reqs.fetchCategoryProducts( new ListLoadCallback( FeaturedCategoryFragment.this ), context, featuredCategoryId, pageNumber + 1 );
					pagingProgressBar.setVisibility( View.VISIBLE );
				}
			}

			@Override
			public void onListStartReached()
			{

			}
		} );

		return rootView;
	}

	@Override
	public final void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		// The first page is requested as soon as the view exists, with loadingMore set so the
		// end-of-list handler starts nothing meanwhile.
		loadingMore = true;
		ContentRequests reqs = new ContentRequests();
		reqs.fetchCategoryProducts( new SearchResultsCallback3( this ), context, featuredCategoryId, 1 );
	}
}
