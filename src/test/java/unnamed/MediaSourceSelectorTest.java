/*
 * Checks which CDN entry MediaSourceSelector picks into url when given a model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;

import java.util.Arrays;

import org.junit.Test;

public class MediaSourceSelectorTest {

    /** HD priority with no dub country picks the HD original, not the later SD original. */
    @Test
    public void selectBestCdnPicksTheEntryThatIsHdAndOfTheAssetType() {
        ContentCdnModel cdnModel = new ContentCdnModel();
        // The first entry is HD but of asset type 2, so it is passed over; of the two type 1
        // entries, the HD one wins over the SD one that follows it.
        cdnModel.setCdn_list(Arrays.asList(
                new CdnData().setHd(true).setAssetType("2").setUri("hd-dub"),
                new CdnData().setHd(true).setAssetType("1").setUri("hd-origin"),
                new CdnData().setHd(false).setAssetType("1").setUri("sd-origin")));
        MediaSourceSelector source = new MediaSourceSelector();
        // The priority is set before setCdnModel, and url is read straight after that call, so the
        // choice is made within it.
        source.downloadState = new VideoLanguage();
        source.downloadState.setPriority(DownloadItem.Priority.High);
        source.setCdnModel(cdnModel);
        assertEquals("hd-origin", source.url);
    }
}
