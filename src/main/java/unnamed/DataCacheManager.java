/*
 * Process-wide in-memory store for app data, all kept in one static ContentCache that every
 * instance reads and writes. Each getter calls ensureData to create that cache on first use, then
 * creates the requested collection if absent. It returns the live collection, so callers fill and
 * read it in place rather than through setters. Keyed getters add an empty list for an unknown
 * key, so a lookup always yields a list and also leaves an entry behind. clearAll empties only
 * some of these collections and keeps the rest.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.LinkModel;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.MatchRichModel;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.iq.models.profiling.UserProfileItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class DataCacheManager {

    /**
     * Static, so a DataCacheManager created directly still shares this cache with getInstance().
     */
    public static ContentCache data;
    public static DataCacheManager instance;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager();
        }
        return instance;
    }

    /**
     * Clears the listed collections in place, so references callers already hold see them empty.
     * initialData is dropped instead, and the next getInitialData builds a fresh one. userProfile,
     * recentItems, searchResults, channelsByDate, featuredList, entitlements, pendingItems,
     * banners and channelsByGroup are not touched.
     */
    public void clearAll() {
        ensureData();
        if (data.channelsByName != null) {
            data.channelsByName.clear();
        }
        if (data.productsByGroup != null) {
            data.productsByGroup.clear();
        }
        if (data.productDetails != null) {
            data.productDetails.clear();
        }
        if (data.pvrRecords != null) {
            data.pvrRecords.clear();
        }
        Objects.requireNonNull(data);
        if (data.products != null) {
            data.products.clear();
        }
        if (data.initialData != null) {
            data.initialData = null;
        }
        if (data.sectionList != null) {
            data.sectionList.clear();
        }
    }

    public UserProfileItem getUserProfile() {
        ensureData();
        // Unlike the collection getters this does not create a value, so it returns null until
        // setUserProfile is called.
        return data.userProfile;
    }

    public void setUserProfile(UserProfileItem userProfile) {
        ensureData();
        data.userProfile = userProfile;
    }

    public ContentCache ensureData() {
        if (data == null) {
            data = new ContentCache();
        }
        return data;
    }

    public List<MatchRichModel> getMatches() {
        ensureData();
        if (data.recentItems == null) {
            data.recentItems = new ArrayList<>();
        }
        return data.recentItems;
    }

    public List<Products> getProductsForKey(String key) {
        ensureData();
        if (data.products == null) {
            data.products = new HashMap<>();
        }

        // A missing or null entry is replaced with a new empty list, which is stored and then
        // returned.
        if (data.products.get(key) == null)
            data.products.put(key, new ArrayList<>());

        return data.products.get(key);

    }

    public InitialDataModel getInitialData() {
        ensureData();
        // Built with defaults on first access or after clearAll has dropped it.
        if (data.initialData == null) {
            data.initialData = new InitialDataModel();
        }
        return data.initialData;
    }

    public List<LinkModel> getLinks() {
        ensureData();
        if (data.searchResults == null) {
            data.searchResults = new ArrayList<>();
        }
        return data.searchResults;
    }

    public List<LiveChannelsObject> getLiveChannels(String key) {

        ensureData();
        if (data.channelsByName == null) {
            data.channelsByName = new HashMap<>();
        }
        // Same per-key creation as getProductsForKey, but keyed in channelsByName, which clearAll
        // empties.
        if (data.channelsByName.get(key) == null) {
            data.channelsByName.put(key, new ArrayList<>());
        }
        return data.channelsByName.get(key);
    }

    public HashMap<Date, List<LiveChannelsObject>> getLiveChannelsByDate() {

        ensureData();
        if (data.channelsByDate == null) {
            data.channelsByDate = new HashMap<>();
        }
        return data.channelsByDate;
    }

    public List<MenuCategoriesModel> getMenuCategories() {
        ensureData();
        if (data.sectionList == null) {
            data.sectionList = new ArrayList<>();
        }
        return data.sectionList;
    }

    public List<MenuListItem> getMenuListItems() {
        ensureData();
        if (data.featuredList == null) {
            data.featuredList = new ArrayList<>();
        }
        return data.featuredList;
    }

    public HashMap<String, PVRRecordsModel> getPvrRecords() {
        ensureData();
        if (data.pvrRecords == null) {
            data.pvrRecords = new HashMap<>();
        }
        return data.pvrRecords;
    }

    public HashMap<String, ProductDetailModel.ProductDetail> getProductDetails() {
        ensureData();
        if (data.productDetails == null) {
            data.productDetails = new HashMap<>();
        }
        return data.productDetails;
    }

    public HashMap<String, EntitlementDataObject> getEntitlements() {
        ensureData();
        if (data.entitlements == null) {
            data.entitlements = new HashMap<>();
        }
        return data.entitlements;
    }

    public List<Products> getProducts(String key) {
        ensureData();
        ensureData();
        if (data.productsByGroup == null) {
            data.productsByGroup = new HashMap<>();
        }
        data.productsByGroup = data.productsByGroup;
        // Per-key list in productsByGroup, which clearAll empties; it is separate from the
        // products map used by getProductsForKey.
        if (data.productsByGroup.get(key) == null) {
            data.productsByGroup.put(key, new ArrayList<>());
        }
        return data.productsByGroup.get(key);
    }

    public List<String> getStringList() {
        ensureData();
        if (data.pendingItems == null) {
            data.pendingItems = new ArrayList<>();
        }
        return data.pendingItems;
    }

    public List<SetTopBoxObject> getSetTopBoxes() {
        ensureData();
        if (data.banners == null) {
            data.banners = new ArrayList<>();
        }
        return data.banners;
    }

    /**
     * Lists in channelsByGroup, unlike those from getLiveChannels, survive clearAll.
     */
    public List<LiveChannelsObject> getLiveChannelsByKey(String key) {
        ensureData();
        if (data.channelsByGroup == null) {
            data.channelsByGroup = new HashMap<>();
        }
        if (data.channelsByGroup.get(key) == null) {
            data.channelsByGroup.put(key, new ArrayList<>());
        }
        return data.channelsByGroup.get(key);
    }

}
