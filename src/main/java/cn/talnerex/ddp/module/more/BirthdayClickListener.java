package cn.talnerex.ddp.module.more;

import android.view.View;

import cn.talnerex.ddp.service.BirthDatePickerDialog;

/**
 * birthdaySet stays false until the first confirm. Before that the picker starts from the stored
 * birthday; after it, from the edited date.
 */
final class BirthdayClickListener implements View.OnClickListener {

	final ActivityMyInfo activity;
	boolean birthdaySet;
	
	BirthdayClickListener(ActivityMyInfo activity) {
		this.activity = activity;
		this.birthdaySet = false;
	}
	
	@Override
	public final void onClick(View v) {
		if(!birthdaySet){
			activity.pendingText = activity.userDetail.getBirthday();
		}
		// An empty text or one shorter than 8 characters opens the picker at its default date
		// instead of a preset one.
		if(activity.pendingText.equals("") || activity.pendingText.length() < 8)
			activity.detailHelper = new BirthDatePickerDialog(activity.context);
		else
			activity.detailHelper = new BirthDatePickerDialog(activity.context, activity.pendingText);
		activity.detailHelper.setTitle("生日设置");
		activity.detailHelper.setPositiveCallback(new BirthdayConfirmListener(this));
		activity.detailHelper.setNegativeCallback(new BirthdayCancelListener(this));
		activity.detailHelper.show();
	}
}
