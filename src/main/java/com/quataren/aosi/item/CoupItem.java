/*
 * Renders one coupon as a list row showing its title, active period and content, with rows
 * alternating between two background drawables and spaced apart by wide gaps.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.CoupContentBean;

/**
 * 优惠券
 */

public class CoupItem extends TreeItem<CoupContentBean.CoupBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_coup;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        // Rows after the first get a 30-unit top gap; position 0 gets 26 instead.
        rect.top = 30;
        if (position == 0) rect.top = 26;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // Adding 2 keeps parity, so even layout positions get the yellow background and odd ones
        // green, e.g. position 3 gives 5 % 2 = 1, green.
        if ((holder.getLayoutPosition()+2) % 2 == 0) {
            holder.setBackgroundRes(R.id.item_coup_ll,R.drawable.coup_yellow_bg);
        } else {
            holder.setBackgroundRes(R.id.item_coup_ll,R.drawable.coup_green_bg);
        }
        holder.setText(R.id.item_coup_title,getData().getTitle());
        holder.setText(R.id.item_coup_time,getData().getActive_time());
        holder.setText(R.id.item_coup_content,getData().getContent());
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
    }
}
