/*
 * Runs one of several UI actions on a target object. The action is picked by the kind given at
 * construction, and the target is cast to the type that action needs. Kinds 0 and 1 hide or show a
 * tooltip, 11 enables change animations on a fragment's description layout, and 12 shows a
 * non-cancelable info dialog and logs it. Kind 13 swaps active downloads into a downloads list, 14
 * attaches a network-state handler, and any other kind does nothing. Kind and target must match,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.AlertDialog;


import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListFragment;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TaskRunnable4 implements Runnable {
    /**
     * Chooses the branch taken in run.
     */
    public final int kind;
    /**
     * Cast in run to the type its kind expects.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((LongPressTooltip) target).hide();
                break;
            }
            case 1: {
                ((LongPressTooltip) target).show(false);
                break;
            }
            case 11: {
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) target;

                int defaultInt = ProductDetailFragment.defaultInt;
                // Does nothing when the fragment is not currently added to an activity.
                if (productDetailFragment.isAdded()) {
                    LayoutTransition transition = new LayoutTransition();
                    // LayoutTransition leaves CHANGING off by default, so it is enabled here to
                    // animate size changes inside the layout, not just views being added or
                    // removed.
                    transition.enableTransitionType(LayoutTransition.CHANGING);
                    productDetailFragment.descriptionLayout.setLayoutTransition(transition);
                }

                break;
            }
            case 12: {
                SmsVerificationActivity smsVerificationActivity = (SmsVerificationActivity) target;

                int defaultValue = SmsVerificationActivity.defaultValue;

                String string = smsVerificationActivity.getString(R.string.info_BlackOutOverTimeSMS);

                // With setCancelable(false), the dialog closes only through its close button,
                // whose handler also receives the message text.
                new AlertDialog.Builder(smsVerificationActivity.activity, R.style.MyDialogTheme)
                        .setMessage(string)
                        .setTitle(smsVerificationActivity.getString(R.string.str_info))
                        .setCancelable(false)
                        .setPositiveButton(smsVerificationActivity.getString(R.string.btn_close), new DialogActionHandler(smsVerificationActivity, string, 0)).show();

                // Logged right after showing, with the same message text.
                AnalyticsTracker.trackDialogDisplay(smsVerificationActivity, "Info", string);

                break;
            }
            case 13: {
                DownloadsListFragment downloadsListFragment = (DownloadsListFragment) target;

                int noFlag = DownloadsListFragment.NO_FLAG;

                downloadsListFragment.pollDownloadProgress();

                List<DownloadContent> downloadContentList = downloadsListFragment.adapter.items;

                // For each active download, finds list entries with the same title and, inside
                // each one, the download with the same id. It puts the active object in that slot
                // and notifies the entry's row. If two entries share a title, indexOf returns the
                // first, so that row is the one notified.
                for (DownloadItem2 w : (ArrayList<DownloadItem2>) (ArrayList) OfflineDownloadManager.getSharedInstance().getActiveDownloads()) {
                    for (DownloadContent downloadContent : downloadContentList) {
                        if (w.item.title.equals(downloadContent.title)) {
                            int indexOf = downloadContentList.indexOf(downloadContent);

                            for (DownloadItem2 download : downloadContent.getDownloadDataList()) {
                                if (download.getId().equals(w.getId())) {
                                    int indexInParent = downloadContent.getDownloadDataList().indexOf(download);

                                    downloadContent.getDownloadDataList().set(indexInParent, w);
                                    downloadContentList.set(indexOf, downloadContent);

                                    downloadsListFragment.adapter.notifyItemChanged(indexOf);
                                }
                            }
                        }
                    }
                }

                break;
            }
            case 14: {
                NetworkMonitor networkMonitor = (NetworkMonitor) target;

                ConnectivityMonitor3 connectivityMonitor = networkMonitor.connectivityMonitor;
                NetworkStateHandler networkStateListener = new NetworkStateHandler(networkMonitor);

                // Fails with NullPointerException before the handler is attached if the monitor is
                // missing.
                Objects.requireNonNull(connectivityMonitor);
                // The current state is delivered once right away, before the handler joins the
                // listeners for later changes. This way it sees the present state even if no
                // change ever comes.
                networkStateListener.invoke(connectivityMonitor.getState());

                connectivityMonitor.getListeners().add(networkStateListener);

                break;
            }
        }
    }

    public TaskRunnable4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
