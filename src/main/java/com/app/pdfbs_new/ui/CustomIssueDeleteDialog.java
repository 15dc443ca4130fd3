/*
 * Same Yes/No pattern as the farmer delete dialog but for a receipt: the externally set title and
 * a fixed question, with each button passing its answer to the host activity cast to
 * IssueDeleteListener. The callback here is onFinishYesOrNoDialog, not the farmer listener's
 * onFinishYesNoDialog.
 */
package com.app.pdfbs_new.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.app.pdfbs_new.listeners.IssueDeleteListener;

/**
 * Asks before a receipt is deleted, and answers the activity that shows it through IssueDeleteListener.
 */
public class CustomIssueDeleteDialog extends DialogFragment {

    /**
     * Used only inside onCreateDialog, so it has to be set before the dialog is shown.
     */
    private String dialogTitle;

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(dialogTitle)
                .setMessage("Do you want to delete this receipt?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(true);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false);
                    }
                })
                .create();
    }

    /**
     * Any failure to reach the host, such as a ClassCastException or a null activity, is printed
     * and swallowed, so no answer arrives.
     */
    private void answer(boolean yes) {
        try {
            ((IssueDeleteListener) getActivity()).onFinishYesOrNoDialog(yes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
