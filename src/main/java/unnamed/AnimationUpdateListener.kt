/*
 * Listener that writes each animated Int into a ProfileChooseDialog's profile card as both its
 * width and its height, then reassigns the layout params so the card is laid out again. Kinds
 * other than 0 ignore every update.
 */
package unnamed

import android.animation.ValueAnimator

class AnimationUpdateListener(
    val target: Any, val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind fixes the casts: 0 expects a ProfileChooseDialog target with Int values.
        when (kind) {
            0 -> {
                (target as ProfileChooseDialog).run {
                    val value = animation.animatedValue as Int
                    val layoutParams = viewBinding.profileCardView.layoutParams
                    layoutParams.height = value
                    layoutParams.width = value
                    viewBinding.profileCardView.layoutParams = layoutParams
                }
            }
        }
    }
}
