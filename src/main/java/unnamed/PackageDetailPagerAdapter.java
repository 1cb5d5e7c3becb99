/*
 * Builds a new PackageDetailFragment whenever the pager asks for a page and passes it the sub-menu
 * and package name as arguments. FragmentStatePagerAdapter saves and restores those fragments'
 * state. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page becomes resumed.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments.PackageDetailFragment;

import java.util.HashMap;
import java.util.List;

/**
 * One PackageDetailFragment page per sub-menu of a package, titled with the sub-menu's title.
 * Each page built is kept in fragmentMap under its position as a string.
 */
public final class PackageDetailPagerAdapter extends FragmentStatePagerAdapter {
    public final List<MenuListItem> menus;
    public final String packageName;
    /**
     * An entry is replaced when its position is built again, and this adapter removes none.
     */
    public final HashMap<String, Fragment> fragmentMap = new HashMap<>();

    public PackageDetailPagerAdapter(FragmentManager fm, List<MenuListItem> menus, String packageName) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.menus = menus;
        this.packageName = packageName;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // The fragment receives its sub-menu and package name through these argument keys.
        arguments.putParcelable("TAG_EXTRA_MENU_ITEM", menus.get(position));
        arguments.putString("TAG_EXTRA_PACKAGE_NAME", packageName);
        PackageDetailFragment fragment = new PackageDetailFragment();
        fragment.setArguments(arguments);
        fragmentMap.put(String.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public final int getCount() {
        // A null menus list gives an empty pager instead of failing.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // position comes from the pager, which stays below getCount, so menus is never indexed out
        // of range here.
        return menus.get(position).getTitle();
    }
}
