package com.quataren.treerecyclerview.widget.swipe;

/**
 * Gives swipe rows a way to close the open rows of their list.
 */
public interface SwipeItemMangerInterface {
    void closeAllItems();
}
