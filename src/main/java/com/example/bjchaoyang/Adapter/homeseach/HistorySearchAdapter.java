/*
 * Binds a list of strings to grid cells and reports taps. Each cell gets the adapter as its click
 * listener. onBindViewHolder stores the position in the cell's tag, and onClick passes that
 * position to the OnItemClickListener registered through setOnItemClickListener. The caller looks
 * up the name itself with that position.
 */
package com.example.bjchaoyang.Adapter.homeseach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjchaoyang.R;

import java.util.List;

/**
 * The search history grid: one name per cell; a tap reports the cell's position.
 */
public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> names;
    private OnItemClickListener onItemClickListener;

    public HistorySearchAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, viewGroup, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.history_name.setText(names.get(i));
        // This tag is what onClick reads. Because it is set on each bind, the position follows the
        // view through recycling.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Taps are ignored while no listener is registered.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView history_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            history_name = itemView.findViewById(R.id.history_name);
        }
    }

    /**
     * The listener gets the tapped view and the bound position, and no string. Callers look the
     * string up in their own list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
