/*
 * Feeds a Spinner from a list of AreaBean: the closed view and each drop-down row both go through
 * nameView, which inflates a stock layout or reuses the recycled row and writes the area's name
 * into it.
 */
package com.app.pdfbs_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.pdfbs_new.bean.AreaBean;

import java.util.ArrayList;

/**
 * Spinner adapter that shows each area's name and hands back the AreaBean as the selected item.
 */
public class AreaSpinnerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AreaBean> list;

    public AreaSpinnerAdapter(Context context, ArrayList<AreaBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the Spinner shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public AreaBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id; the AreaBean's own string id is not used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return nameView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Both stock layouts have a TextView with id text1, so one helper serves both; a recycled row
     * only gets new text.
     */
    private View nameView(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
