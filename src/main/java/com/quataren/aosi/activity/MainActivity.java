/*
 * Main screen with a three-page ViewPager driven by a bottom RadioGroup. Checking rb_1, rb_2 or
 * rb_3 shows page 0, 1 or 2 and sets the title bar; the bar is hidden on the third page. The
 * listener is attached before radioGroup.check(R.id.rb_1) at the end of setup, so that call fires
 * it and applies the first tab's title. An in-app card message keyed "main" is requested once the
 * pages are set up.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.quataren.aosi.R;
import com.quataren.aosi.adapter.TabBarPagerAdapter;
import com.quataren.aosi.fragment.CoupFragment;
import com.quataren.aosi.fragment.MainFragment;
import com.quataren.aosi.fragment.MineFragment;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity.java
 * <p/>
 * 主界面
 */
public class MainActivity extends TitleBarBaseActivity {
    private static final String TAG = "MainActivity";

    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private MainFragment mainFragment;
    private CoupFragment coupFragment;
    private MineFragment mineFragment;

    /**
     * List order fixes the page index, and that index must match the numbers used in the radio
     * switch below.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ssTitleBar.setFirstLevelPage(getString(R.string.title_main));

        radioGroup = (RadioGroup) findViewById(R.id.radio_bottom);
        // check(-1) clears any selection. RadioGroup ignores a check of the ID already checked, so
        // this makes the later check(R.id.rb_1) a real change that fires the listener.
        radioGroup.check(-1);


        mFragmentList.add(new MainFragment());
        mFragmentList.add(new CoupFragment());
        mFragmentList.add(new MineFragment());

        viewPager = (ViewPager) findViewById(R.id.app_ViewPager);
        // A limit of 3 covers all three pages, so no fragment is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(3);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_1:
                        ssTitleBar.setVisibility(View.VISIBLE);
                        ssTitleBar.setFirstLevelPage(getString(R.string.title_main));
                        // false jumps straight to the page without the swipe animation.
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_2:
                        ssTitleBar.setVisibility(View.VISIBLE);
                        ssTitleBar.setFirstLevelPage(getString(R.string.title_coup));
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_3:
                        // The third page hides the title bar; the other two cases make it visible
                        // again.
                        ssTitleBar.setVisibility(View.GONE);
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });

        // The adapter is set after the listener, and then page 0 and rb_1 are selected to match
        // each other.
        viewPager.setAdapter(new TabBarPagerAdapter(getSupportFragmentManager(), mFragmentList));
        viewPager.setCurrentItem(0, false);
        radioGroup.check(R.id.rb_1);

        //显示卡片消息
        InAppMessageManager.getInstance(this).showCardMessage(this, "main", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {
                Logcat.i(TAG, "card message close");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
