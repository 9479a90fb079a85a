/*
 * Turns a homework row into a swipeable one: it keeps the parent's layout and binding and adds a
 * delete panel that is revealed by dragging from the right edge.
 */
package com.quataren.aosi.item;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.SwipeItem;
import com.quataren.treerecyclerview.widget.swipe.SwipeItemMangerInterface;
import com.quataren.treerecyclerview.widget.swipe.SwipeLayout;

public class SwipeHomeworkItem extends HomeworkChildItem implements SwipeItem {
    @Override
    public SwipeLayout.DragEdge getDragEdge() {
        return SwipeLayout.DragEdge.Right;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.layout.layout_delete;
    }

    @Override
    public void openCallback() {

    }

    @Override
    public void onBindSwipeView(@NonNull ViewHolder holder, int position, final SwipeItemMangerInterface swipeManger) {
        // Tapping delete only shows a short toast and then closes every open swipe row through the
        // manager passed in.
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "删除", Toast.LENGTH_SHORT).show();
                swipeManger.closeAllItems();
            }
        });
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
    }
}
