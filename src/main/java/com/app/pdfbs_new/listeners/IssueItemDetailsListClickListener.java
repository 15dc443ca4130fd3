/*
 * Callback receiving one ReceiptNumberItemListBean from the issue item details list and the Action
 * to apply to it.
 */
package com.app.pdfbs_new.listeners;

import com.app.pdfbs_new.bean.ReceiptNumberItemListBean;
import com.app.pdfbs_new.enumclass.Action;

public interface IssueItemDetailsListClickListener {

	public void onIssueItemDetailsListClick(ReceiptNumberItemListBean listitems, Action action); 
}
