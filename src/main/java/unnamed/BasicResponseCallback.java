/*
 * Callback contract for a request that yields a BasicResponseModel, with a separate signal when
 * the request is finished.
 */
package unnamed;

import com.cyneria.iq.models.BasicResponseModel;

public interface BasicResponseCallback {
    void onResponse(BasicResponseModel basicResponseModel);

    void onFinished();
}
