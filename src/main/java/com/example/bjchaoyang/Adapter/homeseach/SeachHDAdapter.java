/*
 * Shows activity search results as rows with a cover image and the activity name, and reports
 * taps. Each row is inflated with the adapter as its click listener. onBindViewHolder fills the
 * row and saves the position in the item view's tag, and onClick passes that position to the
 * adapter's own OnClickItem, set through setOnClickItem. SeachFuWuAdapter has the same structure
 * for service results.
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

import com.example.bjchaoyang.GsonBean.SeachResultGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

/**
 * Lists activity search results; the row position travels in the item view's tag.
 */
public class SeachHDAdapter extends RecyclerView.Adapter<SeachHDAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<SeachResultGson.DataBean.ActivityListBean> activity;
    private OnClickItem onClickItem;

    public SeachHDAdapter(List<SeachResultGson.DataBean.ActivityListBean> activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seach_hd, viewGroup, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null or empty cover URL skips the GlideUtil call, and only the activity name is set.
        if (!TextUtils.isEmpty(activity.get(i).getCoverUrl())) {
            GlideUtil.getInstance().intoDefault(context, activity.get(i).getCoverUrl(), viewHolder.seach_hd_img);
        }
        viewHolder.seach_hd_name.setText(activity.get(i).getActivityName());
        // onClick reads this tag. It is reset on each bind, so a recycled row reports the item it
        // shows now.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return activity.size();
    }

    @Override
    public void onClick(View view) {
        if (onClickItem != null) {
            // Taps are dropped until a listener is set. The cast unboxes the Integer position
            // stored during binding.
            onClickItem.OnClickListion(view, (int) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView seach_hd_img;
        private TextView seach_hd_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            seach_hd_img = itemView.findViewById(R.id.seach_hd_img);
            seach_hd_name = itemView.findViewById(R.id.seach_hd_name);
        }
    }

    /**
     * Separate from SeachFuWuAdapter.OnClickItem, although the signature is the same, so each
     * adapter needs a listener of its own nested type.
     */
    public interface OnClickItem {
        void OnClickListion(View v, int pos);
    }

    public void setOnClickItem(SeachHDAdapter.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
