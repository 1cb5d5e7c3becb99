/*
 * Holds cached app data in public mutable fields and has no methods: maps keyed by string ids or
 * by Date, and several raw lists. No field has an initializer and the constructor only sets
 * userProfile to null, so every field starts null. Callers must assign a collection before reading
 * from it or adding to it.
 */
package unnamed;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.MatchRichModel;
import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.profiling.UserProfileItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ContentCache {
    public HashMap<String, ProductDetailModel.ProductDetail> productDetails;
    public HashMap<String, EntitlementDataObject> entitlements;
    /**
     * Raw ArrayList fields carry no element type, so readers must cast each element themselves.
     */
    public ArrayList firstCategory;
    public HashMap<String, List<Products>> products;
    public UserProfileItem userProfile;
    public ArrayList categoryList;
    public InitialDataModel initialData;
    public ArrayList sectionList;
    public HashMap<String, List<LiveChannelsObject>> channelsByGroup;
    public ArrayList banners;
    public ArrayList tabList;
    public HashMap<String, List<LiveChannelsObject>> channelsByName;
    public ArrayList searchResults;
    public HashMap<String, PVRRecordsModel> pvrRecords;
    public HashMap<String, List<Products>> productsByGroup;
    /**
     * Date keys match through Date.equals, which compares exact millisecond times.
     */
    public HashMap<Date, List<LiveChannelsObject>> channelsByDate;
    public List<MatchRichModel> recentItems;
    public List<MenuListItem> featuredList;
    public List<String> pendingItems;

    public ContentCache() {
        this.userProfile = null;
    }
}
