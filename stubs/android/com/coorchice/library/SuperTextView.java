// Stand-in for CoorChice's SuperTextView (library not served here): a TextView that paints its solid
// colour with rounded corners behind the text, or a start/end colour gradient once both are set.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.belvelix.springlike.R;

public class SuperTextView extends AppCompatTextView {
    public enum ShaderMode { RIGHT_TO_LEFT }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int solid;
    private float corner;
    private Integer shaderStart, shaderEnd;
    private ShaderMode shaderMode = ShaderMode.RIGHT_TO_LEFT;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only stv_solid and stv_corner are read here, while the library also reads many more
        // attributes, such as its stroke and shader ones.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        solid = a.getColor(R.styleable.SuperTextView_stv_solid, 0);
        corner = a.getDimension(R.styleable.SuperTextView_stv_corner, 0f);
        a.recycle();
    }

    public void setSolid(int color) { solid = color; invalidate(); }

    public void setCorner(float radius) { corner = radius; invalidate(); }

    public void setCorner(int radius) { setCorner((float) radius); }

    public void setShaderStartColor(int color) { shaderStart = color; invalidate(); }

    public void setShaderEndColor(int color) { shaderEnd = color; invalidate(); }

    /**
     * Stored only: onDraw always paints right to left, while the library draws the gradient in the
     * chosen direction.
     */
    public void setShaderMode(ShaderMode mode) { shaderMode = mode; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        paint.setShader(null);
        paint.setColor(solid);
        if (shaderStart != null && shaderEnd != null) {
            // RIGHT_TO_LEFT: the start colour on the right edge, the end colour on the left edge.
            paint.setShader(new LinearGradient(getWidth(), 0, 0, 0, shaderStart, shaderEnd, Shader.TileMode.CLAMP));
            paint.setColor(0xFF000000);
        }
        float r = Math.min(corner, Math.min(getWidth(), getHeight()) / 2f);
        canvas.drawRoundRect(rect, r, r, paint);
        super.onDraw(canvas);
    }
}
