package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the opened camera together with its configuration, preview callback and preview state.
 */
@SuppressWarnings("deprecation") // camera APIs
public final class vi {

	public Camera.PreviewCallback f;
	public final CameraConfiguration a;
	public TimestampedRingBuffer b;
	public int g;

	/**
	 * Index of the camera to open.
	 */
	public int h;
	public boolean e;
	public AutoFocusController c;
	public long i; // 5000ms
	public boolean d;

	public vi(final Context context) {
		this.g = 0;
		// h starts at -1 and is passed unchanged to CameraOpener.open when the camera is opened.
		this.h = -1;
		// e() rejects values of zero or less, but only after preview has started and e has been
		// set.
		this.i = 5000L;

		this.a = new CameraConfiguration(context);
	}

	/**
	 * Closes the camera driver if still in use.
	 */
	public final synchronized void a() {
		if (this.b()) {
			((Camera) this.b.timestamps).release();
			// Clearing b makes the next c() call open the camera again. d is not reset, so
			// initialize is not repeated.
			this.b = null;
		}
	}

	public final synchronized boolean b() {
		return this.b != null && (Camera) this.b.timestamps != null;
	}

	/**
	 * Opens the camera driver if needed and applies the preview settings and parameters.
	 */
	public final synchronized void c(final SurfaceHolder holder, final int width,
	                                 final int height) throws IOException {
		TimestampedRingBuffer theCamera = this.b;

		// An already open camera is reused. A new one is opened only when none is held.
		if (!this.b()) {
			theCamera = CameraOpener.open(this.h);

			if (theCamera == null || (Camera) theCamera.timestamps == null)
				throw new IOException("Camera.open() failed to return object from driver");

			this.b = theCamera;
		}

		((Camera) theCamera.timestamps).setPreviewDisplay(holder);
		((Camera) theCamera.timestamps).setPreviewCallback(this.f);
		((Camera) theCamera.timestamps).setDisplayOrientation(this.g);

		String original = null;
		// d makes initialize run once per instance, using the width and height from the first
		// call.
		if (!this.d) {
			this.d = true;
			this.a.initialize(theCamera, width, height);
		}

		final Camera cam = (Camera) theCamera.timestamps;
		final Camera.Parameters parameters = cam.getParameters();
		if (parameters != null) {
			// The flattened parameters are restored if applying the desired parameters throws.
			original = parameters.flatten();
		}
		try {
			this.a.setDesiredParameters(theCamera, false);
		} catch (final RuntimeException re) {
			// Restore the original parameters and try again
			if (original != null) {
				final Camera.Parameters params = cam.getParameters();
				params.unflatten(original);

				try {
					cam.setParameters(params);

					// The retry passes true instead of false. A failure here is ignored and c()
					// carries on.
					this.a.setDesiredParameters(theCamera, true);
				} catch (final RuntimeException e) {
					// ignored
				}
			}
		}
		cam.setPreviewDisplay(holder);
	}

	public final void d(final Camera.PreviewCallback cb) {
		this.f = cb;

		// The callback is stored even with no camera open, so c() applies it once one is opened.
		if (this.b())
			((Camera) this.b.timestamps).setPreviewCallback(cb);
	}

	/**
	 * Tells the camera to start drawing preview frames.
	 */
	public final synchronized void e() {
		final TimestampedRingBuffer theCamera = this.b;
		// e stops preview from being started twice. f() clears it.
		if (theCamera != null && !this.e) {
			((Camera) theCamera.timestamps).startPreview();
			this.e = true;
			this.c = new AutoFocusController((Camera) theCamera.timestamps);
			final long autoFocusInterval = this.i;
			if (autoFocusInterval <= 0L)
				throw new IllegalArgumentException("AutoFocusInterval must be greater than 0.");

			this.c.interval = autoFocusInterval;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public final synchronized void f() {
		if (this.c != null) {
			this.c.stop();
			this.c = null;
		}
		// Autofocus is stopped and dropped before preview is stopped.
		if (this.b != null && this.e) {
			((Camera) this.b.timestamps).stopPreview();
			this.e = false;
		}
	}
}
