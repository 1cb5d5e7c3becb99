/*
 * A single callback object that implements five listener interfaces and casts target to a
 * different concrete type in each method. An instance therefore works only for the interface that
 * matches its target, and any other call fails the cast. Each method reads or updates state on
 * that target: layout margins, the selected offer, a login result, a purchase request or a paged
 * list.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.android.volley.Response
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity
import com.cyneria.iq.models.LoginDataModel
import com.cyneria.iq.models.ProductOfferModelNew
import com.cyneria.iq.models.SellingOfferData
import com.cyneria.iq.models.VersionOffer
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView

// dispatchId is the case its creator names; each callback serves one kind of target
class CallbackAdapter(
    val target: Any,
    val dispatchId: Int
) : Observer<Any?>, LiveBlackoutHelper.OfferCallback, BaseListAdapter.OnItemClickListener, Response.Listener<Any?>, OnApplyWindowInsetsListener {
    /**
     * Copies the display cutout insets onto the margins of both the main and the option
     * containers, so their content avoids the cutout. For example, an 80 px top cutout gives both
     * containers a topMargin of 80 and zero margins on the other sides. The insets are returned
     * unchanged, not consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val controlsView = target as PlayerControlsView
        val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        run {
            val mainContainer = controlsView.binding.mainContainer
            val params = mainContainer.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = cutoutInsets.top
            params.bottomMargin = cutoutInsets.bottom
            params.leftMargin = cutoutInsets.left
            params.rightMargin = cutoutInsets.right
            // Assigning the params back through the setter is what makes the view request a new
            // layout; changing the margin fields alone does not.
            mainContainer.layoutParams = params
        }
        run {
            val optionContainer = controlsView.binding.optionContainer
            val params = optionContainer.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = cutoutInsets.top
            params.bottomMargin = cutoutInsets.bottom
            params.leftMargin = cutoutInsets.left
            params.rightMargin = cutoutInsets.right
            optionContainer.layoutParams = params
        }
        return insets
    }
    /**
     * The offer is stored on the activity first, so populateMatch already runs with the new offer
     * set.
     */
    override fun onOfferSelected(offer: ProductOfferModelNew) {
        val activity = target as MatchDetailActivity
        activity.productOfferModel = offer
        activity.populateMatch(activity.liveSportsItem)
    }
    override fun onResponse(o: Any?) {
        val context = target as Context
        val response = o as LoginDataModel
        // Any errCode other than "OK" shows the server message as a long toast. Only "OK" leads to
        // AppUtils.logout with the same context.
        if (!response.errCode.equals("OK")) Toast.makeText(context, response.message, Toast.LENGTH_LONG).show() else AppUtils.logout(
            context
        )
    }
    /**
     * Turns the clicked VersionOffer into SellingOfferData for the activity's current media. The
     * name joins the media name and the offer name with a slash, so "Final" and "Premium" give
     * "Final/Premium". The product type is always "Match".
     */
    override fun onItemClick(i: Int, model: BaseItemModel) {
        val activity = target as OffersActivity
        val offer = model as VersionOffer
        val data = SellingOfferData(offer)
        data.name = activity.mediaName + "/" + offer.getName()
        data.setItemId(activity.mediaId)
        data.setItemName(activity.mediaName)
        data.setProductType("Match")
        // Offers that need verification go to the purchase flow; all others go to the activity
        // flow. The activity is passed both as a Context and as itself.
        if (offer.getNeedVerification()) SellingOfferLauncher.startOfferPurchase(
            activity as Context,
            activity,
            data
        ) else SellingOfferLauncher.startOfferActivation(activity as Context, activity, data)
    }
    /**
     * The paged list of the match screen's playlist goes to its adapter.
     */
    override fun onChanged(o: Any?) {
        // The payload is cast to a PagedList without checking its element type.
        val adapter = target as LiveSportsAdapter2
        adapter.submitList(o as PagedList<Any?>)
    }
}
