/*
 * Dialog button handler for the add-contact screen that only dismisses its dialog; onClick does
 * not use the stored activity.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;

final class AddContactDismissListener implements DialogInterface.OnClickListener {

	final ActivityAddContact activity;
	
	AddContactDismissListener(ActivityAddContact activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
