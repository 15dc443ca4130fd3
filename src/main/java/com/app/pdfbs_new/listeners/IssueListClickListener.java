/*
 * Callback receiving one ReceiptNumberListBean, named issueListBean here, and the Action chosen
 * for it.
 */
package com.app.pdfbs_new.listeners;

import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.enumclass.Action;

public interface IssueListClickListener {	
	
	public void onIssueListClick(ReceiptNumberListBean issueListBean, Action action); 

	
}
