/*
 * Opens a birthday picker for ActivityMyInfo. Until a date has been confirmed, each click reloads
 * birthdayText from the saved userDetail. The picker starts with no preset date when that text is
 * empty or shorter than 8 characters, for example "1990".
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

import cn.talnerex.ddp.service.BirthDatePickerDialog;

final class BirthdayClickListener implements View.OnClickListener {

	final ActivityMyInfo activity;
	/**
	 * Set true by BirthdayConfirmListener, so later clicks reopen the picker on the confirmed date
	 * rather than the saved one.
	 */
	boolean birthdaySet;
	
	BirthdayClickListener(ActivityMyInfo activity) {
		this.activity = activity;
		this.birthdaySet = false;
	}
	
	@Override
	public final void onClick(View v) {
		if(!birthdaySet){
			activity.birthdayText = activity.userDetail.getBirthday();
		}
		if(activity.birthdayText.equals("") || activity.birthdayText.length() < 8)
			activity.birthdayPicker = new BirthDatePickerDialog(activity.context);
		else
			activity.birthdayPicker = new BirthDatePickerDialog(activity.context, activity.birthdayText);
		activity.birthdayPicker.setTitle("生日设置");
		activity.birthdayPicker.setPositiveCallback(new BirthdayConfirmListener(this));
		activity.birthdayPicker.setNegativeCallback(new BirthdayCancelListener(this));
		activity.birthdayPicker.show();
	}
}
