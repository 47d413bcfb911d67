/*
 * Shows campaigns as rows with a cover image, the activity name and a time span, and passes taps
 * to one listener. onCreateViewHolder inflates each row and makes the adapter its click listener.
 * onBindViewHolder fills the row and puts the row's position in the item view's tag. onClick reads
 * that tag back and hands the view and position to the listener given to setOnClickItem, whose
 * type is the callback interface declared in RecyclerViewAdapterDT.
 */
package com.example.bjchaoyang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.CampaignGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

/**
 * 活动列表的适配器
 */
public class RecyclerViewAdapterCampaign extends RecyclerView.Adapter<RecyclerViewAdapterCampaign.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept by reference, so getItemCount and onBindViewHolder always read the caller's current
     * list; changing it needs a matching notify call on the adapter.
     */
    private List<CampaignGson.DataBean> campaignList;
    private RecyclerViewAdapterDT.OnClickItem onClickItem;

    public RecyclerViewAdapterCampaign(List<CampaignGson.DataBean> campaignList, Context context) {
        this.campaignList = campaignList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (onClickItem != null) {
            // With no listener set, taps do nothing. The Integer cast holds because
            // onBindViewHolder sets the tag before the row is shown.
            onClickItem.OnClickListion(v, (Integer) v.getTag());
        }
    }

    public void setOnClickItem(RecyclerViewAdapterDT.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_campaign, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CampaignGson.DataBean bean = campaignList.get(position);
        GlideUtil.getInstance().intoDefault(context, bean.getCoverUrl(), holder.campaign_img);
        holder.campaign_name.setText(bean.getActivityName());
        // The two times are joined with " 至 ", so a start S and an end E show as "S 至 E".
        holder.campaign_time.setText(bean.getStartTime() + " 至 " + bean.getEndTime());
        // Rewritten on every bind, so a recycled view always reports the position of the item it
        // now shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return campaignList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //图片，名称，时间
        private ImageView campaign_img;
        private TextView campaign_name, campaign_time;

        public ViewHolder(View itemView) {
            super(itemView);
            campaign_img = itemView.findViewById(R.id.campaign_img);
            campaign_name = itemView.findViewById(R.id.campaign_name);
            campaign_time = itemView.findViewById(R.id.campaign_time);
        }
    }
}
