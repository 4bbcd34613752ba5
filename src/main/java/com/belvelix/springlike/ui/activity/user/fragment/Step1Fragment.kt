/*
 * Collects a name, an age and a sex for the first step and checks each one. It then writes them
 * into the activity-scoped UserViewModel's userInfo and moves the host activity's pager to the
 * second page. Sex is chosen in a bottom sheet dialog whose callback sets the label text, and the
 * next button reads that text back. The next button casts its activity to UserInfoActivity, so
 * this fragment has to be hosted there.
 */
package com.belvelix.springlike.ui.activity.user.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.databinding.FragmentStep1Binding
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.activity.user.vm.UserViewModel
import com.belvelix.springlike.ui.dialog.MyBottomSheetDialogFragment

class Step1Fragment: BaseFragment() {
    lateinit var step1Binding: FragmentStep1Binding
    /**
     * Activity-scoped, so this is the same UserViewModel instance that UserInfoActivity gets from
     * viewModels().
     */
    private val model: UserViewModel by activityViewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        step1Binding = FragmentStep1Binding.inflate(inflater)
        return step1Binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        step1Binding.nextBtn.setOnClickListener {
            // isBlank is called on the edit view with a prompt, and its result is used as the
            // field text; a null result ends the click handler before any later check runs.
            val nameStr = step1Binding.nameEdit.isBlank("请输入姓名") ?: return@setOnClickListener
            val ageStr = step1Binding.ageEdit.isBlank("请输入年龄") ?: return@setOnClickListener
            val sexStr = step1Binding.sexTv.text.toString()
            // Only the two labels that the dialog callback can write pass this check.
            if (sexStr != "男" && sexStr != "女") {
                Toast.makeText(requireContext(), "请选择性别", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Ages from 1 to 150 inclusive pass; a number too long for an Int does not.
            if ((ageStr.toIntOrNull() ?: 0) !in 1..150) {
                showToast("请输入正确的年龄!")
                return@setOnClickListener
            }
            // The current value is changed in place. If it is null, the three assignments are
            // skipped and null is posted. postValue delivers on the main thread later, not before
            // this handler returns.
            val value = model.userInfo.value
            value?.customerName = nameStr
            value?.age = ageStr
            value?.sex = sexStr
            model.userInfo.postValue(value)
            ((activity as UserInfoActivity).userInfoBinding.stepVp).currentItem = 1
        }
        step1Binding.sexLayout.setOnClickListener {
            // Each tap adds a new dialog instance through the child fragment manager under the
            // same tag.
            childFragmentManager
                .beginTransaction()
                .add(
                    MyBottomSheetDialogFragment().apply {
                        this.setOnCallBack(object : MyBottomSheetDialogFragment.Callback {
                            // A value of 1 selects the first label, and every other value selects
                            // the second.
                            override fun onCallBack(value: Int) {
                                Log.d("tracelog", value.toString())
                                step1Binding.sexTv.text = if (value == 1) "男" else "女"
                            }

                        })
                    }, "bottomSheetDialog"
                )
                .commit()
        }
    }
}
