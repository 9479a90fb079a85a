/*
 * Base activity that puts a programmatically created SSTitleBar at the top of each content view.
 * ssTitleBar is created in onCreate, so subclasses must call super.onCreate before setContentView.
 * Each setContentView overload then inserts the bar as child 0 of the layout's root. onClick is
 * empty, so super.onClick in subclasses adds nothing.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.quataren.aosi.widget.SSTitleBar;
import com.pridarix.yyqsynchttp.logger.Logcat;

public class TitleBarBaseActivity extends BaseActivity {
    private static final String TAG = "TitleBarBaseActivity";

    public SSTitleBar ssTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is created in code with null attributes, not inflated from the layout.
        ssTitleBar = new SSTitleBar(this,null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        addTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        addTitleBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        addTitleBar();
    }

    private void addTitleBar(){
        try {
            // android.R.id.content holds the inflated layout, and its first child must be a
            // ViewGroup to take the bar. A non-ViewGroup root, or adding a bar that already has a
            // parent, throws here and is only logged.
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            ViewGroup lineLayout = (ViewGroup) rootView.getChildAt(0);
            lineLayout.addView(ssTitleBar,0);
        } catch (Exception e) {
            Logcat.e(TAG,e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
