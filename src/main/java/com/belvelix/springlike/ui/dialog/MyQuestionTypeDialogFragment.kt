/*
 * Shows a bottom-anchored wheel dialog listing three feedback types and reports the chosen index
 * to the caller. It reuses the gender sheet's binding and replaces that layout's title text. The
 * wheel listener stores the raw position in `type`. OK dismisses the dialog and then passes `type`
 * to the `Callback` registered through `setOnCallBack`.
 */
package com.belvelix.springlike.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.databinding.FragmentBottomSheetDialogBinding

/**
 * 选择反馈类型
 * 弹窗
 */
class MyQuestionTypeDialogFragment : DialogFragment() {
    private lateinit var bottomSheetDialogBinding: FragmentBottomSheetDialogBinding
    private var callback: Callback? = null
    /**
     * The raw wheel index, from 0 to 2. It starts at 1 to match the index given to
     * `setDefaultPosition`, so confirming without scrolling reports 1 unless the listener changes
     * it.
     */
    private var type: Int = 1


    /**
     * 设置dialog的大小和位置
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // 获取屏幕尺寸
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            // 获取Dialog的Window对象并设置大小和位置
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The window is 90% of the screen width but only 40% of its height. For example, a
                // 1080x2400 screen gives 972x960.
                window.setLayout((metrics.widthPixels * 0.9).toInt(), (metrics.heightPixels * 0.4).toInt())
                window.setGravity(Gravity.BOTTOM)
                window.decorView.setPadding(0, 0, 0, 100)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetDialogBinding = FragmentBottomSheetDialogBinding.inflate(inflater)
        return bottomSheetDialogBinding.root
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared layout is built for the gender picker, so the title has to be set here.
        bottomSheetDialogBinding.titleTv.text="请选择反馈类型"


        val data=  ArrayList<String>()
        data.add("设备保修")
        data.add("异常反馈")
        data.add("意见建议")
        bottomSheetDialogBinding.wheelOption.setData(data)
        // This default should stay in step with the initial value of `type`. If they differ,
        // confirming without scrolling reports an index the wheel does not show.
        bottomSheetDialogBinding.wheelOption.setDefaultPosition(1)
        // Unlike the gender picker, the position is passed through unchanged, so callers receive
        // 0, 1 or 2.
        bottomSheetDialogBinding.wheelOption.setOnOptionSelectedListener { position, _ ->
            type= position
        }



        bottomSheetDialogBinding.cancelTv.setOnClickListener{
            dismiss()
        }
        // The dialog closes first and the callback runs afterwards. A null callback means nothing
        // is delivered.
        bottomSheetDialogBinding.okTv.setOnClickListener{
            dismiss()
            Log.d("devlog", "选择了$type")
            callback?.onCallBack(type)
        }
    }


    fun setOnCallBack(callback: Callback){
        this.callback=callback
    }

    interface Callback{
        fun onCallBack(value: Int)
    }
}
