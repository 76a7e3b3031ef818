/*
 * Feeds a ViewPager from a FragmentPagerItems list, using each item for its fragment and tab
 * title. Pages leaving the pager are hidden rather than detached, and instantiateItem shows them
 * again. As a result every fragment created stays added to the FragmentManager and keeps its
 * state.
 */
package com.nortevik.suishoufan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class TabPagerFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    private final SparseArrayCompat<WeakReference<Fragment>> holder;
    private FragmentManager fm;

    public TabPagerFragmentAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
        this.fm = fm;
        this.holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * The base class calls this only when the manager holds no fragment for the position. Because
     * destroyItem only hides, it runs once per position.
     */
    @Override
    public Fragment getItem(int position) {
        return getPagerItem(position).instantiate(pages.getContext(), position);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the fragment in case an earlier destroyItem hid it; a fresh fragment is
        // unaffected.
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so the base class never detaches fragments here; the page's own
        // fragment is only hidden.
        fm.beginTransaction().hide((Fragment) object).commit();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }
}
