package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentDetails;
import unnamed.DownloadData;
import unnamed.DownloadItem;
import unnamed.DownloadLicence;

/**
 * Groups downloaded items under one title. The first item supplies the poster and product type for
 * the whole group.
 */
public class DownloadContent extends BaseItemModel{
    public String title;
    public boolean licence = false;

    private List<DownloadItem> downloadDataList = new ArrayList<>();

    public DownloadContent(String title){
        this.title = title;
    }

    /**
     * Needs a non-empty list whose first item holds a ContentDetails. Only product type "3" gets a
     * summary: 2 completed and 1 downloading gives "2 Bölüm İndirildi, 1 Bölüm İndiriliyor". Items
     * in other states count in neither number, and other types return "".
     */
    public String getDescription(){
        int episodeCount = 0;
        int downloadingCount = 0;

        ContentDetails contentDetails = null;
        DownloadData downloadData = downloadDataList.get(0).downloadItem;
        try {
            contentDetails = (ContentDetails) downloadData;
        }
        catch (Exception e){

        }

        if(contentDetails.episode.getProductType().equals("3")){
            for (DownloadItem downloadItem: downloadDataList) {
                if(downloadItem.getDownloadStatus() == DownloadItem.DownloadStatus.Downloading){
                    downloadingCount++;
                }

                if(downloadItem.getDownloadStatus() == DownloadItem.DownloadStatus.Completed){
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

    public String getPosterUrl(){
        ContentDetails contentDetails = null;
        DownloadData downloadData = downloadDataList.get(0).downloadItem;
        try {
            contentDetails = (ContentDetails) downloadData;
        }
        catch (Exception e){

        }
        return contentDetails.entitlement.getPosterUrl();
    }

    /**
     * Sums downloaded bytes over all items and truncates to whole mebibytes, so 5,500,000 bytes
     * gives 5.
     */
    public long getSize(){
        long size = 0L;
        for (DownloadItem downloadItem: downloadDataList) {
            size += downloadItem.downloadId.progress.bytesDownloaded;
        }

        return size / 1024 / 1024;
    }


    /**
     * Returns true as soon as one item has no licence stats or an Unlicensed state. An empty list
     * gives false.
     */
    public boolean hasAnyLicencedContent() {
        for (DownloadItem item : getDownloadDataList()) {
            DownloadData downloadItem = item.downloadItem;
            DownloadLicence stats = downloadItem.downloadStats;
            if (stats == null || stats.getState().getClass() == DownloadLicence.LicenceState.Unlicensed.class)
                return true;
        }
        return false;
    }

    public void addDownloadData(DownloadItem downloadData){
        downloadDataList.add(downloadData);
    }

    public List<DownloadItem> getDownloadDataList() {
        return downloadDataList;
    }
}
