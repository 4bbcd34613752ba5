/*
 * Binds DeviceModel rows and turns taps into device actions. The delete area asks before
 * unbinding. The content area either picks the device for a firmware upgrade or runs the bind
 * flow. For an unbound device, a confirmation dialog copies the device's fields into the shared
 * DeviceManager.deviceModel and then opens user info or network setup, depending on online status.
 * For a bound device, relation info opens, but only for personal accounts. Each dialog is shown
 * under the "dialog" tag, after any earlier fragment with that tag is removed.
 */
package com.belvelix.springlike.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.belvelix.springlike.R
import com.belvelix.springlike.base.DeviceManager
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.ui.activity.NetworkConfigActivity
import com.belvelix.springlike.ui.activity.FirmwareUpgradeActivity
import com.belvelix.springlike.ui.activity.MyDeviceActivity
import com.belvelix.springlike.ui.activity.RelationInfoActivity
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.dialog.CustomDialogFragment

import java.io.Serializable

/**
 * @name DeviceAdapter
 */
open class DeviceAdapter(layoutResId: Int, data: MutableList<DeviceModel>): BaseQuickAdapter<DeviceModel, BaseViewHolder>(layoutResId, data) {
    /**
     * The four text fields take the item's strings directly. The status label and badge follow
     * isOnline: only "0" and "1" change them.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceModel) {
        holder.getView<TextView>(R.id.device_no_tv).text = item.deviceNo
        holder.getView<TextView>(R.id.user_name_tv).text = item.useName
        holder.getView<TextView>(R.id.detail_tv).text = item.deviceDetails
        holder.getView<TextView>(R.id.device_type_tv).text = item.deviceType
        if (item.isOnline == "0") {
            holder.getView<TextView>(R.id.device_online_tv).text = "设备离线"
            holder.getView<SuperTextView>(R.id.status_tv).setSolid(Color.parseColor("#666666"))
        } else if (item.isOnline == "1") {
            holder.getView<TextView>(R.id.device_online_tv).text = "设备在线"
            holder.getView<SuperTextView>(R.id.status_tv).setSolid(Color.parseColor("#2EB6C5"))
        }

        // A listener is set on every bind and replaces the previous one, so a recycled row acts on
        // the item it currently shows.
        holder.getView<View>(R.id.delete_layout).setOnClickListener {
            // The cast throws ClassCastException unless the adapter's context is a
            // MyDeviceActivity.
            val context = context as MyDeviceActivity
            val customDialogFragment = CustomDialogFragment.newInstance().apply {
                setMessage("请确认是否解绑设备?")
                // The left action is empty. Confirming on the right passes item.deviceId to
                // MyDeviceActivity.unbindMyDevice.
                leftClicks {
                }
                rightClicks {
                    context.unbindMyDevice(item.deviceId)
                }
            }
            // Removing an existing "dialog" fragment in the same transaction means a repeated tap
            // replaces the dialog instead of stacking a second one.
            val ft: FragmentTransaction = (context.supportFragmentManager.beginTransaction())
            val prev: Fragment? = context.supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            // show(ft, tag) commits this transaction. Because it is on the back stack, Back can
            // pop it.
            ft.addToBackStack(null)
            customDialogFragment.show(ft, "dialog")
        }

        holder.getView<View>(R.id.content_layout).setOnClickListener {
            val context = context as MyDeviceActivity
            // When the activity is in selector mode, the tap skips bind handling. It sends the
            // whole item, as a Serializable extra under "deviceModel_key", to the firmware upgrade
            // screen.
            if (context.isSelectorDevice) {
                val intent = Intent(context, FirmwareUpgradeActivity::class.java)
                intent.putExtra("deviceModel_key", item as Serializable)
                context.startActivity(intent)
            } else {
                // A null, empty or "0" isBinding counts as unbound, and "1" counts as bound. Any
                // other value does nothing. Mechanism accounts return here before any dialog
                // appears.
                if (item.isBinding.isNullOrEmpty() || item.isBinding == "0") {
                    /*机构类型不能绑定或解绑*/
                    if (UserManager.isMechanismType()) return@setOnClickListener
                    val customDialogFragment = CustomDialogFragment.newInstance().apply {
                        setMessage("此设备没有绑定，是否立即绑定?")
                        leftClicks {
                        }
                        rightClicks {
                            // Confirming first stores number, type and firmware version in
                            // DeviceManager.deviceModel, with null mapped to an empty string, and
                            // only then starts the next screen.
                            DeviceManager.deviceModel.apply {
                                deviceNo = item.deviceNo ?: ""
                                deviceType = item.deviceType ?: ""
                                firmwareVersion = item.firmwareVersion ?: ""
                            }
                            /*在线状态直接跳下一步*/
                            if (item.isOnline == "1") {
                                /*是个人类型可以绑定跳下一步 机构类型不能绑定或解绑*/
                                if (UserManager.isPersonalType()) {
                                    // Inside apply, startActivity and requireContext belong to the
                                    // dialog fragment, which must still be attached. An online
                                    // device opens UserInfoActivity only for a personal account.
                                    startActivity(Intent(requireContext(), UserInfoActivity::class.java))
                                }
                                /*离线状态直接进去配网*/
                            } else if (item.isOnline == "0") {
                                // An offline device opens NetworkConfigActivity for any account
                                // type. Values of isOnline other than "0" or "1" start nothing.
                                startActivity(Intent(requireContext(), NetworkConfigActivity::class.java))
                            }
                        }
                    }
                    val ft: FragmentTransaction = (context.supportFragmentManager.beginTransaction())
                    val prev: Fragment? = context.supportFragmentManager.findFragmentByTag("dialog")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    ft.addToBackStack(null)
                    customDialogFragment.show(ft, "dialog")
                } else if (item.isBinding == "1") {
                    /*如果是个人类型 已经绑定跳转到关联信息*/
                    if (UserManager.isPersonalType()) {
                        // The device id is passed under the "deviceId" extra.
                        context.startActivity(Intent(context, RelationInfoActivity::class.java).apply { putExtra("deviceId", item.deviceId) })
                    }
                }
            }
        }
    }
}
