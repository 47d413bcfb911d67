/*
 * Shows news search results in two row layouts, chosen by how many images an item has.
 * getItemViewType returns zero for items with at most one image and one otherwise.
 * onCreateViewHolder turns those values into OneViewHolder over item_xihuan or TwoViewHolder over
 * item_more_xihuan, and onBindViewHolder picks its branch by holder class. Both layouts share one
 * click path: each bind stores the position in the row's tag, and onClick hands that position to
 * the listener set through setOnClickItem.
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

public class SeachZiXunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener {
    private Context context;
    private List<SeachResultGson.DataBean.NewsListBean> news;
    private OnClickItem onClickItem;
    /**
     * These are the two view-type values returned by getItemViewType. onCreateViewHolder compares
     * against zero and treats every other value as the multi-image layout.
     */
    private int zero = 0, one = 1;

    public SeachZiXunAdapter(List<SeachResultGson.DataBean.NewsListBean> news, Context context) {
        this.news = news;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Example: an item with 0 or 1 image gets type 0 and the single-image layout, while an
        // item with 4 images gets type 1.
        if (i == zero) {
            View view = inflater.inflate(R.layout.item_xihuan, viewGroup, false);
            RecyclerView.ViewHolder holder = new OneViewHolder(view);
            // Both layouts register the adapter itself, so one onClick handles every row.
            holder.itemView.setOnClickListener(this);
            return holder;
        } else {
            View view = inflater.inflate(R.layout.item_more_xihuan, viewGroup, false);
            RecyclerView.ViewHolder holder = new TwoViewHolder(view);
            holder.itemView.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The holder class picks the branch, not the item, so the branch always matches the type
        // that created the holder.
        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            // Title and time are set on every bind, so a reused holder never shows the previous
            // item's text.
            oneViewHolder.home_xihuan_title.setText(news.get(i).getTitle());
            oneViewHolder.home_xihuan_time.setText(news.get(i).getNewsTime());
            // A displayOrder of 10 or more hides the stick label. Lower values show it.
            if (news.get(i).getDisplayOrder()>=10){
                oneViewHolder.home_xihuan_stick.setVisibility(View.INVISIBLE);
            }else {
                oneViewHolder.home_xihuan_stick.setVisibility(View.VISIBLE);
            }
            // An image loads only when the list has exactly one entry, so an empty list clears
            // the view. This branch does not check the URL for emptiness.
            if (news.get(i).getImgList().size()==1){
                GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(0).getUrl(),oneViewHolder.home_xihuan_img);
            }else {
                Glide.with(context).clear(oneViewHolder.home_xihuan_img);
            }
            // The tag carries the position that onClick reads back.
            holder.itemView.setTag(i);
        } else {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.home_xihuan_morename.setText(news.get(i).getTitle());
            twoViewHolder.home_xihuan_moretime.setText(news.get(i).getNewsTime());
            // Clears the three image slots, then fills as many of them as there are images. A list
            // with more than three entries fills all three.
            Glide.with(context).clear(twoViewHolder.home_xihuan_one_img);
            Glide.with(context).clear(twoViewHolder.home_xihuan_two_img);
            Glide.with(context).clear(twoViewHolder.home_xihuan_three_img);
            // The three clears above must run before loading, because a reused holder would
            // otherwise keep an earlier item's images in slots this item does not fill.
            if (news.get(i).getImgList().size()==1){
                // Each slot also skips a null or empty URL, which leaves that slot cleared.
                if (!TextUtils.isEmpty(news.get(i).getImgList().get(0).getUrl())){
                    GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(0).getUrl(),twoViewHolder.home_xihuan_one_img);
                }
            }else if (news.get(i).getImgList().size()==2){
                // Example: two images fill the first and second slots and leave the third cleared.
                if (!TextUtils.isEmpty(news.get(i).getImgList().get(0).getUrl())){
                    GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(0).getUrl(),twoViewHolder.home_xihuan_one_img);
                }
                if (!TextUtils.isEmpty(news.get(i).getImgList().get(1).getUrl())){
                    GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(1).getUrl(),twoViewHolder.home_xihuan_two_img);
                }
            }else if (news.get(i).getImgList().size()>=3){
                // Indices 0 to 2 fill the three slots in order, and entries past index 2 are not
                // shown.
                if (!TextUtils.isEmpty(news.get(i).getImgList().get(0).getUrl())){
                    GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(0).getUrl(),twoViewHolder.home_xihuan_one_img);
                }
                if (!TextUtils.isEmpty(news.get(i).getImgList().get(1).getUrl())){
                    GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(1).getUrl(),twoViewHolder.home_xihuan_two_img);
                }
                if (!TextUtils.isEmpty(news.get(i).getImgList().get(2).getUrl())){
                    GlideUtil.getInstance().intoDefault(context,news.get(i).getImgList().get(2).getUrl(),twoViewHolder.home_xihuan_three_img);
                }
            }
            holder.itemView.setTag(i);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, which the adapter holds by reference.
        return news.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getImgList() must not be null here, since its size is read for every position.
        if (news.get(position).getImgList().size() <= 1) {
            return zero;
        } else {
            return one;
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps on either layout are ignored.
        if (onClickItem != null) {
            onClickItem.OnClickListion(view, (int)view.getTag());
        }
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView home_xihuan_title,home_xihuan_time,home_xihuan_stick;
        private ImageView home_xihuan_img;

        public OneViewHolder(@NonNull View view) {
            super(view);
            home_xihuan_title = view.findViewById(R.id.home_xihuan_title);
            home_xihuan_time = view.findViewById(R.id.home_xihuan_time);
            home_xihuan_stick = view.findViewById(R.id.home_xihuan_stick);
            home_xihuan_img = view.findViewById(R.id.home_xihuan_img);
        }
    }

    public class TwoViewHolder extends RecyclerView.ViewHolder {
        private TextView home_xihuan_morename,home_xihuan_moretime;
        private ImageView home_xihuan_one_img,home_xihuan_two_img,home_xihuan_three_img;

        public TwoViewHolder(@NonNull View view) {
            super(view);
            home_xihuan_morename = view.findViewById(R.id.home_xihuan_morename);
            home_xihuan_moretime = view.findViewById(R.id.home_xihuan_moretime);
            home_xihuan_one_img = view.findViewById(R.id.home_xihuan_one_img);
            home_xihuan_two_img = view.findViewById(R.id.home_xihuan_two_img);
            home_xihuan_three_img = view.findViewById(R.id.home_xihuan_three_img);
        }
    }

    public interface OnClickItem {
        void OnClickListion(View v, int pos);
    }

    public void setOnClickItem(SeachZiXunAdapter.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
