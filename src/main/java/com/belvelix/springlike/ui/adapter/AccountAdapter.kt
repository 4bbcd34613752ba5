/*
 * Binds each account row of the account-manager list: the avatar, the phone, and which of the
 * main-account badge or the grant button shows, chosen by accountStatus and status. Tapping the
 * grant button opens a CustomDialogFragment whose confirm button calls the grant or revoke
 * endpoint through the hosting activity's repo.callApi, with loading and toast callbacks. On
 * success the activity's refreshLayout is auto-refreshed, so the list reloads with the new status.
 * The adapter relies on its context being an AccountManagerActivity for the repo, binding,
 * fragment manager and toasts.
 */
package com.belvelix.springlike.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.model.AccountInfoModel
import com.belvelix.springlike.model.AuthReqModel
import com.belvelix.springlike.ui.activity.AccountManagerActivity
import com.belvelix.springlike.ui.dialog.CustomDialogFragment

/**
 * 账号管理列表
 */
class AccountAdapter(layoutResId: Int, data: MutableList<AccountInfoModel>) :
    BaseQuickAdapter<AccountInfoModel, BaseViewHolder>(layoutResId, data) {

    /**
     * Rows are recycled, so every branch sets the visibility of both main_account_tv and auth_tv,
     * and no state from a previous item leaks through.
     */
    override fun convert(holder: BaseViewHolder, item: AccountInfoModel) {
        //头像
        if (item.headImage.isNotEmpty()) {
            holder.getView<ImageView>(R.id.avatar_tv).load(
                    item.headImage,
            ) {
                // Non-empty URLs are cropped to a circle, while the placeholder branch applies no
                // transformation.
                transformations(CircleCropTransformation())
            }
        } else {
            // An empty headImage shows the placeholder, not a recycled row's avatar.
            holder.getView<ImageView>(R.id.avatar_tv).load(R.drawable.placeholder_ic)
        }
        // A null phone becomes an empty string, so a recycled row never keeps the old number.
        holder.getView<TextView>(R.id.tv).text = item.phone ?: ""
        if (item.accountStatus == 1) {
            //主账号
            holder.getView<View>(R.id.main_account_tv).visibility = View.VISIBLE
            holder.getView<View>(R.id.auth_tv).visibility = View.GONE
        } else if (item.accountStatus == 2) {
            //关联账号
            holder.getView<View>(R.id.main_account_tv).visibility = View.GONE
            holder.getView<View>(R.id.auth_tv).visibility = View.VISIBLE
            // For a linked account, status 1 shows the revoke label and 0 the grant label; any
            // other status hides the button even though it was just made visible.
            if (item.status == 1) {
                (holder.getView<SuperTextView>(R.id.auth_tv)).text = "取消授权"
            } else if (item.status == 0) {
                (holder.getView<SuperTextView>(R.id.auth_tv)).text = "授权"
            } else {
                holder.getView<View>(R.id.auth_tv).visibility = View.GONE
            }
        } else {
            // An accountStatus other than 1 or 2 shows neither the badge nor the button.
            holder.getView<View>(R.id.main_account_tv).visibility = View.GONE
            holder.getView<View>(R.id.auth_tv).visibility = View.GONE

        }

        //授权账号
        holder.getView<View>(R.id.auth_tv).setOnClickListener {
            // The cast throws ClassCastException if this adapter is ever hosted by another
            // activity.
            val activity = context as AccountManagerActivity
            // Only status 1 leads to the revoke dialog; every other status, including ones whose
            // button is hidden, falls to the grant branch.
            if (item.status == 1) {
                //取消授权
                val dialog = CustomDialogFragment.newInstance()
                dialog.setMessage("请确认是否取消授权?")
                dialog.leftClicks {

                }
                dialog.rightClicks {
                    activity.repo.callApi(
                            onStart = {
                                activity.run { showLoading("正在取消授权中") }
                            },
                            onRequest = {
                                val up = AuthReqModel()
                                up.id = item.id
                                HttpManager.service.unGrantAccount(RequestModel.toRequestBody(up))
                            },
                            onSuccess = {
                                it.responseData?.let {
                                    // The success toast appears only when responseData is
                                    // non-null, but the list refresh below runs on every success.
                                    activity.showToast("取消授权成功!")
                                }
                                activity.accountManagerBinding.refreshLayout.autoRefresh()
                            },
                            onError = { code, msg ->
                                activity.showToast(msg)
                            },
                            onComplete = {
                                activity.run { dismissLoading() }
                            }
                    )
                }
                // replace any dialog that is still showing
                val transaction = activity.supportFragmentManager.beginTransaction()
                // The "dialog" tag is shared by both branches, so a grant dialog and a revoke
                // dialog replace each other.
                activity.supportFragmentManager.findFragmentByTag("dialog")?.let {
                    transaction.remove(it)
                }
                // With the transaction on the back stack, pressing back dismisses the new dialog
                // by popping it and restores any dialog removed above.
                transaction.addToBackStack(null)
                // show() adds the dialog to this transaction and commits it.
                dialog.show(transaction, "dialog")
            } else {
                //授权
                val dialog = CustomDialogFragment.newInstance()
                dialog.setMessage("是否授权此账号?")
                dialog.leftClicks {

                }
                dialog.rightClicks {
                    // Same flow as the revoke call, but it hits grantGuardian and toasts the
                    // server's responseMessage rather than a fixed text.
                    activity.repo.callApi(
                            onStart = {
                                activity.run { showLoading("正在请求授权") }
                            },
                            onRequest = {
                                val up = AuthReqModel()
                                up.id = item.id
                                HttpManager.service.grantGuardian(RequestModel.toRequestBody(up))
                            },
                            onSuccess = {
                                activity.showToast(it.responseMessage)
                                activity.accountManagerBinding.refreshLayout.autoRefresh()
                            },
                            onError = { code, msg ->
                                activity.showToast(msg)
                            },
                            onComplete = {
                                activity.run { dismissLoading() }
                            }
                    )
                }
                // replace any dialog that is still showing
                val transaction = activity.supportFragmentManager.beginTransaction()
                activity.supportFragmentManager.findFragmentByTag("dialog")?.let {
                    transaction.remove(it)
                }
                transaction.addToBackStack(null)
                dialog.show(transaction, "dialog")
            }
        }
    }

}
