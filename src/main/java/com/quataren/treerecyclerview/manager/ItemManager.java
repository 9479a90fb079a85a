/*
 * Maintains the flat list of shown rows that it shares with the adapter, and sends the matching
 * insert, remove and change notifications after each edit. Adding a row also adds, recursively,
 * the children of every expanded group beneath it. Each added row gets this manager, so its group
 * can report expansion changes back through onExpandChanged.
 */
package com.quataren.treerecyclerview.manager;

import android.support.v7.widget.RecyclerView;

import com.quataren.treerecyclerview.item.TreeItem;
import com.quataren.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the adapter's list of shown items and notifies the adapter when it changes.
 */
public class ItemManager {
    private final RecyclerView.Adapter adapter;
    /**
     * The adapter's own list; RecyclerView learns of edits here only through the notify calls that
     * follow them.
     */
    private final List<TreeItem> items;

    public ItemManager(RecyclerView.Adapter adapter, List<TreeItem> items) {
        this.adapter = adapter;
        this.items = items;
    }

    public void addItem(TreeItem item) {
        int start = items.size();
        addShown(item, items);
        // Example: with 5 rows shown, adding an expanded group with 2 children gives a start of 5
        // and a count of 3.
        adapter.notifyItemRangeInserted(start, items.size() - start);
    }

    public void addItems(List<TreeItem> list) {
        int start = items.size();
        for (TreeItem item : list) {
            addShown(item, items);
        }
        adapter.notifyItemRangeInserted(start, items.size() - start);
    }

    /**
     * Inserts or removes the group's children after it, then re-binds the group row.
     */
    public void onExpandChanged(TreeItemGroup group) {
        // A group that is not shown, such as one under a collapsed parent, only keeps its new flag
        // and is placed when it next appears.
        int position = items.indexOf(group);
        if (position < 0) {
            return;
        }
        if (group.isExpand()) {
            List<TreeItem> shown = new ArrayList<>();
            if (group.isCanExpand()) {
                for (Object child : group.getChild()) {
                    addShown((TreeItem) child, shown);
                }
            }
            items.addAll(position + 1, shown);
            // Nested expanded groups contribute their children too: a group with 3 children, one
            // of them expanded with 2, inserts 5 rows right after it.
            adapter.notifyItemRangeInserted(position + 1, shown.size());
        } else {
            int end = position + 1;
            // Removes the unbroken run of rows whose parent chain reaches the group, so rows must
            // have their parent set to be found; for a group at 2 with descendants at 3 to 7, end
            // is 8 and 5 rows are removed.
            while (end < items.size() && isDescendant(items.get(end), group)) {
                end++;
            }
            items.subList(position + 1, end).clear();
            adapter.notifyItemRangeRemoved(position + 1, end - position - 1);
        }
        // Re-binds the group row so it can show its new state.
        adapter.notifyItemChanged(position);
    }

    /** Adds the item and, for an expanded group, its shown descendants. */
    private void addShown(TreeItem item, List<TreeItem> out) {
        item.setItemManager(this);
        out.add(item);
        if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()
                && ((TreeItemGroup) item).isCanExpand()) {
            for (Object child : ((TreeItemGroup) item).getChild()) {
                addShown((TreeItem) child, out);
            }
        }
    }

    private static boolean isDescendant(TreeItem item, TreeItemGroup group) {
        for (TreeItemGroup parent = item.getParentItem(); parent != null; parent = parent.getParentItem()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }
}
