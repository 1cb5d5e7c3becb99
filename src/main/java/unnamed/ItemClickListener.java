/*
 * A single click listener serving two lists, selected by kind. Kind 0 treats the target as a
 * channel selector and switches the player to the tapped live channel. Any other kind treats the
 * target as a secure-device adapter and opens the tapped device's detail fragment. Both branches
 * first pass the view to ViewInstrumentation.onClick, and the fixed position indexes the target's
 * list at click time.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.secureDevice.DevicesFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceAdapter;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentTransaction;

public final class ItemClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Cast in onClick to ChannelSelectorView or SecureDeviceAdapter according to kind; if the two
    * do not match, a ClassCastException is thrown.
    */
   public final Object target;
   public final int position;

   public ItemClickListener(Object target, int position, int kind) {
      this.kind = kind;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            ChannelSelectorView selector = (ChannelSelectorView) this.target;
            ViewInstrumentation.onClick(view);
            // The channel is looked up at click time by the position given at construction.
            LiveChannelsObject channel = selector.channels.get(this.position);
            String message = CommonUtils.newBuilder("onChannelClicked : ").append(channel.getChannelName()).toString();
            System.out.println(message);
            PlayerView playerView = selector.getPlayerView();
            DownloadItem videoData = playerView != null ? playerView.getVideoData() : null;
            // The playing item counts as a current channel only when the player's video data is a
            // ChannelPlayerArgs; other content, or no player at all, leaves current null.
            ChannelPlayerArgs current = videoData instanceof ChannelPlayerArgs ? (ChannelPlayerArgs) videoData : null;
            LiveChannelsObject currentChannel;
            String currentChannelId;
            // The current id is null when nothing live is playing or the playing args hold no
            // channel. In that case a tap switches unless the tapped channel's id is also null.
            if (current != null && (currentChannel = current.channel) != null) {
               currentChannelId = currentChannel.getChannelId();
            } else {
               currentChannelId = null;
            }
            // only switch when a different channel was picked
            if (!Intrinsics.areEqual(currentChannelId, channel.getChannelId())) {
               // A fresh args object that carries the tapped channel's id as its media id,
               // together with the channel itself.
               ChannelPlayerArgs next = new ChannelPlayerArgs();
               next.setMediaId(channel.getChannelId());
               next.setItem(channel);
               // The entry page carries over from the playing live item, or is null when nothing
               // live is playing.
               next.title2 = current != null ? current.title2 : null;
               // The player view is read again before each step, and a null only skips that step.
               // The order is data, then prepare, then controls, so the controls reflect the new
               // channel.
               PlayerView player = selector.getPlayerView();
               if (player != null) {
                  player.setVideoData(next);
               }
               PlayerView playerToStart = selector.getPlayerView();
               if (playerToStart != null) {
                  playerToStart.prepare();
               }
               PlayerView playerWithControls = selector.getPlayerView();
               if (playerWithControls != null) {
                  PlayerControlsView playerControlsView = playerWithControls.getPlayerControlsView();
                  if (playerControlsView != null) {
                     playerControlsView.refreshOptions();
                  }
               }
               // Analytics is sent only when the channel actually switched, with the fixed label
               // "Kanallar" and the channel name.
               AnalyticsTracker.trackPlayerFloatingClick(selector.getContext(), "Kanallar", channel.getChannelName());
            }
            break;
         }
         default: {
            SecureDeviceAdapter adapter = (SecureDeviceAdapter) this.target;
            ViewInstrumentation.onClick(view);
            SecureDeviceAdapter.DeviceClickListener listener = adapter.listener;
            UserDeviceCommonResponse device = adapter.devices.get(this.position);
            // The adapter's listener is cast to DevicesFragment, so this branch needs the adapter
            // to have been given one as its listener.
            Fragment fragment = (DevicesFragment) listener;
            Bundle bundle = new Bundle();
            // The detail fragment receives the device in its arguments under the key "Device".
            bundle.putSerializable("Device", device);
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Replaces whatever is in my_devices_frame with a SecureDeviceFragment that is created
            // from the class and the bundle.
            transaction.replace(R.id.my_devices_frame, SecureDeviceFragment.class, bundle);
            // Added to the back stack, so Back undoes the replacement.
            transaction.addToBackStack(null);
            transaction.commit();
         }
      }
   }
}
