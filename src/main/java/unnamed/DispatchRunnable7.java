package unnamed;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.conviva.apptracker.internal.tracker.Logger;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedItemViewHolder;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * One Runnable type for several tasks. kind chooses how the three objects are cast, so a wrong
 * type throws ClassCastException.
 */
public final class DispatchRunnable7 implements Runnable
{
    public final int kind;
    
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;
    
    @Override
    public final void run() {
        switch (this.kind) {

            case 0: {
                final EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) receiver;
                final androidx.emoji2.text.c.h loaderCallback = (androidx.emoji2.text.c.h) firstArgument;
                // The executor is stored under the loader's lock before loading starts. Any
                // failure, including the missing-provider case, reaches the callback and shuts the
                // executor down.
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) secondArgument;
                try {
                    final androidx.emoji2.text.c.c_2 config = androidx.emoji2.text.a.a(loader.a);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final androidx.emoji2.text.f.b metadataLoader = (androidx.emoji2.text.f.b) config.a;
                    synchronized (metadataLoader.d) {
                        metadataLoader.f_2 = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.d(loaderCallback, threadPoolExecutor));
                }
                catch (Throwable t) {
                    loaderCallback.a(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 1: {
                {
                    // The pair carries an Integer and a source id, and the third object the
                    // Exception.
                    final Pair pair = (Pair) firstArgument;
                    ((androidx.media3.exoplayer.m.a) receiver).this$0.h.L((Integer) pair.first, (androidx.media3.exoplayer.source.i.b) pair.second, (Exception) secondArgument);
                    return;
                }
            }
            case 2: {
                {
                    final Pair pair = (Pair) firstArgument;
                    ((androidx.media3.exoplayer.m.a) receiver).this$0.h.C((Integer) pair.first, (androidx.media3.exoplayer.source.i.b) pair.second, (LoadedMediaInfo) secondArgument);
                    return;
                }
            }
            case 3: {
                // Only firstArgument is used.
                final PendingOperation operation = (PendingOperation) firstArgument;
                operation.complete();
                return;
            }
            case 4: {
                // Expects two strings and a throwable, in this order.
                Logger.a((String) receiver, (String) firstArgument, (Throwable) secondArgument);
                return;
            }
            case 5: {
                final WatchedItemViewHolder holder = (WatchedItemViewHolder) receiver;
                final View view = (View) firstArgument;
                final FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) secondArgument;
                final int width = view.getWidth();
                // Percent is a decimal string, so a non-numeric value throws. E.g. "40" on a 500
                // px view gives 200 px. A view not yet measured has width 0, which gives 0.
                final float ratio = Float.parseFloat(data.getPercent()) / 100.0F;
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.watchedTime.getLayoutParams();
                layoutParams.width = (int) (ratio * width);
                holder.watchedTime.setLayoutParams(layoutParams);
                return;
            }
            case 6: {
                {
                    final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) secondArgument;
                    try {
                        ((IntentProcessingService) receiver).handleIntent((Intent) firstArgument);
                    }
                    finally {
                        // The task is always completed with null, even when handling throws; the
                        // exception still propagates.
                        taskCompletionSource.setResult(null);
                    }
                    return;
                }
            }
            // Any other kind value, including a negative one, lands here.
            default: {
                ((BiConsumer) receiver).accept((String) firstArgument, (ConfigFetchResponse) secondArgument);
                return;
            }
        }
    }
    
    public DispatchRunnable7(final Object receiver, final Object firstArgument, final Object secondArgument, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

}
