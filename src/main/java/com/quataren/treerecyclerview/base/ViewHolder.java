/*
 * Binds a row by view id, caching each found view so that later binds of the same id skip
 * findViewById; every setter returns the holder, so calls can be chained.
 */
package com.quataren.treerecyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder with setters that look views up by id inside the row (lookups are cached).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id) {
        // SparseArray.get returns null both for an absent id and for a stored null, so an id not
        // found in the row is searched again on each call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view class fails with ClassCastException where the
        // result is assigned, as in setText or setImageResource.
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    public ViewHolder setImageResource(int id, int res) {
        ImageView imageView = getView(id);
        imageView.setImageResource(res);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
