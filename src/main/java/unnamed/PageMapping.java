/*
 * Resolves a screen object (a fragment, an activity or a bare class) to an analytics page id and
 * page name by matching the chain of classes it sits in against a fixed table of entries.
 * getPageMapping builds that chain and returns the first entry, in declaration order, whose class
 * list is equal and whose sendPageLoad and extraData filters pass. getPageId and getPageName then
 * return the entry's stored id or name, or for a few entries read a live value off the object
 * instead. Because matching is first-wins, entries that share a class list rely on declaration
 * order, on extraData or on the refinement in the two getters to be told apart.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.LiveHelpActivity;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.InboxActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.LogoutChildRoomActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog.ProgramDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.search.SearchActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.childroom.ChildRoomFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments.PackageDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.NotLoggedInListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.contents.PurchasedAndRentListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsActivity;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveMatchesGroupListFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;
import com.cyneria.iq.mobil.provider.view.web.SssWebActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each constant gives an explicit id or null, a page name, whether it counts when only page-load
 * pages are wanted, an optional extraData, and then its class path as varargs. Constants declared
 * with no classes get an empty array, not null.
 */
public enum PageMapping {

    /**
     * Hosted directly in HomeActivity; MENU_DETAIL reuses MenuDetailFragment under
     * MenuDetailActivity, so the two paths differ only in their first class.
     */
    HOME(null, "Ana Sayfa", true, null, HomeActivity.class, MenuDetailFragment.class),
    /**
     * SEARCH, CATEGORY_SEARCH and LIVETV_SEARCH all pass the same explicit id, so getPageId
     * reports "SEARCH" for each while their paths differ.
     */
    SEARCH("SEARCH", "Arama", true, null, HomeActivity.class, SearchFragment.class),
    CATEGORY_SEARCH("SEARCH", "Arama", true, null, SearchActivity.class, SearchFragment.class),
    LIVETV_SEARCH("SEARCH", "Arama", true, null, LiveTvChannelsActivity.class, LiveChannelSearchDialog.class),
    /**
     * Three-element path of host activity, parent ListFragment and nested child, in the same order
     * getPageMapping builds for a fragment inside another fragment.
     */
    WATCHED(null, "İzlediklerim", true, null, HomeActivity.class, ListFragment.class, WatchedListFragment.class),
    FAVORITES(null, "Favorilerim", true, null, HomeActivity.class, ListFragment.class, FavoriteListFragment.class),
    /**
     * PURCHASED, RENTED and RECORDED share one path; only extraData, compared with the fragment's
     * categoryId in getPageMapping, tells them apart.
     */
    PURCHASED(null, "Satın Aldıklarım", true, "SALONLAR/SATIN_ALDIKLARIM", HomeActivity.class, ListFragment.class, PurchasedAndRentListFragment.class),
    RENTED(null, "Kiraladıklarım", true, "SALONLAR/KIRALADIKLARIM", HomeActivity.class, ListFragment.class, PurchasedAndRentListFragment.class),
    RECORDED(null, "Kaydettiklerim", true, "Kaydettiklerim", HomeActivity.class, ListFragment.class, PurchasedAndRentListFragment.class),
    MY_LISTS(null, "Listelerim", true, null, HomeActivity.class, NotLoggedInListFragment.class),
    MY_ACCOUNT(null, "Hesabım", true, null, HomeActivity.class, AccountFragment.class),
    MENU_DETAIL(null, "MenuDetail", true, null, MenuDetailActivity.class, MenuDetailFragment.class),
    PACKAGE_DETAIL(null, "PackageDetail", true, null, PackageDetailActivity.class, PackageDetailFragment.class),
    CATEGORY_DETAIL(null, "CategoryDetail", true, null, CategoryDetailActivity.class),
    LIVE_SPORTS(null, "SPOR", true, null, LiveSportsActivity.class, LiveSportsFragment.class),
    LIVE_SPORTS_MATCHES(null, "SPOR/Haftanın Maçları", true, null, LiveSportsDetailActivity.class, LiveMatchesGroupListFragment.class),
    LIVE_SPORTS_PACKAGE_DETAIL(null, "PackageDetail", true, null, LiveSportsDetailActivity.class, PackageDetailFragment.class),
    /**
     * No classes are given, so the path is empty and matches only when getPageMapping gets an
     * object that is neither a fragment, an activity nor a class. ProductClickHandler reports
     * clicks with this entry's id.
     */
    CONTENT_DETAIL(null, "İçerik Detayı", false, null),
    MOVIE_DETAIL(null, "Film Detayı", true, null, ProductDetailActivity.class, ProductDetailFragment2.class),
    SERIES_DETAIL(null, "Dizi Detayı", true, null, ProductDetailActivity.class, ProductDetailFragment.class),
    /**
     * The three player entries share the path [BasePlayerActivity], so matching lands on
     * PLAYER_LIVE first; getPageId and getPageName then choose among the three from the playback
     * item.
     */
    PLAYER_LIVE(null, "Canlı TV Player", true, null, BasePlayerActivity.class),
    PLAYER_VOD(null, "VOD Player", true, null, BasePlayerActivity.class),
    PLAYER_TRAILER(null, "Fragman Player", true, null, BasePlayerActivity.class),
    LIVETV_CHANNELS(null, "Canlı TV Kanal Listesi", true, null, LiveTvChannelsActivity.class),
    TVGUIDE(null, "Canlı TV Yayın Akışı", true, null, LiveTvChannelsActivity.class, TvGuideDailyProgramListFragment.class),
    /**
     * sendPageLoad is false here, so this entry is skipped whenever onlyPageLoad is true.
     */
    TVGUIDE_DETAIL(null, "Canlı TV Yayın Akış Detayı", false, null, LiveTvChannelsActivity.class, TvGuideDailyProgramListFragment.class, ProgramDetailFragment.class),
    MATCH_DETAIL(null, "Maç Detayı", true, null, MatchDetailActivity.class),
    OBSALIO_INBOX(null, "Obsalio Inbox", true, null, InboxActivity.class),
    REMOTE(null, "Sanal Kumanda", true, null, RemoteControllerActivity.class, RemoteControllerFragment.class),
    REMOTE_SETTINGS(null, "Sanal Kumanda Ayarları", true, null, SetTopBoxListPreferencesNew.class),
    LANDING(null, "Landing Page", true, null, LandingPageActivity.class),
    MATCHBEGINS(null, "Maç Başlıyor", true, null, StartingMatchActivity.class, StartingMatchFragment.class),
    DISASTER(null, "Disaster", true, null, DisasterPageActivity.class),
    FAQ(null, "Sıkça Sorulan Sorular", true, null, SssWebActivity.class),
    LIVE_HELP(null, "Canlı Yardım", true, null, LiveHelpActivity.class),
    LEGAL(null, "Legal", false, null),
    SHARE(null, "Paylaş", false, null),

