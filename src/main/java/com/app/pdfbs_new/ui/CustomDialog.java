package com.app.pdfbs_new.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.app.pdfbs_new.listeners.AlertButtonClickListener;

/**
 * The alerts and the progress dialog that every screen shows.
 */
public class CustomDialog {

    /**
     * Shows an alert whose OK button hands position and isFinish back to the listener.
     */
    public static void generalInfoAlert(String title, String msg, Context context, final boolean isFinish,
                                        final int position, final AlertButtonClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        if (listener != null)
                            listener.onAlertButtonClick(position, isFinish);
                    }
                })
                .show();
    }

    /**
     * Shows a waiting dialog, reusing the one given if there is one, and returns it.
     */
    public static ProgressDialog showProgressDialog(ProgressDialog dialog, Context context) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
        }
        dialog.show();
        return dialog;
    }

    public static void hideProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
