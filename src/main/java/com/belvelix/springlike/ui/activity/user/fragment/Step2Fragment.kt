/*
 * Collects height and weight on a button tap, writes them into the userInfo of the activity-scoped
 * UserViewModel, and posts that object again so observers see the change. It then moves the
 * hosting UserInfoActivity's pager to index 2.
 */
package com.belvelix.springlike.ui.activity.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.databinding.FragmentStep2Binding
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.activity.user.vm.UserViewModel

class Step2Fragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment and the other step pages share one userInfo
     * instance.
     */
    private val model: UserViewModel by activityViewModels()

    private lateinit var step2Binding: FragmentStep2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        step2Binding = FragmentStep2Binding.inflate(inflater)
        return step2Binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        step2Binding.nextBtn.setOnClickListener {
            // A null from isBlank ends the click handler before anything is stored.
            val height = step2Binding.heightEdit.isBlank("请输入身高") ?: return@setOnClickListener
            val weight = step2Binding.weightEdit.isBlank("请输入体重") ?: return@setOnClickListener

            model.userInfo.value?.run {
                this.height = height
                this.weight = weight
            }
            // The fields were changed in place, so the same instance is posted again; if value was
            // null, run was skipped and null is posted.
            model.userInfo.postValue(model.userInfo.value)
            (activity as UserInfoActivity).userInfoBinding.stepVp.currentItem = 2
        }
    }
}
