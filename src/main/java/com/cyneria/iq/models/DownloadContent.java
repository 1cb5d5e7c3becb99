/*
 * Groups the download entries of one title and derives list text from them: the description and
 * poster come from the first entry's ContentDetails, while the size sums bytes over every entry.
 * Entries arrive through addDownloadData; getDescription and getPosterUrl read index 0 and need at
 * least one entry.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentDetails;
import unnamed.DownloadItem;
import unnamed.DownloadItem2;
import unnamed.DownloadLicence;

public class DownloadContent extends BaseItemModel{
    public String title;
    public boolean licence = false;

    private List<DownloadItem2> downloadDataList = new ArrayList<>();

    public DownloadContent(String title){
        this.title = title;
    }

    /**
     * Needs a non-empty list. Only product type "3" gets a summary: 2 completed and 1 downloading
     * gives "2 Bölüm İndirildi, 1 Bölüm İndiriliyor". Items in other states count in neither
     * number, and other types, or a first item that holds no ContentDetails, return "".
     */
    public String getDescription(){
        int episodeCount = 0;
        int downloadingCount = 0;

        ContentDetails contentDetails = null;
        DownloadItem downloadData = downloadDataList.get(0).item;
        try {
            contentDetails = (ContentDetails) downloadData;
        }
        catch (Exception e){
            return "";
        }

        if(contentDetails.product.getProductType().equals("3")){
            for (DownloadItem2 downloadItem: downloadDataList) {
                if(downloadItem.getStatus() == DownloadItem2.DownloadStatus.Downloading){
                    downloadingCount++;
                }

                if(downloadItem.getStatus() == DownloadItem2.DownloadStatus.Completed){
                    episodeCount++;
                }
            }

            String title = episodeCount + " Bölüm İndirildi";
            if(downloadingCount > 0){
                title += ", " + downloadingCount + " Bölüm İndiriliyor";
            }

            return title;
        }
        return "";
    }

    /**
     * Returns null when the first entry's item is not ContentDetails, because the failed cast is
     * caught; the list must not be empty.
     */
    public String getPosterUrl(){
        ContentDetails contentDetails = null;
        DownloadItem downloadData = downloadDataList.get(0).item;
        try {
            contentDetails = (ContentDetails) downloadData;
        }
        catch (Exception e){
            return null;
        }
        return contentDetails.entitlement.getPosterUrl();
    }

    /**
     * Sums bytes downloaded over all entries and converts to whole mebibytes by integer division:
     * 3,500,000 bytes gives 3417 after the first division and 3 after the second. An empty list
     * gives 0.
     */
    public long getSize(){
        long size = 0L;
        for (DownloadItem2 downloadItem: downloadDataList) {
            size += downloadItem.holder.getBytesDownloaded();
        }

        return size / 1024 / 1024;
    }


    /**
     * Returns true at the first entry whose download stats are null or whose licence state's class
     * is exactly Unlicensed, and false for an empty list; downloadStats must be null or a
     * DownloadLicence, or the cast throws.
     */
    public boolean hasAnyLicencedContent() {
        for (DownloadItem2 item : getDownloadDataList()) {
            DownloadItem downloadItem = item.item;
            DownloadLicence stats = (DownloadLicence) downloadItem.downloadStats;
            if (stats == null || stats.getState().getClass() == DownloadLicence.LicenceState.Unlicensed.class)
                return true;
        }
        return false;
    }

    public void addDownloadData(DownloadItem2 downloadData){
        downloadDataList.add(downloadData);
    }

    /**
     * Returns the live list, so changes made through it show up in every method here.
     */
    public List<DownloadItem2> getDownloadDataList() {
        return downloadDataList;
    }
}
