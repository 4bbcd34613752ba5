/*
 * Runs a three-step input flow in a ViewPager2 whose pages are built from a list of fragment
 * constructors, and turns off swipe input so only code changes the page. Two things feed
 * setNextStepStatus: the shared UserViewModel's stepStatus LiveData and the pager's page-change
 * callback. setNextStepStatus restyles the three step labels so that every step up to the current
 * page is highlighted. The top back button moves the pager back one page, or closes the activity
 * when it is already on the first page.
 */
package com.belvelix.springlike.ui.activity.user

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityUserInfoBinding
import com.belvelix.springlike.ui.activity.user.fragment.Step1Fragment
import com.belvelix.springlike.ui.activity.user.fragment.Step2Fragment
import com.belvelix.springlike.ui.activity.user.fragment.Step3Fragment
import com.belvelix.springlike.ui.activity.user.vm.UserViewModel
import com.belvelix.springlike.utils.DpUtil

class UserInfoActivity: BaseActivity() {
    lateinit var userInfoBinding: ActivityUserInfoBinding
    /**
     * Scoped to this activity, so fragments that use activityViewModels get this same instance and
     * can post the step values observed below.
     */
    val model: UserViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfoBinding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(userInfoBinding.root)
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        // Each status value selects a zero-based ViewPager2 page and its step labels, so status 1
        // shows the first page with step 1 highlighted.
        model.stepStatus.observe(this) {
            Log.d("tracelog", it.toString())
            // Any value other than 1, 2 or 3 is logged and changes neither the page nor the
            // labels.
            when (it) {
                1 -> {
                    userInfoBinding.stepVp.currentItem = 0
                    setNextStepStatus(0)
                }

                2 -> {
                    userInfoBinding.stepVp.currentItem = 1
                    setNextStepStatus(1)
                }

                3 -> {
                    userInfoBinding.stepVp.currentItem = 2
                    setNextStepStatus(2)
                }
            }

        }
    }

    /**
     * A highlighted label becomes a filled 32dp circle with white text, because its 16dp corner is
     * half the side; an unhighlighted one becomes a 24dp circle with 12dp corners and a light
     * fill. The edited layoutParams are assigned back so that the view takes the new size.
     */
    private fun setView(tv: SuperTextView, isChange: Boolean) {
        if (isChange) {
            tv.setSolid(Color.parseColor("#2EB6C5"))
            tv.setTextColor(Color.WHITE)
            val layoutParams = tv.layoutParams
            layoutParams.width = DpUtil.dip2px(this, 32F)
            layoutParams.height = DpUtil.dip2px(this, 32F)
            tv.setCorner(DpUtil.dip2px(this, 16F))
            tv.layoutParams = layoutParams
        } else {
            tv.setSolid(Color.parseColor("#F2F2F2"))
            tv.setTextColor(Color.parseColor("#BCBCBC"))

            val layoutParams = tv.layoutParams
            layoutParams.width = DpUtil.dip2px(this, 24F)
            layoutParams.height = DpUtil.dip2px(this, 24F)
            tv.setCorner(DpUtil.dip2px(this, 12F))
            tv.layoutParams = layoutParams
        }
    }
    /**
     * The index is a zero-based page, and labels up to and including it are highlighted. Any index
     * other than 0 or 1, for example 2 or a negative value, falls to the else branch and
     * highlights all three.
     */
    private fun setNextStepStatus(index: Int) {
        when (index) {
            0 -> {
                setView(userInfoBinding.step1Tv, true)
                setView(userInfoBinding.step2Tv, false)
                setView(userInfoBinding.step3Tv, false)
            }

            1 -> {
                setView(userInfoBinding.step1Tv, true)
                setView(userInfoBinding.step2Tv, true)
                setView(userInfoBinding.step3Tv, false)
            }

            else -> {
                setView(userInfoBinding.step1Tv, true)
                setView(userInfoBinding.step2Tv, true)
                setView(userInfoBinding.step3Tv, true)
            }
        }
    }

    private fun initView() {
        setCommonTopBar("数据输入")
        // This Step1Fragment goes into the fragment container and is separate from the pager's own
        // first page, which createFragment builds.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container_view, Step1Fragment(), "step1")
            .commit()
        // The list holds constructor references, not instances, so each createFragment call
        // returns a new fragment for that position.
        val list = arrayListOf<() -> Fragment>()
        list.add(::Step1Fragment)
        list.add(::Step2Fragment)
        list.add(::Step3Fragment)
        // Each page is a new fragment from the list's constructors, so the page count always
        // matches its three entries.
        userInfoBinding.stepVp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return list[position]()
            }
        }
        // Keeps the labels in line with every page change, including changes made in code by
        // setting currentItem, such as the Step1Fragment next button moving to page 1.
        userInfoBinding.stepVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setNextStepStatus(position)
            }
        })
        //设置禁止滑动
        userInfoBinding.stepVp.isUserInputEnabled = false
        // Back moves one page at a time. The labels are restyled here directly, and onPageSelected
        // then applies the same styling again for the new page.
        findViewById<View>(R.id.top_back).setOnClickListener {
            val index = userInfoBinding.stepVp.currentItem
            if (index > 0) {
                setNextStepStatus(index-1)
                userInfoBinding.stepVp.currentItem = index-1
            } else {
                finish()
            }

        }
    }
}
