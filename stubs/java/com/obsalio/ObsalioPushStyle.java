// Stand-in for the obsalio push SDK (not a public artifact): how a push is shown (style code, texts, images, carousel cards).
package com.obsalio;

import java.util.List;

public class ObsalioPushStyle {
    private int pushStyle;
    private String contentTitle;
    private String contentText;
    private String bigContentTitle;
    private String bigContentText;
    private String subText;
    private String thumbnailPath;
    private String largeIconPath;
    private String bigPicturePath;
    private List<ObsalioCarouselObject> carouselObjects;

    public int getPushStyle() {
        return pushStyle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigContentText() {
        return bigContentText;
    }

    public String getSubText() {
        return subText;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getLargeIconPath() {
        return largeIconPath;
    }

    public String getBigPicturePath() {
        return bigPicturePath;
    }

    public List<ObsalioCarouselObject> getCarouselObjects() {
        return carouselObjects;
    }
}
