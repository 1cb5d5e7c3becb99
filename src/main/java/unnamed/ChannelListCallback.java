/*
 * Turns a loaded list of live channels into channel item models and passes them to the presenter's
 * items callback. Each model holds the channel id, name, category, the raw channel object, an
 * image URL built from the channel image and, when known, the current programme name. Errors are
 * ignored.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.view.channel.quick.model.ChannelItemModel;
import com.cyneria.iq.models.LiveChannelsObject;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListCallback implements AsyncLoader {

    public final PlacementLoader presenter;

    public ChannelListCallback(PlacementLoader placementLoader)
    {
        this.presenter = placementLoader;
    }

    @Override
    public final void onChannelsLoaded(List response)
    {
        List<LiveChannelsObject> channelsList = (List<LiveChannelsObject>) response;
        ArrayList<ChannelItemModel> channels = new ArrayList<>();
        String currentProgramName;

        // An empty list sends nothing to the callback, so the receiver never hears about zero
        // channels.
        if(channelsList.size() > 0){
            for(LiveChannelsObject channelsObject : channelsList){
                ChannelItemModel channelItemModel = new ChannelItemModel();
                channelItemModel.channelId = channelsObject.getChannelId();
                // A channel with no current programme leaves programName unset.
                if (channelsObject.getNowProgramme() != null) {
                    currentProgramName = channelsObject.getNowProgramme().getProgramName();
                    channelItemModel.programName = currentProgramName;
                }
                channelItemModel.setText( channelsObject.getChannelName());
                channelItemModel.imageUrl = AnalyticsTracker.buildImageUrl(channelsObject.getChannelImage());
                channelItemModel.categoryName = channelsObject.getChannelCategoryName();
                channelItemModel.liveChannel = channelsObject;
                channels.add(channelItemModel);
            }

            // The callback is read from the presenter at delivery time, may be null, and is cast
            // to LoadResult before use.
            ItemsCallback itemsCallback = this.presenter.itemsCallback;
            if (itemsCallback != null) {
                ((LoadResult) itemsCallback).onItemsLoaded(channels);
            }
        }
    }

    @Override
    public final void onError(String error)
    {
        // no-op
    }
}
