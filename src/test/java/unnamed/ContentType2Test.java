/*
 * Checks that ContentType2.get maps the code "vod" to VOD and "-" to NONE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentType2Test {

    @Test
    public void getResolvesTheVodAndNoneCodes() {
        assertEquals(ContentType2.VOD, ContentType2.get("vod"));
        assertEquals(ContentType2.NONE, ContentType2.get("-"));
    }
}
