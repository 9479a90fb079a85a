package com.quataren.treerecyclerview.item;

import android.support.annotation.NonNull;

import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.widget.swipe.SwipeItemMangerInterface;
import com.quataren.treerecyclerview.widget.swipe.SwipeLayout;

/**
 * Implemented by a TreeItem whose row can be dragged sideways to reveal a panel.
 */
public interface SwipeItem {
    SwipeLayout.DragEdge getDragEdge();

    int getSwipeLayoutId();

    void openCallback();

    void onBindSwipeView(@NonNull ViewHolder holder, int position, SwipeItemMangerInterface swipeManger);
}
