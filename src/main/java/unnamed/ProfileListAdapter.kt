/*
 * Shows a list of UserProfileItem as profile tiles followed by one trailing "add profile" tile,
 * using large or small item layouts chosen at construction. New lists enter through setProfiles,
 * are diffed asynchronously by AsyncListDiffer keyed on userProfileId, and are read back through
 * currentList. Taps never navigate by themselves: they call the onProfileNavigate or
 * onProfileChanged callbacks, which the owner must set. The shared flags isEditMode,
 * currentProfileId and isRequestPending are read on every bind. Because of that, selectProfile and
 * updateEditMode rebind every tile after changing them.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.cyneria.iq.models.profiling.UserProfileItem
import com.cyneria.tod.mobil.R
import unnamed.AddProfileSmallBinding
import unnamed.ItemAddProfileLargeBinding
import unnamed.ItemProfileLargeBinding
import unnamed.ItemProfileSmallBinding
import kotlin.Unit

/**
 * isLargeLayout picks the bindings to inflate. It also decides whether an empty list still shows
 * the add tile.
 */
class ProfileListAdapter(@JvmField val isLargeLayout: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each value is the view type int that getItemViewType returns and onCreateViewHolder compares
     * against.
     */
    enum class ProfileViewType(val value: Int) {
        PROFILE(0),
        ADD_PROFILE(1)
    }

    /**
     * The differ computes diffs off the main thread, so currentList only changes once a diff is
     * dispatched. Until then it can lag behind profileList.
     */
    private val profileDiffer = AsyncListDiffer(this, ProfileDiffCallback())
    /**
     * Holds the last list accepted by setProfiles. It is used for the equality check there and for
     * the membership check in selectProfile, even while the differ has not yet applied it.
     */
    private var profileList = listOf<UserProfileItem>()

    @JvmField
    var isRequestPending = false
    var isEditMode = false
    @JvmField
    var onProfileNavigate: ((activity: Class<out Fragment>, bundle: Bundle, profile: UserProfileItem?) -> Unit)? =
        null
    @JvmField
    var onProfileChanged: ((profile: UserProfileItem, profileIds: IntArray) -> Unit)? = null
    /**
     * Compared against each profile's userProfileId to decide which tile shows the current-profile
     * marker.
     */
    var currentProfileId: String = ""

    override fun getItemViewType(position: Int): Int {
        // The slot just past the last profile is the add tile. For example, with 3 profiles,
        // positions 0 to 2 are PROFILE and position 3 is ADD_PROFILE.
        return if (position == currentList.size)
            ProfileViewType.ADD_PROFILE.value
        else ProfileViewType.PROFILE.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ProfileViewType.PROFILE.value) {
            return if (isLargeLayout) {
                ProfileViewHolder(
                    ItemProfileLargeBinding.inflate(
                        LayoutInflater.from(parent.context)
                    )
                )
            } else {
                ProfileViewHolder(
                    ItemProfileSmallBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )
            }
        }

        // Any view type other than PROFILE gets an add-profile holder.
        return if (isLargeLayout) {
            return AddProfileViewHolder(
                ItemAddProfileLargeBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        } else {
            AddProfileViewHolder(
                AddProfileSmallBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // The small layout shows nothing at all for an empty list, not even the add tile.
        // Otherwise the add tile is always counted: a large layout with 0 profiles gives 1 item,
        // and 4 profiles give 5.
        return if (currentList.isNullOrEmpty() && !isLargeLayout) 0 else currentList.size + 1 //+1: add profile
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileViewHolder) {
            // Only positions below currentList.size reach here, because the trailing slot is bound
            // as an AddProfileViewHolder.
            val profile = currentList[position]

            // The first character of the name is the text avatar; an empty or null name gives
            // empty text.
            val avatarInitial = profile.profileName.isNullOrEmpty().let {
                if (it) ""
                else profile.profileName.first().toString()
            }
            holder.nameTextView?.text = avatarInitial

            // Holders are recycled, so the previous profile's image is cleared before any branch
            // runs. Otherwise a stale avatar could stay visible.
            holder.profileImageView?.setImageDrawable(null)
            // iconPath has three forms. Empty means the default avatar color. A value starting
            // with "http" or "/" is loaded as an image. Anything else is read as a hex color
            // without '#', e.g. "FF0000" becomes "#FF0000".
            if (profile.iconPath.isNullOrEmpty()) {
                holder.nameTextView?.visible()
                try {
                    holder.nameTextView?.setBackgroundColor(
                        holder.itemView.context.getColor(
                            R.color.profiling_default_avatar_color
                        )
                    )
                } catch (ex: Exception) {
                    // keep the current background if it cannot be set
                }
            } else if (profile.iconPath.startsWith("http") || profile.iconPath.startsWith("/")) {
                holder.profileImageView?.let { imageView ->
                    val circularProgressDrawable = CircularProgressDrawable(holder.itemView.context)
                    circularProgressDrawable.strokeWidth = 10f
                    circularProgressDrawable.centerRadius = 30f
                    circularProgressDrawable.setColorSchemeColors(
                        holder.itemView.context.getColor(
                            R.color.white
                        )
                    )
                    circularProgressDrawable.start()

                    Glide.with(holder.itemView.context).load(profile.iconPath).circleCrop()
                        .placeholder(circularProgressDrawable)
                        .into(imageView)

                    // The letter view is hidden only when an image view exists, so the loaded
                    // image is not covered.
                    holder.nameTextView?.gone()
                }
            } else {
                // Visibility is restored here because a recycled holder may have had the letter
                // view hidden by the image branch.
                holder.nameTextView?.visible()
                try {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse,
                    // which the catch absorbs.
                    holder.nameTextView?.setBackgroundColor(Color.parseColor("#" + profile.iconPath))
                } catch (ex: Exception) {
                    // keep the current background if the color cannot be parsed
                }
            }

            holder.profileNameTextView?.text = profile.profileName

            //is parent lock
            profile.pinCode.isNullOrEmpty().let {
                // The lock badge shows whenever a PIN is set, whatever the profile type.
                holder.lockView?.isVisible = !it
            }

            //Is current profile child
            (profile.profileType == UserProfileItem.ProfileType.CHILD).let {
                holder.childView?.isVisible = it
            }

            holder.touchArea?.run {
                // INVISIBLE keeps the touch area's layout space while it stops receiving taps in
                // edit mode.
                visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE
                setOnClickListener {
                    if (isRequestPending) {
                        // While a profile request is pending, taps are ignored; the list is
                        // given back when the request ends.
                    } else if (profile.profileType == UserProfileItem.ProfileType.STANDARD && profile.pinCode.isNotEmpty()) {
                        // The profile travels both inside the bundle, under "PROFILE_ITEM", and as
                        // the third argument.
                        onProfileNavigate?.invoke(
                            EnterPasswordFragment::class.java,
                            Bundle().apply {
                                putSerializable(
                                    "PROFILE_ITEM",
                                    profile
                                )
                                putSerializable(
                                    "OPERATION",
                                    EnterPasswordFragment.ProfileOperation.SELECT_PROFILE
                                )
                            },
                            profile
                        )
                    } else {
                        onProfileChanged?.invoke(profile, IntArray(0))
                    }
                }
            }

            // The marker is reset before the comparison so a recycled holder never keeps the
            // previous tile's state.
            holder.currentProfileMarker?.invisible()
            profile.userProfileId.let {
                if (currentProfileId == it) {
                    holder.currentProfileMarker?.visible()
                } else {
                    holder.currentProfileMarker?.gone(isClickable = true)
                }
            }

            // Only the large binding supplies an edit view, so small tiles skip this block.
            holder.editProfileView?.let {
                if (isEditMode) it.visible() else it.gone()
                it.setOnClickListener { _ ->
                    onProfileNavigate?.invoke(
                        ProfileEditFragment::class.java, bundleOf(
                            "ACTION_TYPE" to ProfileEditFragment.ProfileAction.EditProfileAction(profile)
                        ), profile
                    )
                }
            }
        } else if (holder is AddProfileViewHolder) {
            // The add tile passes the cached user profile from DataCacheManager, not a list item,
            // together with AddProfileAction.
            holder.addProfileView?.setOnClickListener {
                onProfileNavigate?.invoke(ProfileEditFragment::class.java, bundleOf(
                    "ACTION_TYPE" to ProfileEditFragment.ProfileAction.AddProfileAction.INSTANCE
                ), DataCacheManager.getInstance().userProfile)

            }
        }
    }

    /**
     * Large and small bindings are mapped onto one set of nullable fields. Views a binding lacks
     * stay null, and onBindViewHolder skips them through safe calls.
     */
    class ProfileViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var touchArea: View? = null
        var editProfileView: FrameLayout? = null
        var nameTextView: TextView? = null
        var profileNameTextView: TextView? = null
        var lockView: FrameLayout? = null
        var childView: FrameLayout? = null
        var profileImageView: ImageView? = null
        var currentProfileMarker: View? = null
        var profileCardView: CardView? = null

        init {
            // A binding of any other type leaves every field null, so such a tile binds nothing.
            when (binding) {
                is ItemProfileLargeBinding -> {
                    touchArea = binding.touchArea
                    editProfileView = binding.editProfileView
                    nameTextView = binding.nameTextView
                    profileNameTextView = binding.profileNameTextView
                    lockView = binding.lockView
                    childView = binding.childView
                    profileImageView = binding.profileImageView
                    currentProfileMarker = binding.currentProfileView
                    profileCardView = binding.profileCardView
                    touchArea?.run {
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // On tablets the touch area gets a fixed 180dp height, converted to
                            // pixels. Elsewhere, a height of 0 in a ConstraintLayout means match
                            // constraints.
                            height = if (binding.root.context.isTablet()) {
                                binding.root.context.dpToPx(180)
                            } else 0
                        }
                    }
                }
                is ItemProfileSmallBinding -> {
                    touchArea = binding.touchArea
                    nameTextView = binding.nameTextView
                    profileNameTextView = binding.profileNameTextView
                    lockView = binding.lockView
                    childView = binding.childView
                    profileImageView = binding.profileImageView
                    currentProfileMarker = binding.currentProfileView
                    profileCardView = binding.profileCardView
                }
            }
        }

    }

    /**
     * Works like ProfileViewHolder: only the two add-profile bindings fill addProfileView, and any
     * other binding leaves it null.
     */
    class AddProfileViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var addProfileView: View? = null
        init {
            when (binding) {
                is ItemAddProfileLargeBinding -> {
                    addProfileView = binding.touchArea
                    addProfileView?.run {
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = if (binding.root.context.isTablet()) {
                                binding.root.context.dpToPx(180)
                            } else 0
                        }
                    }

                }
                is AddProfileSmallBinding -> {
                    addProfileView = binding.touchArea
                }
            }
        }
    }

    /**
     * Items with the same userProfileId count as the same row, so changes animate as updates
     * rather than remove and insert. A row is rebound only when UserProfileItem's equals reports a
     * difference.
     */
    class ProfileDiffCallback : DiffUtil.ItemCallback<UserProfileItem>() {
        override fun areItemsTheSame(
            oldItem: UserProfileItem,
            newItem: UserProfileItem
        ): Boolean {
            return oldItem.userProfileId == newItem.userProfileId
        }

        override fun areContentsTheSame(oldItem: UserProfileItem, newItem: UserProfileItem): Boolean {
            return oldItem == newItem
        }
    }

    val currentList: List<UserProfileItem>
        get() = profileDiffer.currentList

    /**
     * Membership is checked against profileList rather than currentList, so an id from a list
     * still being diffed is already accepted.
     */
    fun selectProfile(userProfileId: String) {
        // Ids that are not in the last accepted list are ignored, and the previous selection stays.
        if (profileList.any { it.userProfileId == userProfileId }) {
            currentProfileId = userProfileId
            // A full rebind is needed because both the old and the new marker tiles must change.
            notifyDataSetChanged()
        }
    }

    fun updateEditMode(value: Boolean) {
        // Setting the same mode again returns early and avoids a full rebind.
        if (isEditMode == value) return
        isEditMode = value
        notifyDataSetChanged()
    }

    fun setProfiles(value: List<UserProfileItem>) {
        // Empty lists are ignored, so this call never clears the adapter, and a list equal to the
        // current one is not resubmitted.
        if (profileList != value && value.isNotEmpty()) {
            profileList = value
            profileDiffer.submitList(profileList)
        }
    }
}

/**
 * Lets the view holders ask their binding's context for the device class through AppUtils.
 */
private fun Context.isTablet(): Boolean = AppUtils.isTablet(this)
