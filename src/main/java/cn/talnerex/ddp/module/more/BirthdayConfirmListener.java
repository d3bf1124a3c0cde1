/*
 * Confirm callback for the birthday picker. It takes the date from the activity's birthdayPicker,
 * not from the dialog argument.
 */
package cn.talnerex.ddp.module.more;

import cn.talnerex.ddp.service.BirthDatePickerDialog;
import cn.talnerex.ddp.service.DateSelectCallback;
import cn.talnerex.ddp.service.HeadUtils;

/**
 * Confirms the picked date. Age, editedDetail and birthdayText all take the same date text.
 */
final class BirthdayConfirmListener implements DateSelectCallback {

	final BirthdayClickListener owner;
	
	BirthdayConfirmListener(BirthdayClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDateSelected(BirthDatePickerDialog dialog) {
		owner.activity.birthdayText = owner.activity.birthdayPicker.getDateText();
		owner.activity.ageView.setText("" + HeadUtils.calculateAge(owner.activity.birthdayText));
		owner.activity.editedDetail.setBirthday(owner.activity.birthdayText);
		// Makes BirthdayClickListener keep this date on the next open instead of reloading the
		// saved birthday.
		owner.birthdaySet = true;
		dialog.dismiss();		
	}
	
}