    /**
     * LOGIN, FORGOT_PASSWORD and CHANGE_PASSWORD share the path [LoginWebActivity], so a match
     * resolves to LOGIN, declared first; none of them match when onlyPageLoad is true.
     */
    LOGIN(null, "Giriş Yap", false, null, LoginWebActivity.class),
    LOGINNATIVE(null, "Giriş Yap", false, null, LoginActivity.class),
    REGISTER(null, "Üye Ol", false, null, CardSubscribeActivity.class),
    FORGOT_PASSWORD(null, "Şifremi Unuttum", false, null, LoginWebActivity.class),
    CHANGE_PASSWORD(null, "Şifre Değiştir", false, null, LoginWebActivity.class),
    PACKAGES(null, "Paket Seçenekleri", false, null, CardSubscribeActivity.class),
    MY_PROFILE(null, "Üyelik Bilgilerim", false, null, ProfileActivity.class),
    /**
     * The path is the activity alone, so a bare MenuDetailActivity resolves here (only with
     * onlyPageLoad false), while its MenuDetailFragment resolves to MENU_DETAIL.
     */
    MY_PACKAGES(null, "Paketlerim", false, null, MenuDetailActivity.class),

    PARENTAL_CONTROLS_MENU(null, "Çocuk Modu Menü", false, null, HomeActivity.class, ChildRoomFragment.class),
    /**
     * Empty path with sendPageLoad true: with onlyPageLoad set, an object giving an empty trace
     * resolves here, because CONTENT_DETAIL, LEGAL and SHARE before it are filtered out.
     */
    PARENTAL_CONTROLS_ACTIVATE(null, "Çocuk Modu Etkinleştir", true, null),
    PARENTAL_CONTROLS_EXIT(null, "Çocuk Modu Çıkış", false, null, LogoutChildRoomActivity.class);

