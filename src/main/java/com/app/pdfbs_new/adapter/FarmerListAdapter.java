/*
 * Feeds farmer rows into an Android list. getView inflates or reuses a row, shows the farmer's
 * number, full name, NIC, area and centre from the FarmerListBean at that position, and tags view,
 * delete and edit icons with that bean. Unlike the crop and issue adapters, it applies no
 * user-type rule, so icon visibility is whatever the layout sets. Taps pass the tagged bean and an
 * Action to the FarmerListClickListener.
 */
package com.app.pdfbs_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.listeners.FarmerListClickListener;

import java.util.List;

public class FarmerListAdapter extends BaseAdapter {
    private Activity activity;
    private List<FarmerListBean> dataList;
    /**
     * Holds the last bean bound and is overwritten on every getView call, so the click handlers
     * take the bean from the view tag instead.
     */
    private FarmerListBean dataBean;
    private FarmerListClickListener listener;

    public FarmerListAdapter(
            Activity act, List<FarmerListBean> arrayList, FarmerListClickListener listener) {
        this.activity = act;
        this.dataList = arrayList;
        this.listener = listener;
    }
    public int getCount() {
        // A null list still reports one row, which is drawn with nothing bound.
        return (dataList != null) ? dataList.size() : 1;
    }

    public Object getItem(int position) {
        // With a null list this returns null even though getCount reports one row.
        return (dataList != null) ? dataList.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            // A row is inflated only when none is offered for reuse; otherwise the holder stored
            // in the row's tag is reused.
            if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(R.layout.activity_farmers_list_view, null);
                    holder = new ViewHolder();
                    convertView.setTag(holder);

            } else holder = (ViewHolder) convertView.getTag();

            // True only for position < size, so an out-of-range position leaves the row untouched.
            if (dataList != null && position + 1 <= dataList.size()) {
                dataBean = dataList.get(position);
                // These lookups run on every bind, so the holder is refilled even for a recycled
                // row.
                holder.farmerNumberListTextView = (TextView) convertView.findViewById(R.id.farmerNumberListTextView);
                holder.famerNameListTextView = (TextView) convertView.findViewById(R.id.famerNameListTextView);
                holder.famerNicListTextView = (TextView) convertView.findViewById(R.id.famerNicListTextView);
                holder.farmerAreaListTextView = (TextView) convertView.findViewById(R.id.farmerAreaListTextView);
                holder.farmerCenterListTextView = (TextView) convertView.findViewById(R.id.farmerCenterListTextView);

                holder.farmerViewImageView = (ImageView) convertView.findViewById(R.id.farmerViewImageView);
                // The tag ties each icon to this row's bean, so a tap reports the right farmer
                // after the row is recycled.
                holder.farmerViewImageView.setTag(dataBean);
                holder.farmerDeleteImageView = (ImageView) convertView.findViewById(R.id.farmerDeleteImageView);
                holder.farmerDeleteImageView.setTag(dataBean);
                holder.farmerEditImageView = (ImageView) convertView.findViewById(R.id.farmerEditImageView);
                holder.farmerEditImageView.setTag(dataBean);

                // Listeners are replaced on each bind; with a null listener taps are ignored.
                holder.farmerDeleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onFarmerListClick((FarmerListBean) view.getTag(), Action.DELETE);
                        }
                    }
                });
                holder.farmerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onFarmerListClick((FarmerListBean) view.getTag(), Action.VIEW);
                        }
                    }
                });
                holder.farmerEditImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onFarmerListClick((FarmerListBean) view.getTag(), Action.EDIT);
                        }
                    }
                });


                // The null checks let a layout missing one of these ids still bind the others.
                if (holder.farmerNumberListTextView != null)
                    holder.farmerNumberListTextView.setText(dataBean.getNumber());
                // Name and surname are joined with one space, and a null part prints as "null";
                // for example name "N" with surname null shows "N null".
                if (holder.famerNameListTextView != null)
                    holder.famerNameListTextView.setText(dataBean.getName() + " " + dataBean.getSurname());
                if (holder.famerNicListTextView != null)
                    holder.famerNicListTextView.setText(dataBean.getNic());
                if (holder.farmerAreaListTextView != null)
                    holder.farmerAreaListTextView.setText(dataBean.getArea());
                if (holder.farmerCenterListTextView != null)
                    holder.farmerCenterListTextView.setText(dataBean.getCentre());


            }
        } catch (Exception e) {
            // Any failure is printed, and the list gets null for this row.
            e.printStackTrace();
            return null;
        }
        return convertView;
    }

    /**
     * Holds the row's widgets, all refilled by findViewById on every bind.
     */
    public class ViewHolder {
        public TextView farmerNumberListTextView,famerNameListTextView,famerNicListTextView,farmerAreaListTextView,farmerCenterListTextView;
        private ImageView farmerDeleteImageView,farmerViewImageView,farmerEditImageView;
    }
}
