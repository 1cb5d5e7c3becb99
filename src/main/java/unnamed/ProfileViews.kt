package unnamed

import android.content.Context
import android.view.View

/**
 * View and Context shorthands that the profile screens (ProfileListAdapter, ProfileChooseDialog,
 * EnterPasswordFragment) use.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Hides the view; isClickable is what the view keeps as its clickable state. */
fun View.gone(isClickable: Boolean = this.isClickable) {
    visibility = View.GONE
    this.isClickable = isClickable
}

fun View.show() = visible()

fun View.hide() = gone()

fun View.fadeIn() = AnalyticsTracker.fadeIn(this, 300, 0, null)

fun View.fadeOut() = AnalyticsTracker.fadeOut(this, 300, 0, false, null, 0)

/** Same rounding as AppUtils.dpToPx. */
fun Context.dpToPx(dp: Int): Int = (resources.displayMetrics.density * dp + 0.5f).toInt()
