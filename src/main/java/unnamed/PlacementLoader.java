/*
 * Loader that, on detach, uses a new TvApiClient to request live channels for its stored context.
 * Results are delivered to a ChannelListCallback bound to this loader.
 */
package unnamed;

import android.content.Context;

public final class PlacementLoader extends AbstractLoader<LoadResult> implements LoadListener {
   public Context context;

   public PlacementLoader(Context context) {
      this.context = context;
   }

   @Override
   public final void detach() {
      TvApiClient client = new TvApiClient();
      ChannelListCallback callback = new ChannelListCallback(this);
      client.loadLiveChannels(callback, this.context, "0", 1, 250);
   }
}
