/*
 * Feeds crop slip rows into an Android list. getView inflates or reuses a row, fills its five text
 * fields from the CropItemBean at that position, and tags three icons with that bean. Whether the
 * edit and delete icons show depends on the user type and username given to the constructor,
 * checked against the row's username and processed flag. A tap on an icon hands the tagged bean
 * and an Action of VIEW, EDIT or DELETE to the CropItemClickListener. updateDataSet swaps the
 * backing list and asks the list to redraw.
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
import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.listeners.CropItemClickListener;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CropItemListAdapter extends BaseAdapter {
    private Activity activity;
    private List<CropItemBean> dataList;
    /**
     * Holds the bean of whichever row was bound last and is overwritten on each getView call,
     * which is why the click handlers read the bean from the tapped view's tag instead of from
     * this field.
     */
    private CropItemBean dataBean;
    private CropItemClickListener listener;
    /**
     * Set once at construction and read for every row by the icon visibility rules in getView.
     */
    private String userType,userName;

    public CropItemListAdapter(
            Activity act, List<CropItemBean> arrayList, CropItemClickListener listener, String userType, String userName) {
        this.activity = act;
        this.dataList = arrayList;
        this.listener = listener;
        this.userType = userType; this.userName = userName;
    }
    public int getCount() {
        // A null list still reports one row, which getView renders as an inflated or reused row
        // with nothing bound.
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
            // A row is inflated only when the list offers none to recycle; with no parent passed
            // to inflate, the root's own layout_ attributes are not applied.
            if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(R.layout.listview_crop_item, null);
                    holder = new ViewHolder();
                    convertView.setTag(holder);

            } else holder = (ViewHolder) convertView.getTag();

            // Same as position < size; a position past the end leaves the row as it was, so a
            // recycled row keeps its old contents.
            if (dataList != null && position + 1 <= dataList.size()) {
                dataBean = dataList.get(position);
                // Logs the processed flag, username and slip number of each row as it is bound.
                Utils.logMsg("TTTTTTTTT","TTTTTTTTTTTTTTTTTTTTTT");
                Utils.logMsg("IS PROCCED"," : "+dataBean.getProcessed());
                Utils.logMsg("User Name"," : "+dataBean.getUsername());
                Utils.logMsg("Slip Noe"," : "+dataBean.getSlipno());
                Utils.logMsg("TTTTTTTTT","TTTTTTTTTTTTTTTTTTTTTT");
                // The holder's fields are looked up again on every bind, not only when the row is
                // first inflated.
                holder.slipNumberListTextView = (TextView) convertView.findViewById(R.id.slipNumberListTextView);
                holder.framerNameListTextView = (TextView) convertView.findViewById(R.id.framerNameListTextView);
                holder.framerNoListTextView = (TextView) convertView.findViewById(R.id.framerNoListTextView);
                holder.areaListTextView = (TextView) convertView.findViewById(R.id.areaListTextView);
                holder.centerListTextView = (TextView) convertView.findViewById(R.id.centerListTextView);
                holder.cropItemDeleteImageView = (ImageView) convertView.findViewById(R.id.cropItemDeleteImageView);
                // Each icon carries the row's bean so its click handler reports the row it belongs
                // to, even after the view is recycled and retagged for another position.
                holder.cropItemDeleteImageView.setTag(dataBean);
                holder.cropItemViewImageView = (ImageView) convertView.findViewById(R.id.cropItemViewImageView);
                holder.cropItemViewImageView.setTag(dataBean);
                holder.cropEditImageView = (ImageView) convertView.findViewById(R.id.cropEditImageView);
                holder.cropEditImageView.setTag(dataBean);

                // A Supervisor may edit or delete only rows whose username matches theirs,
                // case-insensitively, and whose processed flag is "0". Any processed value other
                // than "0", or none, hides both icons.
                if("Supervisor".equalsIgnoreCase(userType)){
                    if(userName.equalsIgnoreCase(dataBean.getUsername()) && "0".equalsIgnoreCase(dataBean.getProcessed())){
                        holder.cropItemDeleteImageView.setVisibility(View.VISIBLE);
                        holder.cropEditImageView.setVisibility(View.VISIBLE);
                    } else {
                        // Hiding is set explicitly, like showing, because a recycled row would
                        // otherwise keep the icon visibility of the row it last showed; for
                        // example a Supervisor "sup1" on a row by "SUP1" with processed "1" lands
                        // here.
                        holder.cropItemDeleteImageView.setVisibility(View.GONE);
                        holder.cropEditImageView.setVisibility(View.GONE);
                    }
                } else if("Executive".equalsIgnoreCase(userType)){
                    // An Executive sees edit and delete on any row whose processed flag is "0",
                    // whatever its username; a row with processed "1" hides both.
                    if("0".equalsIgnoreCase(dataBean.getProcessed())){
                        holder.cropItemDeleteImageView.setVisibility(View.VISIBLE);
                        holder.cropEditImageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.cropItemDeleteImageView.setVisibility(View.GONE);
                        holder.cropEditImageView.setVisibility(View.GONE);
                    }
                } else {
                    // Any user type other than Supervisor or Executive, including null, never sees
                    // edit or delete.
                    holder.cropItemDeleteImageView.setVisibility(View.GONE);
                    holder.cropEditImageView.setVisibility(View.GONE);
                }

                // New listeners replace the old ones on each bind, and a null listener makes taps
                // do nothing; the view icon's visibility is never changed here, so it stays as the
                // layout sets it.
                holder.cropEditImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onCropItemClick((CropItemBean) view.getTag(), Action.EDIT);
                        }
                    }
                });
                holder.cropItemDeleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onCropItemClick((CropItemBean) view.getTag(), Action.DELETE);
                        }
                    }
                });
                holder.cropItemViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onCropItemClick((CropItemBean) view.getTag(), Action.VIEW);
                        }
                    }
                });

                // The null checks let a layout that lacks one of these ids still bind the rest;
                // the icons have no such check, so a missing icon throws and the catch returns
                // null.
                if (holder.slipNumberListTextView != null)
                    holder.slipNumberListTextView.setText(dataBean.getSlipno());
                if (holder.framerNoListTextView != null)
                    holder.framerNoListTextView.setText(dataBean.getFarmerno());
                if (holder.framerNameListTextView != null)
                    holder.framerNameListTextView.setText(dataBean.getName());
                if (holder.areaListTextView != null)
                    holder.areaListTextView.setText(dataBean.getArea());
                if (holder.centerListTextView != null)
                    holder.centerListTextView.setText(dataBean.getCentre());

            }
        } catch (Exception e) {
            // Any exception while building the row is printed, and the row comes back as null
            // instead of a view.
            e.printStackTrace();
            return null;
        }
        return convertView;
    }

    /**
     * Replaces the list reference without copying it and triggers a rebind of the visible rows;
     * passing null makes getCount report one empty row.
     */
    public void updateDataSet(ArrayList<CropItemBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's widgets on the row through setTag; the text views are public and the icons
     * private, though the outer adapter reaches both.
     */
    public class ViewHolder {
        public TextView slipNumberListTextView,framerNameListTextView,framerNoListTextView,areaListTextView,centerListTextView;
        private ImageView cropItemDeleteImageView,cropItemViewImageView,cropEditImageView;
    }
}
