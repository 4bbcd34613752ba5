/*
 * Shows an account list in a RecyclerView: type-1 items render as section headers, and type-2
 * items render as account rows with an avatar, a phone number, and either a main-account badge or
 * an authorization button. setNewInstance scans each new list once to decide whether it holds any
 * main account, and convert reads that flag while binding rows. Tapping the authorization button
 * opens a confirmation dialog. Its right button calls either unGrantAccount or grantGuardian
 * through the hosting AccountManagerActivity's repo, then triggers that activity's refresh layout
 * so the list reloads.
 */
package com.belvelix.springlike.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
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

class AccountGroupByAdapter :
    BaseMultiItemQuickAdapter<AccountInfoModel, BaseViewHolder>() {

    // Stays true while the list holds no main account; the auth buttons are then hidden
    private var isAllChildAccount = true

    init {
        // Each item's type, as reported by the model, selects the layout here, so models must
        // report 1 for headers and 2 for account rows.
        addItemType(1, R.layout.layout_account_item_header)
        addItemType(2, R.layout.layout_account_item)
    }

    /**
     * Any item with accountStatus 1 clears isAllChildAccount. The flag is computed anew only here, so
     * binding depends on the list having passed through this method.
     */
    override fun setNewInstance(list: MutableList<AccountInfoModel>?) {
        super.setNewInstance(list)
        // The flag is reset before scanning so a previous list that had a main account cannot
        // leave it false. For example, [status 2, status 1] gives false, while a null or empty
        // list gives true.
        isAllChildAccount = true
        list?.forEach {
            if (it.accountStatus == 1)
                isAllChildAccount = false
        }
    }

    override fun convert(holder: BaseViewHolder, item: AccountInfoModel) {
        // Header rows bind only their label. accountStatus 1 selects the main-account text, and
        // any other value selects the sub-account text.
        if (holder.itemViewType == 1)
            holder.setText(
                R.id.header_title, if (item.accountStatus == 1) {
                    "主账号"
                } else {
                    "子账号"
                }
            )
        else {
            // A null or empty headImage shows the placeholder, not a recycled row's avatar.
            if (!item.headImage.isNullOrEmpty()) {
                val imageView: ImageView = holder.getView(R.id.avatar_tv)

                imageView.load(item.headImage) {
                    transformations(CircleCropTransformation())
                }
            } else holder.getView<ImageView>(R.id.avatar_tv).load(R.drawable.placeholder_ic)

            // A null phone becomes an empty string so a recycled row never keeps the previous
            // row's number.
            holder.getView<TextView>(R.id.tv).text = item.phone ?: ""

            // Both views get an explicit visibility in every branch because rows are recycled.
            // Status 1 shows the badge, status 2 shows the auth button, and any other status hides
            // both.
            if (item.accountStatus == 1) {
                holder.getView<View>(R.id.main_account_tv).visibility = View.VISIBLE
                holder.getView<View>(R.id.auth_tv).visibility = View.GONE
            } else if (item.accountStatus == 2) {
                holder.getView<View>(R.id.main_account_tv).visibility = View.GONE
                holder.getView<View>(R.id.auth_tv).visibility = View.VISIBLE
                // status 1 means the account is already authorized, so the button offers to
                // revoke. status 0 offers to grant, and any other value hides the button.
                if (item.status == 1) holder.getView<SuperTextView>(R.id.auth_tv)
                    .text = "取消授权"
                else if (item.status == 0) holder.getView<SuperTextView>(R.id.auth_tv).text =
                    "授权"
                else
                    holder.getView<View>(R.id.auth_tv).visibility = View.GONE

                // This runs after the status branch and overrides it. When the list has no main
                // account, no child row shows the button, even with status 0 or 1.
                if (isAllChildAccount)
                    holder.setVisible(R.id.auth_tv, false)
            } else {
                holder.getView<View>(R.id.main_account_tv).visibility = View.GONE
                holder.getView<View>(R.id.auth_tv).visibility = View.GONE
            }

            // The listener is attached to every row, including rows whose button is hidden. It
            // reads the captured item's status when tapped: 1 chooses the revoke dialog, and every
            // other value chooses the grant dialog.
            holder.getView<View>(R.id.auth_tv).setOnClickListener {
                // The adapter's context is cast to AccountManagerActivity to reach its repo,
                // loading indicator, toasts and view binding.
                val context = context as AccountManagerActivity

                context.run {
                    if (item.status == 1) {
                        CustomDialogFragment
                            .newInstance()
                            .apply {
                                message = "请确认是否取消授权?"

                                leftClicks { }

                                rightClicks {
                                    // The request body carries only the item id. On success, the
                                    // toast appears only when responseData is non-null, but the
                                    // list refresh always runs.
                                    context.repo.callApi(onStart = {
                                        context.showLoading("正在取消授权中")
                                    }, onRequest = {
                                        HttpManager.service
                                            .unGrantAccount(
                                                RequestModel.toRequestBody(AuthReqModel().run {
                                                    // run fills in the id and returns the model itself
                                                    // as the block's result, so toRequestBody receives
                                                    // the populated request.
                                                    id = item.id
                                                    this
                                                })
                                            )
                                    }, onSuccess = {
                                        val authModel = it.responseData

                                        if (authModel != null)
                                            context.showToast("取消授权成功!")

                                        context.accountManagerBinding.refreshLayout.autoRefresh()
                                    }, onError = { code, message ->
                                        context.showToast(message)
                                    }, onComplete = {
                                        context.dismissLoading()
                                    })
                                }
                            }.let { dialog ->
                                val activity = context as AppCompatActivity
                                // Any fragment already tagged "dialog" is removed in the same
                                // transaction, so only one confirmation is on screen.
                                // addToBackStack lets Back pop the dialog.
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                val previous = activity.supportFragmentManager.findFragmentByTag("dialog")
                                if (previous != null) transaction.remove(previous)
                                transaction.addToBackStack(null)
                                dialog.show(transaction, "dialog")
                            }
                    } else {
                        CustomDialogFragment
                            .newInstance()
                            .apply {
                                message = "是否授权此账号?"

                                leftClicks { }

                                rightClicks {
                                    // The loading indicator opened in onStart is closed in
                                    // onComplete on both success and error.
                                    context.repo.callApi(onStart = {
                                        context.showLoading("正在请求授权")
                                    }, onRequest = {
                                        HttpManager.service
                                            .grantGuardian(
                                                RequestModel.toRequestBody(AuthReqModel().run {
                                                    id = item.id
                                                    this
                                                })
                                            )
                                    }, onSuccess = {
                                        context.showToast(it.responseMessage)
                                        context.accountManagerBinding.refreshLayout.autoRefresh()
                                    }, onError = { code, message ->
                                        context.showToast(message)
                                    }, onComplete = {
                                        context.dismissLoading()
                                    })
                                }
                            }.let { dialog ->
                                val activity = context as AppCompatActivity
                                // This uses the same single-dialog show sequence as the revoke
                                // path, sharing the "dialog" tag so each path replaces the other's
                                // dialog.
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                val previous = activity.supportFragmentManager.findFragmentByTag("dialog")
                                if (previous != null) transaction.remove(previous)
                                transaction.addToBackStack(null)
                                dialog.show(transaction, "dialog")
                            }

                    }
                }
            }
        }
    }
}
