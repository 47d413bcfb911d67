/*
 * Stand-in for the XBanner carousel view (XBanner library, not served by any registry): one
 * ImageView per image, filled by the XBannerAdapter, one shown at a time under its alt text;
 * autoplay flips pages on a Handler timer; a tap reports the page's position.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ViewPager-based banner, pages here cannot be swiped; they change only
 * through autoplay.
 */
public class XBanner extends FrameLayout {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<String> tips = new ArrayList<>();
    private TextView tipView;
    private XBannerAdapter mAdapter;
    private OnItemClickListener onItemClickListener;
    private Transformer transformer = Transformer.Default;
    private int pageChangeDuration = 800;
    private int current;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Wraps from the last page to the first and fades the new page in rather than
                // sliding it across.
                show((current + 1) % pages.size(), true);
            }
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(new ArrayList<String>(), new ArrayList<String>());
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setPageTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
    }

    /** Rebuilds every page: one ImageView per url, filled by the adapter, and the alt-text line. */
    public void setData(List<String> urls, List<String> tips) {
        removeAllViews();
        pages.clear();
        this.tips = tips;
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            if (mAdapter != null) {
                mAdapter.loadBanner(this, page, i);
            }
        }
        tipView = new TextView(getContext());
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x88000000);
        tipView.setPadding(16, 8, 16, 8);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        current = 0;
        if (!pages.isEmpty()) {
            show(0, false);
        }
    }

    private void show(int position, boolean animate) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        if (animate && transformer == Transformer.Default) {
            ImageView page = pages.get(position);
            page.setAlpha(0f);
            page.animate().alpha(1f).setDuration(pageChangeDuration).start();
        }
        tipView.setText(position < tips.size() ? tips.get(position) : "");
    }

    public void startAutoPlay() {
        stopAutoPlay();
        handler.postDelayed(flip, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(flip);
    }
}
