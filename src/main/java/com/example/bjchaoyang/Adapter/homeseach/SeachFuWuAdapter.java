/*
 * Shows service search results as rows with an icon and a service name, and reports taps. Each row
 * is inflated with the adapter as its click listener. onBindViewHolder fills the row and saves the
 * position in the item view's tag, and onClick passes that position to the adapter's own
 * OnClickItem, set through setOnClickItem. SeachHDAdapter has the same structure for activity
 * results.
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
 * Lists service search results; the row position travels in the item view's tag.
 */
public class SeachFuWuAdapter extends RecyclerView.Adapter<SeachFuWuAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<SeachResultGson.DataBean.ServiceListBean> service;
    private OnClickItem onClickItem;

    public SeachFuWuAdapter(List<SeachResultGson.DataBean.ServiceListBean> service, Context context) {
        this.service = service;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seach_fuwu, viewGroup, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null or empty icon URL skips the GlideUtil call, and only the name is set.
        if (!TextUtils.isEmpty(service.get(i).getIconFocus())) {
            GlideUtil.getInstance().intoDefault(context, service.get(i).getIconFocus(), viewHolder.seach_fuwu_img);
        }
        viewHolder.seach_fuwu_name.setText(service.get(i).getServiceName());
        // onClick relies on this tag. It is reset on each bind, so a recycled row reports the item
        // it shows now.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return service.size();
    }

    @Override
    public void onClick(View view) {
        if (onClickItem != null) {
            // With no listener set the tap is dropped. The int cast unboxes the Integer position
            // stored during binding.
            onClickItem.OnClickListion(view, (int) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView seach_fuwu_img;
        private TextView seach_fuwu_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            seach_fuwu_img = itemView.findViewById(R.id.seach_fuwu_img);
            seach_fuwu_name = itemView.findViewById(R.id.seach_fuwu_name);
        }
    }

    /**
     * Declared here rather than borrowed from RecyclerViewAdapterDT, so this adapter's callers
     * implement this nested type.
     */
    public interface OnClickItem {
        void OnClickListion(View v, int pos);
    }

    public void setOnClickItem(SeachFuWuAdapter.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
