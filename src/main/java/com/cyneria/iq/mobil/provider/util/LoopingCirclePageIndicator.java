package com.cyneria.iq.mobil.provider.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import unnamed.Countable;

/**
 * Page indicator for a pager that loops: its adapter reports many virtual pages over a few real
 * items (Countable.count()). One dot is drawn per real item, and a virtual page marks the dot of
 * its item.
 */
public class LoopingCirclePageIndicator extends CirclePageIndicator {

    private ViewPager pager;

    public LoopingCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager view) {
        pager = view;
        super.setViewPager(view);
    }

    @Override
    protected int getCount() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter instanceof Countable) {
            return ((Countable) adapter).count();
        }
        return super.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(toRealPosition(position));
    }

    private int toRealPosition(int position) {
        int count = getCount();
        return count == 0 ? position : position % count;
    }
}
