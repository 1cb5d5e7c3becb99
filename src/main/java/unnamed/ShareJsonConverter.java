/*
 * Recursively converts share-model values into org.json values. Null becomes JSONObject.NULL, and
 * strings, booleans and boxed numbers pass through. A SharePhoto becomes an object holding its
 * image URL, an Open Graph object becomes an object of its converted bundle entries, and a List
 * becomes an array. Anything else is rejected with IllegalArgumentException.
 */
package unnamed;

import android.net.Uri;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareJsonConverter {
    public static Object toJsonValue(Object obj, ShareJsonCallback shareJsonCallback) throws JSONException {
        if (obj == null) {
            // JSONObject.NULL keeps the key present when the result is put into an object, where a
            // plain null would remove it.
            return JSONObject.NULL;
        }
        // Only these six boxed types pass through unchanged; a Short, for example, falls through
        // to the exception below.
        if ((obj instanceof String) || (obj instanceof Boolean) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long)) {
            return obj;
        }
        if (obj instanceof SharePhoto) {
            SharePhoto sharePhoto = (SharePhoto) obj;
            Uri uri = sharePhoto.imageUrl;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", uri.toString());
                return jsonObject;
            } catch (JSONException e) {
                throw new FacebookException("Unable to attach images", e);
            }
        } else {
            if (obj instanceof ShareOpenGraphObject) {
                ShareOpenGraphObject shareOpenGraphObject = (ShareOpenGraphObject) obj;
                JSONObject graphJson = new JSONObject();
                for (String key : shareOpenGraphObject.bundle.keySet()) {
                    // Values are converted recursively, so a bundle entry holding a list of photos
                    // becomes an array of url objects.
                    graphJson.put(key, toJsonValue(shareOpenGraphObject.bundle.get(key), shareJsonCallback));
                }
                return graphJson;
            } else if (obj instanceof List) {
                List list = (List) obj;
                JSONArray jsonArray = new JSONArray();
                for (Object item : list) {
                    jsonArray.put(toJsonValue(item, shareJsonCallback));
                }
                return jsonArray;
            } else {
                throw new IllegalArgumentException("Invalid object found for JSON serialization: " + obj.toString());
            }
        }
    }

    public interface ShareJsonCallback {
    }
}
