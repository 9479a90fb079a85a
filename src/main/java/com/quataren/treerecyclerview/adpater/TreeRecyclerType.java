package com.quataren.treerecyclerview.adpater;

/**
 * How a TreeRecyclerAdapter shows its items.
 */
public enum TreeRecyclerType {
    /** Top-level items are shown; a group's children appear while the group is expanded. */
    SHOW_DEFAULT
}
