/*
 * Serves ViewPager2 a fixed list of ready-made fragments, one page per list entry.
 */
package com.belvelix.springlike.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * @name ViewPagerFragmentStateAdapter
 */
open class ViewPagerFragmentStateAdapter(private val fragmentActivity: FragmentActivity, private val fragmentList: List<Fragment>): FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * position indexes the list directly, so each call returns the same stored instance.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
