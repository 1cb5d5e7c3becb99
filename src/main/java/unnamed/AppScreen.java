/*
 * Enumerates the app's screens, each pairing a display label with a class path that starts at the
 * hosting activity and, for screens shown as a fragment, ends at that fragment. Several constants
 * share one activity and differ only in their fragment, so the whole path, not the activity alone,
 * tells them apart.
 */
package unnamed;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.LiveTvChannelsFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog.ProgramDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;

/**
 * Screens of the application, each with a label and its path of classes:
 * the activity first, then the fragment if the screen is one.
 */

public enum AppScreen {

    /**
     * The four home tabs all run in HomeActivity; only the second class in the path separates
     * them.
     */
    HOME_MAIN("Ana Sayfa", HomeActivity.class, MenuDetailFragment.class),
    HOME_SEARCH("Arama", HomeActivity.class, SearchFragment.class),
    HOME_LIST("Listelerim", HomeActivity.class, ListFragment.class),
    HOME_ACCOUNT("Hesabım", HomeActivity.class, AccountFragment.class),

    /**
     * From here to LIVE_TV_PLAYER, every screen except FILM_DETAIL and SERIES_DETAIL is a whole
     * activity, so its path holds a single class.
     */
    LOGIN("Giriş Yap", LoginWebActivity.class),
    CARD_SUBSCRIBE("Üye Ol", CardSubscribeActivity.class),
    PRODUCT_DETAIL("Ürün Detayı", ProductDetailActivity.class),
    /**
     * FILM_DETAIL and SERIES_DETAIL reuse the activity of PRODUCT_DETAIL and add one fragment
     * each, so only the path length and fragment distinguish them from the plain product detail.
     */
    FILM_DETAIL("Film Detayı", ProductDetailActivity.class, ProductDetailFragment2.class),
    SERIES_DETAIL("Dizi Detayı", ProductDetailActivity.class, ProductDetailFragment.class),
    MENU_DETAIL("Menü Detayı", MenuDetailActivity.class),
    PACKAGE_DETAIL("Paket Detayı", PackageDetailActivity.class),
    CATEGORY_DETAIL("Kategori Detayı", CategoryDetailActivity.class),
    LIVE_TV_PLAYER("Canlı Yayın Player", BasePlayerActivity.class),

    /**
     * The three live TV screens share LiveTvChannelsActivity and are told apart by their fragment.
     */
    LIVE_TV_CHANNELS("Canlı Tv Kanal Listesi", LiveTvChannelsActivity.class, LiveTvChannelsFragment.class),
    DAILY_PROGRAMS("Canlı Tv Program Listesi", LiveTvChannelsActivity.class, TvGuideDailyProgramListFragment.class),
    PROGRAM_DETAIL("Canlı Tv Program Detayı", LiveTvChannelsActivity.class, ProgramDetailFragment.class);

    public final String label;
    /**
     * Index 0 is the activity class and index 1, when present, the fragment class; every constant
     * here gives a length of 1 or 2.
     */
    public final Class[] pathTrace;

    /**
     * The varargs array is stored as passed, so pathTrace.length equals the number of classes
     * listed in each constant.
     */
    AppScreen(String label, Class... pathTrace) {
        this.label = label;
        this.pathTrace = pathTrace;
    }
}
