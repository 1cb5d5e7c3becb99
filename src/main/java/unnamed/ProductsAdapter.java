/*
 * Shows a list of Products, each row with a title, a poster and a check mark, backed by an
 * AsyncListDiffer that compares lists with ProductDiffCallback. Selection is kept in
 * selectedItems, not in the items. Binding paints each row from that list and installs a click
 * listener, while updateSelection toggles membership, repaints the row and reports the whole
 * selection through selectionListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProductsAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and onBindViewHolder both read differ.getCurrentList(), so the count and
     * positions always agree with the same snapshot.
     */
    public final AsyncListDiffer<Products> differ = new AsyncListDiffer<>(this, new ProductDiffCallback());
    /**
     * Selected products in the order they were added; contains and remove use Products.equals, so
     * equal items share one selection state.
     */
    public final ArrayList<Products> selectedItems = new ArrayList<>();

    public List<? extends Products> productList;

    /**
     * Receives the live selectedItems list after each toggle, not a copy; it may be null, in which
     * case nobody is notified.
     */
    public Function1<? super List<? extends Products>, Unit> selectionListener;

    public boolean selectable=true;
    @Override
    public final int getItemCount(){
        return differ.getCurrentList().size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder2 holder = (ProductViewHolder2) viewHolder;
        Products products = null;
        List<Products> list = differ.getCurrentList();
        if (list != null) {
            products = list.get(position);
        }
        if (products != null) {
            TextView textView = holder.titleView;
            if (textView != null) {
                textView.setText(products.getTitleOriginal());
            }
            ImageView imageView = holder.posterView;
            if (imageView != null) {
                RequestManager requests = com.bumptech.glide.Glide.with(holder.itemView);
                String posterUrl = products.getPosterUrl();
                // Lowercase escapes for ':' and '/' are decoded before loading, so a%3ab%2fc
                // becomes a:b/c. StringUtils.replace is case-sensitive, so %3A and %2F stay as
                // they are, and a null URL is passed to Glide unchanged.
                requests.load(posterUrl != null ? StringUtils.replace(StringUtils.replace(posterUrl, "%3a", ":"), "%2f", "/") : null).apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop()).into(imageView);
            }
            View view = holder.itemView;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            // With false, this only repaints from the current selection, since a recycled holder
            // may still show another product's state.
            updateSelection(products, holder, context, false);
            // A new listener on each bind captures this row's product and holder, so a recycled
            // holder does not act on its earlier product.
            holder.itemView.setOnClickListener(new ItemClickListener2(this, products, holder, 0));
            // When not selectable, the title is repainted white and the background grey after
            // updateSelection, while the check icon still follows selectedItems.
            if(!selectable){
                TextView titleView = holder.titleView;
                if (titleView != null) {
                    titleView.setTextColor(holder.itemView.getContext().getColor(R.color.white));
                }
                LinearLayout linearLayout = holder.detailLayout;
                if (linearLayout != null) {
                    linearLayout.setBackgroundColor(holder.itemView.getContext().getColor(R.color.item_livetv_row_grey));
                }
            }
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_product, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ProductViewHolder2(view);
    }
    /**
     * With addIfNeeded true, this toggles the product in selectedItems and notifies the listener
     * before repainting; with false it only repaints. Selected rows get the tick icon, a black
     * title and the product colour, and other rows get the empty icon, a white title and grey.
     * Null views are skipped.
     */
    public final void updateSelection(Products products, ProductViewHolder2 holder, Context context, boolean addIfNeeded) {
        if (addIfNeeded) {
            if (this.selectedItems.contains(products)) {
                // Adds happen only when the product is absent, so the list holds no duplicates and
                // one remove clears it.
                this.selectedItems.remove(products);
            } else {
                this.selectedItems.add(products);
            }
            Function1<? super List<? extends Products>, Unit> listener = this.selectionListener;
            if (listener != null) {
                listener.invoke(this.selectedItems);
            }
        }
        if (this.selectedItems.contains(products)) {
            ImageView imageView = holder.checkView;
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_active));
            }
            TextView textView = holder.titleView;
            if (textView != null) {
                textView.setTextColor(context.getColor(R.color.black));
            }
            LinearLayout linearLayout = holder.detailLayout;
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(context.getColor(R.color.button_product_color_default));
            }
        } else {
            ImageView imageView = holder.checkView;
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_empty_selection));
            }
            TextView textView = holder.titleView;
            if (textView != null) {
                textView.setTextColor(context.getColor(R.color.white));
            }
            LinearLayout linearLayout = holder.detailLayout;
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(context.getColor(R.color.item_livetv_row_grey));
            }
        }
    }
    public static final class ProductViewHolder2 extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView posterView;
        public ImageView checkView;
        public LinearLayout detailLayout;

        public ProductViewHolder2(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvName);
            posterView = view.findViewById(R.id.ivPoster);
            checkView = view.findViewById(R.id.ivChecked);
            detailLayout = view.findViewById(R.id.layoutDetail);

            // Every new holder starts in the unselected look; binding then repaints it from
            // selectedItems.
            LinearLayout linearLayout = detailLayout;
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(view.getContext().getColor(R.color.item_livetv_row_grey));

            }
            ImageView imageView = checkView;
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_empty_selection));
            }
        }
    }

}
