/*
 * Adds no behaviour to ViewPager and provides only the constructors used from code and from XML
 * inflation.
 */
package com.quataren.aosi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager inside HeadCycleView.
 */
public class HeadViewPager extends ViewPager {

    public HeadViewPager(Context context) {
        super(context);
    }

    public HeadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
