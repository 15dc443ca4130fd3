/*
 * Callback with one method receiving completedThread and hasImportCompleted from an alert button.
 */
package com.app.pdfbs_new.listeners;

public interface AlertButtonClickListener {	
	public void onAlertButtonClick(int completedThread, boolean hasImportCompleted); 
}
