/*
 * Runs one of three deferred UI updates chosen by kind, with target, first and second holding
 * different objects in each case. Kinds 4 and 5 size a holder's watched-time view to a percentage
 * of another view's width. The default branch either shows a category's empty-content message or
 * removes the category from the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.FollowMeListDataModel;

import java.util.Objects;

public final class TaskRunnable implements Runnable {
    /**
     * Decides how run() casts the three objects; a mismatch between kind and argument types fails
     * with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    public TaskRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind other than 4 and 5 takes the category branch under default.
        switch (kind) {
            case 4: {
                View owner = (View) this.target;
                FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) this.first;
                EpisodeListAdapter.EpisodeViewHolder holder = (EpisodeListAdapter.EpisodeViewHolder) this.second;
                // Read when the task runs, so the owner must have been laid out by then or its
                // width is 0.
                int itemWidth = owner.getWidth();
                // getPercent() is parsed as a percentage: "42.5" on an 800-pixel view gives 0.425
                // × 800 = 340 pixels, and the int cast truncates any fraction.
                float percentage = Float.parseFloat(data.getPercent()) / 100.0f;
                // The cast requires the watched-time view to sit in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.watchedTimeView.getLayoutParams();
                layoutParams.width = (int) (percentage * itemWidth);
                holder.watchedTimeView.setLayoutParams(layoutParams);
                break;
            }
            case 5: {
                View owner = (View) this.first;
                FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) this.second;
                View followMeHolder = ((FollowMeHolder) this.target).parent.watchedTimeView;
                // Unlike kind 4, this kind checks the view and its layout params and skips the
                // update when either is null.
                if (followMeHolder == null || followMeHolder.getLayoutParams() == null) {
                    return;
                }
                int itemWidth = owner.getWidth();
                float percentage = Float.parseFloat(data.getPercent()) / 100.0f;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((FollowMeHolder) this.target).parent.watchedTimeView.getLayoutParams();
                layoutParams.width = (int) (percentage * itemWidth);
                ((FollowMeHolder) this.target).parent.watchedTimeView.setLayoutParams(layoutParams);
                break;
            }
            default: {
                FeaturedCategoryListAdapter owner = (FeaturedCategoryListAdapter) this.target;
                FeaturedCategoriesData data = (FeaturedCategoriesData) this.first;
                FeaturedCategoryListAdapter.ViewHolder holder = (FeaturedCategoryListAdapter.ViewHolder) this.second;
                Objects.requireNonNull(owner);
                // A non-null empty-content message is shown in place of the item. Only when it is
                // null is the item removed from owner.items, and the adapter is then notified.
                if (data.getEmptyContentMessage() != null) {
                    holder.textViewMessage.setText(data.getEmptyContentMessage());
                    break;
                }
                else {
                    owner.items.remove(data);
                    // notifyDataSetChanged() makes the adapter rebind all rows after the removal.
                    owner.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