    /**
     * Analytics page id; falls back to the constant's own name, so HOME.id is "HOME".
     */
    public final String id;
    /**
     * Static name that getPageName returns unless the entry is one it builds from the object.
     */
    public final String pageName;
    /**
     * When false, the entry is invisible to lookups made with onlyPageLoad set.
     */
    public final boolean sendPageLoad;
    /**
     * Class chain from host activity, through any parent fragments outermost first, to the
     * fragment itself; compared element by element with Arrays.equals.
     */
    public final Class[] pathTrace;
    /**
     * Consulted only for a PurchasedAndRentListFragment, whose categoryId must equal it; null for
     * most entries.
     */
    public final String extraData;

    PageMapping(String id, String pageName, boolean sendPageLoad, String extraData, Class... pathTrace) {
        // A null id means the constant name serves as id, which keeps every id non-null for the
        // equals calls in getPageId and getPageName.
        this.id = id == null ? this.name() : id;
        this.pageName = pageName;
        this.sendPageLoad = sendPageLoad;
        this.extraData = extraData;
        this.pathTrace = pathTrace;
    }

    /**
     * Resolves the entry, then, for entries whose id depends on what is shown, reads the id from
     * the object; otherwise returns the entry's id, or null when nothing matches. Checks compare
     * ids, so an entry sharing an id with a checked one takes the same branch when the object type
     * also fits.
     */
    public static String getPageId(Object object, boolean onlyPageLoad) {
        final PageMapping mapping = getPageMapping(object, onlyPageLoad);
        if (mapping == null) {
            return null;
        } else if (mapping.id.equals(MENU_DETAIL.id) && object instanceof MenuDetailFragment) {
            return ((MenuDetailFragment) object).getPackageModelData().getId();
        } else if ((mapping.id.equals(PACKAGE_DETAIL.id) || mapping.id.equals(LIVE_SPORTS_PACKAGE_DETAIL.id)) && object instanceof PackageDetailFragment) {
            return ((PackageDetailFragment) object).menuItem.getId();
        } else if (mapping.id.equals(CATEGORY_DETAIL.id) && object instanceof CategoryDetailActivity) {
            final String categoryId = ((CategoryDetailActivity) object).categoryId;
            // A category screen with no categoryId reports HOME.id, that is "HOME".
            return categoryId == null ? HOME.id : categoryId;
        } else if (mapping.id.equals(LIVETV_CHANNELS.id) && object instanceof LiveTvChannelsActivity) {
            final MenuListItem menuItem = ((LiveTvChannelsActivity) object).menuItem;
            // Null when the activity holds no menu item, even though an entry matched.
            return menuItem != null ? menuItem.getId() : null;
        } else if (mapping.id.equals(LIVE_SPORTS.id) && object instanceof LiveSportsFragment) {
            final LiveSportsFragment fragment = (LiveSportsFragment) object;
            return fragment.getMenuListItem() != null ? fragment.getMenuListItem().getId() : null;
        } else if ((mapping.id.equals(PLAYER_LIVE.id) || mapping.id.equals(PLAYER_VOD.id) || mapping.id.equals(PLAYER_TRAILER.id)) && object instanceof BasePlayerActivity) {
            final DownloadItem item = ((BasePlayerActivity) object).getPlaybackItem();
            if (item instanceof ContentDetails) {
                return PLAYER_VOD.id;
            } else if (item instanceof ChannelPlayerArgs || item instanceof LiveSportsItemBinder) {
                return PLAYER_LIVE.id;
            } else {
                return PLAYER_TRAILER.id;
            }
        } else {
            return mapping.id;
        }
    }

