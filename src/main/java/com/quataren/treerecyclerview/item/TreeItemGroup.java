/*
 * Adds children built from the data and an expanded flag; changing the flag asks the item's
 * ItemManager to insert or remove the child rows.
 */
package com.quataren.treerecyclerview.item;

import android.support.annotation.Nullable;

import com.quataren.treerecyclerview.base.ViewHolder;

import java.util.List;

/**
 * An item with children, shown below it while it is expanded. Clicking it toggles expansion.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> child;
    private boolean expand;

    @Override
    public void setData(D data) {
        super.setData(data);
        // Children are rebuilt each time data is set, and a null result means the group cannot
        // expand.
        child = initChildList(data);
    }

    @Nullable
    protected abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        // Setting the current value is a no-op, so the manager is never asked to insert the same
        // children twice.
        if (this.expand == expand) {
            return;
        }
        this.expand = expand;
        // Without a manager, when the group is not yet shown, only the flag changes;
        // ItemManager.addShown later adds the children of a group that is already expanded.
        if (getItemManager() != null) {
            getItemManager().onExpandChanged(this);
        }
    }

    public boolean isCanExpand() {
        return child != null && !child.isEmpty();
    }

    @Override
    public void onClick(ViewHolder holder) {
        if (isCanExpand()) {
            setExpand(!expand);
        }
    }
}
