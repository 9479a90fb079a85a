/*
 * Renders one school site as a row: a title joining the name and site name with a hyphen, then
 * labelled phone and address lines, with thin gaps between rows.
 */
package com.quataren.aosi.item;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.SchoolIntroduction;

public class SchoolAddressItem extends TreeItem<SchoolIntroduction.School> {
    @Override
    public int getLayoutId() {
        return R.layout.item_school_address;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, RecyclerView.LayoutParams params, int position) {
        super.getItemOffsets(rect, params, position);
        rect.top = 1;
        // 1-unit top gap on every row but the first.
        if (position == 0) rect.top = 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // E.g. name "Central" and site "North" give the title "Central-North".
        holder.setText(R.id.item_school_address_title,getData().getName()+"-"+getData().getSchool_site_name());
        // The phone number is shown, after a fixed label, in the view that has the time id.
        holder.setText(R.id.item_school_address_time,"联系电话："+getData().getMobile());
        holder.setText(R.id.item_school_address_content,"学校地址："+getData().getAddress());
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
    }
}
