/*
 * Renders one student as a half-width grid cell with a name and a picture loaded by URI; entries
 * flagged empty become blank white cells.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quataren.aosi.R;
import com.quataren.aosi.util.UriUtil;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.StudentBean;

/**
 * 学生 Item
 */

public class StudentItem extends TreeItem<StudentBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_main_student;
    }

    @Override
    public int getSpanSize(int maxSpanSize) {
        // Integer division: a 4-span grid gives 2 per cell, which is two students per row; an odd
        // count such as 3 gives 1.
        return maxSpanSize/2;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // Placeholder entries render as blank white cells with no name or picture, which keeps the
        // grid shape; a picture left by a recycled cell is cleared.
        if (getData().getEmpty()) {
            holder.setText(R.id.item_student_name,"");
            holder.setBackgroundRes(R.id.item_student_ll, R.color.white);
            // The icon is looked up on itemView so that its image can be set by URI.
            SimpleDraweeView stuIcon = holder.itemView.findViewById(R.id.item_student_icon);
            stuIcon.setBackgroundResource(R.color.white);
            // The cast selects the Uri overload of setImageURI for the null argument.
            stuIcon.setImageURI((Uri) null);
        } else {
            holder.setText(R.id.item_student_name,getData().getName());
            SimpleDraweeView stuIcon = holder.itemView.findViewById(R.id.item_student_icon);
            // The stored URL string goes through UriUtil.parse to become the URI to load.
            stuIcon.setImageURI(UriUtil.parse(getData().getUrl()));
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
    }


}