    /**
     * Builds the class trace for the object and returns the first entry in declaration order that
     * passes all three tests, or null.
     */
    private static PageMapping getPageMapping(Object object, boolean onlyPageLoad) {
        final ArrayList<Class> pathTrace = new ArrayList<>();
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // A fragment not attached to an activity has no trace to match, so it resolves to
            // nothing.
            if (fragment.getActivity() == null) return null;
            pathTrace.add(fragment.getActivity().getClass());
            pathTrace.add(fragment.getClass());
            // Walks up the parent fragments, inserting each at index 1 so the chain reads
            // activity, outermost parent, and so on, down to the fragment. Example:
            // WatchedListFragment inside ListFragment inside HomeActivity gives [HomeActivity,
            // ListFragment, WatchedListFragment], the WATCHED path.
            while (fragment.getParentFragment() != null) {
                fragment = fragment.getParentFragment();
                pathTrace.add(1, fragment.getClass());
            }
        } else if (object instanceof Activity) {
            pathTrace.add(object.getClass());
        } else if (object instanceof Class) {
            // A bare class resolves a page without an instance, e.g. InboxActivity.class matches
            // OBSALIO_INBOX.
            pathTrace.add((Class) object);
        }
        // Any other object, null included, leaves the trace empty, which matches only the entries
        // declared with no classes.
        final Class[] traceArray = new Class[pathTrace.size()];
        pathTrace.toArray(traceArray);
        for (PageMapping mapping : PageMapping.values()) {
            // The tests are the same class chain, sendPageLoad when onlyPageLoad is asked, and for
            // a PurchasedAndRentListFragment a categoryId equal to extraData. Example: such a
            // fragment with categoryId "Kaydettiklerim" fails PURCHASED and RENTED and returns
            // RECORDED.
            if (Arrays.equals(mapping.pathTrace, traceArray) && (!onlyPageLoad || mapping.sendPageLoad) &&
                    (!(object instanceof PurchasedAndRentListFragment) || ((PurchasedAndRentListFragment) object).categoryId.equals(mapping.extraData))) {
                return mapping;
            }
        }
        return null;
    }

    /**
     * Counterpart of getPageId for names: the same lookup and the same branches, returning a title
     * or a built path instead of an id.
     */
    public static String getPageName(Object object, boolean onlyPageLoad) {
        final PageMapping mapping = getPageMapping(object, onlyPageLoad);
        if (mapping == null) {
            return null;
        } else if (mapping.id.equals(MENU_DETAIL.id) && object instanceof MenuDetailFragment) {
            return ((MenuDetailFragment) object).getPackageModelData().getTitle();
        } else if ((mapping.id.equals(PACKAGE_DETAIL.id) || mapping.id.equals(LIVE_SPORTS_PACKAGE_DETAIL.id)) && object instanceof PackageDetailFragment) {
            final PackageDetailFragment fragment = (PackageDetailFragment) object;
            // Joins the package name and the menu item's title with "/".
            return fragment.packageName + "/" + fragment.menuItem.getTitle();
        } else if (mapping.id.equals(CATEGORY_DETAIL.id) && object instanceof CategoryDetailActivity) {
            final CategoryDetailActivity activity = (CategoryDetailActivity) object;
            // A missing package name falls back to HOME.pageName. Pieces are joined with "/", e.g.
            // package "A" and category "B" give "A/B", and a subcategory "C" gives "A/B/C".
            final String packageName = activity.packageName == null ? HOME.pageName : activity.packageName;
            if (activity.subCategoryName == null) {
                return CommonUtils.newBuilder(packageName).append("/").append(activity.categoryName).toString();
            } else {
                return CommonUtils.newBuilder(packageName).append("/").append(activity.categoryName).append("/").append(activity.subCategoryName).toString();
            }
        } else if (mapping.id.equals(LIVETV_CHANNELS.id) && object instanceof LiveTvChannelsActivity) {
            final MenuListItem menuItem = ((LiveTvChannelsActivity) object).menuItem;
            // Null when the activity holds no menu item.
            return menuItem != null ? menuItem.getTitle() : null;
        } else if (mapping.id.equals(LIVE_SPORTS.id) && object instanceof LiveSportsFragment) {
            final LiveSportsFragment fragment = (LiveSportsFragment) object;
            return fragment.getMenuListItem() != null ? fragment.getMenuListItem().getTitle() : null;
        } else if ((mapping.id.equals(PLAYER_LIVE.id) || mapping.id.equals(PLAYER_VOD.id) || mapping.id.equals(PLAYER_TRAILER.id)) && object instanceof BasePlayerActivity) {
            final DownloadItem item = ((BasePlayerActivity) object).getPlaybackItem();
            if (item instanceof ContentDetails) {
                return PLAYER_VOD.pageName;
            } else if (item instanceof ChannelPlayerArgs || item instanceof LiveSportsItemBinder) {
                return PLAYER_LIVE.pageName;
            } else {
                return PLAYER_TRAILER.pageName;
            }
        } else {
            return mapping.pageName;
        }
    }
}
