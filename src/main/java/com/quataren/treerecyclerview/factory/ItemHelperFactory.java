/*
 * Turns a list of data beans into tree rows of one class, creating each row reflectively and
 * giving it its parent group and its bean.
 */
package com.quataren.treerecyclerview.factory;

import com.quataren.treerecyclerview.item.TreeItem;
import com.quataren.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one item per data element, since a List of beans can't be turned into items by a cast.
 */
public class ItemHelperFactory {

    /**
     * Same as the three-argument form, with no parent group.
     */
    public static List<TreeItem> createTreeItemList(List list, Class<? extends TreeItem> itemClass) {
        return createTreeItemList(list, itemClass, null);
    }

    @SuppressWarnings("unchecked")
    public static List<TreeItem> createTreeItemList(List list, Class<? extends TreeItem> itemClass, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        // Output order matches input order, and an empty list gives an empty result.
        for (Object data : list) {
            TreeItem item;
            try {
                // The item class needs an accessible no-argument constructor; otherwise the
                // reflective error is rethrown as IllegalArgumentException.
                item = itemClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + itemClass.getName(), e);
            }
            // The parent is set before the data, so a group's initChildList, which setData runs,
            // can already read it.
            item.setParentItem(parent);
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
