/*
 * Renders one class entry as a list row in the item_class layout, filling in subject, lesson
 * count, teacher and schedule text, and keeps a thin gap between consecutive rows.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.ClassListBean;

public class ClassListItem extends TreeItem<ClassListBean.ClassInfoBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_class;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        // Every row gets a 1-unit top gap except position 0, so the list starts flush.
        rect.top = 1;
        if (position == 0) rect.top = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.item_class_name,getData().getSubject());
        holder.setText(R.id.item_class_count,getData().getNums()+"课时");
        holder.setText(R.id.item_class_teacher_name,getData().getName());
        // E.g. time "Mon" with 9:00 and 10:30 renders as "Mon  9:00 ~ 10:30", with two spaces
        // after the day.
        holder.setText(R.id.item_class_time,getData().getTime()+"  "+getData().getStart_time()+" ~ "+getData().getEnd_time());
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
    }
}
