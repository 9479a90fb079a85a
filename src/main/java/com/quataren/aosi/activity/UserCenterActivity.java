/*
 * Shows the signed-in user's profile, read from the SSPreference singleton, and offers two
 * actions. onCreate binds the views, fills the icon, nickname, sex and phone from stored
 * preferences, and registers the activity as click listener for the password row and the log-off
 * button. onClick then either opens the password screen or clears the stored user data and closes.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quataren.aosi.R;
import com.quataren.aosi.util.IntentUtils;
import com.quataren.aosi.util.UriUtil;
import com.pridarix.yyqsynchttp.config.SSPreference;

public class UserCenterActivity extends TitleBarBaseActivity {
	SimpleDraweeView userIcon;
	TextView userName;
	TextView userSex;
	TextView userPhone;
	RelativeLayout userModifyPasswdRl;
    Button userLogoff;
	private static final String TAG = "CenterActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_user_center);

	    ssTitleBar.setSecondLevelPage(getString(R.string.title_center));
	    userLogoff = (Button) findViewById(R.id.logoff_button);
	    userIcon = (SimpleDraweeView)findViewById(R.id.user_center_icon);
	    userName = (TextView) findViewById(R.id.user_center_name);
		userSex = (TextView) findViewById(R.id.user_center_sex);
		userPhone = (TextView) findViewById(R.id.user_center_phone);
		userModifyPasswdRl = (RelativeLayout) findViewById(R.id.user_center_modify_password);
		// Values are read only once here, so profile changes made while this screen stays open are
		// not shown until it is created again.
		userIcon.setImageURI(UriUtil.parse(SSPreference.getInstance()
				.getString(SSPreference.PrefID.PREF_USER_PHOTOURL)));
		userName.setText(SSPreference.getInstance().getString(
				SSPreference.PrefID.PREF_USER_NICKNAME));
		userSex.setText(SSPreference.getInstance().getString(
				SSPreference.PrefID.PREF_USER_SEX));
		userPhone.setText(SSPreference.getInstance().getString(
				SSPreference.PrefID.PREF_USER_TELEPHONE));

		userModifyPasswdRl.setOnClickListener(this);
		userLogoff.setOnClickListener(this);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.user_center_modify_password:
        	IntentUtils.startUserModifyPasswordActivity(this);
        	break;
        case R.id.logoff_button:
    		// Stored user info is cleared before finish, so it is already gone when this screen
    		// closes.
    		SSPreference.getInstance().deleteUserInfo();
    		finish();
    		break;
        }
    }
}
