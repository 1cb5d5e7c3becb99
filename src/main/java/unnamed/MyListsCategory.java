/*
 * Lists the my-lists categories, each holding a title string resource and two flags, enableEdit
 * and isVisibleForOTT, read through getters.
 */
package unnamed;

import com.cyneria.tod.mobil.R;

public enum MyListsCategory {

    /**
     * RENTED and PURCHASED have both flags false, and RECORDS is visible for OTT but not editable.
     */
    FAVORITES(R.string.my_favorites, true, true),
    WATCHED(R.string.my_watched_list, true ,true),
    RENTED(R.string.my_rents, false, false),
    PURCHASED(R.string.my_purchases, false, false),
    RECORDS(R.string.records, false, true),
    DOWNLOADS(R.string.downloads, true, true);

    private final int titleId;
    private final boolean enableEdit;
    private final boolean isVisibleForOTT;

    MyListsCategory(int titleId, boolean enableEdit, boolean isVisibleForOTT) {
        this.titleId = titleId;
        this.enableEdit = enableEdit;
        this.isVisibleForOTT = isVisibleForOTT;
    }

    public int getTitleId() {
        return this.titleId;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public boolean isVisibleForOTT() {
        return isVisibleForOTT;
    }
}
