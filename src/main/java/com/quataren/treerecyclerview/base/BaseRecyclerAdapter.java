/*
 * Gives adapters a settable row-click callback.
 */
package com.quataren.treerecyclerview.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Adapter base that holds the row click listener.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Null until set; subclasses read it directly, and in TreeRecyclerAdapter a null value sends
     * clicks to the row's own onClick.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull ViewHolder viewHolder, int position);
    }
}
