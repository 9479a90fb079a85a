/*
 * Builds a row from a layout id and up to three optional callbacks instead of a subclass; the
 * adapter calls onBindViewHolder, onClick and getItemOffsets, which pass through to them. Each
 * setter returns this, so a row can be configured in one chained expression.
 */
package com.quataren.treerecyclerview.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.treerecyclerview.base.ViewHolder;

/**
 * A full-width row given by a layout id, with bind, click and offset supplied from outside.
 */
public class SimpleTreeItem extends TreeItem<Object> {
    private final int layoutId;
    /**
     * Each of these is null until set, and a null one makes the matching call do nothing.
     */
    private Consumer<ViewHolder> treeBind;
    private Consumer<ViewHolder> treeClick;
    private Rect treeOffset;

    public SimpleTreeItem(int layoutId) {
        this.layoutId = layoutId;
    }

    public SimpleTreeItem setTreeBind(Consumer<ViewHolder> treeBind) {
        this.treeBind = treeBind;
        return this;
    }

    public SimpleTreeItem setTreeClick(Consumer<ViewHolder> treeClick) {
        this.treeClick = treeClick;
        return this;
    }

    /**
     * The Rect is kept by reference, so changing it afterwards alters the offsets of later layout
     * passes.
     */
    public SimpleTreeItem setTreeOffset(Rect treeOffset) {
        this.treeOffset = treeOffset;
        return this;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        if (treeBind != null) {
            treeBind.accept(holder);
        }
    }

    @Override
    public void onClick(ViewHolder holder) {
        if (treeClick != null) {
            treeClick.accept(holder);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        if (treeOffset != null) {
            // Copies the stored values into the decoration's rect; with no offset set, the rect is
            // left as the caller passed it.
            rect.set(treeOffset);
        }
    }

    /**
     * Single-method callback that takes the row's holder.
     */
    public interface Consumer<T> {
        void accept(T t);
    }
}
