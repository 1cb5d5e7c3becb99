/*
 * Builds two lists of DownloadContent from the current user's downloads and publishes them to
 * LiveData on the main thread. One list has one entry per download; the other groups downloads by
 * title. getInstance creates the ViewModel once, stores it statically, fills both lists and
 * registers a listener with the download manager. The stop, resume and remove dialogs pass the
 * user's choice to listener classes, which work with the manager.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import com.cyneria.iq.models.DownloadContent;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * View model exposing the downloaded contents, one entry per download and grouped by title.
 */
final public class DownloadsViewModel extends ViewModel {

    /**
     * Stored statically, so it outlives the owner that first created it.
     */
    public static DownloadsViewModel instance;
    public LoadStatusLiveData<List<DownloadContent>> contentsLive = new LoadStatusLiveData<>();
    public LoadStatusLiveData<List<DownloadContent>> groupedLive = new LoadStatusLiveData<>();
    public OfflineDownloadManager downloadManager = OfflineDownloadManager.getSharedInstance();

    /**
     * Obtenez une instance partagée de cette classe
     *
     * @param context Host activité de référence
     */
    public static DownloadsViewModel getInstance(ViewModelStoreOwner context) {
        // Only the first caller's owner scopes the ViewModel. Later calls return the stored
        // instance whatever owner they pass, and so the listener is registered only once.
        if (instance == null) {
            DownloadsViewModel viewModel = new ViewModelProvider(context).get(DownloadsViewModel.class);
            instance = viewModel;
            viewModel.refreshContents();
            viewModel.downloadManager.addListener(new DownloadChangeListener(viewModel));
        }
        return instance;
    }

    public void removeDownloads(List downloadItems) {
        // The list is cast without a check, so an element that is not a DownloadItem2 throws
        // ClassCastException during the loop. Removal errors are ignored by returning Unit.
        for (DownloadItem2 item : (List<DownloadItem2>) downloadItems)
            downloadManager.removeDownload(item.getDownloadId(), error -> kotlin.Unit.INSTANCE);
    }

    public void removeDownload(DownloadItem2 item, Activity context) {
        // The progress dialog and the activity are handed to DownloadRemovedCallback along with
        // code 1.
        var dialog = AppUtils.showProgressDialog(context, context.getString(R.string.info_processing));
        downloadManager.removeDownload(item.getDownloadId(), new DownloadRemovedCallback(context, dialog, 1));
    }

    public void showStopDialog(DownloadItem2 item, Activity context) {
        var downloadData = item.item;
        // A download with no item data throws NullPointerException here, before any dialog is
        // built.
        Objects.requireNonNull(downloadData);

        var dialogBuilder = AppUtils.buildTitledDialog(
                context,
                downloadData.title,
                context.getResources().getString(R.string.label_select_operation));

        // Stop goes to DialogActionHandler with code 3. Remove passes code 0 here and code 1 in
        // the resume dialog.
        dialogBuilder.setPositiveButton(
                context.getResources().getString(R.string.label_stop_download),
                new DialogActionHandler(this, item, 3));
        dialogBuilder.setNegativeButton(
                context.getResources().getString(R.string.label_remove_download),
                new RemoveDownloadClickListener(this, item, context, 0));
        dialogBuilder.show();
    }

    public void showResumeDialog(DownloadItem2 item, Activity context) {
        var downloadData = item.item;
        Objects.requireNonNull(downloadData);

        var dialogBuilder = AppUtils.buildTitledDialog(
                context,
                downloadData.title,
                context.getResources().getString(R.string.label_select_operation));

        // Resume uses DialogActionListener, not the handler class used for stop, again with code
        // 3.
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.label_resume_download), new DialogActionListener(this, item, 3));
        dialogBuilder.setNegativeButton(
                context.getResources().getString(R.string.label_remove_download),
                new RemoveDownloadClickListener(this, item, context, 1));
        dialogBuilder.show();
    }

    public void refreshContents() {
        var downloads = downloadManager.getCurrentUserDownloads();
        var downloadItems = new ArrayList<DownloadContent>();

        for (var download : downloads) {
            var downloadData = download.item;
            // Downloads without item data are left out of both lists.
            if (downloadData == null) continue;

            var downloadItem = new DownloadContent(downloadData.title);
            downloadItem.addDownloadData(download);
            downloadItems.add(downloadItem);

        }

        // Posting to the main looper lets refreshContents run on any thread, since
        // LiveData.setValue must be called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> contentsLive.setValue(downloadItems));

        var items = new ArrayList<DownloadContent>();
        for (var download : downloads) {
            var downloadData = download.item;
            if (downloadData == null) continue;

            var groupName = downloadData.title;
            var isNew = true;
            var index = 0;

            // Groups are found by a linear search on title. For example, downloads titled A, B, A
            // give group A with two downloads and group B with one, in order of first appearance.
            for (var item : items) {
                if (item.title.equals(groupName)) {
                    isNew = false;
                    break;
                }
                index++;
            }

            if (isNew) {
                var item = new DownloadContent(groupName);
                item.addDownloadData(download);
                items.add(item);
            } else {
                var item = items.get(index);
                item.addDownloadData(download);
                items.set(index, item);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> groupedLive.setValue(items));
    }
}
