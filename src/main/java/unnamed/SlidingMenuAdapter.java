/*
 * Adapter for the side menu. It shows each MenuCategoriesModel as either a header row or an item
 * row from one layout that holds both text views. getView inflates a row only when none is
 * recycled and caches its views in a ViewHolder tag. It then shows the matching text view, pads
 * headers, and shows a download-count badge on the downloads entry. isEnabled makes header rows
 * unclickable.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;

import java.util.List;

public final class SlidingMenuAdapter extends ArrayAdapter<MenuCategoriesModel> {
    public Context context;
    public List<MenuCategoriesModel> categories;

    /**
     * Cached text views of one row, stored as the row's tag so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextViewRoboto itemName;
        public TextViewRoboto categoryName;
        public TextViewRoboto itemCount;
    }

    public SlidingMenuAdapter(Context context, List<MenuCategoriesModel> list) {
        super(context, R.layout.item_of_sliding_menu, list);
        this.context = context;
        this.categories = list;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Header rows are disabled, so they cannot be clicked or selected.
        if (!this.categories.get(position).isHeader()) {
            return true;
        }
        return false;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View row;
        ViewHolder viewHolder;
        MenuCategoriesModel menuCategoriesModel = this.categories.get(position);
        // With no view to recycle, a new row is inflated without attaching, because the list adds
        // the row itself.
        if (view == null) {
            viewHolder = new ViewHolder();
            row = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_of_sliding_menu, viewGroup, false);
            viewHolder.itemName = row.findViewById(R.id.txtListItemName);
            viewHolder.categoryName = row.findViewById(R.id.txtListCategoryName);
            viewHolder.itemCount = row.findViewById(R.id.txtItemCount);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            row = view;
        }
        // Both views are toggled every time, because a recycled row may have been the other kind.
        if (menuCategoriesModel.isHeader()) {
            viewHolder.categoryName.setText(menuCategoriesModel.getTitle());
            viewHolder.categoryName.setVisibility(View.VISIBLE);
            viewHolder.itemName.setVisibility(View.GONE);
        } else {
            viewHolder.itemName.setText(menuCategoriesModel.getTitle());
            viewHolder.itemName.setVisibility(View.VISIBLE);
            viewHolder.categoryName.setVisibility(View.GONE);
        }
        if (menuCategoriesModel.isHeader()) {
            if (menuCategoriesModel.getTitle() != null && !menuCategoriesModel.getTitle().equals("")) {
                // A titled header gets 8dp left and 12dp top padding and keeps the item name's
                // right and bottom padding. This resetting also undoes a collapse left on a
                // recycled row.
                viewHolder.categoryName.setPadding(AppUtils.dpToPx(this.context, 8.0f), AppUtils.dpToPx(this.context, 12.0f),
                        viewHolder.itemName.getPaddingRight(), viewHolder.itemName.getPaddingBottom());
            } else {
                // An untitled header is collapsed by pulling it up by its own height
                viewHolder.categoryName.setPadding(0, -row.getHeight(), 0, 0);
            }
        }
        // The badge is hidden first so a recycled row never keeps a stale count. It is shown only
        // on the downloads entry when the stored count is above 0; e.g. 3 shows '3'.
        viewHolder.itemCount.setVisibility(View.GONE);
        if (menuCategoriesModel.getIntentType().equals(IntentType.DOWNLOADS)
                && AppUtils.getPrefInt(this.context, "com.cyneria.iq.downloaded_item_count") > 0) {
            viewHolder.itemCount.setText(String.valueOf(AppUtils.getPrefInt(this.context, "com.cyneria.iq.downloaded_item_count")));
            viewHolder.itemCount.setVisibility(View.VISIBLE);
        }
        return row;
    }
}
