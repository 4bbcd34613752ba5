/*
 * Drives the "my" tab. The binding is created in onCreateView, then onViewCreated routes the menu
 * rows to onClick, shows the cached nickname, and hides or shows rows by user type and cancel
 * type. A lifecycle observer and pull-to-refresh both call queryCustomerInfo, which refreshes the
 * avatar and name from the server and writes them back to UserManager. onClick opens an activity
 * or a web page based on the tapped view's id.
 */
package com.belvelix.springlike.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.Glide
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentMyBinding
import com.belvelix.springlike.model.CustomerReqModel
import com.belvelix.springlike.ui.activity.FixFeedbackActivity
import com.belvelix.springlike.ui.activity.InputPersonInfoActivity
import com.belvelix.springlike.ui.activity.ManagerActivity
import com.belvelix.springlike.ui.activity.MyDeviceActivity
import com.belvelix.springlike.ui.activity.MySettingActivity
import com.belvelix.springlike.ui.activity.SoftwareUpgradeActivity
import com.belvelix.springlike.ui.activity.WebViewActivity
import com.belvelix.springlike.ui.activity.monitor.RealTimeMonitorActivity

/**
 * 首页 - 我的
 */
class MyFragment : BaseFragment(),View.OnClickListener{
    /**
     * Assigned in onCreateView; any access before that throws, so the other methods rely on the
     * view already existing.
     */
    private lateinit var myBinding: FragmentMyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        myBinding= FragmentMyBinding.inflate(inflater)
        return myBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These nine rows share the single onClick below, which tells them apart by view id.
        myBinding.jcItem.setOnClickListener(this)
        myBinding.bxfkItem.setOnClickListener(this)
        myBinding.softwareUpgradeItem.setOnClickListener(this)
        myBinding.firmwareUpgradeItem.setOnClickListener(this)
        myBinding.settingItem.setOnClickListener(this)
        myBinding.helpItem.setOnClickListener(this)
        myBinding.deviceItem.setOnClickListener(this)
        myBinding.settingLayout.setOnClickListener(this)
        myBinding.accountItem.setOnClickListener(this)

        // Shows the locally cached nickname at once, before the server reply replaces it in
        // queryCustomerInfo.
        myBinding.nickNameTv.text=UserManager.getUserNickName()
        myBinding.refreshLayout.setOnRefreshListener {
            queryCustomerInfo()
        }
        myBinding.userXyTv.setOnClickListener {
            WebViewActivity.startWebView(requireContext(),"用户协议","https://portal.example/user.html")
        }

        myBinding.userYsTv.setOnClickListener {
            WebViewActivity.startWebView(requireContext(),"隐私政策","https://portal.example/privacy.html")
        }

        // Mechanism-type users lose the repair-feedback row and layout3.
        if (UserManager.isMechanismType()){
            myBinding.bxfkItem.visibility=View.GONE
            myBinding.layout3.visibility=View.GONE
        }
        // Only ever made visible here; for any other cancel type the row keeps the visibility set
        // by its layout.
        if (AppDataManager.getCancelType()=="1"){
            myBinding.accountItem.visibility=View.VISIBLE
        }
        // Pairs with the removal in onDestroy. The observer is attached to the fragment's own
        // lifecycle, not to the view's.
        lifecycle.addObserver(lifecycleEventObserver)
    }


    /**
     * Only ON_RESUME has RESUMED as its target state, so the profile reloads on the first resume
     * and again on every return to this tab.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event.targetState== Lifecycle.State.RESUMED){
            queryCustomerInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleEventObserver)
    }

    /**
     * Sends an empty CustomerReqModel through repo.callApi and ends the refresh animation with
     * success or failure. On error, the server message is shown as a toast.
     */
    private fun queryCustomerInfo(){
        repo.callApi(
            onRequest = {HttpManager.service.queryCustomer(RequestModel.toRequestBody(CustomerReqModel()))},
            onSuccess = {
                myBinding.refreshLayout.finishRefresh(true)
                it.responseData?.apply {
                    // With a null headImage, no load is started and the current avatar stays.
                    if (headImage != null){
                        Glide.with(this@MyFragment)
                            .load(headImage)
                            .apply {
                                // into is called inside apply, so the chained builder itself
                                // starts the load into avatarIv.
                                into(myBinding.avatarIv)
                            }
                    }
                    // An empty or null nickname falls back to organName. For example, nickName ""
                    // with organName "A" shows "A".
                    if (nickName.isNullOrEmpty()){
                        myBinding.nickNameTv.text=organName
                    }else{
                        myBinding.nickNameTv.text=nickName
                    }
                    // The avatar and nickname are saved only as a pair, so a reply missing either
                    // one leaves the cached values untouched.
                    if (headImage != null && nickName != null){
                        UserManager.saveUserInfo(headImage!!,nickName!!)
                    }
                    // Organisation name and phone are likewise saved only when both are present.
                    if (organName != null && organPhone != null){
                        UserManager.saveMechanismInfo(organName!!,organPhone!!)
                    }
                }
        },
            onError = {code,msg->
                myBinding.refreshLayout.finishRefresh(false)
                Toast.makeText(requireContext(),msg,Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * A null view or an id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.jc_item -> {
                startActivity(Intent(requireContext(), RealTimeMonitorActivity::class.java))
            }
            R.id.bxfk_item -> {
                startActivity(Intent(requireContext(), FixFeedbackActivity::class.java))
            }
            R.id.software_upgrade_item -> {
                startActivity(Intent(requireContext(), SoftwareUpgradeActivity::class.java))
            }
            R.id.firmware_upgrade_item -> {
                // Opens the same activity as device_item, but with is_selector_device set to true.
                val intent= Intent(requireContext(), MyDeviceActivity::class.java)
                intent.putExtra("is_selector_device",true)
                startActivity(intent)
            }
            R.id.setting_item -> {
                startActivity(Intent(requireContext(), MySettingActivity::class.java))
            }
            R.id.setting_layout -> {
                // For mechanism-type users, tapping this area does nothing.
                if (!UserManager.isMechanismType()){
                    startActivity(Intent(requireContext(), InputPersonInfoActivity::class.java))
                }
            }
            R.id.device_item -> {
                startActivity(Intent(requireContext(), MyDeviceActivity::class.java))
            }
            R.id.help_item -> {
                // The help page depends on user type, with one page for organisation users and one
                // for personal users.
                val helpUrl=if (UserManager.isMechanismType()){"https://portal.example/help/organ/index.html"}else{"https://portal.example/help/person/index.html"}
                WebViewActivity.startWebView(requireContext(),"用户帮助",helpUrl)
            }
            R.id.account_item->{
                startActivity(Intent(requireContext(), ManagerActivity::class.java))
            }
        }
    }
}
