package unnamed;

import com.cyneria.iq.models.DownloadContent;
import com.cyneria.iq.models.Products;

import java.util.Comparator;

/**
 * Orders of the downloaded contents of one title.
 */
public final class DownloadContentComparators {

    /**
     * By season, then by episode, as read from each content's first download (its product, the
     * episode that was downloaded, as the rows show it).
     */
    public static final Comparator<DownloadContent> DEFAULT_ORDER = (first, second) -> {
        Products a = ((ContentDetails) first.getDownloadDataList().get(0).item).product;
        Products b = ((ContentDetails) second.getDownloadDataList().get(0).item).product;
        int bySeason = Integer.compare(a.getSeasonNo(), b.getSeasonNo());
        return bySeason != 0 ? bySeason : Integer.compare(a.getEpisodeNo(), b.getEpisodeNo());
    };
}
