/*
 * Callback for the yes-or-no answer, passed as IsDelete; implementations may throw Exception.
 */
package com.app.pdfbs_new.listeners;

public interface IssueDeleteListener {
	public void onFinishYesOrNoDialog(boolean IsDelete) throws Exception;
}
