package unnamed;

import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import com.conviva.instrumentation.tracker.UrlConnectionInstrumentation;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.microsoft.clarity.ClarityConfig;
import com.microsoft.clarity.a.G;

import java.util.Map;
import java.util.Objects;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

/**
 * One runnable for several unrelated deferred jobs. kind picks the job and how target, first and
 * second are cast, so each creator must pass objects that match its kind's casts or run() throws
 * ClassCastException.
 */
public final class TaskRunnable implements Runnable {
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
        // Any kind outside 0 to 6 falls through to the default branch.
        switch (kind) {
            case 0: {
                androidx.media3.exoplayer.l queue = (androidx.media3.exoplayer.l) target;
                com.google.common.collect.e.a builder = (com.google.common.collect.e.a) this.first;
                androidx.media3.exoplayer.source.i.b periodId = (androidx.media3.exoplayer.source.i.b) this.second;
                queue.c.v(builder.h(), periodId);
                break;
            }
            case 1: {
                androidx.media3.exoplayer.drm.b.a key = (androidx.media3.exoplayer.drm.b.a) target;
                androidx.media3.exoplayer.drm.b owner = (androidx.media3.exoplayer.drm.b) first;
                java.lang.Exception error = (java.lang.Exception) second;
                owner.L(key.a, key.b, error);
                break;
            }
            case 2: {
                StreamSession.EventDispatcher dispatcher = (StreamSession.EventDispatcher) target;
                androidx.media3.common.a format = (androidx.media3.common.a) first;
                DecoderReuseEvaluation reuseEvaluation = (DecoderReuseEvaluation) second;
                StreamSession session = dispatcher.listener;
                int sdkInt = ArrayUtil.SDK_INT;
                session.onInputFormatChanged(format, reuseEvaluation);
                break;
            }
            case 3: {
                String event = (String) this.first;
                Map fields = (Map) this.second;
                UrlConnectionInstrumentation.Companion.a(target, event, fields);
                break;
            }
            case 4: {
                View owner = (View) this.target;
                FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) this.first;
                EpisodeListAdapter.EpisodeViewHolder holder = (EpisodeListAdapter.EpisodeViewHolder) this.second;
                int itemWidth = owner.getWidth();
                // A non-numeric percent string throws NumberFormatException here. For example,
                // "40" on a 300-pixel-wide view gives a width of 0.40 × 300 = 120.
                float percentage = Float.parseFloat(data.getPercent()) / 100.0f;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.watchedTimeView.getLayoutParams();
                // The int cast truncates toward zero, so 33.5% of 301 px (100.835) becomes 100.
                layoutParams.width = (int) (percentage * itemWidth);
                holder.watchedTimeView.setLayoutParams(layoutParams);
                break;
            }
            case 5: {
                View owner = (View) this.first;
                FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) this.second;
                View followMeHolder = ((FollowMeHolder) this.target).parent.watchedTimeView;
                // Returns quietly when the bar view or its layout params are missing. Kind 4 does
                // the same work but assumes both exist.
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
            case 6: {
                FeaturedCategoryListAdapter owner = (FeaturedCategoryListAdapter) this.target;
                FeaturedCategoriesData data = (FeaturedCategoriesData) this.first;
                FeaturedCategoryListAdapter.ViewHolder holder = (FeaturedCategoryListAdapter.ViewHolder) this.second;
                Objects.requireNonNull(owner);
                // A non-null empty-content message is shown in place of the item. Only when it is
                // null is the item removed from owner.items, and owner.g() then runs.
                if (data.getEmptyContentMessage() != null) {
                    holder.textViewMessage.setText(data.getEmptyContentMessage());
                    break;
                }
                else {
                    owner.items.remove(data);
                    owner.g();
                    break;
                }
            }
            default: {
                G.a((Application) this.target, (ClarityConfig) this.first, (com.microsoft.clarity.k.f) this.second);
                break;
            }
        }
    }
}
