/*
 * A ListView adapter for the list of search suggestions. getView reuses a recycled row when one is
 * offered and writes the word at that position into its text view.
 */
package com.example.bjchaoyang.Adapter.homeseach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bjchaoyang.R;

import java.util.List;

/**
 * The suggestion list under the search box: one word per row.
 */
public class HomeSeachAdapter extends BaseAdapter {
    private List<String> data;
    private Context context;

    public HomeSeachAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are only stable while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when no recycled row is passed in. A reused row just gets new
        // text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_remind, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.remind_text)).setText(data.get(position));
        return convertView;
    }
}
