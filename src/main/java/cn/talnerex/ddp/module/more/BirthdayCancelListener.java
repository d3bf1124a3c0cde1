package cn.talnerex.ddp.module.more;

import cn.talnerex.ddp.service.BirthDatePickerDialog;
import cn.talnerex.ddp.service.DateSelectCallback;

/**
 * Cancel only dismisses, so birthdayText and birthdaySet keep any earlier confirmed date.
 */
final class BirthdayCancelListener implements DateSelectCallback {

	final BirthdayClickListener owner;
	
	BirthdayCancelListener(BirthdayClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDateSelected(BirthDatePickerDialog dialog) {
		dialog.dismiss();
	}
	
}
