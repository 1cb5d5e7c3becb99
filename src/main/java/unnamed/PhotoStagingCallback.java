/*
 * Handles the Graph API reply for staging one photo. It stores the returned uri in that photo's
 * slot of a shared array, or records the failure in the task's error slot at the same index, and
 * then counts the latch down.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.FacebookGraphResponseException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class PhotoStagingCallback implements GraphRequest.c {
    public final PhotoShareHelper.StagingTask task;

    public final String[] uris;

    public final int index;

    public final CountDownLatch latch;

    @Override
    public final void a(ApiResponse response) {
        // Both outcomes reach countDown outside the try, so the latch is released once per photo
        // whether staging succeeded or failed.
        try {
            FacebookRequestError error = response.error;
            String errorMessage = "Error staging photo.";
            // The request error's own message replaces the default text when it has one.
            if (error != null) {
                String errorMessage2 = error.b();
                if (errorMessage2 != null) {
                    errorMessage = errorMessage2;
                }
                throw new FacebookGraphResponseException(response, errorMessage);
            }
            JSONObject data2 = response.jsonObject;
            if (data2 == null) {
                throw new FacebookException(errorMessage);
            }
            String uri = data2.optString("uri", null);
            if (uri == null) {
                throw new FacebookException(errorMessage);
            }
            uris[index] = uri;
        } catch (Exception exception) {
            task.errors[index] = exception;
        }
        latch.countDown();
    }

    public PhotoStagingCallback(PhotoShareHelper.StagingTask task, String[] uris, int index, CountDownLatch latch) {
        this.task = task;
        this.uris = uris;
        this.index = index;
        this.latch = latch;
    }
}
