/*
 * Renders one teacher as a row with name, graduate, phone and picture fields, with thin gaps
 * between rows; the picture is loaded by URI from a stored URL string.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quataren.aosi.R;
import com.quataren.aosi.util.UriUtil;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.TeacherBean;

/**
 * 老师 Item
 */

public class TeacherItem extends TreeItem<TeacherBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_main_teacher;
    }

    @Override
    public int getSpanSize(int maxSpanSize) {
        return 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        rect.top = 1;
        // 1-unit top gap for every row except position 0.
        if (position == 0) rect.top = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.item_teacher_name,getData().getName());
        holder.setText(R.id.item_teacher_school,getData().getGraduate());
        holder.setText(R.id.item_teacher_phone,getData().getMobile());
        // The icon view is found directly on itemView so that setImageURI can be called on it; the
        // URL string is first parsed by UriUtil.parse.
        SimpleDraweeView teaIcon = holder.itemView.findViewById(R.id.item_teacher_icon);
        teaIcon.setImageURI(UriUtil.parse(getData().getUrl()));

    }


}
