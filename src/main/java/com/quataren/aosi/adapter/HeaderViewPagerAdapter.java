/*
 * Supplies the pages of a picture carousel, one Fresco image view per picture, from a list the
 * caller fills with setData. With two or more pictures it reports a near-endless page count and
 * maps every pager position back onto the list with position modulo size, so the pager can keep
 * moving forward. With zero or one picture it reports the real size. Each page is built fresh in
 * instantiateItem and removed in destroyItem. setPrimaryItem tells an optional OnDataChanged
 * listener which picture is current.
 */
package com.quataren.aosi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quataren.aosi.R;
import com.quataren.aosi.util.UriUtil;
import com.pridarix.yyqsynchttp.bean.MainContentBean;

import java.util.ArrayList;
import java.util.List;

// 轮播adapter
public class HeaderViewPagerAdapter extends PagerAdapter {
    private final List<MainContentBean.SysPicList> itemDetailList;

    private final Context mContext;

    public HeaderViewPagerAdapter(Context context) {
        mContext = context;
        itemDetailList = new ArrayList<>();
    }


    /*item的数量*/
    @Override
    public int getCount() {
        // Example: 3 pictures give Integer.MAX_VALUE pages, while 1 picture gives exactly 1 page,
        // so a single image does not scroll.
        return itemDetailList.size() <= 1 ? itemDetailList.size() : Integer.MAX_VALUE;
    }

    /**
     * A null list is ignored and the previous pictures stay. Otherwise the contents are replaced
     * by a copy, so later changes to the passed list do not reach the pager.
     */
    public void setData(List<MainContentBean.SysPicList> list) {
        if (list != null) {
            itemDetailList.clear();
            itemDetailList.addAll(list);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    /**
     * 自定义item的图片url读取
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 pictures, position 7 shows picture 7 % 3 = 1. getCount is 0 for an empty
        // list, so this modulo is not reached with a size of zero.
        View view = getView(itemDetailList.get(position % itemDetailList.size()), position);

        if (view != null)
            container.addView(view);

        return view;
    }

    private SimpleDraweeView initItemView(final MainContentBean.SysPicList itemDetail) {
        final SimpleDraweeView view = new SimpleDraweeView(mContext);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext == null) {
                    return;
                }

                switchTypeJump(itemDetail);
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        view.setBackgroundResource(R.drawable.default_icon);
        // Shows the loading image centred while the picture downloads, fades it in over a duration
        // taken from a resource, then stretches the picture to fill the view with FIT_XY, ignoring
        // its aspect ratio.
        view.getHierarchy().setProgressBarImage(mContext.getResources().getDrawable(R.mipmap.loading), ScalingUtils.ScaleType.CENTER);
        view.getHierarchy().setFadeDuration(mContext.getResources().getInteger(R.integer.image_loading_fate_time));
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View)
            container.removeView((View) object);

    }


    public interface OnDataChanged {
        void onDataChanged(MainContentBean.SysPicList data, int totalSize, int position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The size check keeps the modulo from dividing by zero. The listener gets the list index
        // and the list size, not the raw pager position.
        if (onDataChanged != null && itemDetailList.size() != 0) {
            onDataChanged.onDataChanged(itemDetailList.get(position % itemDetailList.size()), itemDetailList.size(),
                    position % itemDetailList.size());
        }
        super.setPrimaryItem(container, position, object);
    }

    public OnDataChanged onDataChanged;

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /*初始化item网络数据*/
    private View getView(final MainContentBean.SysPicList item, int index) {

        SimpleDraweeView timeline = initItemView(item);

        String imageURL = item.getUrl();
        // A picture with no URL keeps only the default background set in initItemView.
        if (!TextUtils.isEmpty(imageURL)) {
            timeline.setImageURI(UriUtil.parse(imageURL));
        }

        return timeline;
    }


    private void switchTypeJump(MainContentBean.SysPicList item) {
        if (item == null) {
            return;
        }
    }
}
