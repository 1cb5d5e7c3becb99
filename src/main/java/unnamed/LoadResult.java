package unnamed;

import com.cyneria.iq.mobil.provider.view.channel.quick.model.ChannelItemModel;

/**
 * A view that receives loaded channels as item models.
 */
public interface LoadResult extends ItemsCallback<ChannelItemModel> {
}
