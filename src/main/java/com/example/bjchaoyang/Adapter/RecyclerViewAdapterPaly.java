/*
 * Shows live broadcasts in one row layout, with each row getting a cover image loaded through
 * GlideUtil, the live name and a status label. onBindViewHolder stores the position in the row's
 * tag. onClick is registered on every row in onCreateViewHolder and passes that position to the
 * listener set with setOnClickItem.
 */
package com.example.bjchaoyang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.PalyGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

public class RecyclerViewAdapterPaly extends RecyclerView.Adapter<RecyclerViewAdapterPaly.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept as passed in, and read on every bind and by getItemCount.
     */
    private List<PalyGson.DataBean> palygsonList ;

    public RecyclerViewAdapterPaly(List<PalyGson.DataBean> palygsonList, Context context) {
        this.palygsonList = palygsonList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (onClickItem != null) {
            onClickItem.OnClickListion(v,(Integer) v.getTag());
        }
    }
    //点击接口
    public interface OnClickItem {
        public void OnClickListion(View view, int position);
    }
    /**
     * The field and its setter use RecyclerViewAdapterDT.OnClickItem, not the OnClickItem declared
     * in this class, so a listener must be written against that type. It stays null until set, and
     * clicks do nothing until then.
     */
    private RecyclerViewAdapterDT.OnClickItem onClickItem;

    public void setOnClickItem(RecyclerViewAdapterDT.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public RecyclerViewAdapterPaly.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout, item_play, serves every row, which is why getItemViewType is not overridden.
        ViewHolder holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play,parent,false));
        holder.itemView.setOnClickListener(this);
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapterPaly.ViewHolder holder, int position) {
        GlideUtil.getInstance().intoDefault(context,palygsonList.get(position).getCoverUrl(),holder.home_play_img);
        holder.home_play_title.setText(palygsonList.get(position).getLiveName());
        // Status 1 shows as live and 3 as past. Any other value shows no status.
        if(palygsonList.get(position).getLiveStatus() == 1){
            holder.home_play_state.setText("直播中");
            }else if(palygsonList.get(position).getLiveStatus() == 3){
                holder.home_play_state.setText("往期直播");
            }else {
                // The empty string is set instead of skipping the label because holders are
                // recycled, and a row that showed a live label would otherwise keep it.
                holder.home_play_state.setText("");
            }
        // onClick reads this tag back as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return palygsonList.size();
    }

    public class  ViewHolder extends  RecyclerView.ViewHolder {
        //图片，标题，直播状态
        private ImageView home_play_img;
        private TextView home_play_title,home_play_state;
        public  ViewHolder(View itemView) {
            super(itemView);
            //控件绑定
            home_play_img=itemView.findViewById(R.id.home_play_img);
            home_play_title=itemView.findViewById(R.id.home_play_title);
            home_play_state=itemView.findViewById(R.id.home_play_state);
        }
    }
}
