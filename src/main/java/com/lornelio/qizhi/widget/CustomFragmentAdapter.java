/*
 * Feeds a fragment pager from a replaceable fragment list with optional titles. setFragments
 * removes the current fragments through the manager, runs that removal at once, then swaps in the
 * new list and notifies the pager. Because getItemPosition returns POSITION_NONE for every page,
 * the pager then discards all pages and rebuilds them from the new list.
 */
package com.lornelio.qizhi.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragmentList = null;
    private List<String> titleList = null;
    private FragmentManager fm;

    public CustomFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public CustomFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fm = fm;
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commit();

            // Runs the removals synchronously, so the old fragments are detached before
            // notifyDataSetChanged makes the pager rebuild.
            fm.executePendingTransactions();
        }

        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {

        // With no list set, as after the one-argument constructor, the pager shows zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position, so the title list needs an entry for each
        // fragment.
        return titleList == null ? "" : titleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
