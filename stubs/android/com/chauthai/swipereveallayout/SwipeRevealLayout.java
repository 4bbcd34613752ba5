// Stand-in for chthai64's SwipeRevealLayout (library not served here): a plain FrameLayout holder;
// the app's layouts only place it and never swipe it open or closed.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, there is no swipe or drag handling here; it is a plain FrameLayout.
 */
public class SwipeRevealLayout extends FrameLayout {
    public SwipeRevealLayout(Context context) { super(context); }

    public SwipeRevealLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
