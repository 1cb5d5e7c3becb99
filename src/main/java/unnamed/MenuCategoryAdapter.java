/*
 * Fills one list row per menu category with its title and, when the category has an icon URL, an
 * icon loaded over the network. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag. Images load through the ImageLoader obtained from VolleyManager.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public final class MenuCategoryAdapter extends ArrayAdapter<MenuCategoriesModel> {

    public List<MenuCategoriesModel> items;
    public Context context;

    public MenuCategoryAdapter(Context context, List<MenuCategoriesModel> items) {
        super(context, R.layout.item_of_filterlist_menu, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Looked up on every getView call, because any row with an icon needs the loader.
        VolleyManager volleyManager=VolleyManager.getInstance(context);

        ImageLoader imageLoader =volleyManager.getImageLoader();

        if (convertView == null) {

            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater)  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_of_filterlist_menu, parent, false);

            holder.titleView = (TextView) convertView.findViewById(R.id.txtListItemName);
            holder.logoView = (NetworkImageView) convertView.findViewById(R.id.imgCategoryLogo);

            // Keeping the holder in the tag lets later calls with this recycled row skip inflating
            // and the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getTitle());
        // Hidden first so that a recycled row whose new category has no URL does not keep showing
        // the previous category's icon.
        holder.logoView.setVisibility(View.GONE);

        if(items.get(position).getIconUrl() != null && !items.get(position).getIconUrl().isEmpty()) {
            try{
                // Parsing checks the URL syntax. toASCIIString then percent-encodes non-ASCII
                // characters as UTF-8, so ü becomes %C3%BC.
                URI uri = new URI(items.get(position).getIconUrl());
                holder.logoView.setImageUrl(uri.toASCIIString(),imageLoader);
            }catch (URISyntaxException ex){
                // An unparsable URL falls back to the string Utilities.toSlug builds from the
                // title. The icon is still made visible below.
                holder.logoView.setImageUrl(Utilities.toSlug(items.get(position).getTitle()),imageLoader);
            }
            holder.logoView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView titleView;
        public NetworkImageView logoView;

    }

}
