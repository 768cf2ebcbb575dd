/*
 * Supplies a ViewPager with one fragment and one tab title per page, taken from two parallel lists
 * passed in by the caller.
 */
package com.fenratix.www.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenratix.www.ui.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class WalletCurrencyAdapter extends FragmentStatePagerAdapter {

  public List<BaseFragment2> fragments;
  public List<String> titles;

  public WalletCurrencyAdapter(FragmentManager fm, ArrayList<BaseFragment2> fragments, List<String> titles) {

    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public int getCount() {
    // The page count comes from titles, so fragments needs at least as many entries, or getItem
    // throws for the extra pages.
    return titles.size();
  }

  @Override
  public Fragment getItem(int i) {
    return fragments.get(i);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
