/*
 * Holds a row's data, its parent group and the ItemManager that shows it, and defines the hooks
 * the adapter calls: layout id, span, offsets, binding and click.
 */
package com.quataren.treerecyclerview.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.manager.ItemManager;

/**
 * One row of a TreeRecyclerAdapter, holding its data.
 */
public abstract class TreeItem<D> {
    private D data;
    private TreeItemGroup parentItem;
    /**
     * Set by ItemManager when the row is added to the shown list, and null until then.
     */
    private ItemManager itemManager;

    public abstract int getLayoutId();

    /**
     * Span used in a GridLayoutManager; 0 means the whole row.
     */
    public int getSpanSize(int maxSpanSize) {
        // The adapter's span lookup turns this default into the grid's span count.
        return 0;
    }

    /**
     * Leaves the rect untouched by default.
     */
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
    }

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);

    /**
     * Does nothing by default; TreeItemGroup overrides it to toggle expansion.
     */
    public void onClick(ViewHolder holder) {
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * ItemManager walks this chain to decide which rows fall under a group when it collapses.
     */
    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }
}
