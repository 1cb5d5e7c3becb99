/*
 * Feeds each animation frame's value into one of three targets chosen by kind: a ControlBar's
 * bottom padding, a view's layout height, or the alpha of a y60's end icon view. The target is
 * cast on every frame, so it must match kind.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

class AnimatorUpdateHandler(
    private val target: Any,
    /** 0 = bottom padding, 1 = layout height, otherwise end icon alpha */
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val bar = target as ControlBar
                // A value that is not an Int falls back to zero padding. The other two branches
                // cast strictly and throw on a mismatched value.
                val v = (animation.animatedValue as? Int) ?: 0
                bar.setPaddingRelative(
                    bar.paddingStart, bar.paddingTop, bar.paddingEnd, v
                )
            }
            1 -> {
                val mainContainer = target as View
                mainContainer.layoutParams.height = animation.animatedValue as Int
                // Changing layoutParams.height alone does not remeasure the view, so a layout pass
                // is requested on each frame.
                mainContainer.requestLayout()
            }
            else -> {
                val editText = target as y60
                editText.endIconView.alpha = animation.animatedValue as Float
            }
        }
    }

}
