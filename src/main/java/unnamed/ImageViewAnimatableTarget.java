/*
 * Shows load results in an ImageView and keeps any animated resource running with the target's
 * lifecycle. Placeholders and error drawables go straight to the view with the resource cleared. A
 * ready resource goes to setResource unless the given transition accepts it, and an Animatable
 * resource is remembered and started so onStart and onStop can resume and pause it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewAnimatableTarget<Z> extends ViewTarget<ImageView, Z> implements AnimatableTarget2.Options {
	public Animatable animatable;
	@Override
	public final void onLoadFailed(Drawable drawable) {
		// Clearing the resource first also drops any remembered animatable before the error
		// drawable is shown.
		this.applyResourceCallback(null);
		this.setDrawable(drawable);
	}
	@Override
	public final void onLoadStarted(Drawable drawable) {
		this.applyResourceCallback(null);
		this.setDrawable(drawable);
	}
	@Override
	public final void onLoadCleared(Drawable drawable) {
		// The pending size request is cleared and the running animation stopped before the
		// resource is released.
		this.sizeWaiter.clear();
		if (this.animatable != null) {
			this.animatable.stop();
		}
		this.applyResourceCallback(null);
		this.setDrawable(drawable);
	}
	@Override
	public final void onResourceReady(Z z, AnimatableTarget2<? super Z> animatableTarget2) {
		// When the transition accepts the resource, setResource is not called here; only the
		// animatable is tracked and started.
		if (animatableTarget2 != null && animatableTarget2.test(z, this)) {
			if (z instanceof Animatable) {
				this.animatable = (Animatable) z;
				this.animatable.start();
			} else {
				this.animatable = null;
			}
		} else {
			this.applyResourceCallback(z);
		}
	}
	/**
	 * Keeps animatable in step with the current resource; a null or non-animated resource clears
	 * it.
	 */
	public final void applyResourceCallback(Z z) {
		this.setResource(z);
		if (z instanceof Animatable) {
			this.animatable = (Animatable) z;
			this.animatable.start();
		} else {
			this.animatable = null;
		}
	}
	@Override
	public final void onStart() {
		if (this.animatable != null) {
			this.animatable.start();
		}
	}
	@Override
	public final void onStop() {
		if (this.animatable != null) {
			this.animatable.stop();
		}
	}
	public ImageViewAnimatableTarget(ImageView imageView) {
		super(imageView);
	}
	public final void setDrawable(Drawable drawable) {
		((ImageView) this.view).setImageDrawable(drawable);
	}
	public abstract void setResource(Z z);
}
