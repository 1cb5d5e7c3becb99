package unnamed;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.tiles.store.FB;

import java.util.List;

/** Type token for a list of {@link FB}. */
class FbListTypeToken extends TypeToken<List<FB>> {
    /**
     * Subclassing TypeToken captures List<FB> as the runtime type for Gson.
     */
    public FbListTypeToken() {}
}
