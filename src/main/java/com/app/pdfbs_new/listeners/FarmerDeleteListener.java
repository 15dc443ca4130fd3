/*
 * Callback for a yes/no dialog result; implementations may throw any checked Exception.
 */
package com.app.pdfbs_new.listeners;

public interface FarmerDeleteListener {
	public void onFinishYesNoDialog(boolean isFinish) throws Exception;
}
