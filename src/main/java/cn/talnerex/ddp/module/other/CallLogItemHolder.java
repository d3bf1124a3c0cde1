/*
 * View holder for one call-log row. The constructor looks up the direction icon, time text and
 * duration text inside the row view once, and the setters then fill them in. The duration is
 * formatted through a string resource of the owning activity.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;

final class CallLogItemHolder {
	
	final ActivityContactDetail activity;
	/**
	 * This row type is fixed at 0.
	 */
	public final int viewType = 0;
	
	private ImageView directionIcon;
	private TextView timeView;
	private TextView durationView;
	
	public CallLogItemHolder(ActivityContactDetail activity, View convertView) {
		this.activity      = activity;
		directionIcon = (ImageView) convertView.findViewById(R.id.contacts_image_view_call_log_call_dir);
		timeView      = (TextView) convertView.findViewById(R.id.contacts_text_view_call_log_call_time);
		durationView  = (TextView) convertView.findViewById(R.id.contacts_text_view_call_log_call_duration);
	}
	
	public final void setDirection(final int callDir) {
		// Direction 0 shows the incoming icon. Any other value shows the outgoing one.
		if(callDir == 0) {
			// For example, callDir 0 shows the call-in icon, while 1 or -1 shows call-out.
			directionIcon.setImageResource(R.drawable.sys_call_in);
		} else {
			directionIcon.setImageResource(R.drawable.sys_call_out);
		}
	}
	
	public final void setTime(final String time) {
		timeView.setText(time);
	}
	
	public final void setDuration(final int duration) {
		// The duration is the format argument of the act_contacts_call_time string, so the
		// resource decides its units and wording.
		durationView.setText(activity.getString(R.string.act_contacts_call_time, duration));
	}
	
}
