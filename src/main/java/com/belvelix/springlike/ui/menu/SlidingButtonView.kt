/*
 * Horizontal scroll container with no scroll bar and no overscroll effect, so a row slides
 * sideways with nothing drawn past its content.
 */
package com.belvelix.springlike.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * 可左滑露出删除按钮的列表项
 */
class SlidingButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }
}
