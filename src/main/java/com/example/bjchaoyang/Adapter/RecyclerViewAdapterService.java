/*
 * Shows services in the service hall as rows with an icon and a name, and passes taps to one
 * listener. Each row is inflated with the adapter as its click listener. Binding stores the row
 * position in the item view's tag, and onClick reads it back for the
 * RecyclerViewAdapterDT.OnClickItem given to setOnClickItem.
 */
package com.example.bjchaoyang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.fuwuGosn;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

/**
 * The service hall's services: icon and name each.
 */
public class RecyclerViewAdapterService extends RecyclerView.Adapter<RecyclerViewAdapterService.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept by reference. Binding and the item count read the caller's list directly.
     */
    private List<fuwuGosn.DataBean> serviceList;
    private RecyclerViewAdapterDT.OnClickItem onClickItem;

    public RecyclerViewAdapterService(List<fuwuGosn.DataBean> serviceList, Context context) {
        this.serviceList = serviceList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (onClickItem != null) {
            // Taps are dropped until a listener is set. The tag is always an Integer, because
            // binding sets it before the row can be tapped.
            onClickItem.OnClickListion(v, (Integer) v.getTag());
        }
    }

    public void setOnClickItem(RecyclerViewAdapterDT.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The icon comes from getIconFocus, and GlideUtil loads it into the row's image view.
        GlideUtil.getInstance().intoDefault(context, serviceList.get(position).getIconFocus(), holder.service_img);
        holder.service_name.setText(serviceList.get(position).getServiceName());
        // Set again on every bind, so a reused view reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView service_img;
        private TextView service_name;

        public ViewHolder(View itemView) {
            super(itemView);
            service_img = itemView.findViewById(R.id.service_img);
            service_name = itemView.findViewById(R.id.service_name);
        }
    }
}
