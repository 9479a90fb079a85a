/*
 * Shows the static about layout under a second-level title bar, titled with the mine page's about
 * item string.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;

import com.quataren.aosi.R;

public class AboutActivity extends TitleBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ssTitleBar.setSecondLevelPage(getString(R.string.mine_item_about));
    }
}
