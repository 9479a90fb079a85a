/*
 * Holds two children, a panel pinned to one side and a surface laid over it, and moves only the
 * surface sideways through its translationX. Touch handling records a press on ACTION_DOWN, turns
 * it into a drag once the move is mostly horizontal and past the touch slop, and follows the
 * finger within the range from closed to fully open. On release it animates to open or closed,
 * depending on whether the surface passed half the panel width. The open flag, the drag state and
 * the running animator are shared by these steps and by open and close, which the adapter also
 * calls, and the listener is told only of the closed-to-open change.
 */
package com.quataren.treerecyclerview.widget.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row wrapper: a panel at the drag edge lies under the surface view, and dragging the surface
 * toward that edge slides it aside to reveal the panel.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Minimum sideways travel, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;
    private View panel;
    private View surface;
    private DragEdge dragEdge = DragEdge.Right;
    /**
     * Changes as soon as open or close is called, before the slide animation finishes.
     */
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * The surface's translation when the drag started; the finger's travel is added to it.
     */
    private float downOffset;
    private ValueAnimator animator;
    private OnOpenListener onOpenListener;

    public SwipeLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds the panel at the drag edge and the surface above it. Both views need FrameLayout
     * layout params (inflate them with this layout as root, attachToRoot false).
     */
    public void setViews(DragEdge dragEdge, View panel, View surface) {
        this.dragEdge = dragEdge;
        this.panel = panel;
        this.surface = surface;
        // The cast needs FrameLayout params on the panel; the gravity pins it to the drag edge,
        // centred vertically.
        LayoutParams lp = (LayoutParams) panel.getLayoutParams();
        lp.gravity = (dragEdge == DragEdge.Right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL;
        panel.setVisibility(INVISIBLE);
        // The panel is added first, so the surface added after it is drawn on top.
        addView(panel);
        addView(surface);
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        // The listener fires only on the change from closed to open; calling open again just runs
        // the slide again.
        if (!open) {
            open = true;
            if (onOpenListener != null) {
                onOpenListener.onOpen(this);
            }
        }
        slideTo(openOffset());
    }

    public void close() {
        open = false;
        slideTo(0);
    }

    private float openOffset() {
        // The surface moves away from the drag edge by the panel's width: with a 200 px panel,
        // Right gives -200 and Left gives 200. This needs the panel to have been measured.
        return dragEdge == DragEdge.Right ? -panel.getWidth() : panel.getWidth();
    }

    private void setOffset(float offset) {
        surface.setTranslationX(offset);
        // The panel is hidden while the surface is fully closed, so it never shows through at
        // rest.
        panel.setVisibility(offset != 0 ? VISIBLE : INVISIBLE);
    }

    private void slideTo(float target) {
        // Cancelling the running slide keeps two animators from writing the same translation; the
        // new one starts from wherever the surface is now.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(surface.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = surface.getTranslationX();
        dragging = false;
    }

    /** Starts dragging once the finger has moved sideways more than the touch slop. */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // The move must exceed the slop and be more horizontal than vertical, so vertical scrolls
        // of the list are left alone.
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (animator != null) {
                animator.cancel();
            }
            // Re-basing here makes the surface follow the finger from this point, instead of
            // jumping by the distance already covered.
            downX = ev.getX();
            downOffset = surface.getTranslationX();
            // Stops the parent, such as the RecyclerView, from taking over the rest of the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        // Once dragging, the gesture is taken from the children, so a press that began on a view
        // inside the surface becomes a swipe.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && checkDragStart(ev)) {
                    // The press that started as a possible click is cancelled.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    float max = openOffset();
                    float offset = downOffset + ev.getX() - downX;
                    // Clamps between 0 and the open offset, in either direction: with max -200, an
                    // offset of -250 becomes -200 and 30 becomes 0.
                    setOffset(Math.max(Math.min(0, max), Math.min(Math.max(0, max), offset)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture settles the same way as a release.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half the panel width the row snaps open, otherwise closed: with a 200
                    // px panel, 120 opens and 80 closes.
                    if (Math.abs(surface.getTranslationX()) > panel.getWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
        }
        // Presses and clicks that never became a drag go to FrameLayout's handling; returning true
        // keeps the rest of the gesture coming here.
        super.onTouchEvent(ev);
        return true;
    }

    public enum DragEdge {
        Left, Right
    }

    public interface OnOpenListener {
        void onOpen(SwipeLayout layout);
    }
}
