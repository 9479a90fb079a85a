/*
 * Draws a horizontal row of page-indicator dots over the image view's own content, with one dot
 * drawn larger in the selected colour. setData stores the selected index and the dot count. The
 * next draw uses them, so callers must invalidate afterwards. On the first draw where offset is
 * still zero, initOffset works out the dot spacing, radius and row position from the view size and
 * screen width, and these values stay fixed after that. draw then places the dots centred on the
 * view, from right to left.
 */
package com.quataren.aosi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.quataren.aosi.util.ScreenUtils;

/**
 * 画布上的指示点.
 */
public class CyclePointGroup extends AppCompatImageView {
    /**
     * pointPaint fills the unselected dots with #ffffff and selectedPointPaint fills the selected
     * dot with #3286FB.
     */
    private final Paint pointPaint;
    /**
     * Position and count supplied by setData; size 0 draws no dots, and pos must be in 0..size-1
     * for a dot to be highlighted.
     */
    private final Paint selectedPointPaint;
    private int offset = 0;
    private float radius = 10;
    private int canvasLocWidth;
    private int canvasLocHeight;
    private static final int MID_SCREEN_WIDTH = 720;
    private static final int MAX_SCREEN_WIDTH = 1080;
    private int pos;
    private int size;
    private int spacing = 0;

    public CyclePointGroup(final Context context) {
        super(context);
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(Color.parseColor("#ffffff"));
        this.pointPaint.setStrokeWidth(5.0f);
        this.selectedPointPaint = new Paint();
        this.selectedPointPaint.setAntiAlias(true);
        this.selectedPointPaint.setColor(Color.parseColor("#3286FB"));
        this.selectedPointPaint.setStrokeWidth(5.0f);
    }

    public CyclePointGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(Color.parseColor("#ffffff"));
        this.pointPaint.setStrokeWidth(5.0f);
        this.selectedPointPaint = new Paint();
        this.selectedPointPaint.setAntiAlias(true);
        this.selectedPointPaint.setColor(Color.parseColor("#3286FB"));
        this.selectedPointPaint.setStrokeWidth(5.0f);
    }

    public CyclePointGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(Color.parseColor("#ffffff"));
        this.pointPaint.setStrokeWidth(5.0f);
        this.selectedPointPaint = new Paint();
        this.selectedPointPaint.setAntiAlias(true);
        this.selectedPointPaint.setColor(Color.parseColor("#3286FB"));
        this.selectedPointPaint.setStrokeWidth(5.0f);
    }

    /**
     * Only stores the values; nothing is redrawn until the caller invalidates the view.
     */
    public void setData(final int pos, final int size) {
        this.pos = pos;
        this.size = size;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Caches the geometry from the current width and height, so a later resize does not move the
     * dots. The row sits at four fifths of the view height. The size-based spacing survives only
     * on screens narrower than 720 px, because the two wider branches overwrite it. For example,
     * at 1080 px or wider the radius is 6 and the spacing is 4 × dip2px(3) whatever the count.
     */
    private void initOffset() {
        this.canvasLocWidth = getWidth();
        this.canvasLocHeight = getHeight() * 4 / 5;
        this.offset = ScreenUtils.dip2px(getContext(), 3);
        if (this.size >= 6) {
            this.spacing = this.offset * 2;
        } else if (this.size >= 4) {
            this.spacing = this.offset * 3;
        } else {
            this.spacing = this.offset * 4;
        }

        if (ScreenUtils.getScreenWidth(getContext()) >= MAX_SCREEN_WIDTH) {
            this.radius = 6.0f;
            this.spacing = this.offset * 4;
        } else if (ScreenUtils.getScreenWidth(getContext()) >= MID_SCREEN_WIDTH) {
            this.radius = 4.0f;
            this.spacing = this.offset * 3;
        } else {
            this.radius = 2.0f;
            this.canvasLocWidth = getWidth();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // offset is zero only until initOffset has run, so the geometry is computed lazily once
        // the view has a real size.
        if (this.offset == 0) {
            initOffset();
        }

        // Centres the row: x starts at the rightmost dot, and each pass steps left by spacing.
        // With width 100, spacing 12 and size 3, dotsWidth is 24 and x runs 62, 50, 38, so index 0
        // is leftmost at 38.
        float dotsWidth = (this.size - 1) * this.spacing;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        float x = this.canvasLocWidth / 2 + dotsWidth / 2;
        float y = this.canvasLocHeight;

        for (int i = this.size - 1; i >= 0; i--) {
            if (i == this.pos) {
                // The selected dot is 1.5 times the radius, truncated to int: radius 6 gives 9, 4
                // gives 6, and 2 gives 3.
                canvas.drawCircle(x, y, (int)(this.radius * 1.5), this.selectedPointPaint);
            } else {
                canvas.drawCircle(x, y, this.radius, this.pointPaint);
            }
            x -= this.spacing;
        }

        // Exposes the state as text such as "5,2" (count, then selected index), refreshed on every
        // draw.
        setContentDescription(this.size + "," + this.pos);
        super.draw(canvas);
    }
}
