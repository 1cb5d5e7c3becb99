/*
 * Refreshes the download ticket for the item shown in a LicenceErrorDialog and reports the outcome
 * through the dialog's listener. When the first call succeeds, its response is ignored. The item's
 * asset, usage spec and stream format are taken from its content details, and a new ticket is
 * requested. A ticket whose error code is "OK" is stored on the content details, the download
 * manager refreshes the item, and null is reported. Any other code, or an error, reports its
 * message.
 */
package com.cyneria.iq.fragments.dialog;

import com.cyneria.iq.models.DownloadTicketModel;

import java.util.Objects;

import unnamed.ContentDetails;
import unnamed.ContentRequests;
import unnamed.MultiplexedCallback;
import unnamed.OfflineDownloadManager;
import unnamed.ResponseCallback2;

public final class TicketCallback implements ResponseCallback2 {
  public final OfflineDownloadManager downloadManager;
  public final LicenceErrorDialog owner;

  public TicketCallback(LicenceErrorDialog owner, OfflineDownloadManager downloadManager) {
    this.owner = owner;
    this.downloadManager = downloadManager;
  }

  @Override public final void onSuccess(Object response) {
    ContentDetails contentDetails = null;
    try {
      contentDetails = (ContentDetails) this.owner.content;
    } catch (Exception ignored) {
    }

    // The anonymous callback can capture only effectively final locals, and contentDetails is
    // assigned twice, so this copy is what the callback uses.
    ContentDetails finalContentDetails = contentDetails;
    ContentRequests.requestDownloadTicket(owner.context, owner.content.downloadId,
        contentDetails.getVersionAsset().getAssetId(),
        contentDetails.getVersionAsset().getUsageSpecId(), Objects.requireNonNull(contentDetails.getCdnData()).getStreamFormat(),
        new ResponseCallback2() {
          @Override public final void onSuccess(Object response) {
            DownloadTicketModel dtm = (DownloadTicketModel) response;
            if (!dtm.getErrCode().equals("OK")) {
              ((MultiplexedCallback) owner.listener).onLicenceError(dtm.getErrorMessage());
            } else {
              finalContentDetails.downloadStats =
                  dtm.toDownloadTicketData(finalContentDetails.expiryDate);
              finalContentDetails.setDownloadTicket(dtm);
              downloadManager.refreshDownloadItem(owner.content);
              ((MultiplexedCallback) owner.listener).onLicenceError(null);
            }
          }

          @Override public final void onError(String errorMsg) {
            ((MultiplexedCallback) owner.listener).onLicenceError(errorMsg);
          }
        });
  }

  @Override public final void onError(String errorMsg) {
    ((MultiplexedCallback) owner.listener).onLicenceError(errorMsg);
  }
}
