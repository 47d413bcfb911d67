/*
 * Binds live entries to rows inflated from item_paly, each showing a cover image, the live name
 * and a status label. Status 1 shows as live now, 2 as not started, and every other value as past.
 * The row's position is stored as its tag during binding, and onClick passes it to the OnClickLive
 * listener if one has been set.
 */
package com.example.bjchaoyang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.PlayGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

/**
 * 直播列表的适配器
 */

public class RecyclerViewPlayAdapter extends RecyclerView.Adapter<RecyclerViewPlayAdapter .ViewHodler> implements View.OnClickListener {
    private Context context;
    private List<PlayGson.DataBean> playGsonlist;
    /**
     * Keeps the list and the context. The context is used both to inflate rows and to load images.
     */
    public RecyclerViewPlayAdapter(List<PlayGson.DataBean> playGsonlist, Context context){
      this.playGsonlist=playGsonlist;
        this.context=context;
    }

    @Override
    public ViewHodler  onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载控件
        View view=LayoutInflater.from(context).inflate(R.layout.item_paly,parent,false);
        ViewHodler holder=new ViewHodler(view);
        // Every row shares this adapter as its click listener, and rows are told apart by their
        // tags.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        //绑定
        GlideUtil.getInstance().intoDefault(context,playGsonlist.get(position).getCoverUrl(),holder.img_playa);
        holder.text_playb.setText(playGsonlist.get(position).getLiveName());
        // Every branch sets the label, so a recycled row never keeps the previous item's status.
        // For example, status 0 and status 4 both fall to the past label.
        if(playGsonlist.get(position).getLiveStatus() == 1){
           holder.tv_live_status.setText("正在直播");
        }else  if(playGsonlist.get(position).getLiveStatus() == 2){
            holder.tv_live_status.setText("未开始");
        }else holder.tv_live_status.setText("往期直播");
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return playGsonlist.size();
    }
    //定义点击接口
    public interface OnClickLive {
       void onClickLive(View view,int position);
    }
    /**
     * Null until setOnClickLive is called, and clicks are ignored until then.
     */
    private OnClickLive onClickLive;
    @Override
    public void onClick(View v) {
        //控件绑定实现点击事件
        if(onClickLive!=null){
           // Unboxes the position tag set in onBindViewHolder.
           onClickLive.onClickLive(v,(Integer)v.getTag());
        }
    }
    public void setOnClickLive(OnClickLive onClickLive){
        this.onClickLive=onClickLive;
    }
    public class  ViewHodler extends  RecyclerView.ViewHolder {
        //图片，标题，直播状态
        private ImageView img_playa;
        private TextView tv_live_status,text_playb;

        public ViewHodler(View itemView) {
            super(itemView);
            //绑定控件
            img_playa=itemView.findViewById(R.id.img_playa);
            text_playb=itemView.findViewById(R.id.text_playb);
            tv_live_status=itemView.findViewById(R.id.tv_live_status);
        }
    }
}
