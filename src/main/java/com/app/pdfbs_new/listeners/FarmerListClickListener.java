/*
 * Callback receiving a FarmerListBean row and the Action chosen for it.
 */
package com.app.pdfbs_new.listeners;

import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.enumclass.Action;

public interface FarmerListClickListener {
	public void onFarmerListClick(FarmerListBean farmerListBean, Action action); 
}
