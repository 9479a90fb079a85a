/*
 * Shows the user's profile page. It has a header that switches between the stored profile and a
 * login prompt, a class-hour summary fetched from the server, and entries that open other screens.
 * onActivityCreated hides the support action bar, looks up the views, then sets this fragment as
 * their click listener. onResume and becoming visible both call updateUI, which reads the login
 * state and profile fields from SSPreference and, while logged in, requests the class-hour counts.
 * onClick sends a logged-out user to the login screen for the entries that need an account.
 */
package com.quataren.aosi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quataren.aosi.R;
import com.quataren.aosi.util.IntentUtils;
import com.quataren.aosi.util.UriUtil;
import com.pridarix.yyqsynchttp.bean.ClassCountBean;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MineFragment";
    private RelativeLayout userCenterRl;
    private LinearLayout loginLl, userInfoLl;
    private TextView userPhone;
    private RelativeLayout guideRl;
    private RelativeLayout classRl;
    private RelativeLayout homeworkRl;
    private RelativeLayout scheduleRl;
    private RelativeLayout addressRl;
    private RelativeLayout aboutRl;

    private SimpleDraweeView userIcon;
    private TextView userName;
    private ImageView userSex;

    private TextView surplusTv;
    private TextView totalTv;
    /**
     * True only while a class-count request is pending, so the repeated updateUI calls from
     * onResume and visibility changes start at most one request at a time.
     */
    boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on each call, and initViews looks the view fields up again from
        // it in onActivityCreated.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast expects the host to be an AppCompatActivity. The null checks cover a fragment
        // with no activity and an activity with no support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // initViews has to run before initListener and before updateUI, since both use the view
        // fields it fills.
        initViews();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a refresh; becoming hidden changes nothing.
        if (isVisibleToUser) {
            updateUI();
        }
    }

    private void updateUI() {

        if (SSPreference.getInstance().isLogin()) {
            // The request starts before the header is filled. Its result arrives later through the
            // callback and only sets the two class-hour texts.
            requestData();
            userInfoLl.setVisibility(View.VISIBLE);
            loginLl.setVisibility(View.GONE);
            userName.setText(SSPreference.getInstance().getString(SSPreference.PrefID.PREF_USER_NICKNAME));

            userPhone.setText(SSPreference.getInstance().getString(SSPreference.PrefID.PREF_USER_TELEPHONE));

            String sex = SSPreference.getInstance().getString(SSPreference.PrefID.PREF_USER_SEX);
            // Any sex value other than this literal, including a missing one, shows the mine_girl
            // icon.
            if ("男".equals(sex)) {
                userSex.setBackgroundResource(R.drawable.mine_boy);
            } else {
                userSex.setBackgroundResource(R.drawable.mine_girl);
            }
            userPhone.setText(SSPreference.getInstance().getString(SSPreference.PrefID.PREF_USER_TELEPHONE));

            // 加载数据

            userIcon.setImageURI(UriUtil.parse(SSPreference.getInstance().getString(SSPreference.PrefID.PREF_USER_PHOTOURL)));

        } else {
            userInfoLl.setVisibility(View.GONE);
            loginLl.setVisibility(View.VISIBLE);
            // When logged out, the profile row is hidden and the default icon replaces any photo
            // shown earlier.
            userIcon.setImageResource(R.drawable.user_icon);
        }
    }

    private void initViews() {
        userCenterRl = (RelativeLayout) getView().findViewById(R.id.mine_user_center);
        userInfoLl = (LinearLayout) getView().findViewById(R.id.user_info_ll);
        loginLl = (LinearLayout) getView().findViewById(R.id.user_login_ll);

        userIcon = (SimpleDraweeView) getView().findViewById(R.id.mine_user_icon);
        userName = (TextView) getView().findViewById(R.id.mine_user_name);
        userSex = (ImageView) getView().findViewById(R.id.mine_user_sex);
        userPhone = (TextView) getView().findViewById(R.id.mine_user_phone);

        guideRl = (RelativeLayout) getView().findViewById(R.id.mine_guide_rl);
        classRl = (RelativeLayout) getView().findViewById(R.id.mine_class_rl);
        homeworkRl = (RelativeLayout) getView().findViewById(R.id.mine_homework_rl);
        scheduleRl = (RelativeLayout) getView().findViewById(R.id.mine_schedule_rl);
        addressRl = (RelativeLayout) getView().findViewById(R.id.mine_address_rl);
        aboutRl = (RelativeLayout) getView().findViewById(R.id.mine_about_rl);

        surplusTv = (TextView) getView().findViewById(R.id.mine_user_surplus_class);
        totalTv = (TextView) getView().findViewById(R.id.mine_user_total_class);
    }

    private void initListener() {
        userCenterRl.setOnClickListener(this);
        loginLl.setOnClickListener(this);

        guideRl.setOnClickListener(this);
        classRl.setOnClickListener(this);
        homeworkRl.setOnClickListener(this);
        scheduleRl.setOnClickListener(this);
        addressRl.setOnClickListener(this);
        aboutRl.setOnClickListener(this);

    }

    private void requestData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        try {
            // On a success code the two counts are written after their text prefixes. Any other
            // code, or a failure, changes no text, so the previous counts stay on screen.
            SSDas.getInstance().post(SSDasReq.MINE_CLASS_COUNT.getPath(), ClassCountBean.class, new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    isLoading = false;
                    ClassCountBean bean = (ClassCountBean) sResp.getEntity();

                    if (bean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())) {
                        totalTv.setText("总课时：" + bean.getData().getTotalNums());
                        surplusTv.setText("剩余课时：" + bean.getData().getSurplusNums());
                    }
                }

                @Override
                public void onFailed(EResp eResp) {
                    isLoading = false;
                    Logcat.e(TAG, eResp.getErrCode() + "  " + eResp.getErrMsg());
                }
            });
        } catch (Exception e) {
            // post may throw before a callback runs. The flag is cleared so the next updateUI can
            // retry, and the error is only logged, with no toast.
            isLoading = false;
            Logcat.e(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_login_ll:
                // From this page the login screen always gets the argument normal.
                IntentUtils.startLoginActivity(getActivity(), "normal");
                break;

            // The schedule, class and homework entries follow this same rule: without a stored
            // login they open the login screen instead of their target.
            case R.id.mine_user_center:
                if (SSPreference.getInstance().isLogin()) {
                    IntentUtils.startUserCenterActivity(getActivity());
                } else {
                    IntentUtils.startLoginActivity(getActivity(), "normal");
                }
                break;

            // The guide, school address and about entries open with no login check.
            case R.id.mine_guide_rl:

                IntentUtils.startGuideActivity(getActivity());

                break;
            case R.id.mine_schedule_rl:
                if (SSPreference.getInstance().isLogin()) {
                    IntentUtils.startScheduleActivity(getActivity());
                } else {

                    IntentUtils.startLoginActivity(getActivity(), "normal");
                }
                break;
            case R.id.mine_class_rl:
                if (SSPreference.getInstance().isLogin()) {
                    IntentUtils.startClassActivity(getActivity());
                } else {

                    IntentUtils.startLoginActivity(getActivity(), "normal");
                }
                break;
            case R.id.mine_homework_rl:
                if (SSPreference.getInstance().isLogin()) {
                    IntentUtils.startHomeworkActivity(getActivity());
                } else {

                    IntentUtils.startLoginActivity(getActivity(), "normal");
                }
                break;
            case R.id.mine_address_rl:
                IntentUtils.startSchoolAddressActivity(getActivity());

                break;
            case R.id.mine_about_rl:
                IntentUtils.startAboutActivity(getActivity());

                break;

        }
    }
}
