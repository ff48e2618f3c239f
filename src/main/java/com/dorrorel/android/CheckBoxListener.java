package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class CheckBoxListener implements View.OnClickListener {

	final LoginActivity activity;
	CheckBoxListener(LoginActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.CheckBoxAutoLogin:
			if(activity.autoLoginCheckBox.isChecked() && !activity.rememberPwdCheckBox.isChecked())
			{
				activity.rememberPwdCheckBox.setChecked(true);
			}
			break;
		case R.id.CheckBoxRemPwd:
			if(!activity.rememberPwdCheckBox.isChecked() && activity.autoLoginCheckBox.isChecked())
			{
				activity.autoLoginCheckBox.setChecked(false);
			}
			break;
			
		}
	}
}
