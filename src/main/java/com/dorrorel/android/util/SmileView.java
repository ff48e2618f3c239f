/*
 * View that draws one Smile centered in its area: the image at its intrinsic size, or, for a
 * TextSmile, its text in a white anti-aliased 16-pixel paint. onMeasure works out the content size
 * from whichever is set, and onDraw offsets the canvas to center that box. setSmile swaps the
 * content and asks for a new layout and a redraw.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class SmileView extends View {

    /**
     * Static and replaced by every constructor, so all instances share whichever paint was made
     * last; each one has the same settings.
     */
    private static TextPaint paint;

    private Context context;
    private int textWidth;
    private int textHeight;
    private Drawable drawable;
    private String text;

    public SmileView(Context context) {
        this(context, null);
    }

    public SmileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16);
        paint.setColor(Color.WHITE);
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {

        final float width = getMeasuredWidth();
        final float height = getMeasuredHeight();
        final float paddingLeft = getPaddingLeft();
        final float paddingRight = getPaddingRight();
        final float paddingTop = getPaddingTop();
        final float paddingBottom = getPaddingBottom();

        // Example: a width of 100, padding of 10 on each side and a textWidth of 40 give x =
        // (100-10-10-40)/2 = 20.
        final float x = (width - paddingLeft - paddingRight - textWidth) / 2f;
        final float y = (height - paddingTop - paddingBottom - textHeight) / 2f;

        canvas.translate(x, y);
        if (drawable != null) {
            drawable.draw(canvas);
        } else if (text != null) {
            // The baseline sits at font spacing minus descent, so descenders end at the bottom of
            // the textHeight box measured from its top.
            canvas.drawText(text, 0, paint.getFontSpacing() - paint.descent(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When neither a drawable nor text is set, textWidth and textHeight keep their last
        // values.
        if (drawable != null) {
            textWidth = drawable.getIntrinsicWidth();
        } else if (text != null) {
            textWidth = (int) (paint.measureText(text) + 0.5f);
        }

        int width;
        // EXACTLY takes the given size; otherwise the content width is used, capped by the limit
        // under AT_MOST.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = textWidth;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(widthSize, width);
            }
        }

        if (drawable != null) {
            textHeight = drawable.getIntrinsicHeight();
        } else if (text != null) {
            textHeight = (int) (paint.getFontSpacing() + 0.5f);
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Height is at least 32dp unless EXACTLY. Example: at density 2 with a textHeight of
            // 20, max(20, 64) = 64, cut to 50 under an AT_MOST limit of 50.
            final float D = getResources().getDisplayMetrics().density;
            height = (int) Math.max(textHeight, 32 * D);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(heightSize, height);
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setSmile(Smile smile) {

        if (smile != null) {
            // The code text is kept for image smileys too, so getText returns it whatever kind of
            // smiley is shown.
            text = smile.getText();
            if (smile instanceof TextSmile) {
                drawable = null;
            } else {
                // mutate separates this drawable's state from others loaded from the same
                // resource. Bounds at intrinsic size place it at the translated origin that onDraw
                // centers.
                drawable = getResources().getDrawable(smile.getResId()).mutate();
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } else {
            text = null;
            drawable = null;
        }
        // requestLayout is needed because the content size may change, and invalidate redraws with
        // the new content.
        requestLayout();
        invalidate();
    }
}
