package com.belvelix.springlike.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentMsgBinding
import com.belvelix.springlike.model.MsgModel
import com.belvelix.springlike.model.MsgReqModel
import com.belvelix.springlike.model.UpdateMsgReqModel
import com.belvelix.springlike.ui.adapter.MsgAdapter
import com.belvelix.springlike.ui.dialog.CustomDialogFragment

class MsgFragment : BaseFragment() {

    val data = mutableListOf<MsgModel>()
    val msgAdapter = MsgAdapter(R.layout.layout_msg_rv_item, data)
    private lateinit var msgBinding: FragmentMsgBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        msgBinding = FragmentMsgBinding.inflate(inflater)
        return msgBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        msgBinding.msgRv.adapter = msgAdapter
        msgBinding.isReadTv.setOnClickListener {
            CustomDialogFragment.newInstance().apply {
                setMessage("是否全部标记为已读？")
                leftClicks {

                }
                rightClicks {
                    Log.d("MsgFragment", "全部标记为已读");
                    //更新消息列表
                    updateMsgStatus(msgAdapter.data.filter { msg -> msg.status == "1" }
                        .map { it.id.toInt() }.toMutableList())
                }
            }.also {
                // Any earlier "dialog" fragment is removed in the same transaction first, so
                // repeated taps never stack two confirmation dialogs.
                val ft = childFragmentManager.beginTransaction()
                val prev = childFragmentManager.findFragmentByTag("dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                // With the back stack entry, Back dismisses the dialog by popping the transaction.
                ft.addToBackStack(null)
                it.show(ft, "dialog")
            }
        }
        msgAdapter.setEmptyView(R.layout.layout_msg_empty)
        msgBinding.refreshLayout.setOnRefreshListener {
            queryMsg()
        }
        // autoRefresh fires the refresh listener, so the first load also goes through queryMsg.
        msgBinding.refreshLayout.autoRefresh()
    }

    /**
     * The refresh indicator is finished on both success and failure so it never stays spinning; a
     * null msgList keeps the current items.
     */
    private fun queryMsg() {
        repo.callApi(
            onRequest = {
                HttpManager.service
                    .queryMsg(RequestModel.toRequestBody(MsgReqModel()))
            },
            onSuccess = { response ->
                msgBinding.refreshLayout.finishRefresh(true)
                response.responseData?.msgList?.let { msgAdapter.setNewInstance(it) }
            },
            onComplete = {
                dismissLoading()
            },
            onError = { _, msg ->
                showToast(msg)
                msgBinding.refreshLayout.finishRefresh(false)

            },
        )
    }

    fun updateMsgStatus(msgIds: MutableList<Int>) {

        // No request is sent when no message has status "1"; the toast reports that instead.
        if (msgIds.size <= 0) {
            showToast("消息列表已经全部是已读")
            return
        }
        repo.callApi(
            onStart = {
                showLoading("正在更新消息状态")
            },
            onRequest = {
                HttpManager.service.updateMsg(RequestModel.toRequestBody(UpdateMsgReqModel().apply {
                    ids = msgIds
                }))
            },
            onSuccess = { response ->
                response.responseData?.msgList?.let { msgAdapter.setNewInstance(it) }
            },
            onComplete = {
                dismissLoading()
            },
            onError = { _, msg ->
                showToast(msg)
            },
        )
    }
}
