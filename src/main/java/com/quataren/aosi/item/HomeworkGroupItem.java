/*
 * Renders a homework time heading that holds a nested list of homework rows. initChildList makes
 * one HomeworkChildItem child, parented to this group, for each job in the time entry. Binding
 * shows the time and an arrow for the expansion state, and clicks pass to the base class before
 * the state is logged.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.quataren.treerecyclerview.item.TreeItem;
import com.quataren.treerecyclerview.item.TreeItemGroup;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.List;

/**
 * 作业时间 Item
 */

public class HomeworkGroupItem extends TreeItemGroup<HomeworkListBean.TimeList> {
    private static final String TAG = "HomeworkGroupItem";

    @Nullable
    @Override
    protected List<TreeItem> initChildList(HomeworkListBean.TimeList timeList) {
        //这里使用了Factory模式，因为使用了泛型所以没法直接将List<HomeworkBean> 转成 List<TreeItem>,需要用到工厂模式
        return ItemHelperFactory.createTreeItemList(timeList.getJobsList(), HomeworkChildItem.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_homework_date;

    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        rect.top = 1;
        if (position == 0) rect.top = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.homework_group_time, getData().getTIME());
        // Down arrow while collapsed, up arrow while expanded; the arrow is set on each bind.
        if (!isExpand()) {
            holder.setImageResource(R.id.homework_group_back, R.drawable.down_back);
        } else {
            holder.setImageResource(R.id.homework_group_back, R.drawable.up_back);
        }
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
        // Logged after super.onClick, so it reports the state left by the base handling.
        Logcat.d(TAG, "isCanExpand()=" + isCanExpand() + "   isExpand() = " + isExpand());
    }
}
