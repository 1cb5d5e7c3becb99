/*
 * Predicate over download file entries: accept2 returns whether a given DownLoadFileBean passes.
 */
package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

public interface DownloadFileFilter {
	boolean accept2(DownLoadFileBean dfile);
}
