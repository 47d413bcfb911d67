/*
 * Fills a news list with three row layouts, chosen by each item's listLayout value.
 * getItemViewType passes that value straight through. onCreateViewHolder maps 2 to one_img_item, 4
 * to big_image_item and anything else to more_img_item, and onBindViewHolder fills the row by
 * holder class. Every bind stores the position in the row tag, so the shared onClick can report it
 * to the listener set through setOnClickItem. In the multi-image layout, items with newsType 2
 * also open DetailsActivity from each thumbnail, with a page URL built from the item id.
 */
package com.example.bjchaoyang.Adapter.news;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<MessageListGson.DataBean> data;
    /**
     * These listLayout values select the right-image and big-image layouts. Any other value falls
     * to the multi-image layout.
     */
    private static final int RIGHT_IMAGE = 2;
    private static final int BIG_IMAGE = 4;
    /**
     * The field is typed by RecyclerViewAdapterDT's listener interface, so callers pass that type
     * to setOnClickItem.
     */
    private RecyclerViewAdapterDT.OnClickItem onClickItem;

    public MessageListAdapter(List<MessageListGson.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // Each branch makes the adapter the row's click listener, so one onClick serves all three
        // layouts.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (i == RIGHT_IMAGE) {
            View view = inflater.inflate(R.layout.one_img_item, viewGroup, false);
            holder = new OneViewHolder(view);
            holder.itemView.setOnClickListener(this);
            return holder;
        } else if (i == BIG_IMAGE) {
            View view = inflater.inflate(R.layout.big_image_item, viewGroup, false);
            holder = new BigViewHolder(view);
            holder.itemView.setOnClickListener(this);
            return holder;
        } else {
            // Example: a listLayout of 1 or 3 lands here and binds as TwoViewHolder.
            View view = inflater.inflate(R.layout.more_img_item, viewGroup, false);
            holder = new TwoViewHolder(view);
            holder.itemView.setOnClickListener(this);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof OneViewHolder) {
            // A simpleNewsFlag of 2 shows the message_kuainews label. Any other value hides it
            // with GONE, so it takes no space.
            if (data.get(i).getSimpleNewsFlag() == 2) {
                ((OneViewHolder) holder).message_kuainews.setVisibility(View.VISIBLE);
            } else {
                ((OneViewHolder) holder).message_kuainews.setVisibility(View.GONE);
            }
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.title.setText(data.get(i).getTitle());
            oneViewHolder.time.setText(data.get(i).getNewsTime());
            // Example: a displayOrder of 1 shows the stick label, while 0 or a negative value
            // hides it.
            if (data.get(i).getDisplayOrder() > 0) {
                oneViewHolder.stick.setVisibility(View.VISIBLE);
            } else {
                oneViewHolder.stick.setVisibility(View.GONE);
            }
            // Only the first image is shown. A null or empty list clears the view.
            if (data.get(i).getImgList() != null && data.get(i).getImgList().size() > 0) {
                // Example: an item with four images shows only the first one here.
                GlideUtil.getInstance().intoDefault(context, data.get(i).getImgList().get(0).getUrl(), oneViewHolder.img);
            } else {
                Glide.with(context).clear(oneViewHolder.img);
            }
            // The tag is the position that onClick reads back.
            holder.itemView.setTag(i);
        } else if (holder instanceof TwoViewHolder) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.name.setText(data.get(i).getTitle());
            twoViewHolder.time.setText(data.get(i).getNewsTime());
            // The three slots load only when there are at least three images, and are cleared
            // otherwise. getImgList() must not be null in this branch.
            if (data.get(i).getImgList().size() >= 3) {
                GlideUtil.getInstance().intoDefault(context, data.get(i).getImgList().get(0).getUrl(), twoViewHolder.oneimg);
                GlideUtil.getInstance().intoDefault(context, data.get(i).getImgList().get(1).getUrl(), twoViewHolder.twoimg);
                GlideUtil.getInstance().intoDefault(context, data.get(i).getImgList().get(2).getUrl(), twoViewHolder.threeimg);
            } else {
                Glide.with(context).clear(twoViewHolder.oneimg);
                Glide.with(context).clear(twoViewHolder.twoimg);
                Glide.with(context).clear(twoViewHolder.threeimg);
            }
            // The count label is filled only for newsType 2 items with more than three images. For
            // example, five images put 5 and a suffix in tuji_size. The newsType check that
            // follows decides tuji_text's final visibility.
            if (data.get(i).getImgList().size() > 3 && data.get(i).getNewsType() == 2) {
                twoViewHolder.tuji_size.setText(data.get(i).getImgList().size() + " 图");
                twoViewHolder.tuji_text.setVisibility(View.VISIBLE);
            } else {
                twoViewHolder.tuji_text.setVisibility(View.GONE);
            }
            if (data.get(i).getNewsType() == 2) {//type==2图集
                twoViewHolder.tuji_text.setVisibility(View.VISIBLE);
                // Each thumbnail gets its own listener, so a tap on an image opens the gallery
                // page instead of reaching the row listener. The listener captures the bound
                // position i and reads the item only when tapped.
                twoViewHolder.oneimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = data.get(i).getId();
                        Intent intent = new Intent(context, DetailsActivity.class);
                        // Example: H5_BASE_HOST +
                        // "/tujswiper.html?targetId=<id>&deviceType=<type>&newsType=2&currentIndex=1".
                        intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType() + "&newsType=2&currentIndex=" + 1);
                        // message_id carries the raw id alongside the full page URL.
                        intent.putExtra("message_id", data.get(i).getId());
                        context.startActivity(intent);
                    }
                });
                twoViewHolder.twoimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = data.get(i).getId();
                        Intent intent = new Intent(context, DetailsActivity.class);
                        // This is the same page as the first thumbnail's and differs only by
                        // currentIndex 2.
                        intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType() + "&newsType=2&currentIndex=" + 2);
                        intent.putExtra("message_id", data.get(i).getId());
                        context.startActivity(intent);
                    }
                });
                twoViewHolder.threeimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = data.get(i).getId();
                        Intent intent = new Intent(context, DetailsActivity.class);
                        // The third thumbnail uses currentIndex 3, so the index is 1-based and
                        // follows thumbnail order.
                        intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType() + "&newsType=2&currentIndex=" + 3);
                        intent.putExtra("message_id", data.get(i).getId());
                        context.startActivity(intent);
                    }
                });
            } else {
                twoViewHolder.tuji_text.setVisibility(View.GONE);
                // Other items open from the row itself, so the thumbnails drop the gallery taps.
                twoViewHolder.oneimg.setOnClickListener(null);
                // Setting a listener earlier made each image clickable, and a null listener does
                // not undo that. A clickable image would take the tap, so the row listener would
                // not fire.
                twoViewHolder.oneimg.setClickable(false);
                twoViewHolder.twoimg.setOnClickListener(null);
                twoViewHolder.twoimg.setClickable(false);
                twoViewHolder.threeimg.setOnClickListener(null);
                twoViewHolder.threeimg.setClickable(false);
            }
            // The tag keeps the row's position for onClick, as in the other layouts.
            holder.itemView.setTag(i);
        } else if (holder instanceof BigViewHolder) {
            // The big-image layout has no count, stick or gallery handling and only sets text and
            // the first image.
            BigViewHolder bigViewHolder = (BigViewHolder) holder;
            bigViewHolder.title.setText(data.get(i).getTitle());
            bigViewHolder.time.setText(data.get(i).getNewsTime());
            // getImgList() must hold at least one entry for this layout, since index 0 is read
            // without a size check.
            GlideUtil.getInstance().intoDefault(context, data.get(i).getImgList().get(0).getUrl(), bigViewHolder.img);
            holder.itemView.setTag(i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The listLayout value is the view type itself, so any value other than 2 or 4 gets the
        // multi-image layout.
        return data.get(position).getListLayout();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, row taps do nothing, but thumbnail taps on newsType 2 items still
        // open DetailsActivity through their own listeners.
        if (onClickItem != null) {
            onClickItem.OnClickListion(view, (int) view.getTag());
        }
    }

    public class BigViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title, time;

        BigViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.big_image);
            time = itemView.findViewById(R.id.big_time);
            title = itemView.findViewById(R.id.big_title);
        }
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView title, time, stick, message_kuainews;
        private ImageView img;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_title_one);
            time = itemView.findViewById(R.id.message_time_one);
            stick = itemView.findViewById(R.id.message_stick_one);
            img = itemView.findViewById(R.id.message_img_one);
            message_kuainews = itemView.findViewById(R.id.message_kuainews);
        }
    }

    public class TwoViewHolder extends RecyclerView.ViewHolder {
        private TextView name, time, tuji_text;
        private final TextView tuji_size;
        private ImageView oneimg, twoimg, threeimg;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.message_title_more);
            time = itemView.findViewById(R.id.message_time_more);
            oneimg = itemView.findViewById(R.id.more_img_one);
            twoimg = itemView.findViewById(R.id.more_img_two);
            threeimg = itemView.findViewById(R.id.more_img_three);
            tuji_text = itemView.findViewById(R.id.tuji_text);
            tuji_size = itemView.findViewById(R.id.tuji_size);
            // setAlpha takes 0 to 255, so 100 makes the count label's background roughly 39
            // percent opaque.
            tuji_size.getBackground().setAlpha(100);
        }
    }

    public interface OnClickItem {
        void OnClickListion(View v, int pos);
    }

    public void setOnClickItem(RecyclerViewAdapterDT.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
