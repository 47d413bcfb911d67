/*
 * Shows live-stream search results as RecyclerView rows, each with a cover image, a name and a
 * status label. onCreateViewHolder inflates item_play and makes the adapter itself the row's click
 * listener. onBindViewHolder fills the row and stores the position in the row's tag. onClick reads
 * that tag back and passes it to the listener given through setOnClickItem.
 */
package com.example.bjchaoyang.Adapter.homeseach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjchaoyang.GsonBean.SeachResultGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

public class SeachLiveAdapter extends RecyclerView.Adapter<SeachLiveAdapter.ViewHolder>implements View.OnClickListener {
    private Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy, so getItemCount and binding always
     * read its current contents.
     */
    private List<SeachResultGson.DataBean.LiveListBean> live;
    private SeachLiveAdapter.OnClickItem onClickItem;
    public SeachLiveAdapter(List<SeachResultGson.DataBean.LiveListBean> live, Context context) {
        this.live = live;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play, viewGroup, false));
        // One listener per holder is enough, because the position comes from the tag that each
        // bind rewrites when the holder is reused.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The cover loads only when the URL is non-empty, and is cleared otherwise.
        // TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(live.get(i).getCoverUrl())) {
            GlideUtil.getInstance().intoDefault(context, live.get(i).getCoverUrl(), viewHolder.home_play_img);
        } else {
            Glide.with(context).clear(viewHolder.home_play_img);
        }
        viewHolder.home_play_title.setText(live.get(i).getLiveName());
        // Only status 1 and status 3 set a label. Any other status shows no label.
        if (live.get(i).getLiveStatus() == 1) {
            viewHolder.home_play_state.setText("直播中");
        } else if (live.get(i).getLiveStatus() == 3) {
            viewHolder.home_play_state.setText("往期直播");
        } else {
            viewHolder.home_play_state.setText("");
        }
        // The shared onClick reads this position back, so tapping the third row reports 2.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return live.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (onClickItem != null) {
            onClickItem.OnClickListion(view, (int)view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView home_play_img;
        private TextView home_play_title,home_play_state;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            home_play_img = itemView.findViewById(R.id.home_play_img);
            home_play_title = itemView.findViewById(R.id.home_play_title);
            home_play_state = itemView.findViewById(R.id.home_play_state);
        }
    }

    public interface OnClickItem {
        void OnClickListion(View v, int pos);
    }

    /**
     * The listener can be set before or after rows exist, since onClick reads this field at tap
     * time.
     */
    public void setOnClickItem(SeachLiveAdapter.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
