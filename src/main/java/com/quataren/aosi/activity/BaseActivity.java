package com.quataren.aosi.activity;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quataren.aosi.util.DialogUtil;

/**
 * Base of all screens: a click hook and one loading dialog per activity.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private Dialog loadingDialog;

    @Override
    public void onClick(View v) {
    }

    /**
     * The dialog is built on the first call with that call's text and reused afterwards.
     */
    public void showDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingPage(this, text);
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
