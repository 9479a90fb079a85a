/*
 * Login screen. It fills the account field with the last saved login name and loads a captcha
 * image on a background thread. When the login button is clicked, it posts the username, password,
 * captcha and stored device ID through SSDas. isLoading blocks a second request while one is in
 * flight. On a success code the user info and login name go to SSPreference and the activity
 * finishes. Every other outcome goes through loginErr, which clears the flag, dismisses the dialog
 * and loads a new captcha image.
 */
package com.quataren.aosi.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quataren.aosi.R;
import com.quataren.aosi.util.NetworkUtil;
import com.quataren.aosi.util.ToastUtil;
import com.pridarix.yyqsynchttp.bean.UserBean;
import com.pridarix.yyqsynchttp.config.SSConfig;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.das.HttpParams;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.das.SSHttpParams;
import com.pridarix.yyqsynchttp.logger.Logcat;

public class LoginActivity extends TitleBarBaseActivity {
    private static final String TAG = "LoginActivity";
    private static final String LOGIN_TYPE_TAG = "login_type_tag";

    private Button login;
    private EditText account, password, yzm;
    private ImageView resetYzmIv;
    private SimpleDraweeView yzmIv;
    /**
     * isLoading is set just before the login post and cleared by the success branch, by loginErr,
     * or through loginErr in the synchronous catch; requestLogin returns at once while it is true.
     */
    private boolean resetLoading, isLoading;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // imm can be null here, so every later keyboard call checks it first.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        ssTitleBar.setSecondLevelPage(getString(R.string.login));

        login = (Button) findViewById(R.id.login_button);
        account = (EditText) findViewById(R.id.login_account);
        password = (EditText) findViewById(R.id.login_password);
        yzm = (EditText) findViewById(R.id.login_yzm);
        yzmIv = (SimpleDraweeView) findViewById(R.id.login_yzm_iv);
        resetYzmIv = (ImageView) findViewById(R.id.login_reset_yzm_iv);

        account.setText(SSPreference.getInstance().getString(SSPreference.PrefID.PREF_LAST_LOGIN_NAME));

        // The activity itself is the click listener; onClick picks the action by view ID.
        login.setOnClickListener(this);
        resetYzmIv.setOnClickListener(this);

        // A captcha image is fetched on every create, before the user types anything.
        requestYzm();

        String lastLoginName = SSPreference.getInstance().getString(SSPreference.PrefID.PREF_LAST_LOGIN_NAME);
        if (!TextUtils.isEmpty(lastLoginName)) {
            account.setText(lastLoginName);

            // With a saved login name, focus goes to the password field. toggleSoftInput flips the
            // keyboard's current state rather than forcing it on, and is posted 200 ms later so it
            // runs after onCreate has returned.
            password.requestFocus();
            if (imm != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                },200);
            }
        }else{
            // No saved login name, so the account field takes focus instead.
            account.requestFocus();
            //延时0.2后显示软键盘
            if (imm != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                },200);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The password field when the account is filled in, as in onCreate. The keyboard is shown,
        // not toggled, so onCreate's toggle is not undone.
        final EditText field = TextUtils.isEmpty(account.getText()) ? account : password;
        field.requestFocus();
        //延时0.2后显示软键盘
        if (imm != null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(field, 0);
                }
            },200);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        // IDs other than the two handled here do nothing; the base class onClick is empty.
        switch (v.getId()){
            case R.id.login_button:
                requestLogin();
                break;
            case R.id.login_reset_yzm_iv:
                requestYzm();
                break;
        }
    }

    /**
     * NetworkUtil.post runs on a new thread with an empty body, and the bitmap is applied on the
     * UI thread. Each call starts its own thread, so quick repeated taps can overlap and the last
     * fetch to finish sets the image.
     */
    private void requestYzm(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = NetworkUtil.post(SSConfig.USER_CAPTCHA,"");
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        yzmIv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                        // The bitmap is set as the view's background drawable, not through the
                        // drawee's image pipeline.
                        yzmIv.setBackground(new BitmapDrawable(getResources(),bitmap));
                    }
                });
            }
        }).start();
    }

    private void requestLogin(){
        if (isLoading) {
            return;
        }
        final String accountText = account.getText().toString();
        final String passwordText = password.getText().toString();
        // Unlike account and password, the captcha text is not checked for emptiness and is sent
        // as typed.
        String yzmText = yzm.getText().toString();

        if (TextUtils.isEmpty(accountText)) {
            ToastUtil.getInstance(this).showShortToast("手机号码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(passwordText)) {
            ToastUtil.getInstance(this).showShortToast("密码不能为空!");
            return;
        }

        // The dialog and flag are set together before the post, so every exit path below must undo
        // both.
        showDialog("正在登录");
        isLoading = true;

        String deviceID = SSPreference.getInstance().getString(SSPreference.PrefID.DEVICE_ID);
        HttpParams params = SSHttpParams.newParams()
                .put("username", accountText)
                .put("password", passwordText).put("captcha", yzmText)
                .put("device", deviceID);

        try {
            SSDas.getInstance().post(SSDasReq.USER_LOGIN, params,new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    try {
                        // A wrong entity type or a null code throws here and is caught below,
                        // which routes to loginErr.
                        final UserBean bean = (UserBean) sResp.getEntity();
                        // A response counts as success only when its code equals SUCCESS_CODE; any
                        // other code calls loginErr and shows the server's message.
                        if (bean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())){
                            SSPreference.getInstance().saveUserInfo(bean,true);
                            SSPreference.getInstance().putString(SSPreference.PrefID.PREF_LAST_LOGIN_NAME, accountText);

                            if (imm != null){
                                // The keyboard is hidden before finish so it does not stay open
                                // over the next screen.
                                imm.hideSoftInputFromWindow(account.getWindowToken(), 0); //强制隐藏键盘
                            }

                            isLoading = false;
                            dismissDialog();
                            LoginActivity.this.finish();
                        }else{
                            loginErr();
                            ToastUtil.getInstance(LoginActivity.this).showShortToast(bean.getMsg());
                        }

                    } catch (Exception e) {
                        Logcat.e(TAG, e);
                        loginErr();
                    }
                }

                @Override
                public void onFailed(EResp eResp) {
                    loginErr();

                    Logcat.e(TAG, eResp.getErrCode() + "  " + eResp.getErrMsg());
                    ToastUtil.getInstance(LoginActivity.this).showShortToast(eResp.getErrMsg());
                }
            });
        } catch (Exception e) {
            // Reached only when post itself throws synchronously, before any callback runs.
            loginErr();
            Logcat.e(TAG, e);
            ToastUtil.getInstance(this).showShortToast("网络异常，请重试！");
        }
    }

    /**
     * Shared failure path: it clears the flag, dismisses the dialog, and always fetches a new
     * captcha image for the next attempt.
     */
    private void loginErr(){
        isLoading = false;
        dismissDialog();
        requestYzm();
    }

}
