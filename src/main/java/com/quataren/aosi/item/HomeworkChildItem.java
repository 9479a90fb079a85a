/*
 * Renders one homework entry as a row: time, title, correcting teacher and a marked or pending
 * label picked from its status. Group items create these as their children, and the swipeable
 * subclass reuses this layout and binding.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;

/**
 * 作业内容 Item
 */

public class HomeworkChildItem extends TreeItem<HomeworkListBean.HomeworkBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_homework_content;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        rect.top = 1;
        // 1-unit gap above each row except the first.
        if (position == 0) rect.top = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.homework_child_time, getData().getTime());
        int status = getData().getStatus();
        // Only status 1 shows the marked label; any other value, including 0 or unknown codes,
        // shows pending.
        if (status == 1) {
            holder.setText(R.id.homework_child_check, "已批改");
        } else {
            holder.setText(R.id.homework_child_check, "待批改");
        }
        holder.setText(R.id.homework_child_title, getData().getTitle());
        holder.setText(R.id.homework_child_teacher, "批改老师：" + getData().getName());
    }
}
