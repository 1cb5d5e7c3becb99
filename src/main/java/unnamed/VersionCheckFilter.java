package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

/**
 * Filters download file entries based on version comparison with the
 * SDM config store. When a locally cached version exists, only files whose
 * version from server is newer than it pass through.
 */
public final class VersionCheckFilter implements DownloadFileFilter {

    public final SdmConfigStore versionStore;

    public VersionCheckFilter(SdmConfigStore versionStore) {
        this.versionStore = versionStore;
    }

    @Override
    public final boolean accept(DownLoadFileBean file) {
        String versionNumFromServer = file.getFileAccessInfo().getVersion();
        if (this.versionStore.hasStoredVersion()) {
            String versionNumSp = this.versionStore.storedVersion;
            LocationLog.e("SdmFileManager", "versionNumFromServer is: " + versionNumFromServer + ", versionNumSp is: " + versionNumSp);
            // Versions made only of digits are compared numerically, others as strings,
            // lexicographically; an equal version is rejected and only a greater one passes.
            return compareVersions(versionNumFromServer, versionNumSp) > 0;
        }
        // With no stored version every file is accepted.
        return true;
    }

    private static int compareVersions(String a, String b) {
        if (a.matches("\\d+") && b.matches("\\d+")) {
            String x = a.replaceFirst("^0+(?!$)", "");
            String y = b.replaceFirst("^0+(?!$)", "");
            if (x.length() != y.length()) {
                return Integer.compare(x.length(), y.length());
            }
            return x.compareTo(y);
        }
        return a.compareTo(b);
    }

}
