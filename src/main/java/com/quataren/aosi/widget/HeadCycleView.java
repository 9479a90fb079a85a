/*
 * Hosts the home header carousel: a pager of images with a dot indicator beneath it.
 * onFinishInflate looks up both children by id and sizes the pager from the screen. For this
 * reason setViewPagerAdapter and setCurrentItem must only be called after inflation. When the
 * adapter is a HeaderViewPagerAdapter, its data-change callback is routed to an inner listener,
 * which updates the indicator with the carousel count and the current position.
 */
package com.quataren.aosi.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quataren.aosi.R;
import com.quataren.aosi.adapter.HeaderViewPagerAdapter;
import com.quataren.aosi.util.ScreenUtils;
import com.pridarix.yyqsynchttp.bean.MainContentBean;

/**
 * 首页头部轮播view  viewpager框体
 */

public class HeadCycleView extends LinearLayout {

    public HeadViewPager headerFlowViewPager;
    private CyclePointGroup imageViewCanvasPoint;//轮播指示器


    /**
     * Height-to-width ratio of the poster area.
     */
    float ratio = 0.56f;

    public HeadCycleView(Context context) {
        super(context);
    }

    public HeadCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerFlowViewPager = (HeadViewPager) findViewById(R.id.headerFlowViewPager);
        imageViewCanvasPoint = (CyclePointGroup) findViewById(R.id.iv_points);

        // 设置海报的宽高
        int w;
        // Uses the shorter screen side, so the poster fits in either orientation. A 1080 px short
        // side gives a 1080 × 604 pager, since 1080 × 0.56 = 604.8 is truncated.
        if (ScreenUtils.getScreenWidth(getContext()) < ScreenUtils.getScreenHeight(getContext())) {
            w = ScreenUtils.getScreenWidth(getContext());
        } else {
            w = ScreenUtils.getScreenHeight(getContext());
        }
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(w, (int) (w * ratio));
        headerFlowViewPager.setLayoutParams(contentParams);
    }
    public void setViewPagerAdapter(PagerAdapter adapter) {
        // The listener is attached before setAdapter, so callbacks from the adapter reach the
        // indicator. Other adapters display pages but never update the dots.
        if (adapter instanceof HeaderViewPagerAdapter) {
            ((HeaderViewPagerAdapter) adapter).onDataChanged = new OnDataChangedListenerImp();
        }
        this.headerFlowViewPager.setAdapter(adapter);
    }

    /**
     * 设置当前显示页.
     */
    public void setCurrentItem(final int position) {
        // Passing false jumps straight to the page without the smooth-scroll animation.
        this.headerFlowViewPager.setCurrentItem(position, false);
    }

    private void setPointView(final int count, final int pos) {
        // With zero or one item the indicator is cleared: it draws no dots.
        if (count == 0) {
            this.imageViewCanvasPoint.setData(pos, 0);
        }else if(count == 1){
            //当只有一个的时候不画点
            this.imageViewCanvasPoint.setData(pos, 0);
        } else {
            this.imageViewCanvasPoint.setData(pos, count);
        }
        // postInvalidate queues the redraw that applies the new data, and it is allowed from
        // outside the UI thread.
        this.imageViewCanvasPoint.postInvalidate();
    }

    //设置标签
    private void setLabel(MainContentBean.SysPicList sysTitleImgList) {
    }

    private void setTitleText(final String text) {

    }

    private class OnDataChangedListenerImp implements HeaderViewPagerAdapter.OnDataChanged {
        @Override
        public void onDataChanged(MainContentBean.SysPicList sysTitleImgList, final int carouselCount, final int pos) {
            // A null list is ignored entirely, which leaves the indicator showing its previous
            // state.
            if (sysTitleImgList == null) {
                return;
            }
            setLabel(sysTitleImgList);
            setTitleText(sysTitleImgList.getUrl());
            setPointView(carouselCount, pos);
        }
    }
}
