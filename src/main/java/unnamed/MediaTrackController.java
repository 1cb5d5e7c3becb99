/*
 * An interface for a controller over a set of media tracks. It nests a type describing one track
 * configuration and a factory that turns an array of configurations plus a bandwidth meter into an
 * array of controllers.
 */
package unnamed;

import java.util.List;

public interface MediaTrackController extends BaseController {
  boolean isReadyAt(int index, long exclusionDurationMs);
  
  void configure(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends Sample> queue, Track[] tracks);
  
  void disable();
  
  int getBufferedCount();
  
  void enable();
  
  boolean readSample(long playbackPositionUs, SampleHolder holder, List<? extends Sample> queue);
  
  void setPlaying(boolean playing);
  
  int countSamplesUntil(long playbackPositionUs, List<? extends Sample> queue);
  
  int getTrackCount();
  
  androidx.media3.common.a getFormat();
  
  int getCurrentIndex();
  
  boolean canReadAt(int index, long nowMs);
  
  void setVolume(float volume);
  
  Object getState();
  
  void release();
  
  void flush();
  
  public static final class TrackConfig {
    /**
     * Holds the caller's array itself, so later writes to that array show through here.
     */
    public final int[] tracks;
    
    public final TrackGroup trackGroup;
    
    public final int flags;

  	/**
  	 * An empty tracks array is only logged through LogHelper.error; the constructor does not throw
  	 * and still stores it.
  	 */
  	public TrackConfig(TrackGroup trackGroup, int[] tracks, int flags) {
      	if (tracks.length == 0) {
        	LogHelper.error("Empty tracks are not allowed", new IllegalArgumentException());
      	}
    	this.trackGroup = trackGroup;
      	this.tracks = tracks;
      	this.flags = flags;
    }
  }
  
  public static interface ControllerFactory {
    MediaTrackController[] createControllers(TrackConfig[] configs, BandwidthMeter bandwidthMeter);
  }
}
