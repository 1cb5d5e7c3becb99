package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one live match by its CMS content id (POST /api/LiveSportDetail).
 */
public final class MatchRepository {
    public Single<LiveSportsResponse> getMatch(String cmsContentId) {
        JsonObject body = new JsonObject();
        body.addProperty("CmsContentId", cmsContentId);
        return ApiClient.getService().getLiveSportDetail(body).subscribeOn(Schedulers.io());
    }
}
