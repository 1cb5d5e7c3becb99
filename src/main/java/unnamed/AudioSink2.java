/*
 * Declares the control calls of an output sink and two ways to queue a buffer, one taking an
 * offset, size, timestamp and flags.
 */
package unnamed;

import android.os.Bundle;

public interface AudioSink2
{
	public void start();

	public void pause();

	public void flush();

	public void shutdown();

	public void queueBuffer(int paramInt, CryptoInfoHolder c, long paramLong, int paramInt2);

	void queueSecureBuffer(int offset, int size, long presentationTimeUs, int flags);

	public void setParameters(Bundle bundle);
}
