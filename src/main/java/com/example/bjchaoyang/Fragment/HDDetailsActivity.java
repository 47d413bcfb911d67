/*
 * Opens a web page for an activity. onCreate hands the "hd_web" URL and the "hd_name" title to
 * WebActivity.showPage. intentFor builds that intent from an activity bean: the activityType picks
 * the page and title, and the bean's id and the device type go into the query.
 */
package com.example.bjchaoyang.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.bjchaoyang.GsonBean.CampaignGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.base.WebActivity;

/**
 * 活动详情: the activity page hd_web under the title hd_name.
 */
public class HDDetailsActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("hd_web"), getIntent().getStringExtra("hd_name"));
    }

    /**
     * Opens an activity's page by its activityType, as the home tab's Campaign tap does: 2 enroll,
     * 3 notice, 4 vote.
     */
    public static Intent intentFor(Context context, CampaignGson.DataBean activity) {
        Intent intent = new Intent(context, HDDetailsActivity.class);
        // With id 7 and device type D this gives "?targetId=7&deviceType=D", and the same query is
        // added to each page.
        String query = "?targetId=" + activity.getId() + "&deviceType=" + UrlParams.getDeviceType();
        // This stays null for any activityType other than 2, 3 or 4, and hd_name is then never
        // put.
        String hd_web = null;
        if (activity.getActivityType() == 2) {
            hd_web = Urls.H5_BASE_HOST + "/enrollDetail.html" + query;
            intent.putExtra("hd_name", "活动报名");
        } else if (activity.getActivityType() == 3) {
            hd_web = Urls.H5_BASE_HOST + "/noticeDetail.html" + query;
            intent.putExtra("hd_name", "活动通知");
        } else if (activity.getActivityType() == 4) {
            hd_web = Urls.H5_BASE_HOST + "/toupiao.html" + query;
            intent.putExtra("hd_name", "活动投票");
        }
        intent.putExtra("hd_web", hd_web);
        // The activity id also travels on its own as "hd_id", next to the URL that already
        // contains it.
        intent.putExtra("hd_id", activity.getId());
        return intent;
    }
}
