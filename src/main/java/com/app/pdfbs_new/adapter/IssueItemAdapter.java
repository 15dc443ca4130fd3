/*
 * Feeds issue receipt rows into an Android list. getView inflates or reuses a row, shows receipt
 * number, season, farmer number, date and total from the ReceiptNumberListBean at that position,
 * and tags delete, view and edit icons with that bean. The edit and delete icons appear only when
 * the user type and username passed to the constructor, checked against the row's processed flag
 * and username, allow it. Taps pass the tagged bean and an Action to the IssueListClickListener;
 * no method here replaces the list after construction.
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
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.listeners.IssueListClickListener;
import com.app.pdfbs_new.utils.Utils;

import java.util.List;

public class IssueItemAdapter extends BaseAdapter {
    private Activity activity;
    private List<ReceiptNumberListBean> dataList;
    /**
     * Holds the last bean bound and is replaced on every getView call; the click handlers rely on
     * the view tags instead.
     */
    private ReceiptNumberListBean dataBean;
    private IssueListClickListener listener;
    /**
     * Set once in the constructor and read for every row when deciding icon visibility.
     */
    private String userType,userName;

    public IssueItemAdapter(
            Activity act, List<ReceiptNumberListBean> arrayList, IssueListClickListener listener, String userType, String userName) {
        this.activity = act;
        this.dataList = arrayList;
        this.listener = listener;
        this.userType = userType; this.userName = userName;
    }
    public int getCount() {
        // A null list still reports one row, which is shown empty.
        return (dataList != null) ? dataList.size() : 1;
    }

    public Object getItem(int position) {
        // Returns null with a null list, though getCount reports one row.
        return (dataList != null) ? dataList.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            // Inflates only when there is no recycled row; a recycled row brings its holder back
            // through getTag.
            if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(R.layout.activity_issue_list_view, null);
                    holder = new ViewHolder();
                    convertView.setTag(holder);

            } else holder = (ViewHolder) convertView.getTag();

            // Equivalent to position < size; an out-of-range position leaves a recycled row
            // showing its old contents.
            if (dataList != null && position + 1 <= dataList.size()) {
                dataBean = dataList.get(position);
                // Logs the processed flag, username and receipt number of each row as it is bound.
                Utils.logMsg("Is Processed"," : "+dataBean.getProcessed());
                Utils.logMsg("User Name"," : "+dataBean.getUsername());
                Utils.logMsg("Receipt No"," : "+dataBean.getRecno());
                // Holder fields are looked up afresh on every bind, not only at inflation.
                holder.itemIssueReceiptNumberListTextView = (TextView) convertView.findViewById(R.id.itemIssueReceiptNumberListTextView);
                holder.itemIssueSeasonListTextView = (TextView) convertView.findViewById(R.id.itemIssueSeasonListTextView);
                holder.itemIssueFamerNoListTextView = (TextView) convertView.findViewById(R.id.itemIssueFamerNoListTextView);
                holder.itemIssueDateListTextView = (TextView) convertView.findViewById(R.id.itemIssueDateListTextView);
                holder.itemIssueTotalListTextView = (TextView) convertView.findViewById(R.id.itemIssueTotalListTextView);

                holder.issueDeleteImageView = (ImageView) convertView.findViewById(R.id.issueDeleteImageView);
                // Tagging each icon with this row's bean lets a tap report its own receipt after
                // the row has been reused.
                holder.issueDeleteImageView.setTag(dataBean);
                holder.issueViewImageView = (ImageView) convertView.findViewById(R.id.issueViewImageView);
                holder.issueViewImageView.setTag(dataBean);
                holder.issueEditImageView = (ImageView) convertView.findViewById(R.id.issueEditImageView);
                holder.issueEditImageView.setTag(dataBean);

                // A Supervisor may edit or delete only receipts whose username matches theirs,
                // case-insensitively, and whose processed flag is "0"; a receipt with neither
                // shows without both icons.
                if("Supervisor".equalsIgnoreCase(userType)){
                    if(userName.equalsIgnoreCase(dataBean.getUsername()) && "0".equalsIgnoreCase(dataBean.getProcessed())){
                        holder.issueDeleteImageView.setVisibility(View.VISIBLE);
                        holder.issueEditImageView.setVisibility(View.VISIBLE);
                    } else {
                        // Hiding is set explicitly because a reused row would otherwise keep the
                        // icons of the row it last showed. For example, a Supervisor "sup1" on a
                        // row by "SUP1" with processed "0" sees both icons, and the same row with
                        // processed "1" lands here.
                        holder.issueDeleteImageView.setVisibility(View.GONE);
                        holder.issueEditImageView.setVisibility(View.GONE);
                    }
                } else if("Executive".equalsIgnoreCase(userType)){
                    // An Executive gets edit and delete on every row whose processed flag is "0",
                    // whoever created it.
                    if("0".equalsIgnoreCase(dataBean.getProcessed())){
                        holder.issueDeleteImageView.setVisibility(View.VISIBLE);
                        holder.issueEditImageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.issueDeleteImageView.setVisibility(View.GONE);
                        holder.issueEditImageView.setVisibility(View.GONE);
                    }
                } else {
                    // Other user types, and a null one, never get edit or delete.
                    holder.issueDeleteImageView.setVisibility(View.GONE);
                    holder.issueEditImageView.setVisibility(View.GONE);
                }

                // Listeners are replaced on every bind, and a null listener makes taps no-ops; the
                // view icon's visibility is left to the layout.
                holder.issueDeleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onIssueListClick((ReceiptNumberListBean) view.getTag(), Action.DELETE);
                        }
                    }
                });
                holder.issueViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onIssueListClick((ReceiptNumberListBean) view.getTag(), Action.VIEW);
                        }
                    }
                });
                holder.issueEditImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onIssueListClick((ReceiptNumberListBean) view.getTag(), Action.EDIT);
                        }
                    }
                });


                // The null checks let a layout lacking any of these ids still bind the rest.
                if (holder.itemIssueReceiptNumberListTextView != null)
                    holder.itemIssueReceiptNumberListTextView.setText(dataBean.getRecno());
                if (holder.itemIssueSeasonListTextView != null)
                    holder.itemIssueSeasonListTextView.setText(dataBean.getSeason());
                if (holder.itemIssueFamerNoListTextView != null)
                    holder.itemIssueFamerNoListTextView.setText(dataBean.getFarmerno());
                if (holder.itemIssueDateListTextView != null)
                    holder.itemIssueDateListTextView.setText(dataBean.getDate());
                if (holder.itemIssueTotalListTextView != null)
                    holder.itemIssueTotalListTextView.setText(dataBean.getTotal());
            }
        } catch (Exception e) {
            // A failure is printed, and null is returned in place of the row view.
            e.printStackTrace();
            return null;
        }
        return convertView;
    }

    /**
     * Holds the row's widgets, refilled on every bind.
     */
    public class ViewHolder {
        public TextView itemIssueReceiptNumberListTextView,itemIssueSeasonListTextView,itemIssueFamerNoListTextView,itemIssueDateListTextView,itemIssueTotalListTextView;
        private ImageView issueDeleteImageView,issueViewImageView,issueEditImageView;
    }
}
