/*
 * Shows a bottom-anchored dialog with a two-item wheel (男, 女) and hands the choice to the caller
 * as the code 1 or 2. The wheel listener keeps `sex` up to date while the user scrolls. The OK
 * button closes the dialog and passes `sex` to the `Callback` registered through `setOnCallBack`.
 * Cancel closes it without calling back.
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
 * 实现底部的BottomSheetDialog
 */
class MyBottomSheetDialogFragment : DialogFragment() {
    private lateinit var bottomSheetDialogBinding: FragmentBottomSheetDialogBinding
    private var callback: Callback? = null
    /**
     * The gender code: 1 for the first option and 2 for the second. It stays 1 if the wheel
     * listener never fires.
     */
    private var sex: Int = 1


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
                // The window takes 90% of the screen width and 50% of its height. For example, a
                // 1080x2400 screen gives a 972x1200 window.
                window.setLayout((metrics.widthPixels * 0.9).toInt(), (metrics.heightPixels * 0.5).toInt())
                window.setGravity(Gravity.BOTTOM)
                // The 100 px bottom padding on the decor view lifts the content off the screen
                // edge. The transparent background set above keeps that padding invisible.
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
        val data=  ArrayList<String>()
        data.add("男")
        data.add("女")
        bottomSheetDialogBinding.wheelOption.setData(data)
        // Position 0 maps to 1 and every other position maps to 2, so the code never becomes 0.
        bottomSheetDialogBinding.wheelOption.setOnOptionSelectedListener { position, _ ->
            sex= if (position == 0) 1 else 2
        }



        bottomSheetDialogBinding.cancelTv.setOnClickListener{
            dismiss()
        }
        // The dialog is dismissed before the callback runs. If no callback was registered, the
        // choice is only logged.
        bottomSheetDialogBinding.okTv.setOnClickListener{
            dismiss()
            Log.d("devlog", "选择了$sex")
            callback?.onCallBack(sex)
        }
    }


    /**
     * Must be called before the user taps OK, because the click handler reads the field when it
     * runs.
     */
    fun setOnCallBack(callback: Callback){
        this.callback=callback
    }

    interface Callback{
        fun onCallBack(value: Int)
    }
}
