// Stand-in for AndroidPicker's OptionWheelLayout (library not served here): a vertical list of the
// options, the selected one highlighted; a tap or setDefaultPosition selects and reports it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Every option is laid out as a row, unlike the library's wheel, which scrolls the options through
 * a window of visible items.
 */
public class OptionWheelLayout extends LinearLayout {
    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, Object item);
    }

    private final List<Object> items = new ArrayList<>();
    private int selected = -1;
    private OnOptionSelectedListener listener;

    public OptionWheelLayout(Context context) { this(context, null); }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setData(List<?> data) {
        items.clear();
        items.addAll(data);
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(items.get(i)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            tv.setPadding(0, (int) (10 * dp), 0, (int) (10 * dp));
            final int position = i;
            tv.setOnClickListener(v -> select(position));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        select(items.isEmpty() ? -1 : Math.max(0, Math.min(selected, items.size() - 1)));
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < items.size()) select(position);
        else selected = position;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener l) { listener = l; }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            tv.setBackgroundColor(i == position ? 0x1F000000 : Color.TRANSPARENT);
        }
        if (listener != null && position >= 0) listener.onOptionSelected(position, items.get(position));
    }
}
