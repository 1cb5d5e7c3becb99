/*
 * Declares a releasable frame processor whose Factory builds one from a context, config, listener,
 * executor and list, and may throw VideoFrameProcessingException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.List;
import java.util.concurrent.Executor;

public interface VideoProcessingGraph
	extends FrameProcessorBase
{

	public interface Factory {
		VideoProcessingGraph create(Context context, ProcessorConfig processorConfig, Listener listener, Executor executor, List list) throws VideoFrameProcessingException;
	}

	void release();
}
