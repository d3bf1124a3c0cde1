/*
 * Expandable call-log section of the contact-detail screen. The constructor looks up the head,
 * body and open-all views, hides the body and wires the head and open-all clicks to listeners.
 * setAdapter records the row count and adds the first rows to the body. setExpanded then shows or
 * hides the body, the open-all bar and the head styling. appendItems adds adapter rows by index
 * range, capped at maxItems.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.R;

final class CallLogSection {
	
	final ActivityContactDetail activity;
	
	private int itemCount;
	public final int maxItems;
	public final int initialItems;
	
	private boolean empty;
	boolean canExpand;
	boolean shortList;
	boolean allLoaded;
	
	RelativeLayout  headView;
	LinearLayout openAllLayout;
	
	private ImageView stateIcon;
	private TextView titleView;
	private LinearLayout bodyLayout;
	
	CallLogAdapter adapter;
	
	public CallLogSection(ActivityContactDetail activity) {
		this.activity     = activity;
		// At most 30 rows are ever added to the body, and 3 are added when the adapter is set.
		this.maxItems     = 30;
		this.initialItems = 3;
		this.adapter      = null;
		this.canExpand    = true;
		this.shortList    = false;
		this.allLoaded    = false;
		this.empty        = false;
		this.headView     = (RelativeLayout)  this.activity.findViewById(R.id.contacts_call_log_head);
		this.bodyLayout   = (LinearLayout)    this.activity.findViewById(R.id.contacts_layout_call_log_body);
		this.openAllLayout = (LinearLayout)   this.activity.findViewById(R.id.contacts_layout_call_log_open_up_all);
		this.stateIcon    = (ImageView) this.activity.findViewById(R.id.contacts_image_view_call_log_state_ic);
		this.titleView    = (TextView)        this.activity.findViewById(R.id.contacts_text_view_call_log_title);
		this.bodyLayout.setVisibility(View.GONE);
		this.openAllLayout.setVisibility(View.GONE);
		this.headView.setOnClickListener(new CallLogToggleListener(this));
		this.openAllLayout.setOnClickListener(new OpenAllClickListener(this));
	}
	
	public final void setExpanded(boolean expanded) {
		// Before setAdapter runs, itemCount is 0 and empty is false, so a toggle does nothing.
		// Once an empty adapter is set, the toggle shows the no-records toast instead.
		if(itemCount <= 0) {
			if(empty) {
				activity.showToast("您与该好友无任何通话记录");
			}
		} else if(expanded) {
			stateIcon.setImageResource(R.drawable.act_contacts_log_close);
			headView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.act_contacts_detail_btn_call_log_head_bg));
			titleView.setTextColor(0xFFBF3A3A);
			bodyLayout.setVisibility(View.VISIBLE);
			// The open-all bar appears only when rows are hidden, e.g. 5 rows with 3 shown; with 3
			// or fewer rows shortList is set and the bar stays hidden.
			if(!shortList && (itemCount > initialItems)) {
				openAllLayout.setVisibility(View.VISIBLE);
			}
		} else {
			stateIcon.setImageResource(R.drawable.act_one_to_one_arrow_normal);
			headView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.act_more_only_one_bg));
			titleView.setTextColor(0xFF3F3F3F);
			bodyLayout.setVisibility(View.GONE);
			// A short list never showed the bar, so only longer lists need to hide it.
			if(!shortList) {
				openAllLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public final void setHeadClickable() {
		this.headView.setClickable(true);
	}

	public final void setAllLoaded() {
		this.allLoaded = true;
	}
	
	public final void setAdapter(CallLogAdapter adapter) {
		// A null adapter leaves all state unchanged.
		if(adapter != null) {
			this.adapter = adapter;
			this.itemCount = adapter.getCount();
			if(itemCount <= 0) {
				bodyLayout.setVisibility(View.GONE);
				openAllLayout.setVisibility(View.GONE);
				this.empty = true;
			} else {
				// With 3 or fewer rows every row fits in the first batch, e.g. 2 rows sets
				// shortList.
				if(itemCount <= initialItems) {
					this.shortList = true;
				}
				// Both views stay hidden whatever the count; they become visible only through
				// setExpanded.
				bodyLayout.setVisibility(View.GONE);
				openAllLayout.setVisibility(View.GONE);
			}
			// Adds rows 0 to 2, or fewer when the adapter has fewer rows.
			appendItems(0, initialItems);
		}
	}
	
	final void appendItems(final int from, final int to) {
		final int size = adapter.getCount();
		// Three bounds apply at once: with 40 rows, appendItems(3, 50) adds rows 3 to 29, because
		// of the 30-row cap.
		for(int i = from; i < size && i < to && i < maxItems; i++) {
			bodyLayout.addView(adapter.getView(i));
		}
	}

}
