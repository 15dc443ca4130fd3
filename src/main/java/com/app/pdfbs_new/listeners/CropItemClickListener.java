/*
 * Callback receiving a clicked CropItemBean together with the Action the click requested.
 */
package com.app.pdfbs_new.listeners;

import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.enumclass.Action;

public interface CropItemClickListener {

	public void onCropItemClick(CropItemBean cropItemBean, Action action); 
	
}
