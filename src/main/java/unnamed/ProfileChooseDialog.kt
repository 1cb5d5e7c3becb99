/*
 * Dialog fragment that shows one user profile as a card. onCreateView inflates the layout and
 * checks every required child before it builds the binding, and onViewCreated then fills the card
 * from userProfile. The avatar is an image loaded with Glide when iconPath is a URL or an absolute
 * path; otherwise it is the first letter of the name over a background colour. The card is sized
 * from isLarge, and when colors is set a ValueAnimator steps through its values and passes each
 * frame to AnimationUpdateListener, which resizes the card.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBindings

import com.cyneria.iq.models.profiling.UserProfileItem
import com.cyneria.tod.mobil.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Unit

class ProfileChooseDialog() : DialogFragment() {
    /**
     * Set only in onCreateView; reading it before then throws, and both onViewCreated and
     * AnimationUpdateListener depend on it.
     */
    lateinit var viewBinding: DialogProfileChooseBinding

    /**
     * These three fields stay null when the framework recreates the fragment through the
     * no-argument constructor, and a null userProfile makes onViewCreated skip all of its work.
     */
    var userProfile: UserProfileItem? = null
    var colors: IntArray? = null
    var isLarge: Boolean? = null

    constructor(
        userProfileItem: UserProfileItem,
        colors: IntArray?,
        isLarge: Boolean
    ) : this() {
        this.userProfile = userProfileItem
        this.colors = colors
        this.isLarge = isLarge
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_profile_choose, container, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.loadingLayout
        // Each lookup sets id first, so the first missing child decides the error message; the two
        // guidelines are only checked and are not kept.
        val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.loadingLayout)
        if (loadingLayout != null) {
            id = R.id.nameTextView
            val nameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.nameTextView)
            if (nameTextView != null) {
                id = R.id.profileCardView
                val profileCardView = ViewBindings.findChildViewById<CardView>(view, R.id.profileCardView)
                if (profileCardView != null) {
                    id = R.id.profileImageView
                    val profileImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.profileImageView)
                    if (profileImageView != null) {
                        id = R.id.verticalCenterGuide
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.verticalCenterGuide) != null) {
                            id = R.id.verticalCenterGuideLoading
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.verticalCenterGuideLoading) != null) {
                                viewBinding = DialogProfileChooseBinding(
                                    view as ConstraintLayout,
                                    loadingLayout,
                                    nameTextView,
                                    profileCardView,
                                    profileImageView
                                )
                                return viewBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a root that is not a ConstraintLayout fails
        // earlier, at the cast in the binding call.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userProfile = this.userProfile
        val colors = this.colors
        // A null isLarge counts as false, so the card gets the 54 dp size.
        val size = if (isLarge == true) requireContext().dpToPx(80)
        else requireContext().dpToPx(54)
        userProfile?.let {
            // The text is the first character of profileName, so "Guest" gives "G"; a null or
            // empty name leaves the text null.
            viewBinding.nameTextView.text = it.profileName?.firstOrNull()?.toString()
            viewBinding.profileImageView.setImageDrawable(null)
            if (it.iconPath.isNullOrEmpty()) {
                viewBinding.nameTextView.show()
                // A failure to resolve the colour is swallowed, and the text keeps its current
                // background.
                try {
                    viewBinding.nameTextView.setBackgroundColor(
                        requireContext().getColor(
                            R.color.profiling_default_avatar_color
                        )
                    )
                } catch (e: Exception) {
                }
            } else if (it.iconPath?.startsWith("http", false) == true
                || it.iconPath?.startsWith("/", false) == true
            ) {
                // An http, https or leading-slash path is loaded into profileImageView, and the
                // initial is hidden.
                val circularProgressDrawable = CircularProgressDrawable(requireContext())
                circularProgressDrawable.strokeWidth = 10f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.setColorSchemeColors(
                    requireContext().getColor(
                        R.color.white
                    )
                )
                circularProgressDrawable.start()

                // The spinner shows until Glide finishes loading; circleCrop crops the loaded
                // image to a circle.
                com.bumptech.glide.Glide.with(requireContext())
                    .load(it.iconPath)
                    .circleCrop()
                    .placeholder(circularProgressDrawable)
                    .into(viewBinding.profileImageView)

                viewBinding.nameTextView.hide()
            } else {
                viewBinding.nameTextView.show()
                // iconPath is read as a hex colour without its #, so "FF8800" becomes "#FF8800"; a
                // value that cannot be parsed throws, the exception is ignored and the previous
                // background stays.
                try {
                    viewBinding.nameTextView.setBackgroundColor(
                        Color.parseColor("#${it.iconPath}")
                    )
                } catch (e: Exception) {
                }
            }
            // The cast requires the parent of profileCardView to be a ConstraintLayout.
            val pa = viewBinding.profileCardView.layoutParams as ConstraintLayout.LayoutParams
            pa.width = size
            pa.height = size
            viewBinding.profileCardView.layoutParams = pa
            // Launched after the static size is set, so the animation starts from that size and
            // then overrides the width and height on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                colors?.let { values ->
                    ValueAnimator.ofInt(*values).apply {
                        addUpdateListener(
                            AnimationUpdateListener(
                                target = this@ProfileChooseDialog, kind = 0
                            )
                        )
                        start()
                    }
                }
            }
        }
    }

    /**
     * Runs block on the main thread after one second; when the fragment has no view, view is null
     * and nothing is posted.
     */
    fun runDelayed(block: () -> Unit) {
        view?.postDelayed({ block() }, 1000L)
    }

    companion object {
        const val defaultState = 0
    }
}
