/*
 * Helpers for user avatars and profile text: age from a birthday string, relative-time labels,
 * user-detail lookup through memory and then the database, and drawable resource ids chosen by
 * name. The two gender drawables load when the class initialises, so ApplicationDdp must already
 * have an instance by then.
 */
package cn.talnerex.ddp.service;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.USER_DETAIL_RS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class HeadUtils {

	public final static Drawable maleDrawable = ApplicationDdp.getInstance()
			.getResources().getDrawable(R.drawable.sys_male);
	public final static Drawable femaleDrawable = ApplicationDdp.getInstance()
			.getResources().getDrawable(R.drawable.sys_female);

	public static int calculateAge(String birthday) {
		Calendar now = Calendar.getInstance();
		Calendar born = Calendar.getInstance();
		try {
			// If the string doesn't parse, born keeps the current time and the age comes out 0.
			born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
		} catch (ParseException e) {
		}

		int year = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// Subtracts a year when this year's birthday hasn't come yet. For example, someone born in
		// month 6 on day 15 and checked in month 6 on day 10 gets the year difference minus one.
		if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)) {
			year -= 1;
		} else if (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < born
						.get(Calendar.DAY_OF_MONTH)) {
			year -= 1;
		}

		int maxAge = 100;
		return year > maxAge ? maxAge : (year < 0 ? 0 : year);
	}

	public final static String getTimeAgo(long time) {
		// Minutes elapsed, with time given in seconds since the epoch; 150 minutes gives 150 / 60
		// = 2, in the hours bucket.
		long now = (System.currentTimeMillis() / 1000 - time) / 60;
		if (now <= 0)
			return "1分钟前";
		else if (now < 60)
			return now + "分钟前";
		else if (now / 60 < 24)
			return now / 60 + "小时前";
		else if (now / 60 / 24 < 30)
			return now / 60 / 24 + "天前";

		return "一个月前";

	}

	public final static USER_DETAIL_RS getUserDetail(long userId) {
		USER_DETAIL_RS userDetail = DataCache.getInstance().getUserDetail(
				userId);
		if (userDetail != null)
			return userDetail;

		// A database hit is copied into DataCache so the next call is served from memory; null
		// means neither source has the user.
		userDetail = DbManager.getInstance().getUserDetailDb().getUserDetail(userId);
		if (userDetail != null) {
			DataCache.getInstance().putUserDetail(userId, userDetail);
			return userDetail;
		}

		return userDetail;
	}
	
	// Picks a built-in avatar by gender, age bracket and user id.
	public final static int getHeadResId(long userId, int gender, String birthday) {
		int age = calculateAge(birthday);
		String fileName = null;
		
		// Users over 58 always get the _0 prefix, whatever their gender. For example, userId 45,
		// gender 1 and age 30 give head_1_38_5.
		if (age > 58) {
			fileName = "head" + "_0";
		} else if (gender == 0) {
			fileName = "head" + "_0";
		} else {
			fileName = "head" + "_1";
		}

		if (age <= 18) {
			fileName += "_18";
		} else if (age <= 28) {
			fileName += "_28";
		} else if (age <= 38) {
			fileName += "_38";
		} else if (age <= 58) {
			fileName += "_58";
		} else {
			fileName += "_n";
		}
		fileName += "_" + (userId % 20);

		return ApplicationDdp.getInstance().getResources()
				.getIdentifier(fileName, "drawable", "cn.talnerex.ddp");
	}

	public final static int getDefaultHeadResId(String remoteId) {
		int headImageDefResId = 0;
		try {
			// Non-numeric input throws here and leaves the id at 0, which is also what
			// getIdentifier returns for an unknown name.
			long remoteIdValue = Long.parseLong(remoteId);
			headImageDefResId = ApplicationDdp
					.getInstance()
					.getResources()
					.getIdentifier("head_" + (remoteIdValue % 100), "drawable",
							"cn.talnerex.ddp");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headImageDefResId;
	}
	
	public final static void applyTextPadding(TextView view) {
		view.setPadding(ApplicationDdp.largeSpacePx, 0,
				ApplicationDdp.largeSpacePx, 0);
		view.setCompoundDrawablePadding(ApplicationDdp.mediumSpacePx);
	}
}
