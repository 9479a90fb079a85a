/*
 * Renders one schedule entry as a row that shows its remarks as the title and a start~end time
 * span, with a fixed gap above each row.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.ScheduleListBean;

public class ScheduleItem extends TreeItem<ScheduleListBean.Schedule> {
    @Override
    public int getLayoutId() {
        return R.layout.item_schedule;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        // Position 0 is not special-cased, so the first row also gets the 30-unit top gap.
        rect.top = 30;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.item_schedule_title,getData().getRemarks());
        // No spaces around the tilde, e.g. "9:00~10:00".
        holder.setText(R.id.item_schedule_time,getData().getStart_time()+"~"+getData().getEnd_time());
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
    }
}
