/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, and page i shows
 * fragment i.
 */
package com.fenratix.www.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenratix.www.ui.base.BaseFragment;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> mFragments;
    public int                currentIndex = 0;
    public String[]           mTitles      = null;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment's hash code, so a page that holds a different fragment
        // instance gets a new id, and FragmentPagerAdapter does not reuse the fragment it stored
        // under the old id.
        return mFragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to the base class, whose default title is null.
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treat every page as changed so notifyDataSetChanged() rebuilds them
        return POSITION_NONE;
    }
}
