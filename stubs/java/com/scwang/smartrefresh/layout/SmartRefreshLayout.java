/*
 * Stand-in for SmartRefreshLayout (SmartRefreshLayout library, not served by any registry): a
 * FrameLayout around one scrolling content view. Dragging down past a threshold while the content
 * is at its top calls onRefresh; dragging up past it while the content is at its bottom calls
 * onLoadmore. The content follows the finger until the gesture ends.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private float downY;
    /** 1 pulling down (refresh), -1 pulling up (load more), 0 no pull. */
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        settle();
    }

    @Override
    public void finishLoadmore() {
        settle();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void settle() {
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /** 1 for a pull down with the content at its top, -1 for a pull up at its bottom, else 0. */
    private int direction(View content, float dy) {
        if (content != null && dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        } else if (content != null && dy < -touchSlop && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = direction(content, ev.getY() - downY);
                return pull != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(content, dy);
                }
                if (pull != 0 && content != null) {
                    content.setTranslationY((pull > 0 ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int done = pull;
                pull = 0;
                settle();
                if (done > 0 && dy >= threshold && onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                } else if (done < 0 && -dy >= threshold && onLoadmoreListener != null) {
                    onLoadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                settle();
                return true;
        }
        return true;
    }
}
