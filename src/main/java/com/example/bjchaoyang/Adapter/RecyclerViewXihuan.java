/*
 * Feeds a list of items into a RecyclerView with a single-image row and a multi-image row, chosen
 * per item by its listLayout value rather than by its image count. getItemViewType maps listLayout
 * 2 to single and every other value to more. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder tells the holders apart with instanceof. Both branches store the position as
 * the row's tag, which onClick passes to the listener set through setOnClickItem.
 */
package com.example.bjchaoyang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjchaoyang.GsonBean.XihuanGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

/**
 * 列表的适配器，分单图和多图两种条目
 */

public class RecyclerViewXihuan extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept as passed in, and read on every bind, type lookup and count.
     */
    private List<XihuanGson.DataBean> xihuanGsonList;

    /**
     * View type codes. onCreateViewHolder checks only for single, so any other value builds the
     * multi-image holder.
     */
    private int single=0;
    private int more=1;

    public RecyclerViewXihuan(List<XihuanGson.DataBean> xihuanGsonList, Context context) {
        this.xihuanGsonList=xihuanGsonList;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将填充布局的代码放在这个方法中
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=null;
        // item_xihuan is used for single and item_more_xihuan otherwise. Each row registers this
        // adapter as its click listener.
        if (viewType==single){
            //单图片的
            view=inflater.inflate(R.layout.item_xihuan ,parent,false);
            viewHolder=new OneViewHolder(view);
            viewHolder.itemView.setOnClickListener(this);
        }else {
            //多图片的
            view=inflater.inflate(R.layout.item_more_xihuan,parent,false);
            viewHolder=new MoreViewHolder(view);
            viewHolder.itemView.setOnClickListener(this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将数据和控件绑定在一起
        if (holder instanceof OneViewHolder){
            // The single layout is chosen by listLayout, so an item here may carry any number of
            // images, and only the first is ever shown.
            OneViewHolder holder1=(OneViewHolder)holder;
            //绑定
            holder1.home_xihuan_title.setText(xihuanGsonList.get(position).getTitle());
            holder1.home_xihuan_time.setText(xihuanGsonList.get(position).getNewsTime());
            //判断是否有置顶功能
            if (xihuanGsonList.get(position).getDisplayOrder()>0){
                // A display order above zero shows the stick mark. Zero or less hides it with
                // GONE, so its space collapses, unlike the dynamic adapter, which hides the mark
                // only at 10 or more.
                holder1.home_xihuan_stick.setVisibility(View.VISIBLE);
            }else {
                holder1.home_xihuan_stick.setVisibility(View.GONE);
            }
            //判断是否有图片
            if (xihuanGsonList.get(position).getImgList().size()>0){
                // Only the first image is loaded. An empty image list clears the view.
                GlideUtil.getInstance().intoDefault(context,xihuanGsonList.get(position).getImgList().get(0).getUrl(),holder1.home_xihuan_img);

            }else {
                // Clearing drops an image left behind by the item this recycled row showed before.
                Glide.with(context).clear(holder1.home_xihuan_img);
            }
            // The tag is set on every bind for onClick, which reads it as an Integer.
            holder.itemView.setTag(position);

        }else {
            // The more layout is chosen by listLayout alone, so an item here may carry any number
            // of images. The three views are cleared first; exactly 2 fills two of them, and 3 or
            // more fill all three.
            MoreViewHolder holder1=(MoreViewHolder)holder;
            //绑定
            holder1.home_xihuan_morename.setText(xihuanGsonList.get(position).getTitle());
            holder1.home_xihuan_moretime.setText(xihuanGsonList.get(position).getNewsTime());
            // Clearing before loading means views the checks below do not fill stay empty instead
            // of keeping images from a recycled row. For example, an item with zero or one image
            // leaves all three views blank.
            Glide.with(context).clear(holder1.home_xihuan_one_img);
            Glide.with(context).clear(holder1.home_xihuan_two_img);
            Glide.with(context).clear(holder1.home_xihuan_three_img);
            //判断是否给了俩个图片
            if (xihuanGsonList.get(position).getImgList().size()==2){
                //如果等于2的话就只绑定前两个控件
                GlideUtil.getInstance().intoDefault(context,xihuanGsonList.get(position).getImgList().get(0).getUrl(),holder1.home_xihuan_one_img);
                GlideUtil.getInstance().intoDefault(context,xihuanGsonList.get(position).getImgList().get(1).getUrl(),holder1.home_xihuan_two_img);

            }else if (xihuanGsonList.get(position).getImgList().size()>=3){
                    //否则三个控件都绑定
                GlideUtil.getInstance().intoDefault(context,xihuanGsonList.get(position).getImgList().get(0).getUrl(),holder1.home_xihuan_one_img);
                GlideUtil.getInstance().intoDefault(context,xihuanGsonList.get(position).getImgList().get(1).getUrl(),holder1.home_xihuan_two_img);
                GlideUtil.getInstance().intoDefault(context,xihuanGsonList.get(position).getImgList().get(2).getUrl(),holder1.home_xihuan_three_img);


            }
            // The tag is set here as in the single branch, so clicks report the right position for
            // both layouts.
            holder.itemView.setTag(position);

        }
    }

    @Override
    public int getItemCount() {
        //返回集合的数量
        return xihuanGsonList.size();
    }

    /**
     * For example, listLayout 2 gives single, and 1, 3 or any other value gives more, whatever the
     * image count.
     */
    @Override
    public int getItemViewType(int position) {
        //根据position返回指定条目的类型
        //    判断条目的类型
        if (xihuanGsonList.get(position).getListLayout()==2){
            return  single;
        }else {
            return more;
        }
        //注意return回来的都是int类型
    }

    /**
     * Typed as RecyclerViewAdapterDT.OnClickItem, not this class's own OnClickItem. It is null
     * until set, and clicks do nothing then.
     */
    private RecyclerViewAdapterDT.OnClickItem onClickItem;
    @Override
    public void onClick(View v) {
        if (onClickItem !=null){
            onClickItem.OnClickListion(v,(Integer)v.getTag());
        }
    }
    public void setOnClickItem(RecyclerViewAdapterDT.OnClickItem onClickItem){
        this.onClickItem=onClickItem;
    }
    //点击接口
    public interface OnClickItem {
        void OnClickListion(View view, int position);
    }
    /**
     *单图片的ViewHolder
     */
    public class OneViewHolder extends RecyclerView.ViewHolder{

        //标题,时间,置顶，图片
        private TextView home_xihuan_title,home_xihuan_time,home_xihuan_stick;
        private ImageView home_xihuan_img;
        /**
         * The views are looked up once when the holder is created and reused on every bind.
         */
        public OneViewHolder(View itemView) {
            super(itemView);
            //将控件进行绑定
            home_xihuan_title=itemView.findViewById(R.id.home_xihuan_title);
            home_xihuan_time=itemView.findViewById(R.id.home_xihuan_time);
            home_xihuan_stick=itemView.findViewById(R.id.home_xihuan_stick);
            home_xihuan_img=itemView.findViewById(R.id.home_xihuan_img);



        }
    }
    /**
     * 多图的ViewHolder
     */
    public class  MoreViewHolder extends RecyclerView.ViewHolder{

        //标题,时间,图片，
        private TextView home_xihuan_morename,home_xihuan_moretime;
        private ImageView home_xihuan_one_img,home_xihuan_two_img,home_xihuan_three_img;
        /**
         * The title, time and three image views are found once here, and onBindViewHolder clears
         * and refills the images on each bind.
         */
        public MoreViewHolder(View itemView) {
            super(itemView);
            //将控件进行绑定
            home_xihuan_morename=itemView.findViewById(R.id.home_xihuan_morename);
            home_xihuan_moretime=itemView.findViewById(R.id.home_xihuan_moretime);
            home_xihuan_one_img=itemView.findViewById(R.id.home_xihuan_one_img);
            home_xihuan_two_img=itemView.findViewById(R.id.home_xihuan_two_img);
            home_xihuan_three_img=itemView.findViewById(R.id.home_xihuan_three_img);
        }
    }
}
