/*
 * Serves a ViewPager from a fixed list of fragments and a parallel list of titles, both read by
 * page position.
 */
package com.nortevik.suishoufan.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) : FragmentStatePagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return this.fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return this.titles[position]
    }

    /**
     * The page count comes only from fragments, so titles needs at least as many entries or
     * getPageTitle fails.
     */
    override fun getCount(): Int {
        return this.fragments.size
    }


    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
