/*
 * Maps a downloads summary: two counters and a list of per-asset tickets, each with licence dates
 * and a numeric status. DownloadTicket keeps the status as the raw int Gson reads and converts it
 * on each getStatusType call through DownloadStatusType's static lookup map, which is filled once
 * when the enum class loads.
 */
package com.cyneria.iq.models;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class DownloadsTicketModel {

    @SerializedName("TotalDownloadedCount")
    private int totalDownloadedCount;

    @SerializedName("TotalRightCount")
    private int totalRightCount;

    @SerializedName("DownloadList")
    private List<DownloadTicket> downloadList;

    /**
     * An inner, non-static class, so each instance is tied to an enclosing DownloadsTicketModel.
     */
    public class DownloadTicket{

        @SerializedName("AssetId")
        private String assetId;

        @SerializedName("CmsContentId")
        private String cmsContentId;

        @SerializedName("LicenceBeginDate")
        private String licenceBeginDate;

        @SerializedName("LicenceEndDate")
        private String licenceEndDate;

        @SerializedName("StatusType")
        private int statusType;

        public String getAssetId() {
            return assetId;
        }

        public String getCmsContentId() {
            return cmsContentId;
        }

        public String getLicenceBeginDate() {
            return licenceBeginDate;
        }

        public String getLicenceEndDate() {
            return licenceEndDate;
        }

        /**
         * Converts on every call: 1 gives DOWNLOADED, a missing key leaves 0 and gives
         * DOWNLOADING, and a code with no constant, such as 7, gives null.
         */
        public DownloadStatusType getStatusType() {
            return DownloadStatusType.getStatus(statusType);
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public void setCmsContentId(String cmsContentId) {
            this.cmsContentId = cmsContentId;
        }

        public void setLicenceBeginDate(String licenceBeginDate) {
            this.licenceBeginDate = licenceBeginDate;
        }

        public void setLicenceEndDate(String licenceEndDate) {
            this.licenceEndDate = licenceEndDate;
        }

        public void setStatusType(int statusType) {
            this.statusType = statusType;
        }
    }

    public enum DownloadStatusType {
        DOWNLOADING(0),
        DOWNLOADED(1),
        CANCEL(2),
        ABANDONED(3);

        private final int status;

        /**
         * Declared before the static block so it already exists when the block fills it; enum
         * constants are built first, so every constant is present by then.
         */
        private static final Map<Integer, DownloadStatusType> lookup = new HashMap<>();

        static {
            for (DownloadStatusType type : EnumSet.allOf(DownloadStatusType.class))
                lookup.put(type.getStatus(), type);
        }

        DownloadStatusType(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Static lookup by code, separate from the instance getStatus() that returns a constant's
         * own code; returns null for codes not in the map.
         */
        public static DownloadStatusType getStatus(int status) {
            return lookup.get(status);
        }
    }


    public List<DownloadTicket> getDownloadList() {
        return downloadList;
    }

    public int getTotalDownloadedCount() {
        return totalDownloadedCount;
    }

    public int getTotalRightCount() {
        return totalRightCount;
    }

    public void setDownloadList(List<DownloadTicket> downloadList) {
        this.downloadList = downloadList;
    }

    public void setTotalDownloadedCount(int totalDownloadedCount) {
        this.totalDownloadedCount = totalDownloadedCount;
    }

    public void setTotalRightCount(int totalRightCount) {
        this.totalRightCount = totalRightCount;
    }
}
