package unnamed

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity
import com.cyneria.iq.models.LoginDataModel
import com.cyneria.iq.models.ProductOfferModelNew
import com.cyneria.iq.models.SellingOfferData
import com.cyneria.iq.models.VersionOffer
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import org.json.JSONException
import java.util.concurrent.ScheduledFuture

// dispatchId selects the behaviour of the callbacks that are shared by several targets
class CallbackAdapter(
    val target: Any,
    val dispatchId: Int
) : Callback2, LiveBlackoutHelper.OfferCallback, AnalyticsLogger, CompletionListener, DataSourceFactory.CursorMapper, ErrorConsumer, CursorLoader.CursorCallback, ItemClickListener, AnalyticsEventLogger, Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?> {
    /**
     * The cutout insets become margins on both containers, so neither is laid out under a cutout.
     * The insets are returned as received.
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
            // Reassigning layoutParams is what requests a new layout. Changing the fields alone
            // would not.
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
     * Each row holds a count in column 0 and a string in column 1, and each row is logged as
     * dropped with MESSAGE_TOO_OLD. An empty cursor logs nothing, and the result is always null.
     */
    override fun apply(o: Any?): Any? {
        val loader = target as CursorLoader
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val string = cursor.getString(1)
            loader.logDroppedMessage(count, MessageType.MESSAGE_TOO_OLD, string)
        }
        return null
    }
    override fun onOfferSelected(offer: ProductOfferModelNew) {
        val activity = target as MatchDetailActivity
        activity.productOfferModel = offer
        // The offer is stored first, so it is already set when populateMatch runs.
        activity.populateMatch(activity.liveSportsItem)
    }
    override fun onLoginResponse(o: Any?) {
        val context = target as Context
        val response = o as LoginDataModel
        // Any errCode other than "OK", including null, shows the message as a long toast. Only
        // "OK" logs out.
        if (!response.errCode.equals("OK")) Toast.makeText(context, response.message, Toast.LENGTH_LONG).show() else AppUtils.logout(
            context
        )
    }
    override fun onOfferItemClicked(i: Int, model: BaseItemModel) {
        val activity = target as OffersActivity
        val offer = model as VersionOffer
        val data = SellingOfferData(offer)
        // For example, mediaName "Derby" and offer name "Monthly" give "Derby/Monthly".
        data.name = activity.mediaName + "/" + offer.getName()
        data.setItemId(activity.mediaId)
        data.setItemName(activity.mediaName)
        data.setProductType("Match")
        // Offers that need verification go to purchase. All others are activated directly.
        if (offer.getNeedVerification()) SellingOfferLauncher.startOfferPurchase(
            activity as Context,
            activity,
            data
        ) else SellingOfferLauncher.startOfferActivation(activity as Context, activity, data)
    }
    override fun onComplete(task: Task<Any?>) {
        // With dispatchId 10 the target is an Intent. Any other value means a ScheduledFuture,
        // cancelled with false so a run already in progress is not interrupted.
        when (this.dispatchId) {
            10 -> IntentHelper.handleIntent(target as Intent)
            else -> {
                val future = target as ScheduledFuture<*>
                future.cancel(false)
            }
        }
    }
    /**
     * The input is ignored, and an already completed task holding target is returned.
     */
    override fun then(o: Any?): Task<Any?> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.a.a_2
        return Tasks.forResult<Any?>(fetchResponse)
    }
    override fun then(task: Task<Any?>): Any? {
        // With dispatchId 9 the call is delegated. Otherwise the target is a ConfigFetcher, and
        // the result says whether the task succeeded.
        when (this.dispatchId) {
            9 -> return  SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> {
                val configFetcher = target as ConfigFetcher
                var fetched: Boolean
                if (task.isSuccessful) {
                    val cache = configFetcher.fetchCache
                    // On success the cached task is reset to a completed null result and the
                    // stored file is deleted, each under its own object's lock.
                    synchronized(cache) { cache.task = Tasks.forResult<Any?>(null) }
                    val storage = cache.source
                    synchronized(storage) {
                        storage.context.deleteFile(storage.fileName)
                    }
                    // A null result skips the callback but still counts as fetched. JSON or ABT
                    // failures while mapping are swallowed and do not change the return value.
                    if (task.result != null) {
                        val entries = (task.result as ConfigFetchResponse).jsonArray
                        if (configFetcher.fetcher != null) {
                            try {
                                val response = ConfigFetcher.toMapList(entries)
                                configFetcher.fetcher.onConfigFetched(response)
                            } catch (e: JSONException) {
                                // ignored
                            } catch (e: AbtException) {
                                // ignored
                            }
                        }

                    }
                    fetched = true
                } else {
                    fetched = false
                }
                return fetched
            }
        }
    }

    override fun accept(o: Any?) {
        val errorHandler = target as ErrorHandler2
        // Every error sets state 3, whatever its value.
        errorHandler.handler.setState(3)
    }
    override fun logEvent(name: String?, bundle: Bundle?) {AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, bundle)
    }
    override fun onStateChanged(o: Any?) {
        val matchListContext = target as MatchListContext
        val item = o as ModuleCategoryItem
        matchListContext.updateCategory(item)
    }
}
