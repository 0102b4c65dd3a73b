package com.FensaVia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments. A page's title is the fragment's IGetTitle title.
 */
public class PagerDescriptionAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public PagerDescriptionAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((IGetTitle) fragments.get(position)).getTitle();
    }
}
