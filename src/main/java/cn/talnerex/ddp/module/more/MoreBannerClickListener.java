package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;

/**
 * Banner click that opens the activity zone page at the given URL.
 */
final class MoreBannerClickListener implements View.OnClickListener {

    final ActivityMore activity;

    final long zoneDate;
    final String url;

    MoreBannerClickListener(ActivityMore activityMore, long activityZoneDate, String pointUrl) {

        this.activity = activityMore;
        this.zoneDate = activityZoneDate;
        this.url = pointUrl;
    }


    /**
     * The zone date is saved only on the first click after the marker shows.
     * The page always opens.
     */
    @Override
    public final void onClick(View v) {

        // Hide the "hot" marker once and remember that this zone was seen
        if (View.VISIBLE == activity.activityZoneHotImg.getVisibility()) {
            activity.activityZoneHotImg.setVisibility(View.GONE);
            ApplicationDdp ctx = ApplicationDdp.getInstance();
            ctx.setActivityZoneDate(zoneDate);
        }

        Intent banner = new Intent(activity.context, ActivityActivityZone.class);
        banner.setData(Uri.parse(url));
        activity.startActivity(banner);
    }
}
