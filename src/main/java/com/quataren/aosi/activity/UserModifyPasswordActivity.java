/*
 * Lets the user change the password. onCreate binds the three input fields and the complete
 * button, and a click runs requestResetPassword. That method checks the input locally, then posts
 * the old, new and repeated password to the reset-password request. The isLoading flag is shared
 * between the click path and the asynchronous callbacks: it is set before the request and cleared
 * either on success, just before the screen closes, or through loginErr on any failure, so at most
 * one request is in flight.
 */
package com.quataren.aosi.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.quataren.aosi.R;
import com.quataren.aosi.util.ToastUtil;
import com.pridarix.yyqsynchttp.bean.BaseBean;
import com.pridarix.yyqsynchttp.das.HttpParams;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.das.SSHttpParams;
import com.pridarix.yyqsynchttp.logger.Logcat;

public class UserModifyPasswordActivity extends TitleBarBaseActivity{
	private static final String TAG = "UserModifyPasswordActivity";
	private Button completeBt;
	private EditText oldEt;
	private EditText newEt;
	private EditText newAgainEt;
	/**
	 * True from the moment a request is sent until its callback or a send failure clears it; while
	 * it is true, further clicks on complete are ignored.
	 */
	private boolean isLoading;
	private InputMethodManager imm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_modify_password);
		imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		ssTitleBar.setSecondLevelPage(getString(R.string.title_modify_password));
		completeBt = (Button) findViewById(R.id.user_modify_password_new_complete);
		oldEt = (EditText) findViewById(R.id.user_modify_password_old);
		newEt = (EditText) findViewById(R.id.user_modify_password_new);
		newAgainEt = (EditText) findViewById(R.id.user_modify_password_new_again);
		completeBt.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.user_modify_password_new_complete:
        	// the activity is closed by the request callback on success
        	requestResetPassword();
        	break;
        }
    }
	
	private void requestResetPassword() {
		if (isLoading) {
			return;
		}
		String oldPsw = oldEt.getText().toString();
		String newPsw=newEt.getText().toString();
		String newPsw2=newAgainEt.getText().toString();
		if (TextUtils.isEmpty(oldPsw)){
			ToastUtil.getInstance(this).showShortToast("原密码不能为空!");
			return;
		}
		// This check fails only when both new fields are empty. For example, new empty and repeat
		// "abc" passes here and is then reported by the mismatch check below.
		if (TextUtils.isEmpty(newPsw)&&TextUtils.isEmpty(newPsw2)){
			ToastUtil.getInstance(this).showShortToast("新密码不能为空!");
			return;
		}
		if (!newPsw.equals(newPsw2)){
			ToastUtil.getInstance(this).showShortToast("两次输入的新密码不一致!");
			return;
		}


		// The dialog and flag are set before posting, so a second tap during the request returns
		// early at the guard above.
		showDialog("正在修改密码");
		isLoading = true;
		HttpParams httpParams = SSHttpParams.newParams()
				.put("oldPsw", oldPsw)
				.put("newPsw", newPsw)
				.put("newPsw2", newPsw2);
		try {
			SSDas.getInstance().post(SSDasReq.MINE_RESET_PASSWORD,
					httpParams, new SSHandler() {
				@Override
				public void onSuccess(SResp httpResp) {
					try {
						BaseBean bean = (BaseBean) httpResp.getEntity();
						// Only a code equal to SUCCESS_CODE counts as success. Any other code
						// shows the server's message and keeps the screen open for another try.
						if (bean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())) {
							if (imm != null) {
								// The keyboard is hidden before finish; imm is null only if the
								// service lookup in onCreate returned nothing.
								imm.hideSoftInputFromWindow(oldEt.getWindowToken(), 0);
							}
							isLoading = false;
							dismissDialog();
							ToastUtil.getInstance(UserModifyPasswordActivity.this).showShortToast(bean.getMsg());
							finish();
						}else{
							loginErr();
							ToastUtil.getInstance(UserModifyPasswordActivity.this).showShortToast(bean.getMsg());
						}
					} catch (Exception e) {
						// A failed cast or a null entity or code ends up here and is reported as a
						// generic server error.
						Logcat.e(TAG, e);
						loginErr();
						ToastUtil.getInstance(UserModifyPasswordActivity.this).showShortToast("服务器异常，请重试！");
					}
				}

				@Override
				public void onFailed(EResp errResp) {
					loginErr();
					Logcat.e(TAG, errResp.getErrCode() + "  " + errResp.getErrMsg());
					ToastUtil.getInstance(UserModifyPasswordActivity.this).showShortToast("服务器异常，请重试！");
				}
			});
		}catch (Exception e) {
			// Catches exceptions thrown by post itself before any callback runs, so the flag and
			// dialog are still reset.
			loginErr();
			Logcat.e(TAG, e);
			ToastUtil.getInstance(UserModifyPasswordActivity.this).showShortToast("网络异常，请重试！");
		}
	}
	/**
	 * Shared reset for every failure path: it clears isLoading so the user can submit again and
	 * removes the progress dialog.
	 */
	private void loginErr() {
		isLoading = false;
		dismissDialog();
	}
}
