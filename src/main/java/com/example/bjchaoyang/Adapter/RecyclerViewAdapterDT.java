/*
 * Feeds a list of news items into a RecyclerView with two row layouts, chosen per item by how many
 * images it has. An item with at most one image uses the single layout, and one with two or more
 * uses the multi-image layout. getItemViewType returns the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder tells the holders apart with instanceof and
 * fills them from the same list position. Each bound row stores its position as its view tag, and
 * onClick reads that tag back and passes it to the listener set through setOnClickItem.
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
import com.example.bjchaoyang.GsonBean.dynamicGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.R;

import java.util.List;

/**
 * RecyclerView的动态适配器
 */

public class RecyclerViewAdapterDT extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The list is kept as passed in, and getItemCount and every bind read it directly, so a caller
     * that changes it must notify the adapter before the next layout pass.
     */
    private List<dynamicGson.DataBean.NewsListBean> newsList;

    /**
     * View type codes. getItemViewType returns zero or one, and onCreateViewHolder compares only
     * against zero, so any other value gets the multi-image layout.
     */
    private int zero = 0;
    private int one = 1;

    public RecyclerViewAdapterDT(List<dynamicGson.DataBean.NewsListBean> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将填充布局的代码放在这个方法中
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        // Type zero inflates item_dongtai and anything else inflates item_dongtai_more. Both kinds
        // of row register this adapter as their click listener, so one onClick serves every row.
        if (viewType == zero) {
            /**
             * 当类型为个数为1个的时候
             */
            view = inflater.inflate(R.layout.item_dongtai, parent, false);
            holder = new OneViewHolder(view);
            holder.itemView.setOnClickListener(this);
        } else {
            /**
             * 当类型为多个的时候
             */
            view = inflater.inflate(R.layout.item_dongtai_more, parent, false);
            holder = new TwoViewHolder(view);
            holder.itemView.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将数据和控件绑定到一起
        if (holder instanceof OneViewHolder) {
            // Type zero means the item has at most one image, so this branch sees zero or one
            // image. Clearing on an empty list matters because a recycled row would otherwise keep
            // the picture from its previous item.
            OneViewHolder one = (OneViewHolder) holder;
            //绑定
            one.home_dt_title.setText(newsList.get(position).getTitle());
            one.home_dt_time.setText(newsList.get(position).getNewsTime());
            //条件判断(判断是否有置顶)
            if (newsList.get(position).getDisplayOrder()>= 10) {
                // A display order of 10 or more hides the stick mark. INVISIBLE, unlike GONE,
                // keeps its space in the layout. A lower order shows it.
                one.home_dt_stick.setVisibility(View.INVISIBLE);
            } else {
                one.home_dt_stick.setVisibility(View.VISIBLE);
            }
            //判断是否有图片//不等于0的是有图片
            if (newsList.get(position).getImgList().size() !=0) {
                // Only the first image is shown. An empty image list clears the view.
                GlideUtil.getInstance().intoDefault(context, newsList.get(position).getImgList().get(0).getUrl(), one.home_dt_img);
            } else {
                Glide.with(context).clear(one.home_dt_img);
            }
            // The tag is set again on every bind because recycled rows move to new positions, and
            // onClick reads it as an Integer.
            one.itemView.setTag(position);
        } else {
            //多张图片的判断
            if (newsList.get(position).getNewsType() == 2) {
                //是图集，显示图集标志
                ((TwoViewHolder) holder).tuji_text.setVisibility(View.VISIBLE);

            } else {
                ((TwoViewHolder) holder).tuji_text.setVisibility(View.GONE);
            }
            // Only type one reaches this branch, and that type needs two or more images, so the
            // else below always has at least three. For example, four images fill the three views
            // with images 0, 1 and 2, and the fourth is not shown.
            TwoViewHolder two = (TwoViewHolder) holder;
            //绑定
            two.home_dt_morename.setText(newsList.get(position).getTitle());
            two.home_dt_moretime.setText(newsList.get(position).getNewsTime());

            //判断传过来的图片的个数
            if (newsList.get(position).getImgList().size() == 2) {
                //如果等于2的话就只绑定前两个控件
                GlideUtil.getInstance().intoDefault(context, newsList.get(position).getImgList().get(0).getUrl(), two.home_dt_one_img);
                GlideUtil.getInstance().intoDefault(context, newsList.get(position).getImgList().get(1).getUrl(), two.home_dt_two_img);
                // With exactly two images the third view is cleared, so a recycled row does not
                // keep an image from its previous item.
                Glide.with(context).clear(two.home_dt_three_img);
            } else {
                //多于2的话就有三个控件，都绑定
                GlideUtil.getInstance().intoDefault(context, newsList.get(position).getImgList().get(0).getUrl(), two.home_dt_one_img);
                GlideUtil.getInstance().intoDefault(context, newsList.get(position).getImgList().get(1).getUrl(), two.home_dt_two_img);
                GlideUtil.getInstance().intoDefault(context, newsList.get(position).getImgList().get(2).getUrl(), two.home_dt_three_img);
            }

            two.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        //返回集合的数量
        return newsList.size();
    }

    /**
     * For example, an empty or one-entry image list gives zero, and two or more entries give one.
     */
    @Override
    public int getItemViewType(int position) {
        //根据position返回指定条目的类型
        if (newsList.get(position).getImgList().size() <=1) {
            return zero;
        } else {
            return one;
        }
        //注意返回的int类型
    }

    /**
     * Null until setOnClickItem is called, and clicks before then are ignored.
     */
    private OnClickItem onClickItem;

    /**
     * Takes the position from the clicked row's tag, set in onBindViewHolder, and passes both the
     * view and that position to the listener.
     */
    @Override
    public void onClick(View v) {
        if (onClickItem != null) {
            onClickItem.OnClickListion(v, (Integer) v.getTag());
        }
    }

    //点击接口
    public interface OnClickItem {
        public void OnClickListion(View view, int position);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * 单图片的ViewHolder
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView home_dt_title, home_dt_time, home_dt_stick,tuji_text;//标题，时间，置顶标志
        private ImageView home_dt_img;  //图片

        /**
         * The views are looked up once when the holder is created, so binds reuse them without
         * searching the view tree again.
         */
        public OneViewHolder(View itemView) {
            super(itemView);
            //将布局中的控件绑定到一起
            home_dt_title = itemView.findViewById(R.id.home_dt_title);
            home_dt_time = itemView.findViewById(R.id.home_dt_time);
            home_dt_stick = itemView.findViewById(R.id.home_dt_stick);
            home_dt_img = itemView.findViewById(R.id.home_dt_img);

        }
    }

    /**
     * 多图片的ViewHolder
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        private TextView home_dt_morename, home_dt_moretime, tuji_text;  //标题，时间，标志
        private ImageView home_dt_one_img, home_dt_two_img, home_dt_three_img;  //第一张图片，第二张图片，第三张图片

        /**
         * The multi-image views, including the photo-set label, are found once here and reused on
         * every bind of this holder.
         */
        public TwoViewHolder(View itemView) {
            super(itemView);
            //将控件进行绑定
            home_dt_morename = itemView.findViewById(R.id.home_dt_morename);
            home_dt_moretime = itemView.findViewById(R.id.home_dt_moretime);
            home_dt_one_img = itemView.findViewById(R.id.home_dt_one_img);
            home_dt_two_img = itemView.findViewById(R.id.home_dt_two_img);
            home_dt_three_img = itemView.findViewById(R.id.home_dt_three_img);
            tuji_text = itemView.findViewById(R.id.tuji_text);
        }
    }

}
