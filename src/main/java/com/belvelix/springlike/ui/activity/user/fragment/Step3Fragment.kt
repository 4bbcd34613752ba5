/*
 * Reads medication and disease inputs on a tap, stores them in the shared UserViewModel and posts
 * it. It then shows a TipsDialogFragment whose type 1 click opens RelationInfoActivity with the
 * user info as an extra. uploadUserInfo sends the same object through callApi, with a loading
 * indicator shown around the request.
 */
package com.belvelix.springlike.ui.activity.user.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentStep3Binding
import com.belvelix.springlike.ui.activity.RelationInfoActivity
import com.belvelix.springlike.ui.activity.user.vm.UserViewModel
import com.belvelix.springlike.ui.dialog.TipsDialogFragment
import java.io.Serializable

class Step3Fragment : BaseFragment() {
    internal val model: UserViewModel by activityViewModels()
    private lateinit var step3Binding: FragmentStep3Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        step3Binding = FragmentStep3Binding.inflate(inflater)
        return step3Binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        step3Binding.nextBtn.setOnClickListener {
            // If either input gives null from isBlank, the tap ends with nothing saved and no
            // dialog shown.
            val dailyMedication = step3Binding.edit1.isBlank("请输入日常用药") ?: return@setOnClickListener
            val baseDiseases = step3Binding.edit2.isBlank("请输入基础疾病") ?: return@setOnClickListener
            model.userInfo.value?.run {
                this.dailyMedication = dailyMedication
                this.baseDiseases = baseDiseases
            }
            model.userInfo.postValue(model.userInfo.value)

            val dialog = TipsDialogFragment()
            dialog.setOnClickListener(object : TipsDialogFragment.OnClickListener {
                override fun onClick(type: Int) {
                    if (type == 1) {
                        // This is read when the dialog is clicked. The fields were set on this
                        // same object before postValue, so they are present even if the posted
                        // update has not been dispatched yet.
                        val userInfo = model.userInfo.value
                        val intent = Intent(requireContext(), RelationInfoActivity::class.java)
                        // Passed under the key user_info; the cast selects putExtra's Serializable
                        // overload.
                        intent.putExtra("user_info", userInfo as Serializable?)
                        startActivity(intent)
                    }
                }
            })
            dialog.show(childFragmentManager, "tipsDialog")
        }
    }

    private fun uploadUserInfo() {
        // Captured once here and turned into the request body by RequestModel.toRequestBody inside
        // the request lambda.
        val userInfo = model.userInfo.value
        model.callApi(
            {
                showLoading("正在提交用户信息")
            },
            {
                HttpManager.service.uploadUserData(RequestModel.toRequestBody(userInfo))
            },
            {
                // Only a non-null responseData is logged; the empty two-argument lambda that
                // follows has no effect.
                it.responseData?.let { data ->
                    Log.d("devtag", data.status)
                }
            },
            { _, _ ->},
            {
                // Hides the indicator shown by the first lambda.
                dismissLoading()
            }
        )
    }
}
