/*
 * Gson TypeToken subclass that keeps the List element type for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StoreItemListToken extends TypeToken<List<com.huawei.location.tiles.store.yn>> {
    public StoreItemListToken() {}
}
