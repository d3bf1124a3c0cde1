/*
 * Applies the chosen gender to the visible label and to editedDetail.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

final class GenderItemListener implements DialogInterface.OnClickListener {

	final GenderClickListener parent;
	
	GenderItemListener(GenderClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 is treated as female and stored as sex 1.
		if(which == 0){
			parent.activity.sexView.setText("男");
			parent.activity.editedDetail.setSex(0);
		}else{
			parent.activity.sexView.setText("女");
			parent.activity.editedDetail.setSex(1);
		}
	}
	
}
